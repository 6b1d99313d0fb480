package app.http;

import app.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import l.e.e.b_2;
import l.e.f.d;
import l.e.h.a_2;
import l.e.k.f_2;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseParser<T> extends a_2<T> {

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T a(Response response) throws IOException {
        MediaType mediaType = response.body().contentType();
        String body = response.body().string();
        logResponse(response, body);
        Response response1 = response.newBuilder()
                .body(ResponseBody.create(body, mediaType))
                .build();
        Type newizeType = b_2.a(com.dorlalio.danwanqu.base.Response.class, this.a);
        com.dorlalio.danwanqu.base.Response response2 = d(response1, newizeType);
        T data = (T) response2.getData();
        if (!response2.isSuccess() || data == null) {
            throw new d(String.valueOf(response2.getCode()), response2.getMessage(), response1);
        }
        return data;
    }

    public final void logResponse(Response rsp, String body) {
        Request request = rsp.request();
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append('\n');
        sb.append(f_2.a(request)).append('\n');
        sb.append(rsp.headers()).append('\n');
        sb.append(body);
        LogUtil.info("rxHttp", sb.toString());
    }
}
