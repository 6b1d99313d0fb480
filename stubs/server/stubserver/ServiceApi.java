// Stand-in for the park backend: door devices, remote opening, pass and parking records, H5 authority.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ServiceApi {
    private static final int PAGE = 10;

    private final Store store;

    private ServiceApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        ServiceApi api = new ServiceApi(store);
        r.user("park/app/index/getDeviceList", api::deviceList);
        r.user("park/app/index/openDoor", api::openDoor);
        r.user("park/app/appUser/passRecord", api::passRecords);
        r.user("park/app/carStopRecord/list", api::parkingRecords);
        r.user("park/app/meetingAppointmentV2/getViewAuthority", api::viewAuthority);
    }

    /** Screens send "yyyy-MM-dd HH:mm" turned into "yyyy/MM/dd HH:mm"; either form is taken. */
    private static String time(String text) {
        return text.trim().replace('-', '/');
    }

    /** True when no tree id is given, or the row's tree id lies under the given one. */
    private boolean inPlace(String position, JsonObject row) {
        if (position.isEmpty()) {
            return true;
        }
        int id = Json.num(row, "positionId", -1);
        try {
            return store.subtreeIds(Integer.parseInt(position)).contains(id);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** {position?, pageNo}: door devices under the picked tree node, 10 a page. */
    private Reply deviceList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.rows("doorDevices")) {
            if (inPlace(req.str("position"), d)) {
                JsonObject row = Json.pick(d, "iotDeviceId", "name", "buildingFloor", "room");
                row.addProperty("isSelect", 0);
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", Json.array(Json.page(rows, req.pageNo(), PAGE)));
    }

    /** {iotDeviceId}: opens the door and writes a pass record for the user. */
    private Reply openDoor(Req req) {
        for (JsonObject d : store.rows("doorDevices")) {
            if (Json.str(d, "iotDeviceId").equals(req.str("iotDeviceId"))) {
                if (!Json.str(d, "online").isEmpty() && !Json.bool(d, "online")) {
                    return Reply.fail("设备离线，请稍后再试");
                }
                JsonObject pass = new JsonObject();
                pass.addProperty("userId", req.userId());
                pass.addProperty("type", "远程开门");
                pass.addProperty("position", Json.str(d, "name"));
                pass.addProperty("positionId", Json.num(d, "positionId", 0));
                pass.addProperty("person", Json.str(req.user, "nickName"));
                pass.addProperty("phone", Json.str(req.user, "phone"));
                pass.addProperty("createTime", Store.now());
                store.insert("passRecords", pass);
                return Reply.ok("开门成功", null);
            }
        }
        return Reply.fail("设备不存在");
    }

    /** {position?, createTime?, pageNo}: my passes (the whole park's for property staff), from that time on that day. */
    private Reply passRecords(Req req) {
        String from = time(req.str("createTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.rows("passRecords")) {
            boolean mine = Store.seesAll(req.user) || Json.num(p, "userId", 0) == req.userId();
            String at = Json.str(p, "createTime");
            boolean inTime = from.isEmpty() || (at.startsWith(from.substring(0, Math.min(10, from.length())))
                    && at.compareTo(from) >= 0);
            if (mine && inTime && inPlace(req.str("position"), p)) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "createTime")).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject p : Json.page(rows, req.pageNo(), PAGE)) {
            page.add(Json.pick(p, "type", "position", "person", "phone", "createTime"));
        }
        return Reply.ok("获取成功", Json.array(page));
    }

    /** {pageNo, inTime?, outTime?}: parking stays entered at/after inTime and left at/before outTime. */
    private Reply parkingRecords(Req req) {
        String in = time(req.str("inTime"));
        String out = time(req.str("outTime"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.rows("parkingRecords")) {
            boolean mine = Store.seesAll(req.user) || Json.num(p, "userId", 0) == req.userId();
            String pin = Json.str(p, "inTime");
            String pout = Json.str(p, "outTime");
            boolean afterIn = in.isEmpty() || pin.compareTo(in) >= 0;
            boolean beforeOut = out.isEmpty() || (!pout.isEmpty() && pout.compareTo(out) <= 0);
            if (mine && afterIn && beforeOut) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "inTime")).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject p : Json.page(rows, req.pageNo(), PAGE)) {
            page.add(Json.pick(p, "id", "carNumber", "userName", "inTime", "outTime"));
        }
        return Reply.ok("获取成功", Json.array(page));
    }

    /**
     * {activityId} (or id): type 1 = space manager (运营, 运营管理员, 管理员), 2 = may book (enterprise people and
     * owners), 0 = no permission; paramDesc is the activity's name.
     */
    private Reply viewAuthority(Req req) {
        int id = req.has("activityId") ? req.num("activityId", 0) : req.num("id", 0);
        JsonObject activity = store.byId("activities", id);
        if (activity == null) {
            return Reply.fail("活动不存在");
        }
        int type = 0;
        if (Store.hasRole(req.user, "管理员", "运营", "运营管理员")) {
            type = 1;
        } else if (Store.hasRole(req.user, "企业员工", "企业管理员", "业主")) {
            type = 2;
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("type", type);
        rsp.addProperty("paramDesc", Json.str(activity, "name"));
        return Reply.ok("获取成功", rsp);
    }
}
