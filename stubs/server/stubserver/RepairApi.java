// Stand-in for the park backend: repair / complaint work orders and their dispatch.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed rows "workOrders": {id, type, content, position, reporterId, reportPersonName, phone, photo, handlePersonId,
 * handlePersonName, workOrderStatus, appraiseScore, appraiseContent, createTime}. States: 0 new (待指派) →
 * 1 dispatched (已指派) → 2 done (已完成) → rated (appraiseScore 1..5). Dispatchers (物业管理员, 管理员) see every
 * order, handlers (物业) the orders given to them and their own, everyone else their own.
 */
final class RepairApi {
    private static final int PAGE = 10;
    private static final String[] TYPE_NAMES = {"", "报事报修", "投诉建议", "固定资产异常", "共享资产异常"};
    private static final int NEW = 0;
    private static final int DISPATCHED = 1;
    private static final int DONE = 2;

    private final Store store;

    private RepairApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        RepairApi api = new RepairApi(store);
        r.user("park/app/workOrder/list", api::list);
        r.user("park/app/workOrder/view", api::view);
        r.user("park/app/workOrder/add", api::add);
        r.user("park/app/workOrder/evaluate", api::evaluate);
        r.user("park/app/workOrder/statement", api::statement);
        r.user("park/app/workOrder/getHandler", api::handlers);
        r.user("park/app/workOrder/distribution", api::distribute);
    }

    private static int status(JsonObject order) {
        return Json.num(order, "workOrderStatus", NEW);
    }

    private boolean visible(JsonObject order, JsonObject user) {
        int me = Json.num(user, "id", -1);
        return Store.isDispatcher(user) || Json.num(order, "reporterId", 0) == me
                || Json.num(order, "handlePersonId", 0) == me;
    }

    /** {handleStatus (1 处理中 = new or dispatched, 2 已处理 = done), pageNo}: newest first, 10 a page. */
    private Reply list(Req req) {
        int handleStatus = req.num("handleStatus", 0);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : store.rows("workOrders")) {
            boolean tab = handleStatus == 1 ? status(o) != DONE : handleStatus != 2 || status(o) == DONE;
            if (tab && visible(o, req.user)) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime"))
                .thenComparing(o -> Json.num(o, "id", 0)).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : Json.page(orders, req.pageNo(), PAGE)) {
            rows.add(row(o));
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply view(Req req) {
        JsonObject o = store.byId("workOrders", req.num("id", 0));
        if (o == null) {
            return Reply.fail("工单不存在");
        }
        if (!visible(o, req.user)) {
            return Reply.fail("无权查看该工单");
        }
        JsonObject detail = row(o);
        detail.addProperty("appointmentTime", Json.str(o, "appointmentTime"));
        detail.addProperty("reportPersonName", Json.str(o, "reportPersonName"));
        return Reply.ok("获取成功", detail);
    }

    /** {content, photo, position (tree id or a place name), type 1..4, reportPersonName, phone}. */
    private Reply add(Req req) {
        int type = req.num("type", 0);
        if (type < 1 || type >= TYPE_NAMES.length) {
            return Reply.fail("请选择报修类型");
        }
        if (req.str("position").isEmpty()) {
            return Reply.fail("请选择报修位置");
        }
        if (req.str("content").isEmpty()) {
            return Reply.fail("请输入报修内容");
        }
        String position = req.str("position");
        if (position.matches("\\d+") && !store.placeName(Integer.parseInt(position)).isEmpty()) {
            position = store.placeName(Integer.parseInt(position));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("content", req.str("content"));
        o.addProperty("position", position);
        o.addProperty("photo", req.str("photo"));
        o.addProperty("appointmentTime", req.str("appointmentTime"));
        o.addProperty("reporterId", req.userId());
        o.addProperty("reportPersonName",
                req.str("reportPersonName").isEmpty() ? Json.str(req.user, "nickName") : req.str("reportPersonName"));
        o.addProperty("phone", req.str("phone").isEmpty() ? Json.str(req.user, "phone") : req.str("phone"));
        o.addProperty("handlePersonId", 0);
        o.addProperty("handlePersonName", "");
        o.addProperty("workOrderStatus", NEW);
        o.addProperty("appraiseScore", 0);
        o.addProperty("appraiseContent", "");
        o.addProperty("createTime", Store.now());
        store.insert("workOrders", o);
        return Reply.ok("提交成功", null);
    }

    /** {id, appraiseScore 1..5}: the reporter rates a done order once. */
    private Reply evaluate(Req req) {
        JsonObject o = store.byId("workOrders", req.num("id", 0));
        int score = req.num("appraiseScore", 0);
        if (o == null) {
            return Reply.fail("工单不存在");
        }
        if (Json.num(o, "reporterId", 0) != req.userId()) {
            return Reply.fail("只有报修人可以评价");
        }
        if (status(o) != DONE) {
            return Reply.fail("工单尚未完成，暂不能评价");
        }
        if (Json.num(o, "appraiseScore", 0) > 0) {
            return Reply.fail("该工单已评价");
        }
        if (score < 1 || score > 5) {
            return Reply.fail("请选择评分");
        }
        o.addProperty("appraiseScore", score);
        o.addProperty("appraiseContent", req.str("appraiseContent"));
        return Reply.ok("评价成功", null);
    }

    /** {id}: the assigned handler marks a dispatched order done. */
    private Reply statement(Req req) {
        JsonObject o = store.byId("workOrders", req.num("id", 0));
        if (o == null) {
            return Reply.fail("工单不存在");
        }
        if (Json.num(o, "handlePersonId", 0) != req.userId()) {
            return Reply.fail("只有负责人可以完成工单");
        }
        if (status(o) != DISPATCHED) {
            return Reply.fail("工单当前状态不能完成");
        }
        o.addProperty("workOrderStatus", DONE);
        o.addProperty("finishTime", Store.now());
        return Reply.ok("提交成功", null);
    }

    /** {type 1..4, the order's}: the property staff who can take an order: [{handlePersonId, handlePersonName}]. */
    private Reply handlers(Req req) {
        int type = req.num("type", 0);
        if (type < 1 || type >= TYPE_NAMES.length) {
            return Reply.fail("工单类型错误");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject u : store.rows("users")) {
            if (Store.hasRole(u, "物业", "物业管理员")) {
                JsonObject h = new JsonObject();
                h.addProperty("handlePersonId", Json.num(u, "id", 0));
                h.addProperty("handlePersonName", Json.str(u, "nickName"));
                rows.add(h);
            }
        }
        return Reply.ok("获取成功", rows);
    }

    /** {id, handlePersonId, handlePersonName}: a dispatcher gives a not yet done order to a handler. */
    private Reply distribute(Req req) {
        JsonObject o = store.byId("workOrders", req.num("id", 0));
        JsonObject handler = store.byId("users", req.num("handlePersonId", 0));
        if (!Store.isDispatcher(req.user)) {
            return Reply.fail("当前角色无派单权限");
        }
        if (o == null) {
            return Reply.fail("工单不存在");
        }
        if (status(o) == DONE) {
            return Reply.fail("工单已完成，不能再派发");
        }
        if (handler == null || !Store.hasRole(handler, "物业", "物业管理员")) {
            return Reply.fail("请选择负责人");
        }
        o.addProperty("handlePersonId", Json.num(handler, "id", 0));
        o.addProperty("handlePersonName", Json.str(handler, "nickName"));
        o.addProperty("workOrderStatus", DISPATCHED);
        return Reply.ok("派发成功", null);
    }

    private static JsonObject row(JsonObject o) {
        JsonObject out = Json.pick(o, "id", "content", "position", "photo", "phone", "createTime",
                "handlePersonName", "appraiseContent");
        int type = Json.num(o, "type", 1);
        out.addProperty("type", type);
        out.addProperty("typeName", type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
        out.addProperty("handlePersonId", Json.num(o, "handlePersonId", 0));
        out.addProperty("workOrderStatus", status(o));
        out.addProperty("appraiseScore", Json.num(o, "appraiseScore", 0));
        out.addProperty("urgent", Json.num(o, "urgent", 0));
        return out;
    }
}
