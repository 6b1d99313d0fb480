// Stand-in for RxHttp (not served by any registry): LogUtil.getEncodedUrlAndParams, the request line the app logs.
package rxhttp.wrapper.utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

public final class LogUtil {

    private LogUtil() {
    }

    /**
     * The encoded URL followed by the request's parameters: form fields as {@code ?k=v&...}, multipart parts by
     * name, other text bodies (JSON) as they are.
     */
    public static String getEncodedUrlAndParams(Request request) {
        StringBuilder sb = new StringBuilder(request.url().toString());
        RequestBody body = request.body();
        if (body == null) {
            return sb.toString();
        }
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            for (int i = 0; i < form.size(); i++) {
                sb.append(i == 0 ? '?' : '&').append(form.encodedName(i)).append('=').append(form.encodedValue(i));
            }
        } else if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            sb.append("\n(multipart: ").append(multipart.size()).append(" parts)");
            for (MultipartBody.Part part : multipart.parts()) {
                sb.append("\n  ").append(part.headers() == null ? "" : part.headers().get("Content-Disposition"));
            }
        } else {
            MediaType type = body.contentType();
            if (type == null || "text".equals(type.type()) || String.valueOf(type.subtype()).contains("json")) {
                try {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    sb.append('\n').append(buffer.readUtf8());
                } catch (IOException e) {
                    sb.append("\n(body not readable: ").append(e).append(')');
                }
            } else {
                sb.append("\n(").append(type).append(" body)");
            }
        }
        return sb.toString();
    }
}
