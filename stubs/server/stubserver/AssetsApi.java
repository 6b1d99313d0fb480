// Stand-in for the park backend: asset management.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Seed rows "propertyTypes": {id, name, type} (the asset names); "assets": one row per asset item {id, propertyId,
 * name, propertyType, code, belong, brand, price, specs, createTime (purchase), nfcCode ("" until a tag is bound),
 * positionId (building-tree id), position (place name), bindPerson, bindTime, state 1 在用 | 2 报损 | 3 丢失};
 * "frmlosses": {id, number, createBy, createTime, items [{assetId, frmlossType 1|2, position}]};
 * "allocations": {id, allocationNumber, createBy, createTime, items [{assetId, beforRoom, toRoom}]}.
 * Only property staff (and 管理员) manage assets.
 */
final class AssetsApi {
    private static final int PAGE = 10;
    private static final String[] LOSS = {"", "报损", "丢失"};

    private final Store store;

    private AssetsApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        AssetsApi api = new AssetsApi(store);
        r.user("park/app/property/getPropertyList", req -> api.staff(req, api::propertyList));
        r.user("park/app/property/getDetailList", req -> api.staff(req, api::detailList));
        r.user("park/app/property/getDetailPage", req -> api.staff(req, api::detailPage));
        r.user("park/app/property/viewDetail", req -> api.staff(req, api::viewDetail));
        r.user("park/app/property/editDetail", req -> api.staff(req, api::editDetail));
        r.user("park/app/property/getDetail", api::getDetail); // also the operators' NFC transfer
        r.user("park/app/property/getFrmlossList", req -> api.staff(req, api::frmlossList));
        r.user("park/app/property/viewFrmloss", req -> api.staff(req, api::viewFrmloss));
        r.user("park/app/property/addFrmloss", req -> api.staff(req, api::addFrmloss));
        r.user("park/app/property/getAllocationPage", req -> api.staff(req, api::allocationPage));
        r.user("park/app/property/viewAllocation", req -> api.staff(req, api::viewAllocation));
        r.user("park/app/property/addAllocation", req -> api.staff(req, api::addAllocation));
    }

    private Reply staff(Req req, Routes.Handler handler) {
        if (!Store.hasRole(req.user, "管理员", "物业", "物业管理员")) {
            return Reply.fail("无资产管理权限");
        }
        return handler.handle(req);
    }

    private static boolean bound(JsonObject a) {
        return !Json.str(a, "nfcCode").isEmpty();
    }

    private JsonObject assetByNfc(String nfcCode) {
        for (JsonObject a : store.rows("assets")) {
            if (!nfcCode.isEmpty() && nfcCode.equals(Json.str(a, "nfcCode"))) {
                return a;
            }
        }
        return null;
    }

    /** The asset names: [{id, name, type}]. */
    private Reply propertyList(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.rows("propertyTypes")) {
            rows.add(Json.pick(t, "id", "name", "type"));
        }
        return Reply.ok("获取成功", rows);
    }

    /** {propertyId}: the items of that asset not yet bound to a tag: [{id, brand, specs, price}]. */
    private Reply detailList(Req req) {
        int propertyId = req.num("propertyId", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject a : store.rows("assets")) {
            if (Json.num(a, "propertyId", -1) == propertyId && !bound(a)) {
                rows.add(Json.pick(a, "id", "brand", "specs", "price"));
            }
        }
        return Reply.ok("获取成功", rows);
    }

    /** {pageNo, name, position (tree id)}: bound assets, latest bound first, 10 a page. */
    private Reply detailPage(Req req) {
        String name = req.str("name");
        String position = req.str("position");
        List<Integer> places = position.matches("\\d+") ? store.subtreeIds(Integer.parseInt(position)) : null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.rows("assets")) {
            if (bound(a) && (name.isEmpty() || name.equals(Json.str(a, "name")))
                    && (places == null || places.contains(Json.num(a, "positionId", -1)))) {
                items.add(a);
            }
        }
        items.sort((x, y) -> Json.str(y, "bindTime").compareTo(Json.str(x, "bindTime")) != 0
                ? Json.str(y, "bindTime").compareTo(Json.str(x, "bindTime"))
                : Json.num(y, "id", 0) - Json.num(x, "id", 0));
        JsonArray rows = new JsonArray();
        for (JsonObject a : Json.page(items, req.pageNo(), PAGE)) {
            rows.add(Json.pick(a, "id", "nfcCode", "name", "position", "bindTime"));
        }
        return Reply.ok("获取成功", rows);
    }

    /** {id}: one bound asset. */
    private Reply viewDetail(Req req) {
        JsonObject a = store.byId("assets", req.num("id", 0));
        if (a == null || !bound(a)) {
            return Reply.fail("资产不存在");
        }
        JsonObject out = Json.pick(a, "bindPerson", "nfcCode", "code", "name", "brand", "price", "specs",
                "createTime", "position");
        out.addProperty("type", Json.str(a, "propertyType"));
        return Reply.ok("获取成功", out);
    }

    /** {id (asset item), nfcCode, position (tree id)}: binds the tag to the item and places it. */
    private Reply editDetail(Req req) {
        JsonObject a = store.byId("assets", req.num("id", 0));
        String nfcCode = req.str("nfcCode");
        String position = req.str("position");
        if (a == null) {
            return Reply.fail("请选择规格");
        }
        if (bound(a)) {
            return Reply.fail("该资产已绑定NFC标签");
        }
        if (nfcCode.isEmpty()) {
            return Reply.fail("请读取NFC标签");
        }
        if (assetByNfc(nfcCode) != null) {
            return Reply.fail("该NFC标签已绑定其他资产");
        }
        if (!position.matches("\\d+") || store.placeName(Integer.parseInt(position)).isEmpty()) {
            return Reply.fail("请选择存放位置");
        }
        a.addProperty("nfcCode", nfcCode);
        a.addProperty("positionId", Integer.parseInt(position));
        a.addProperty("position", store.placeName(Integer.parseInt(position)));
        a.addProperty("bindPerson", Json.str(req.user, "nickName"));
        a.addProperty("bindTime", Store.now());
        a.addProperty("state", 1);
        return Reply.ok("绑定成功", null);
    }

    /** {nfcCode, type 1 typed | 2 scanned}: the asset in use with that tag; code 0 and a message when none. */
    private Reply getDetail(Req req) {
        String nfcCode = req.str("nfcCode");
        if (nfcCode.isEmpty()) {
            return Reply.fail(0, "请输入NFC编号");
        }
        JsonObject a = assetByNfc(nfcCode);
        if (a == null) {
            return Reply.fail(0, "未查询到该NFC编号的资产");
        }
        if (Json.num(a, "state", 1) != 1) {
            return Reply.fail(0, "该资产已" + LOSS[Json.num(a, "state", 1) - 1]);
        }
        JsonObject out = info(a);
        out.addProperty("type", 1);
        return Reply.ok("获取成功", out);
    }

    private static JsonObject info(JsonObject a) {
        return Json.pick(a, "id", "nfcCode", "code", "name", "propertyType", "belong", "brand", "price", "specs",
                "createTime", "position");
    }

    /** {pageNo}: breakage/loss reports, latest first: [{id, number, count, createTime}]. */
    private Reply frmlossList(Req req) {
        return Reply.ok("获取成功", orders("frmlosses", "number", req.pageNo()));
    }

    /** {pageNo}: transfer orders, latest first: [{id, allocationNumber, count, createTime}]. */
    private Reply allocationPage(Req req) {
        return Reply.ok("获取成功", orders("allocations", "allocationNumber", req.pageNo()));
    }

    private JsonArray orders(String table, String numberField, int pageNo) {
        List<JsonObject> items = store.rows(table);
        items.sort((x, y) -> Json.num(y, "id", 0) - Json.num(x, "id", 0));
        JsonArray rows = new JsonArray();
        for (JsonObject o : Json.page(items, pageNo, PAGE)) {
            JsonObject row = Json.pick(o, "id", numberField, "createTime");
            row.addProperty("count", Json.arr(o, "items").size());
            rows.add(row);
        }
        return rows;
    }

    /** {id}: the assets of one report, each with the report's number and maker. */
    private Reply viewFrmloss(Req req) {
        JsonObject f = store.byId("frmlosses", req.num("id", 0));
        if (f == null) {
            return Reply.fail("报损单不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : Json.objects(Json.arr(f, "items"))) {
            JsonObject row = info(store.byId("assets", Json.num(item, "assetId", 0)));
            row.remove("id");
            row.addProperty("position", Json.str(item, "position"));
            row.addProperty("number", Json.str(f, "number"));
            row.addProperty("createBy", Json.str(f, "createBy"));
            row.addProperty("frmlossType", LOSS[Json.num(item, "frmlossType", 1)]);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** {id}: the assets of one transfer order, each with where it came from and went to. */
    private Reply viewAllocation(Req req) {
        JsonObject o = store.byId("allocations", req.num("id", 0));
        if (o == null) {
            return Reply.fail("调拨单不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : Json.objects(Json.arr(o, "items"))) {
            JsonObject row = info(store.byId("assets", Json.num(item, "assetId", 0)));
            row.remove("position");
            row.addProperty("allocationNumber", Json.str(o, "allocationNumber"));
            row.addProperty("createBy", Json.str(o, "createBy"));
            row.addProperty("beforRoom", Json.str(item, "beforRoom"));
            row.addProperty("toRoom", Json.str(item, "toRoom"));
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** The asset of one subList entry when it is bound, in use and not already named in this order; else null. */
    private JsonObject inUse(JsonObject entry, Set<Integer> seen) {
        JsonObject a = store.byId("assets", Json.num(entry, "id", 0));
        if (a == null || !bound(a) || Json.num(a, "state", 1) != 1 || !seen.add(Json.num(a, "id", 0))) {
            return null;
        }
        return a;
    }

    /** {subList [{id, type 1 报损 | 2 丢失}]}: files one report; each asset leaves use. */
    private Reply addFrmloss(Req req) {
        List<JsonObject> entries = Json.objects(req.arr("subList"));
        if (entries.isEmpty()) {
            return Reply.fail("请添加报损资产");
        }
        Set<Integer> seen = new HashSet<>();
        JsonArray items = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject a = inUse(e, seen);
            int type = Json.num(e, "type", 0);
            if (a == null) {
                return Reply.fail("资产不存在或已报损");
            }
            if (type != 1 && type != 2) {
                return Reply.fail("请选择报损类型");
            }
            JsonObject item = new JsonObject();
            item.addProperty("assetId", Json.num(a, "id", 0));
            item.addProperty("frmlossType", type);
            item.addProperty("position", Json.str(a, "position"));
            items.add(item);
        }
        for (JsonObject item : Json.objects(items)) {
            store.byId("assets", Json.num(item, "assetId", 0)).addProperty("state", Json.num(item, "frmlossType", 1) + 1);
        }
        JsonObject f = order(req, items);
        store.insert("frmlosses", f);
        f.addProperty("number", number("BS", f));
        return Reply.ok("提交成功", null);
    }

    /** {subList [{id, name, position (tree id)}]}: files one transfer order; each asset moves to its new place. */
    private Reply addAllocation(Req req) {
        List<JsonObject> entries = Json.objects(req.arr("subList"));
        if (entries.isEmpty()) {
            return Reply.fail("请添加调拨资产");
        }
        Set<Integer> seen = new HashSet<>();
        JsonArray items = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject a = inUse(e, seen);
            String to = Json.str(e, "position");
            if (a == null) {
                return Reply.fail("资产不存在或已报损");
            }
            if (!to.matches("\\d+") || store.placeName(Integer.parseInt(to)).isEmpty()) {
                return Reply.fail("请选择调入位置");
            }
            if (Integer.parseInt(to) == Json.num(a, "positionId", -1)) {
                return Reply.fail("调入位置与当前位置相同");
            }
            JsonObject item = new JsonObject();
            item.addProperty("assetId", Json.num(a, "id", 0));
            item.addProperty("beforRoom", Json.str(a, "position"));
            item.addProperty("toRoomId", Integer.parseInt(to));
            item.addProperty("toRoom", store.placeName(Integer.parseInt(to)));
            items.add(item);
        }
        for (JsonObject item : Json.objects(items)) {
            JsonObject a = store.byId("assets", Json.num(item, "assetId", 0));
            a.addProperty("positionId", Json.num(item, "toRoomId", 0));
            a.addProperty("position", Json.str(item, "toRoom"));
        }
        JsonObject o = order(req, items);
        store.insert("allocations", o);
        o.addProperty("allocationNumber", number("DB", o));
        return Reply.ok("提交成功", null);
    }

    private static JsonObject order(Req req, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("createBy", Json.str(req.user, "nickName"));
        o.addProperty("createTime", Store.now());
        o.add("items", items);
        return o;
    }

    private static String number(String prefix, JsonObject order) {
        return prefix + LocalDate.now().toString().replace("-", "") + String.format("%04d", Json.num(order, "id", 0));
    }
}
