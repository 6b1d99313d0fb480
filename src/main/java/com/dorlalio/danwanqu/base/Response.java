package com.dorlalio.danwanqu.base;

/**
 * The server's reply {code, message, data}. The code is 200 on success.
 * <p>
 * From app.ResponseDecoder.decode, data is a String when the server sent a JSON string, null
 * when it sent null, and otherwise the Gson tree (JsonObject, JsonArray, JsonPrimitive) of the
 * value. Callers either assign it to a String, hand it to ResponseDecoder.parse/parseList, or pass
 * it to Gson.toJson, which takes the JsonElement overload.
 */
public class Response<T> extends BaseResponse {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    protected Object rawData() {
        return data;
    }
}
