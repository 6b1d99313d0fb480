// Stand-in for the park backend: the HTTP server (JDK HttpServer on 127.0.0.1) with the app's encrypted envelope.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every "park/app/..." endpoint the app calls, under any path prefix. Requests carry form fields or a
 * JSON object with "encrypted" (RSA of a fresh AES key), "requestData" (AES of the request bean's JSON) and
 * "token"; replies are {"encrypted", "requestData"} built the same way around {code, message, data}.
 * The picture upload answers plain JSON, and stored pictures are served back by GET on their path.
 */
public final class ParkServer {
    private static final String UPLOAD_PATH = "park/app/attachment/upload";
    private static final String UPLOAD_DIR_NAME = "upload/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes = new Routes();
    private final Path uploadDir;
    private int uploadCount;

    private ParkServer(int port) throws IOException {
        store = Store.load();
        AccountApi.register(routes, store);
        HomeApi.register(routes, store);
        ServiceApi.register(routes, store);
        CircleApi.register(routes, store);
        RepairApi.register(routes, store);
        VisitorApi.register(routes, store);
        MeetingApi.register(routes, store);
        SpaceApi.register(routes, store);
        AssetsApi.register(routes, store);
        uploadDir = Files.createTempDirectory("park-stand-in-upload");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ParkServer start(int port) {
        try {
            return new ParkServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("park stand-in could not start: " + e, e);
        }
    }

    /** "http://127.0.0.1:PORT/" (ends with '/'). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ParkServer s = start(port);
        System.out.println("park stand-in running at " + s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = requestPath(ex);
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else if (stripSlashes(path).endsWith(UPLOAD_PATH)) {
                upload(ex);
            } else {
                envelope(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void envelope(HttpExchange ex, String path) throws Exception {
        JsonObject outer = readFields(ex);
        JsonObject body = outer;
        Reply reply = null;
        if (outer.has("encrypted") && outer.has("requestData")) {
            try {
                String aesKey = Crypto.rsaDecrypt(Json.str(outer, "encrypted"));
                JsonElement inner = JsonParser.parseString(Crypto.aesDecrypt(Json.str(outer, "requestData"), aesKey));
                body = inner.isJsonObject() ? inner.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                reply = Reply.fail("请求数据无法解密");
            }
        }
        if (reply == null) {
            reply = answer(path, body, token(ex, outer, body), picUrl(ex));
        }
        JsonObject out = new JsonObject();
        String aesKey = Crypto.newAesKey();
        out.addProperty("encrypted", Crypto.rsaEncrypt(aesKey));
        out.addProperty("requestData", Crypto.aesEncrypt(Json.ascii(Json.GSON.toJson(reply.toJson())), aesKey));
        send(ex, 200, "application/json; charset=utf-8", Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private Reply answer(String path, JsonObject body, String token, String picUrl) {
        Routes.Route route = routes.find(path);
        if (route == null) {
            return Reply.fail(404, "接口不存在：" + path);
        }
        synchronized (store) {
            JsonObject user = store.userByToken(token);
            if (route.needsLogin && user == null) {
                return Reply.fail(Reply.RELOGIN, "登录已失效，请重新登录");
            }
            try {
                return route.handler.handle(new Req(path, body, token, user, picUrl));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Reply.fail("服务器内部错误：" + e.getMessage());
            }
        }
    }

    /** Multipart "file" parts are stored; the answer is plain JSON {code, message, data: "path1,path2"}. */
    private void upload(HttpExchange ex) throws IOException {
        String boundary = Multipart.boundary(ex.getRequestHeaders().getFirst("Content-Type"));
        List<Multipart.Part> parts = boundary == null ? new ArrayList<>()
                : Multipart.parse(readAll(ex.getRequestBody()), boundary);
        String token = ex.getRequestHeaders().getFirst("token");
        List<String> paths = new ArrayList<>();
        JsonObject result = new JsonObject();
        for (Multipart.Part p : parts) {
            if (p.fileName == null && "token".equals(p.name)) {
                token = p.text().trim();
            }
        }
        if (token == null || token.isEmpty()) {
            token = query(ex, "token");
        }
        synchronized (store) {
            if (store.userByToken(token) == null) {
                result.addProperty("code", Reply.RELOGIN);
                result.addProperty("message", "登录已失效，请重新登录");
            } else {
                for (Multipart.Part p : parts) {
                    if (p.fileName != null || "file".equals(p.name)) {
                        String name = UPLOAD_DIR_NAME + (++uploadCount) + extension(p.fileName);
                        Files.write(uploadDir.resolve(name.substring(UPLOAD_DIR_NAME.length())), p.content);
                        paths.add(name);
                    }
                }
                result.addProperty("code", paths.isEmpty() ? Reply.FAIL : Reply.OK);
                result.addProperty("message", paths.isEmpty() ? "请选择要上传的文件" : "上传成功");
                if (!paths.isEmpty()) {
                    result.addProperty("data", String.join(",", paths));
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8",
                Json.ascii(Json.GSON.toJson(result)).getBytes(StandardCharsets.UTF_8));
    }

    /** Uploaded pictures by their "upload/N.ext" path under any prefix; other picture paths are drawn (Pictures). */
    private void serveFile(HttpExchange ex, String path) throws Exception {
        int at = path.indexOf(UPLOAD_DIR_NAME);
        if (at >= 0) {
            Path file = uploadDir.resolve(path.substring(at + UPLOAD_DIR_NAME.length())).normalize();
            if (file.startsWith(uploadDir) && Files.isRegularFile(file)) {
                String type = Files.probeContentType(file);
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                return;
            }
        }
        byte[] page;
        synchronized (store) {
            page = HomeApi.page(store, path);
        }
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", page);
            return;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            byte[] png;
            synchronized (store) {
                png = Pictures.forPath(store, path);
            }
            send(ex, 200, "image/png", png);
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- request reading ----

    /** The body's fields, from a JSON object or from a url-encoded form, plus the query's fields. */
    private static JsonObject readFields(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject fields = new JsonObject();
        if (text.startsWith("{")) {
            fields = JsonParser.parseString(text).getAsJsonObject();
        } else {
            addForm(fields, text);
        }
        JsonObject query = new JsonObject();
        addForm(query, ex.getRequestURI().getRawQuery());
        for (String k : query.keySet()) {
            if (!fields.has(k)) {
                fields.add(k, query.get(k));
            }
        }
        return fields;
    }

    private static void addForm(JsonObject fields, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.addProperty(key, value);
        }
    }

    private static String query(HttpExchange ex, String name) {
        JsonObject q = new JsonObject();
        addForm(q, ex.getRequestURI().getRawQuery());
        return Json.str(q, name);
    }

    /** The request path; "//park/app/..." (a base ending in '/' joined with "/park/...") would read as a host. */
    private static String requestPath(HttpExchange ex) {
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return uri.getScheme() == null && uri.getAuthority() != null ? "//" + uri.getAuthority() + path : path;
    }

    /** The token from the outer fields, a "token" header, or the request bean (BaseReq carries one). */
    private static String token(HttpExchange ex, JsonObject outer, JsonObject body) {
        String t = Json.str(outer, "token");
        if (t.isEmpty() && ex.getRequestHeaders().getFirst("token") != null) {
            t = ex.getRequestHeaders().getFirst("token");
        }
        if (t.isEmpty()) {
            t = Json.str(body, "token");
        }
        return t.trim();
    }

    /** The picture base the app stores as PIC_URL: this server as the client reached it, ending with '/'. */
    private String picUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
    }

    private static String extension(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return ".jpg";
        }
        String ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg";
    }

    private static String stripSlashes(String path) {
        return path.replaceAll("/+$", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
