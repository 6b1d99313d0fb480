// Stand-in for the park backend: home menu, messages, building trees, notices and utility bills.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
    private static final int PAGE = 10;
    private static final int BILL_PAGE = 20;
    private static final int NOTICE_MERCHANTS = 1;
    private static final int NOTICE_ANNOUNCEMENT = 2;
    private static final int FEE_AIR = 1;
    private static final int FEE_ELECTRICITY = 2;

    private final Store store;

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        HomeApi api = new HomeApi(store);
        r.user("park/app/index/getServiceList", api::serviceList);
        r.user("park/app/appNews/list", api::newsList);
        r.user("park/app/appNews/edit", api::newsRead);
        r.user("park/app/appNews/batchEdit", api::newsReadAll);
        r.user("park/app/index/getBuildingTree", req -> Reply.ok(store.buildingTree("index")));
        r.user("park/app/workOrder/getBuildingTree", req -> Reply.ok(store.buildingTree("workOrder")));
        r.user("park/app/visitor/getBuildingTree", req -> Reply.ok(store.buildingTree("visitor")));
        r.user("park/app/property/getBuildingTree", req -> Reply.ok(store.buildingTree("property")));
        r.user("park/app/callMerchants/list", req -> api.noticeList(req, NOTICE_MERCHANTS));
        r.user("park/app/announcement/list", req -> api.noticeList(req, NOTICE_ANNOUNCEMENT));
        r.user("park/app/callMerchants/view", req -> api.noticeView(req, NOTICE_MERCHANTS));
        r.user("park/app/announcement/view", req -> api.noticeView(req, NOTICE_ANNOUNCEMENT));
        r.user("park/app/airConditionFee/list", req -> api.bills(req, FEE_AIR));
        r.user("park/app/electricityFee/list", req -> api.bills(req, FEE_ELECTRICITY));
    }

    /**
     * The tiles of one list ("first", "second", "third") the user's role may see: a tile with no "roles" is for
     * everyone, 管理员 sees all. jumpType 2 tiles get the token appended by the app itself.
     */
    static JsonArray tilesFor(Store store, JsonObject user, String list) {
        JsonArray out = new JsonArray();
        for (JsonObject tile : store.rows("services")) {
            JsonArray roles = Json.arr(tile, "roles");
            boolean allowed = roles.size() == 0 || Store.isAdmin(user);
            for (JsonElement role : roles) {
                allowed |= role.getAsString().equals(Store.role(user));
            }
            if (allowed && list.equals(Json.str(tile, "list"))) {
                out.add(Json.pick(tile, "name", "url", "icon", "jumpType"));
            }
        }
        return out;
    }

    /** Web tiles (jumpType 1, 2) whose url is a page of this server ("h5/...") get the server's address in front. */
    private static JsonArray webTilesHere(JsonArray tiles, String base) {
        for (JsonElement e : tiles) {
            JsonObject tile = e.getAsJsonObject();
            String url = Json.str(tile, "url");
            int jumpType = Json.num(tile, "jumpType", 0);
            if ((jumpType == 1 || jumpType == 2) && !url.contains("://")) {
                tile.addProperty("url", base + url);
            }
        }
        return tiles;
    }

    /**
     * The H5 page seeded under "pages" whose path ends the GET path, or null: its title and body, or for the activity
     * list one link per activity that calls the app's JS bridge window.h5ToAppActionApi.h5ToAppAction("id").
     */
    static byte[] page(Store store, String path) {
        for (JsonObject page : store.rows("pages")) {
            if (path.endsWith("/" + Json.str(page, "path"))) {
                StringBuilder body = new StringBuilder(Json.str(page, "body"));
                if (Json.bool(page, "activities")) {
                    for (JsonObject a : store.rows("activities")) {
                        body.append("<p><a href=\"javascript:window.h5ToAppActionApi.h5ToAppAction('")
                                .append(Json.num(a, "id", 0)).append("')\">").append(Json.str(a, "name")).append("</a></p>");
                    }
                }
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Json.str(page, "title")
                        + "</title></head><body><h3>" + Json.str(page, "title") + "</h3>" + body + "</body></html>";
                return html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** data is a JSON string (HomePageFragment reads it into a String) of GetServiceListRsp. */
    private Reply serviceList(Req req) {
        JsonObject rsp = new JsonObject();
        rsp.add("firstServiceList", webTilesHere(tilesFor(store, req.user, "first"), req.picUrl));
        rsp.add("secondServiceList", webTilesHere(tilesFor(store, req.user, "second"), req.picUrl));
        rsp.add("thirdServiceList", webTilesHere(tilesFor(store, req.user, "third"), req.picUrl));
        return Reply.ok("获取成功", Json.text(rsp));
    }

    // ---- messages: broadcast (userId 0) or to one user; "readBy" holds the ids of users who read it ----

    private List<JsonObject> myMessages(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.rows("messages")) {
            int to = Json.num(m, "userId", 0);
            if (to == 0 || to == req.userId()) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "createTime")).reversed());
        return list;
    }

    private boolean isRead(JsonObject message, int userId) {
        for (JsonElement e : Json.arr(message, "readBy")) {
            if (e.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private void markRead(JsonObject message, int userId) {
        if (!isRead(message, userId)) {
            JsonArray readBy = Json.arr(message, "readBy");
            readBy.add(userId);
            message.add("readBy", readBy);
        }
    }

    /** {pageNo, readStatus?} (0 unread, 1 read): rows {id, content, createTime, readStatus}; null when the page is empty. */
    private Reply newsList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : myMessages(req)) {
            int status = isRead(m, req.userId()) ? 1 : 0;
            if (!req.has("readStatus") || req.num("readStatus", -1) == status) {
                JsonObject row = Json.pick(m, "id", "content", "createTime");
                row.addProperty("readStatus", status);
                rows.add(row);
            }
        }
        List<JsonObject> page = Json.page(rows, req.pageNo(), PAGE);
        return Reply.ok("获取成功", page.isEmpty() ? null : Json.array(page));
    }

    /** {id}: marks one of my messages read. */
    private Reply newsRead(Req req) {
        for (JsonObject m : myMessages(req)) {
            if (Json.num(m, "id", -1) == req.num("id", 0)) {
                markRead(m, req.userId());
                return Reply.ok("已标记为已读", null);
            }
        }
        return Reply.fail("消息不存在");
    }

    private Reply newsReadAll(Req req) {
        for (JsonObject m : myMessages(req)) {
            markRead(m, req.userId());
        }
        return Reply.ok("全部消息已读", null);
    }

    // ---- notices: "kind" 1 招商信息 (callMerchants), 2 物业公告 (announcement) ----

    private List<JsonObject> notices(int kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : store.rows("notices")) {
            if (Json.num(n, "kind", 0) == kind) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "publishTime")).reversed());
        return list;
    }

    /** {pageNo}: rows {id, title, publishTime, type, abstracts}, 10 a page. */
    private Reply noticeList(Req req, int kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : Json.page(notices(kind), req.pageNo(), PAGE)) {
            rows.add(Json.pick(n, "id", "title", "publishTime", "type", "abstracts"));
        }
        return Reply.ok("获取成功", Json.array(rows));
    }

    /** {id}: data is a JSON string (InvestmentDetailActivity reads it into a String) of {id, title, publishTime, contents}. */
    private Reply noticeView(Req req, int kind) {
        for (JsonObject n : notices(kind)) {
            if (Json.num(n, "id", -1) == req.num("id", 0)) {
                return Reply.ok("获取成功", Json.text(Json.pick(n, "id", "title", "publishTime", "contents")));
            }
        }
        return Reply.fail("内容不存在或已删除");
    }

    // ---- bills: "feeType" 1 air conditioning, 2 electricity; of the user's enterprise ----

    /** {year: "yyyy" or "", pageNo}: rows {id, billDate, unitPrice, usageAmount, totalFee}, newest first, 20 a page. */
    private Reply bills(Req req, int feeType) {
        String year = req.str("year");
        String enterprise = Json.str(req.user, "enterpriseName");
        boolean all = enterprise.isEmpty() || Store.seesAll(req.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.rows("bills")) {
            boolean mine = all || enterprise.equals(Json.str(b, "enterpriseName"));
            boolean inYear = !year.matches("\\d{4}") || Json.str(b, "billDate").startsWith(year);
            if (Json.num(b, "feeType", 0) == feeType && mine && inYear) {
                rows.add(Json.pick(b, "id", "billDate", "unitPrice", "usageAmount", "totalFee"));
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> Json.str(b, "billDate")).reversed());
        return Reply.ok("获取成功", Json.array(Json.page(rows, req.pageNo(), BILL_PAGE)));
    }
}
