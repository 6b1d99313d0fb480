// Stand-in for RxHttp (not served by any registry): the parameters of a JSON POST (one JSON object of the added fields).
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class JsonParam extends Param<JsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    JsonParam(String url) {
        super(url, "POST");
    }

    @Override
    RequestBody buildBody() {
        return RequestBody.create(GSON.toJson(fields), JSON);
    }
}
