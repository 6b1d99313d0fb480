/*
 * Parses an HTTP reply for RxHttp. It reads the body once into a string, logs the request and
 * reply, then deserialises the body as a base Response envelope whose data has the requested type.
 * Only the data is returned. An unsuccessful envelope or null data becomes a ParseException
 * carrying the envelope's code and message.
 */
package app.http;

import app.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;


import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@rxhttp.wrapper.annotation.Parser(name = "Response") public class ResponseParser<T> extends AbstractParser<T> {

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        MediaType mediaType = response.body().contentType();
        // string() consumes the body stream, so the body is rebuilt below before convert reads it
        // a second time.
        String body = response.body().string();
        logResponse(response, body);
        Response response1 = response.newBuilder()
                .body(ResponseBody.create(body, mediaType))
                .build();
        // Builds Response<T> from mType; a parser made for String yields Response<String>.
        Type newizeType = ParameterizedTypeImpl.get(com.dorlalio.danwanqu.base.Response.class, this.mType);
        com.dorlalio.danwanqu.base.Response response2 = convert(response1, newizeType);
        T data = (T) response2.getData();
        if (!response2.isSuccess() || data == null) {
            throw new ParseException(String.valueOf(response2.getCode()), response2.getMessage(), response1);
        }
        return data;
    }

    public final void logResponse(Response rsp, String body) {
        Request request = rsp.request();
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append('\n');
        sb.append(rxhttp.wrapper.utils.LogUtil.getEncodedUrlAndParams(request)).append('\n');
        sb.append(rsp.headers()).append('\n');
        sb.append(body);
        LogUtil.info("rxHttp", sb.toString());
    }
}
