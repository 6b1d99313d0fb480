// Stand-in for the park backend: meeting rooms V1 and their operator review.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed rows "meetingRooms": {id, name, positionId (building-tree id), position (place name), volume, paramDesc,
 * bookable, propertyList [{propertyName, num}] (fixed equipment)}; "meetingProperties": {id, name} (equipment a
 * booking may borrow, by asset name); "meetingBookings": {id, roomId, userId, appointmentDate, beginTime, endTime
 * ("yyyy/MM/dd HH:mm"), theme, peopleNumber, propertyList [{propertyName, num}] (borrowed), allocations [{id,
 * propertyName, propertyDetailId, addPropertyName}] (one per borrowed item, filled when the asset is moved in by
 * NFC), propertyStatus 1 unreported | 2 normal | 3 abnormal (user) | 4 normal | 5 abnormal (operator),
 * propertyRemark}. Rooms are bookable 7:00-18:00, at least half an hour, without overlap. Users see their own
 * bookings; 运营, 运营管理员 and 管理员 review all of them.
 */
final class MeetingApi {
    private static final int PAGE = 10;
    /** getAppointmentPage: date groups per page (the app takes fewer than 2 as the last page). */
    private static final int GROUPS = 2;
    private static final String TIME = "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}";
    private static final String[] ROOM_STATUS = {"", "不可预订", "未开始", "使用中"};
    private static final String[] USAGE = {"", "未开始", "使用中", "已结束"};
    private static final String[] ADD_STATUS = {"", "增加资产中", "已增加资产"};
    private static final String[] PROPERTY_STATUS = {"", "未反馈", "正常", "异常", "正常(已复核)", "异常(已复核)"};
    private static final String[] CONFIRM = {"", "待复核", "已复核"};

    private final Store store;

