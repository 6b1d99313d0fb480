// Stand-in for the park backend: one answer {code, message, data} before it is encrypted.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Reply {
    static final int OK = 200;
    static final int FAIL = 500;
    /** An unknown token: while a user is logged in, the app posts "relogin" and opens the login screen. */
    static final int RELOGIN = 401;

    final int code;
    final String message;
    final JsonElement data;

    private Reply(int code, String message, JsonElement data) {
        this.code = code;
        this.message = message;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    static Reply ok(String message, Object data) {
        return new Reply(OK, message, data == null ? null : Json.tree(data));
    }

    static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    static Reply fail(String message) {
        return fail(FAIL, message);
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
