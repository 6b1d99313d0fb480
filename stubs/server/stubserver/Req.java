// Stand-in for the park backend: one decrypted request (its path, request-bean JSON, token and user).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Req {
    final String path;
    final JsonObject body;
    final String token;
    /** The logged-in user, or null on an endpoint that needs no login. */
    final JsonObject user;
    /** "http://host:port/" as the client reached the server; the base of every picture path. */
    final String picUrl;

    Req(String path, JsonObject body, String token, JsonObject user, String picUrl) {
        this.path = path;
        this.body = body;
        this.token = token;
        this.user = user;
        this.picUrl = picUrl;
    }

    String str(String field) {
        return Json.str(body, field).trim();
    }

    int num(String field, int def) {
        return Json.num(body, field, def);
    }

    boolean has(String field) {
        return body.has(field) && !body.get(field).isJsonNull();
    }

    JsonArray arr(String field) {
        return Json.arr(body, field);
    }

    int pageNo() {
        return Math.max(1, num("pageNo", 1));
    }

    int userId() {
        return user == null ? 0 : Json.num(user, "id", 0);
    }
}
