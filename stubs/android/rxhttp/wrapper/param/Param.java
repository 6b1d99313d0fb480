// Stand-in for RxHttp (not served by any registry): Param, the parameters of one request (what setOnParamAssembly hands to the app).
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The URL, method and fields of one request. Fields keep their insertion order; adding a key again replaces
 * its value. The subclasses decide how the fields travel (query, form, JSON).
 */
public abstract class Param<P extends Param<P>> {

    private final String url;
    private final String method;
    final Map<String, Object> fields = new LinkedHashMap<>();

    Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        fields.put(key, value);
        return (P) this;
    }

    /** The URL as the caller gave it (relative URLs get the default domain when the request is built). */
    public String getUrl() {
        return url;
    }

    /** The body carrying the fields, or null for a request without body. */
    abstract RequestBody buildBody();

    /** Builds the OkHttp request against the given absolute URL. */
    Request buildRequest(String absoluteUrl) {
        RequestBody body = buildBody();
        HttpUrl httpUrl = HttpUrl.get(absoluteUrl);
        if (body == null && !fields.isEmpty()) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getValue() != null) builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            httpUrl = builder.build();
        }
        return new Request.Builder().url(httpUrl).method(method, body).build();
    }
}
