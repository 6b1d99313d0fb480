// Stand-in for the park backend: space booking V2 and its review by the space managers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed rows "spaces": {id, name, positionId (building tree id), volume, commonArea, fixedIds [equipment ids]};
 * "spaceEquipment": {id, nfcCode, name, specs, state (1 正常, 2 报损, 3 丢失), shared};
 * "spaceBookings": {id, spaceId, userId, activityId, beginTime, endTime, appointmentDate ("yyyy/MM/dd HH:mm",
 * "yyyy/MM/dd"), requestedIds, allocationIds, allocated, confirmStatus (1 未确认, 2 资产正常, 3 资产异常), reviewed}.
 * A booking is 未开始 / 使用中 / 已结束 (usageStatus 1..3) by the clock. Its user confirms the equipment once it has
 * started; a space manager (管理员, 运营, 运营管理员 — the roles getViewAuthority sends to the review screen) first
 * allocates the requested shared equipment, then checks the equipment after use: normal, or items reported broken
 * or lost.
 */
final class SpaceApi {
    private static final int PAGE = 10;
    private static final String[] USAGE = {"", "未开始", "使用中", "已结束"};
    private static final String[] CONFIRM = {"", "未确认", "资产正常", "资产异常"};
    private static final String[] STATE = {"", "正常", "报损", "丢失"};

    private final Store store;

