// Stand-in for the park backend: visitor invitations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed rows "visitors": {id, inviterId, name, phone, beginTime, endTime, visitRoom (place name), visitRoomId,
 * visitEnterprise, licensePlateNumber, visitPurpose, qrCode}. An invitation is ongoing (visitStatus 0) until its
 * endTime has passed (visitStatus 1). Each user sees the invitations they made.
 */
final class VisitorApi {
    private static final int PAGE = 10;
    private static final String TIME = "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}";

    private final Store store;

    private VisitorApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        VisitorApi api = new VisitorApi(store);
        r.user("park/app/visitor/list", api::list);
        r.user("park/app/visitor/view", api::view);
        r.user("park/app/visitor/add", api::add);
        r.user("park/app/visitor/messageShare", api::share);
    }

    private JsonObject mine(Req req) {
        JsonObject v = store.byId("visitors", req.num("id", 0));
        return v != null && Json.num(v, "inviterId", 0) == req.userId() ? v : null;
    }

    /** {visitStatus 0 进行中 | 1 已结束, pageNo}: the user's invitations, latest begin first, 10 a page. */
    private Reply list(Req req) {
        boolean ended = req.num("visitStatus", 0) == 1;
        String now = Store.now();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : store.rows("visitors")) {
            boolean isEnded = Json.str(v, "endTime").compareTo(now) < 0;
            if (Json.num(v, "inviterId", 0) == req.userId() && isEnded == ended) {
                items.add(v);
            }
        }
        items.sort(Comparator.comparing((JsonObject v) -> Json.str(v, "beginTime")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject v : Json.page(items, req.pageNo(), PAGE)) {
            rows.add(Json.pick(v, "id", "name", "visitRoom", "beginTime", "endTime"));
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply view(Req req) {
        JsonObject v = mine(req);
        if (v == null) {
            return Reply.fail("邀请不存在");
        }
        return Reply.ok("获取成功", Json.pick(v, "id", "name", "phone", "beginTime", "endTime", "visitRoom",
                "visitEnterprise", "licensePlateNumber", "visitPurpose", "qrCode"));
    }

    /** {beginTime, endTime, name, phone, visitPurpose, licensePlateNumber, visitRoom (tree id)}: data = the new id. */
    private Reply add(Req req) {
        JsonObject v = new JsonObject();
        v.addProperty("inviterId", req.userId());
        v.addProperty("visitEnterprise", Json.str(req.user, "enterpriseName"));
        v.addProperty("createTime", Store.now());
        Reply error = fill(v, req);
        if (error != null) {
            return error;
        }
        store.insert("visitors", v);
        v.addProperty("qrCode", "qrcode/visitor_" + Json.num(v, "id", 0) + ".png");
        return Reply.ok("邀请成功", Json.num(v, "id", 0));
    }

    /** Checks the request's fields and writes them into v; an error reply when one is wrong. */
    private Reply fill(JsonObject v, Req req) {
        String begin = req.str("beginTime").replace('-', '/');
        String end = req.str("endTime").replace('-', '/');
        if (req.str("name").isEmpty()) {
            return Reply.fail("请输入访客姓名");
        }
        if (!req.str("phone").matches("\\d{11}")) {
            return Reply.fail("请输入正确的访客手机号");
        }
        if (!begin.matches(TIME) || !end.matches(TIME)) {
            return Reply.fail("请选择来访时间");
        }
        if (end.compareTo(begin) <= 0) {
            return Reply.fail("结束时间必须晚于开始时间");
        }
        String room = req.str("visitRoom");
        if (room.isEmpty()) {
            return Reply.fail("请选择拜访房间");
        }
        if (room.matches("\\d+") && !store.placeName(Integer.parseInt(room)).isEmpty()) {
            v.addProperty("visitRoomId", Integer.parseInt(room));
            room = store.placeName(Integer.parseInt(room));
        }
        v.addProperty("visitRoom", room);
        v.addProperty("name", req.str("name"));
        v.addProperty("phone", req.str("phone"));
        v.addProperty("beginTime", begin);
        v.addProperty("endTime", end);
        v.addProperty("visitPurpose", req.str("visitPurpose"));
        v.addProperty("licensePlateNumber", req.str("licensePlateNumber"));
        return null;
    }

    /** {id}: "sends" the invitation by SMS (printed) to the visitor's phone. */
    private Reply share(Req req) {
        JsonObject v = mine(req);
        if (v == null) {
            return Reply.fail("邀请不存在");
        }
        System.out.println("[park stand-in] SMS to " + Json.str(v, "phone") + ": 您受邀于 "
                + Json.str(v, "beginTime") + " 访问 " + Json.str(v, "visitRoom"));
        v.addProperty("shareCount", Json.num(v, "shareCount", 0) + 1);
        return Reply.ok("发送成功", null);
    }
}