    private MeetingApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        MeetingApi api = new MeetingApi(store);
        r.user("park/app/meetingAppointment/getList", api::list);
        r.user("park/app/meetingAppointment/viewMeeting", api::viewMeeting);
        r.user("park/app/meetingAppointment/getAppointmentPage", api::appointmentPage);
        r.user("park/app/meetingAppointment/getPropertyList", api::propertyList);
        r.user("park/app/meetingAppointment/add", api::add);
        r.user("park/app/meetingAppointment/getUsingPage", api::usingPage);
        r.user("park/app/meetingAppointment/viewUsing", req -> api.viewUsing(req, api.mine(req)));
        r.user("park/app/meetingAppointment/editAllocation", api::editAllocation);
        r.user("park/app/meetingAppointment/cancelAppointment", api::cancel);
        r.user("park/app/meetingAppointment/editPropertyStatus", api::editPropertyStatus);
        r.user("park/app/meetingAppointment/getReviewPage", req -> api.operator(req, api::reviewPage));
        r.user("park/app/meetingAppointment/viewReview", req -> api.operator(req, api::viewReview));
        r.user("park/app/meetingAppointment/updatePropertyStatus", req -> api.operator(req, api::updatePropertyStatus));
        r.user("park/app/meetingAppointment/getAllocationList", req -> api.operator(req, api::allocationList));
        r.user("park/app/meetingAppointment/updateAllocation", req -> api.operator(req, api::updateAllocation));
    }

    private Reply operator(Req req, Routes.Handler handler) {
        if (!Store.hasRole(req.user, "管理员", "运营", "运营管理员")) {
            return Reply.fail("无会议审批权限");
        }
        return handler.handle(req);
    }

    // ---- rooms ----

    /** {position (tree id or ""), beginTime, endTime}: the rooms under the position, with their status in the window. */
    private Reply list(Req req) {
        String begin = req.str("beginTime");
        String end = req.str("endTime");
        boolean window = begin.matches(TIME) && end.matches(TIME);
        List<Integer> under = req.str("position").isEmpty() ? null : store.subtreeIds(req.num("position", -1));
        String now = Store.now();
        JsonArray rows = new JsonArray();
        for (JsonObject room : store.rows("meetingRooms")) {
            if (under != null && !under.contains(Json.num(room, "positionId", 0))) {
                continue;
            }
            int status = Json.bool(room, "bookable") ? 2 : 1;
            for (JsonObject b : bookingsOf(Json.num(room, "id", 0))) {
                if (status != 1 && window && overlaps(b, begin, end)) {
                    status = 1;
                } else if (status == 2 && !window && overlaps(b, now, now)) {
                    status = 3;
                }
            }
            JsonObject row = Json.pick(room, "id", "name", "position", "volume", "paramDesc");
            row.addProperty("usageStatus", status);
            row.addProperty("usageStatusName", ROOM_STATUS[status]);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply viewMeeting(Req req) {
        JsonObject room = store.byId("meetingRooms", req.num("id", 0));
        if (room == null) {
            return Reply.fail("会议室不存在");
        }
        return Reply.ok("获取成功", Json.pick(room, "id", "name", "position", "volume", "propertyList"));
    }

    /** {id (room), pageNo}: the room's bookings from today on, grouped by date, 2 dates a page. */
    private Reply appointmentPage(Req req) {
        String today = Store.now().substring(0, 10);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> bookings = bookingsOf(req.num("id", 0));
        bookings.sort(Comparator.comparing((JsonObject b) -> Json.str(b, "beginTime")));
        for (JsonObject b : bookings) {
            if (Json.str(b, "appointmentDate").compareTo(today) >= 0) {
                JsonObject child = new JsonObject();
                child.addProperty("time", hours(b));
                child.addProperty("theme", Json.str(b, "theme"));
                groups.computeIfAbsent(Json.str(b, "appointmentDate"), k -> new JsonArray()).add(child);
            }
        }
        List<JsonObject> all = new ArrayList<>();
        groups.forEach((date, subList) -> {
            JsonObject g = new JsonObject();
            g.addProperty("appointmentDate", date);
            g.add("subList", subList);
            all.add(g);
        });
        return Reply.ok("获取成功", Json.array(Json.page(all, req.pageNo(), GROUPS)));
    }

    private Reply propertyList(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : store.rows("meetingProperties")) {
            rows.add(Json.pick(p, "name"));
        }
        return Reply.ok("获取成功", rows);
    }

    /** {appointmentDate, beginTime, endTime, theme, peopleNumber, roomId, propertyList}: books the room. */
    private Reply add(Req req) {
        JsonObject room = store.byId("meetingRooms", req.num("roomId", 0));
        String begin = req.str("beginTime");
        String end = req.str("endTime");
        if (room == null || !Json.bool(room, "bookable")) {
            return Reply.fail("该会议室不可预订");
        }
        if (!begin.matches(TIME) || !end.matches(TIME)) {
            return Reply.fail("请选择开始时间和结束时间");
        }
        if (!begin.substring(0, 10).equals(end.substring(0, 10)) || begin.substring(11).compareTo("07:00") < 0
                || end.substring(11).compareTo("18:00") > 0) {
            return Reply.fail("开会时间段为7:00至18:00");
        }
        if (begin.compareTo(Store.now()) < 0) {
            return Reply.fail("所选时间不能早于系统当前时间");
        }
        if (minutes(end) - minutes(begin) < 30) {
            return Reply.fail("开会时间不得少于0.5小时");
        }
        int people = req.num("peopleNumber", 0);
        if (people <= 0 || people > Json.num(room, "volume", 0)) {
            return Reply.fail("参会人数须在1至" + Json.num(room, "volume", 0) + "人之间");
        }
        for (JsonObject b : bookingsOf(Json.num(room, "id", 0))) {
            if (overlaps(b, begin, end) && !Json.str(b, "endTime").equals(begin) && !Json.str(b, "beginTime").equals(end)) {
                return Reply.fail("该时间段已被预订");
            }
        }
        JsonArray borrowed = borrowed(req.arr("propertyList"));
        if (borrowed == null) {
            return Reply.fail("请选择可领用的资产并填写数量");
        }
        JsonObject b = new JsonObject();
        b.addProperty("roomId", Json.num(room, "id", 0));
        b.addProperty("userId", req.userId());
        b.addProperty("appointmentDate", begin.substring(0, 10));
        b.addProperty("beginTime", begin);
        b.addProperty("endTime", end);
        b.addProperty("theme", req.str("theme"));
        b.addProperty("peopleNumber", people);
        b.add("propertyList", borrowed);
        b.add("allocations", allocations(new JsonArray(), borrowed));
        b.addProperty("propertyStatus", 1);
        b.addProperty("propertyRemark", "");
        store.insert("meetingBookings", b);
        return Reply.ok("预定成功", Json.num(b, "id", 0));
    }

    // ---- the user's bookings ----

    /** {position, time (yyyy/MM/dd or ""), pageNo}: the user's bookings, latest first. */
    private Reply usingPage(Req req) {
        List<JsonObject> items = filtered(req, req.userId());
        JsonArray rows = new JsonArray();
        for (JsonObject b : Json.page(items, req.pageNo(), PAGE)) {
            JsonObject row = row(b);
            row.addProperty("usageStatus", usage(b));
            row.addProperty("usageStatusName", USAGE[usage(b)]);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    private JsonObject mine(Req req) {
        JsonObject b = store.byId("meetingBookings", req.num("id", 0));
        return b != null && Json.num(b, "userId", 0) == req.userId() ? b : null;
    }

    /** operateStatus 1 (not started: change, cancel), 2 (started, assets not reported), 3 (nothing to do). */
    private Reply viewUsing(Req req, JsonObject b) {
        if (b == null) {
            return Reply.fail("预约记录不存在");
        }
        int operate = usage(b) == 1 ? 1 : Json.num(b, "propertyStatus", 1) == 1 ? 2 : 3;
        return Reply.ok("获取成功", detail(b, operate));
    }

    /** {id, propertyList}: changes what a booking that has not started borrows. */
    private Reply editAllocation(Req req) {
        JsonObject b = mine(req);
        if (b == null || usage(b) != 1) {
            return Reply.fail("会议已开始或预约不存在，不能变更资产");
        }
        JsonArray borrowed = borrowed(req.arr("propertyList"));
        if (borrowed == null) {
            return Reply.fail("请选择可领用的资产并填写数量");
        }
        b.add("propertyList", borrowed);
        b.add("allocations", allocations(Json.arr(b, "allocations"), borrowed));
        return Reply.ok("修改成功", null);
    }

    private Reply cancel(Req req) {
        JsonObject b = mine(req);
        if (b == null || usage(b) != 1) {
            return Reply.fail("会议已开始或预约不存在，不能取消");
        }
        store.remove("meetingBookings", b);
        return Reply.ok("取消成功", null);
    }

    /** {id, propertyStatus 2 normal | 3 abnormal, propertyRemark}: the user reports the room's assets after use. */
    private Reply editPropertyStatus(Req req) {
        JsonObject b = mine(req);
        int status = req.num("propertyStatus", 0);
        if (b == null || usage(b) == 1) {
            return Reply.fail("会议未开始或预约不存在");
        }
        if (status != 2 && status != 3) {
            return Reply.fail("资产状态不正确");
        }
        if (status == 3 && req.str("propertyRemark").isEmpty()) {
            return Reply.fail("请填写资产异常备注");
        }
        b.addProperty("propertyStatus", status);
        b.addProperty("propertyRemark", status == 3 ? req.str("propertyRemark") : "");
        return Reply.ok("提交成功", null);
    }

    // ---- operator review ----

    /** {position, time, pageNo}: every booking, latest first; data is sent as JSON text (the app reads a String). */
    private Reply reviewPage(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject b : Json.page(filtered(req, 0), req.pageNo(), PAGE)) {
            JsonObject row = row(b);
            int property = Json.num(b, "propertyStatus", 1);
            int confirm = property == 1 ? 0 : property <= 3 ? 1 : 2;
            row.addProperty("usageStatus", usage(b));
            row.addProperty("usageStatusName", USAGE[usage(b)]);
            row.addProperty("propertyStatus", property);
            row.addProperty("propertyStatusName", PROPERTY_STATUS[property]);
            row.addProperty("confirmStatus", confirm);
            row.addProperty("confirmStatusName", CONFIRM[confirm]);
            rows.add(row);
        }
        return Reply.ok("获取成功", Json.text(rows));
    }

    /** operateStatus 1 while borrowed items wait to be moved in, else 2 (asset state to confirm) or 3 (confirmed). */
    private Reply viewReview(Req req) {
        JsonObject b = store.byId("meetingBookings", req.num("id", 0));
        if (b == null) {
            return Reply.fail("预约记录不存在");
        }
        int operate = addStatus(b) == 1 ? 1 : Json.num(b, "propertyStatus", 1) >= 4 ? 3 : 2;
        return Reply.ok("获取成功", detail(b, operate));
    }

    /** {id, propertyStatus 4 normal | 5 abnormal}: the operator confirms the room's assets. */
    private Reply updatePropertyStatus(Req req) {
        JsonObject b = store.byId("meetingBookings", req.num("id", 0));
        int status = req.num("propertyStatus", 0);
        if (b == null) {
            return Reply.fail("预约记录不存在");
        }
        if (status != 4 && status != 5) {
            return Reply.fail("资产状态不正确");
        }
        b.addProperty("propertyStatus", status);
        return Reply.ok("设置成功", null);
    }

    /** {id}: the items the booking borrows, each with the asset moved in for it. */
    private Reply allocationList(Req req) {
        JsonObject b = store.byId("meetingBookings", req.num("id", 0));
        if (b == null) {
            return Reply.fail("预约记录不存在");
        }
        return Reply.ok("获取成功", Json.arr(b, "allocations"));
    }

    /** {id, allocationList}: moves the scanned assets into the room; each must be the item's kind of asset. */
    private Reply updateAllocation(Req req) {
        JsonObject b = store.byId("meetingBookings", req.num("id", 0));
        if (b == null) {
            return Reply.fail("预约记录不存在");
        }
        JsonObject room = store.byId("meetingRooms", Json.num(b, "roomId", 0));
        List<JsonObject> moved = new ArrayList<>();
        for (JsonObject item : Json.objects(req.arr("allocationList"))) {
            JsonObject row = null;
            for (JsonObject a : Json.objects(Json.arr(b, "allocations"))) {
                if (Json.num(a, "id", -1) == Json.num(item, "id", -2)) {
                    row = a;
                }
            }
            JsonObject asset = store.byId("assets", Json.num(item, "propertyDetailId", 0));
            if (row == null || asset == null) {
                continue;
            }
            if (!Json.str(asset, "name").equals(Json.str(row, "propertyName"))) {
                return Reply.fail("资产“" + Json.str(asset, "name") + "”与调拨资产不符");
            }
            moved.add(row);
            row.addProperty("propertyDetailId", Json.num(asset, "id", 0));
            row.addProperty("addPropertyName", Json.str(asset, "name"));
            asset.addProperty("positionId", Json.num(room, "positionId", 0));
            asset.addProperty("position", Json.str(room, "position"));
        }
        if (moved.isEmpty()) {
            return Reply.fail("请先扫描要调入的资产");
        }
        return Reply.ok("调入成功", null);
    }

    // ---- helpers ----

    private List<JsonObject> bookingsOf(int roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.rows("meetingBookings")) {
            if (Json.num(b, "roomId", 0) == roomId) {
                out.add(b);
            }
        }
        return out;
    }

    /** Bookings of the user (0 = everyone's) under the position, on the date ("yyyy/MM/dd", or its date part), latest first. */
    private List<JsonObject> filtered(Req req, int userId) {
        List<Integer> under = req.str("position").isEmpty() ? null : store.subtreeIds(req.num("position", -1));
        String date = req.str("time").length() > 10 ? req.str("time").substring(0, 10) : req.str("time");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : store.rows("meetingBookings")) {
            JsonObject room = store.byId("meetingRooms", Json.num(b, "roomId", 0));
            if ((userId == 0 || Json.num(b, "userId", 0) == userId)
                    && (under == null || under.contains(Json.num(room, "positionId", 0)))
                    && (date.isEmpty() || date.equals(Json.str(b, "appointmentDate")))) {
                items.add(b);
            }
        }
        items.sort(Comparator.comparing((JsonObject b) -> Json.str(b, "beginTime")).reversed());
        return items;
    }

    private JsonObject row(JsonObject b) {
        JsonObject room = store.byId("meetingRooms", Json.num(b, "roomId", 0));
        JsonObject row = Json.pick(room, "name", "position", "paramDesc");
        row.addProperty("id", Json.num(b, "id", 0));
        row.addProperty("theme", Json.str(b, "theme"));
        row.addProperty("appointmentTime", Json.str(b, "appointmentDate") + " " + hours(b));
        row.addProperty("addPropertyStatus", addStatus(b));
        row.addProperty("addPropertyStatusName", ADD_STATUS[addStatus(b)]);
        return row;
    }

    private JsonObject detail(JsonObject b, int operate) {
        JsonObject room = store.byId("meetingRooms", Json.num(b, "roomId", 0));
        JsonObject d = Json.pick(room, "name", "volume", "paramDesc");
        d.addProperty("id", Json.num(b, "id", 0));
        d.addProperty("operateStatus", operate);
        d.addProperty("appointmentDate", Json.str(b, "appointmentDate"));
        d.addProperty("appointmentTime", hours(b));
        d.addProperty("theme", Json.str(b, "theme"));
        d.addProperty("peopleNumber", Json.str(b, "peopleNumber"));
        int status = Json.num(b, "propertyStatus", 1); // the screens read 2 normal, 3 abnormal: confirmed 4, 5 too
        d.addProperty("propertyStatus", status > 3 ? status - 2 : status);
        d.addProperty("propertyRemark", Json.str(b, "propertyRemark"));
        d.add("propertyList", Json.arr(room, "propertyList").deepCopy());
        JsonArray allocationList = new JsonArray();
        for (JsonObject p : Json.objects(Json.arr(b, "propertyList"))) {
            int moved = 0;
            for (JsonObject a : Json.objects(Json.arr(b, "allocations"))) {
                if (Json.str(a, "propertyName").equals(Json.str(p, "propertyName")) && !Json.str(a, "addPropertyName").isEmpty()) {
                    moved++;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("property_name", Json.str(p, "propertyName"));
            info.addProperty("allocation_num", Json.num(p, "num", 0));
            info.addProperty("transferred_num", moved);
            allocationList.add(info);
        }
        d.add("allocationList", allocationList);
        d.addProperty("qrCodeShowFlag", usage(b) != 3);
        d.addProperty("qrCode", "qrcode/meeting_" + Json.num(b, "id", 0) + ".png");
        return d;
    }

    /** 1 not started, 2 in use, 3 ended. */
    private static int usage(JsonObject b) {
        String now = Store.now();
        return now.compareTo(Json.str(b, "beginTime")) < 0 ? 1 : now.compareTo(Json.str(b, "endTime")) < 0 ? 2 : 3;
    }

    /** 0 nothing borrowed, 1 items wait to be moved in, 2 all moved in. */
    private static int addStatus(JsonObject b) {
        JsonArray rows = Json.arr(b, "allocations");
        if (rows.size() == 0) {
            return 0;
        }
        for (JsonObject a : Json.objects(rows)) {
            if (Json.str(a, "addPropertyName").isEmpty()) {
                return 1;
            }
        }
        return 2;
    }

    private static boolean overlaps(JsonObject b, String begin, String end) {
        return Json.str(b, "beginTime").compareTo(end) <= 0 && Json.str(b, "endTime").compareTo(begin) >= 0;
    }

    private static String hours(JsonObject b) {
        return Json.str(b, "beginTime").substring(11) + "-" + Json.str(b, "endTime").substring(11);
    }

    private static int minutes(String time) {
        String[] hm = time.substring(11).split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** The borrowable items with a count above 0, merged by name; null when a name is not borrowable. */
    private JsonArray borrowed(JsonArray list) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : Json.objects(list)) {
            String name = Json.str(p, "propertyName");
            boolean known = false;
            for (JsonObject m : store.rows("meetingProperties")) {
                known |= name.equals(Json.str(m, "name"));
            }
            if (!known || Json.num(p, "num", -1) < 0) {
                return null;
            }
            counts.merge(name, Json.num(p, "num", 0), Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.forEach((name, num) -> {
            if (num > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("propertyName", name);
                p.addProperty("num", num);
                out.add(p);
            }
        });
        return out;
    }

    /** One allocation row per borrowed item; rows already filled are kept while their kind is still borrowed. */
    private static JsonArray allocations(JsonArray old, JsonArray borrowed) {
        JsonArray out = new JsonArray();
        int nextId = 1;
        for (JsonElement e : old) {
            nextId = Math.max(nextId, Json.num(e.getAsJsonObject(), "id", 0) + 1);
        }
        for (JsonObject p : Json.objects(borrowed)) {
            String name = Json.str(p, "propertyName");
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject a : Json.objects(old)) {
                if (name.equals(Json.str(a, "propertyName")) && kept.size() < Json.num(p, "num", 0)) {
                    kept.add(a);
                }
            }
            kept.forEach(out::add);
            for (int i = kept.size(); i < Json.num(p, "num", 0); i++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", nextId++);
                a.addProperty("propertyName", name);
                a.addProperty("addPropertyName", "");
                out.add(a);
            }
        }
        return out;
    }
}