    private SpaceApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        SpaceApi api = new SpaceApi(store);
        r.user("park/app/meetingAppointmentV2/getList", api::list);
        r.user("park/app/meetingAppointmentV2/getCommonAreaList", api::commonAreas);
        r.user("park/app/meetingAppointmentV2/getFixedPropertyList", api::fixedEquipment);
        r.user("park/app/meetingAppointmentV2/selectSharedPropertyList", api::sharedEquipment);
        r.user("park/app/meetingAppointmentV2/add", api::add);
        r.user("park/app/meetingAppointmentV2/getAppointmentList", api::myBookings);
        r.user("park/app/meetingAppointmentV2/viewAppointment", api::viewAppointment);
        r.user("park/app/meetingAppointmentV2/editPropertyStatus", api::editPropertyStatus);
        r.user("park/app/meetingAppointmentV2/getReviewPage", api::reviewPage);
        r.user("park/app/meetingAppointmentV2/viewReview", api::viewReview);
        r.user("park/app/meetingAppointmentV2/updateAllocation", api::updateAllocation);
        r.user("park/app/meetingAppointmentV2/updatePropertyStatus", api::updatePropertyStatus);
        r.user("park/app/meetingAppointmentV2/updatePropertyFrmloss", api::updatePropertyFrmloss);
    }

    private static boolean isManager(JsonObject user) {
        return Store.hasRole(user, "管理员", "运营", "运营管理员");
    }

    /** "yyyy/MM/dd HH:mm" (or with "-"); null when empty or not a time. */
    private static LocalDateTime time(String text) {
        try {
            return text.isEmpty() ? null : LocalDateTime.parse(text.trim().replace('-', '/'), Store.TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean overlaps(JsonObject booking, LocalDateTime begin, LocalDateTime end) {
        LocalDateTime b = time(Json.str(booking, "beginTime"));
        LocalDateTime e = time(Json.str(booking, "endTime"));
        return b != null && e != null && b.isBefore(end) && begin.isBefore(e);
    }

    private static int usage(JsonObject booking) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(Json.str(booking, "beginTime")))) {
            return 1;
        }
        return now.isBefore(time(Json.str(booking, "endTime"))) ? 2 : 3;
    }

    private List<JsonObject> bookingsOf(int spaceId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.rows("spaceBookings")) {
            if (Json.num(b, "spaceId", 0) == spaceId) {
                rows.add(b);
            }
        }
        return rows;
    }

    /** A space as GetMeetingRoomRsp; booked (usageStatus 2) when a booking overlaps the window. */
    private JsonObject spaceRow(JsonObject space, LocalDateTime begin, LocalDateTime end) {
        boolean booked = false;
        for (JsonObject b : bookingsOf(Json.num(space, "id", 0))) {
            booked |= overlaps(b, begin, end);
        }
        JsonObject row = Json.pick(space, "id", "name", "volume");
        row.addProperty("position", store.placeName(Json.num(space, "positionId", 0)));
        row.addProperty("usageStatus", booked ? 2 : 1);
        row.addProperty("usageStatusName", booked ? "已预订" : "空闲");
        return row;
    }

    /** {beginTime, endTime} (both, or both empty for now): the bookable spaces; data as a JSON string. */
    private Reply list(Req req) {
        LocalDateTime begin = time(req.str("beginTime"));
        LocalDateTime end = time(req.str("endTime"));
        if (begin == null || end == null) {
            begin = LocalDateTime.now();
            end = begin.plusMinutes(1);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.rows("spaces")) {
            if (!Json.bool(s, "commonArea")) {
                rows.add(spaceRow(s, begin, end));
            }
        }
        return Reply.ok("获取成功", Json.text(Json.array(rows)));
    }

    /** The common areas (booked by many at once); data as a JSON string. */
    private Reply commonAreas(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.rows("spaces")) {
            if (Json.bool(s, "commonArea")) {
                JsonObject row = spaceRow(s, LocalDateTime.now(), LocalDateTime.now());
                row.addProperty("usageStatus", 1);
                row.addProperty("usageStatusName", "空闲");
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", Json.text(Json.array(rows)));
    }

    private JsonObject equipment(int id) {
        JsonObject e = store.byId("spaceEquipment", id);
        if (e == null) {
            return null;
        }
        JsonObject row = Json.pick(e, "id", "nfcCode", "name", "specs", "state");
        int state = Json.num(e, "state", 1);
        row.addProperty("stateName", state > 0 && state < STATE.length ? STATE[state] : "");
        row.addProperty("isSelect", 0);
        return row;
    }

    private JsonArray equipmentList(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject row = equipment(id.getAsInt());
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    /** {roomId}: the equipment fixed in that space. */
    private Reply fixedEquipment(Req req) {
        JsonObject space = store.byId("spaces", req.num("roomId", -1));
        if (space == null) {
            return Reply.fail("空间不存在");
        }
        return Reply.ok("获取成功", equipmentList(Json.arr(space, "fixedIds")));
    }

    /** {pageNo, searchName}: shared equipment in good order whose name or NFC code holds the text, 10 a page. */
    private Reply sharedEquipment(Req req) {
        String search = req.str("searchName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.rows("spaceEquipment")) {
            if (Json.bool(e, "shared") && Json.num(e, "state", 1) == 1
                    && (Json.str(e, "name").contains(search) || Json.str(e, "nfcCode").contains(search))) {
                rows.add(equipment(Json.num(e, "id", 0)));
            }
        }
        return Reply.ok("获取成功", Json.array(Json.page(rows, req.pageNo(), PAGE)));
    }

    /** {activityId, roomId, beginTime, endTime, appointmentDate, propertyList [{id, propertyName}]}. */
    private Reply add(Req req) {
        int activityId = req.num("activityId", -1);
        if (activityId > 0 && store.byId("activities", activityId) == null) {
            return Reply.fail("活动不存在");
        }
        JsonObject space = store.byId("spaces", req.num("roomId", -1));
        if (space == null) {
            return Reply.fail("空间不存在");
        }
        LocalDateTime begin = time(req.str("beginTime"));
        LocalDateTime end = time(req.str("endTime"));
        if (begin == null || end == null) {
            return Reply.fail("请选择预定时间");
        }
        if (!end.isAfter(begin) || !begin.toLocalDate().equals(end.toLocalDate())) {
            return Reply.fail("预定时间不正确");
        }
        if (begin.isBefore(LocalDateTime.now())) {
            return Reply.fail("所选时间不能早于系统当前时间");
        }
        if (!Json.bool(space, "commonArea")) {
            for (JsonObject b : bookingsOf(Json.num(space, "id", 0))) {
                if (overlaps(b, begin, end)) {
                    return Reply.fail("该时段已被预定");
                }
            }
        }
        JsonArray requested = new JsonArray();
        for (JsonObject item : Json.objects(req.arr("propertyList"))) {
            JsonObject e = store.byId("spaceEquipment", Json.num(item, "id", -1));
            if (e == null || !Json.bool(e, "shared") || Json.num(e, "state", 1) != 1) {
                return Reply.fail("资产不可用：" + Json.str(item, "propertyName"));
            }
            requested.add(Json.num(e, "id", 0));
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("spaceId", Json.num(space, "id", 0));
        booking.addProperty("userId", req.userId());
        booking.addProperty("activityId", activityId);
        booking.addProperty("beginTime", begin.format(Store.TIME));
        booking.addProperty("endTime", end.format(Store.TIME));
        booking.addProperty("appointmentDate", req.str("appointmentDate"));
        booking.add("requestedIds", requested);
        booking.add("allocationIds", new JsonArray());
        booking.addProperty("allocated", requested.size() == 0);
        booking.addProperty("confirmStatus", 1);
        booking.addProperty("reviewed", false);
        store.insert("spaceBookings", booking);
        return Reply.ok("预定成功", null);
    }

    /** A booking as GetMeetingRoomRsp (list rows). */
    private JsonObject bookingRow(JsonObject b) {
        JsonObject space = store.byId("spaces", Json.num(b, "spaceId", 0));
        JsonObject row = Json.pick(space, "name", "volume");
        row.addProperty("id", Json.num(b, "id", 0));
        row.addProperty("position", store.placeName(Json.num(space, "positionId", 0)));
        row.addProperty("appointmentTime", appointmentTime(b));
        int usage = usage(b);
        row.addProperty("usageStatus", usage);
        row.addProperty("usageStatusName", USAGE[usage]);
        int confirm = Json.num(b, "confirmStatus", 1);
        row.addProperty("confirmStatus", confirm);
        row.addProperty("confirmStatusName", CONFIRM[confirm]);
        return row;
    }

    private static String appointmentTime(JsonObject b) {
        String end = Json.str(b, "endTime");
        return Json.str(b, "beginTime") + "-" + end.substring(end.indexOf(' ') + 1);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject b) -> Json.str(b, "beginTime")).reversed());
        return rows;
    }

    /** {activityId}: my bookings for that activity (-1: none), newest first. */
    private Reply myBookings(Req req) {
        int activityId = req.num("activityId", -1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : store.rows("spaceBookings")) {
            if (Json.num(b, "userId", 0) == req.userId() && Json.num(b, "activityId", -1) == activityId) {
                mine.add(b);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : newestFirst(mine)) {
            rows.add(bookingRow(b));
        }
        return Reply.ok("获取成功", Json.array(rows));
    }

    /** GetSpaceAppointmentRecordDetailRsp; position is the space's place name. */
    private JsonObject detail(JsonObject b, int operateStatus) {
        JsonObject space = store.byId("spaces", Json.num(b, "spaceId", 0));
        JsonObject out = Json.pick(space, "name", "volume");
        out.addProperty("id", Json.num(b, "id", 0));
        out.addProperty("type", Json.bool(space, "commonArea") ? 2 : 1);
        out.addProperty("position", store.placeName(Json.num(space, "positionId", 0)));
        out.addProperty("appointmentTime", appointmentTime(b));
        out.addProperty("operateStatus", operateStatus);
        out.add("propertyList", equipmentList(Json.arr(space, "fixedIds")));
        out.add("allocationList", equipmentList(Json.arr(b, Json.bool(b, "allocated") ? "allocationIds" : "requestedIds")));
        return out;
    }

    /** The booker's own booking, or null. */
    private JsonObject myBooking(Req req) {
        JsonObject b = store.byId("spaceBookings", req.num("id", -1));
        return b != null && (Json.num(b, "userId", 0) == req.userId() || Store.isAdmin(req.user)) ? b : null;
    }

    /** {id}: operateStatus 1 in use, 2 over, each while the equipment is unconfirmed; else 3. Data as a JSON string. */
    private Reply viewAppointment(Req req) {
        JsonObject b = myBooking(req);
        if (b == null) {
            return Reply.fail("预定记录不存在");
        }
        int usage = usage(b);
        int operate = Json.num(b, "confirmStatus", 1) != 1 || usage == 1 ? 3 : usage - 1;
        return Reply.ok("获取成功", Json.text(detail(b, operate)));
    }

    /** {id, propertyStatus 2|3}: the booker confirms the equipment once the booking has started. */
    private Reply editPropertyStatus(Req req) {
        JsonObject b = myBooking(req);
        if (b == null) {
            return Reply.fail("预定记录不存在");
        }
        int status = req.num("propertyStatus", 0);
        if (status != 2 && status != 3) {
            return Reply.fail("资产状态不正确");
        }
        if (usage(b) == 1) {
            return Reply.fail("预定尚未开始");
        }
        if (Json.num(b, "confirmStatus", 1) != 1) {
            return Reply.fail("资产已确认");
        }
        b.addProperty("confirmStatus", status);
        return Reply.ok("提交成功", null);
    }

    /** {pageNo}: every booking, newest first, 10 a page; space managers only. */
    private Reply reviewPage(Req req) {
        if (!isManager(req.user)) {
            return Reply.fail("当前角色暂无查看权限");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : Json.page(newestFirst(store.rows("spaceBookings")), req.pageNo(), PAGE)) {
            rows.add(bookingRow(b));
        }
        return Reply.ok("获取成功", Json.array(rows));
    }

    /** Manager's operateStatus: 1 shared equipment to allocate, 2 equipment to check (over or reported), else 3. */
    private static int reviewStatus(JsonObject b) {
        if (!Json.bool(b, "allocated")) {
            return 1;
        }
        boolean due = usage(b) == 3 || Json.num(b, "confirmStatus", 1) == 3;
        return due && !Json.bool(b, "reviewed") ? 2 : 3;
    }

    private JsonObject reviewed(Req req) {
        return isManager(req.user) ? store.byId("spaceBookings", req.num("id", -1)) : null;
    }

    /** {id}: the booking for review. */
    private Reply viewReview(Req req) {
        JsonObject b = reviewed(req);
        if (b == null) {
            return Reply.fail("预定记录不存在");
        }
        return Reply.ok("获取成功", detail(b, reviewStatus(b)));
    }

    /** {id, ids ["<equipment id>"]}: the requested shared equipment handed out. */
    private Reply updateAllocation(Req req) {
        JsonObject b = reviewed(req);
        if (b == null) {
            return Reply.fail("预定记录不存在");
        }
        if (reviewStatus(b) != 1) {
            return Reply.fail("资产已调入");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement id : req.arr("ids")) {
            int n = Integer.parseInt(id.getAsString());
            if (!Json.arr(b, "requestedIds").contains(new com.google.gson.JsonPrimitive(n))) {
                return Reply.fail("资产不在申请单中");
            }
            ids.add(n);
        }
        if (ids.size() == 0) {
            return Reply.fail("请选择资产");
        }
        b.add("allocationIds", ids);
        b.addProperty("allocated", true);
        return Reply.ok("提交成功", null);
    }

    /** {id}: the equipment was found in order. */
    private Reply updatePropertyStatus(Req req) {
        JsonObject b = reviewed(req);
        if (b == null) {
            return Reply.fail("预定记录不存在");
        }
        if (reviewStatus(b) != 2) {
            return Reply.fail("当前无需确认资产");
        }
        b.addProperty("reviewed", true);
        b.addProperty("confirmStatus", 2);
        return Reply.ok("提交成功", null);
    }

    /** {id, propertyList [{id, breakageType 1 报损 | 2 丢失}]}: those items of the space or booking are broken or lost. */
    private Reply updatePropertyFrmloss(Req req) {
        JsonObject b = reviewed(req);
        if (b == null) {
            return Reply.fail("预定记录不存在");
        }
        if (reviewStatus(b) != 2) {
            return Reply.fail("当前无需确认资产");
        }
        JsonObject space = store.byId("spaces", Json.num(b, "spaceId", 0));
        List<JsonObject> items = Json.objects(req.arr("propertyList"));
        if (items.isEmpty()) {
            return Reply.fail("请选择报损资产");
        }
        for (JsonObject item : items) {
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(Json.num(item, "id", -1));
            int type = Json.num(item, "breakageType", 0);
            if (!Json.arr(space, "fixedIds").contains(id) && !Json.arr(b, "allocationIds").contains(id)) {
                return Reply.fail("资产不属于本次预定");
            }
            if (type != 1 && type != 2) {
                return Reply.fail("请选择报损类型");
            }
        }
        for (JsonObject item : items) {
            store.byId("spaceEquipment", Json.num(item, "id", -1)).addProperty("state", Json.num(item, "breakageType", 0) + 1);
        }
        b.addProperty("reviewed", true);
        b.addProperty("confirmStatus", 3);
        return Reply.ok("提交成功", null);
    }
}
