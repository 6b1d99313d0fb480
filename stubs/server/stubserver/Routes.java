// Stand-in for the park backend: the endpoint table, matched by path suffix ("park/app/...").
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Routes {
    interface Handler {
        Reply handle(Req req);
    }

    static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private final Map<String, Route> table = new LinkedHashMap<>();

    /** An endpoint anyone may call (login, SMS codes). */
    void open(String path, Handler handler) {
        table.put(strip(path), new Route(false, handler));
    }

    /** An endpoint that needs a known token. */
    void user(String path, Handler handler) {
        table.put(strip(path), new Route(true, handler));
    }

    /** The route whose path ends the request path; any prefix and a leading slash or not are fine. */
    Route find(String requestPath) {
        String path = strip(requestPath);
        for (Map.Entry<String, Route> e : table.entrySet()) {
            if (path.equals(e.getKey()) || path.endsWith("/" + e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String strip(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
