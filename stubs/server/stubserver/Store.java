// Stand-in for the park backend: the in-memory store, seeded from one JSON file (stubs/server/seed.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every collection of seed.json ("users", "services", "buildings", "messages", ...) is kept as a JSON array of
 * objects with an int "id"; endpoints read and change them in place. Calls are serialised by the server.
 */
final class Store {
    static final String TEST_CODE = "0000";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();

    Store(JsonObject seed) {
        this.db = seed;
    }

    /** Reads the file named by system property park.seed, else stubs/server/seed.json under the working dir. */
    static Store load() throws IOException {
        Path file = Paths.get(System.getProperty("park.seed", "stubs/server/seed.json"));
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---- collections ----

    JsonArray table(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String name) {
        return Json.objects(table(name));
    }

    JsonObject byId(String name, int id) {
        for (JsonObject o : rows(name)) {
            if (Json.num(o, "id", -1) == id) {
                return o;
            }
        }
        return null;
    }

    /** Gives the row the next free id and adds it. */
    JsonObject insert(String name, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(name)) {
            max = Math.max(max, Json.num(o, "id", 0));
        }
        row.addProperty("id", max + 1);
        table(name).add(row);
        return row;
    }

    void remove(String name, JsonObject row) {
        table(name).remove(row);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- users, tokens, SMS codes ----

    JsonObject userByPhone(String phone) {
        for (JsonObject u : rows("users")) {
            if (phone.equals(Json.str(u, "phone")) || phone.equals(Json.str(u, "account"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByOpenId(String openId) {
        for (JsonObject u : rows("users")) {
            if (!openId.isEmpty() && openId.equals(Json.str(u, "openId"))) {
                return u;
            }
        }
        return null;
    }

    /** A phone that is not yet known logs in as a new user with the plain role 访客. */
    JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("account", phone);
        u.addProperty("phone", phone);
        u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("role", "访客");
        u.addProperty("operationalRole", false);
        u.addProperty("avatar", "");
        u.addProperty("faceImg", "");
        u.addProperty("enterpriseName", "");
        return insert("users", u);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.num(user, "id", 0));
        return token;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    /** A fresh 4-digit code for this phone and code type (2 reset, 3 login, 4 WeChat binding). */
    String issueCode(String phone, int codeType) {
        String code = String.format("%04d", (int) (Math.random() * 10000));
        smsCodes.put(phone + "#" + codeType, code);
        return code;
    }

    /** The last issued code is used up on a match; seeded test accounts also take "0000". */
    boolean checkCode(String phone, int codeType, String code) {
        JsonObject user = userByPhone(phone);
        if (user != null && Json.bool(user, "testAccount") && TEST_CODE.equals(code)) {
            return true;
        }
        String key = phone + "#" + codeType;
        if (!code.isEmpty() && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    // ---- roles ----

    static String role(JsonObject user) {
        return Json.str(user, "role");
    }

    static boolean hasRole(JsonObject user, String... roles) {
        return Arrays.asList(roles).contains(role(user));
    }

    /** 管理员 (the developer account) may do everything. */
    static boolean isAdmin(JsonObject user) {
        return hasRole(user, "管理员");
    }

    /** Sees and dispatches every work order. */
    static boolean isDispatcher(JsonObject user) {
        return hasRole(user, "管理员", "物业管理员");
    }

    /** Sees the whole park's records (passes, parking). */
    static boolean seesAll(JsonObject user) {
        return hasRole(user, "管理员", "物业管理员", "运营管理员", "物业");
    }

    // ---- building tree ----

    /** Top nodes of "buildings" whose "trees" list names this tree ("index", "workOrder", "visitor", "property"). */
    JsonArray buildingTree(String tree) {
        JsonArray out = new JsonArray();
        for (JsonObject node : rows("buildings")) {
            for (JsonElement t : Json.arr(node, "trees")) {
                if (tree.equals(t.getAsString())) {
                    out.add(clean(node));
                }
            }
        }
        return out;
    }

    /** {id, name, children} all the way down; a leaf has an empty children list. */
    private static JsonObject clean(JsonObject node) {
        JsonObject out = Json.pick(node, "id", "name");
        JsonArray children = new JsonArray();
        for (JsonObject c : Json.objects(Json.arr(node, "children"))) {
            children.add(clean(c));
        }
        out.add("children", children);
        return out;
    }

    JsonObject treeNode(int id) {
        return findNode(rows("buildings"), id);
    }

    private static JsonObject findNode(List<JsonObject> nodes, int id) {
        for (JsonObject n : nodes) {
            if (Json.num(n, "id", -1) == id) {
                return n;
            }
            JsonObject found = findNode(Json.objects(Json.arr(n, "children")), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The node's id and the ids of all nodes below it; empty when the id is unknown. */
    List<Integer> subtreeIds(int id) {
        List<Integer> ids = new ArrayList<>();
        JsonObject node = treeNode(id);
        if (node != null) {
            collect(node, ids);
        }
        return ids;
    }

    private static void collect(JsonObject node, List<Integer> ids) {
        ids.add(Json.num(node, "id", -1));
        for (JsonObject c : Json.objects(Json.arr(node, "children"))) {
            collect(c, ids);
        }
    }

    /** "A栋 / 1层 / A101" for a node id; "" when unknown. */
    String placeName(int id) {
        List<String> names = new ArrayList<>();
        return pathTo(rows("buildings"), id, names) ? String.join("/", names) : "";
    }

    private static boolean pathTo(List<JsonObject> nodes, int id, List<String> names) {
        for (JsonObject n : nodes) {
            names.add(Json.str(n, "name"));
            if (Json.num(n, "id", -1) == id || pathTo(Json.objects(Json.arr(n, "children")), id, names)) {
                return true;
            }
            names.remove(names.size() - 1);
        }
        return false;
    }
}
