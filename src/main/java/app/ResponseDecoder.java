package app;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.base.Response;

import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the server's encrypted reply {encrypted, requestData} and parses its data.
 */
public class ResponseDecoder {

    /**
     * Base64 PKCS#8 private half of the stand-in backend's RSA key pair (its public half is in
     * RsaUtils.encryptPublic). The real server's key is not available.
     */
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDxaCCbbeKpFbTurph5s8QHy3kuOjRORQcvg4ki2rNPKt09jI061btDFKyo5zJu6uEz1tdU6QuT3FKTWbpYhu6br+c2IYy0AcrRrj80aEl3e+Wbo/Bhhvv+a2S2dr16EOBMXmasERdUlD0objZGL712AYNXCC0uQhyYzV9DgPqd8RLirYL6pvUBSIC79tBDloEZadHPJ0zGpXNHV7/RS2SBPVl/vkvs4ZbLrLnAHefkmB/uo9y2sPCCOsrtrr4cQUNhKxr+Dwr1VsOFtM99udvhuhGYPSdquYNpZOTu6EKOoDWcDYFQXU+pofYZxJg8PLgiY9P8Bef0lp5KxN9JZURpAgMBAAECggEAFYPVHyEjobPxbpHRPUyCGLs/0zjFA2JHzgpkMR7qevBsLCGAD0mv8T4xFrMXRbcph8oaoiLMgTqyQdduAhiRgL7kRYjnLj5YJgiocapnPM7GI5FQedKy2AWYgeISiEPjh67kqepyiLtW+YjcDbSQx0kCfIHaK/ygqZYpKr4ep++BcF/e/91NJBIaEpC+QCHVlAC7+/eF0uvQuZ5BSdoNhXCXq0u/y1aysBzhYpFW8heKCzHpLA7CzhxH4azH17Uks8mEf+4fU8/iG+Ejrps8VrWjmrn7HL7vcB7CMoDaCn1hXx8C4PXKZHBs8pRFoyHW5yey/meipHlFk1PeuxwMkQKBgQD9SC/QkyYMqn1EIU8BkxBQUCHaFL7qoLTB8Xztoz+2GfyEeVpQuqoqs/2qkd/Fz4/NbQhQOMfqgbZwtA780s7mVp2GXsR4zoOu9KImZQuSH1U0ZTZ1kWSxc6GMnnLeLr3FOsB+8JS5P/yc3AtImgCsaPJjRt/+/otLtZ3bWiEPmQKBgQDz/1EtdeH6TFGuecJIYBro5bZlQlOpUtTcPzZjtD2ee5W/AuB5RD3UwO08g1q27blXhRl4UiZeQ08HfoWMyopTUHCWBYXON34EYHSh18dxY4FNA1u66sdXx1QamNRCFGzhDbUgDDSASnVjXYuLRz8YigVmjn8Ekvjwiyw3rmMdUQKBgDsTeUOW7ssJgQpBEqJ1YNq6tgqdyCIFteN+pfrvls6spP9pJq2pvEMVlFcSizUiQpJRmhzMAaUq+Bi1hsFlkiibj0ZmGEFtOb23BZMbAmXktQTxjpBBh1D0fXvFAVndYRn9qCRzjNzgldUoZeFbOkj8eXy6bUiWqnrQM6+UCB4RAoGBAPM2NoaoEJ7cYDcYa06VbX1lLJB2ssn/JOp9oAt2aE2HRtblWTfHjBJ8VH2TOWNKRws0QxUqXdBsK2R++0RBx+wQLIl968iIi/Z05w1D9yvRUdugU1lYGWgn6m+wkzNjBLy4WykcwWB319c6MZSdagld2tBFjdrTXYz4TRUboPRhAoGAXFFIp3FivSSDyFPqhWybC9AoI8Ytj8EQCI184/QGMgH1Fd0oW+E07wQsO+uYTqB1tv+24e4Tvi9bpGdsBxX0riBh4pqmoOpWbG2v5hhNO7b4j5AGWTn+lMhwAtx1heVteSXTG1RTZppqLrXmaCCCXznvyuYRHJpn0s7EJR6Slps=";

    private static final Gson GSON = new Gson();

    private static final Type RESPONSE_TYPE = new TypeToken<Response<JsonElement>>() {
    }.getType();

    /**
     * encrypted is the reply's AES key, RSA-encrypted with the app's public key; requestData is
     * the reply JSON, AES-encrypted with that key. A JSON string in data is stored as a String,
     * a JSON null as null, anything else as its Gson tree.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Response decode(String encrypted, String requestData) throws Exception {
        String key = RsaUtils.decryptString(encrypted, PRIVATE_KEY);
        if (StringUtil.isEmpty(key)) {
            throw new Exception("响应密钥解密失败");
        }
        String json = CryptoUtil.decrypt(requestData, key);
        if (StringUtil.isEmpty(json)) {
            throw new Exception("响应数据解密失败");
        }
        Response response = GSON.fromJson(json, RESPONSE_TYPE);
        if (response == null) {
            throw new Exception("响应数据为空");
        }
        if (response.getCode() == 401 && SpUtil.getBoolean2(AndroidApplication.getAppContext(), "IS_USER_LOGINED")) {
            // The token is no longer valid: every started BaseActivity hands over to the login screen,
            // once; a 401 that arrives after logoutToLogin cleared the login posts nothing.
            LiveEventBus.get("relogin").post("relogin");
        }
        JsonElement data = response.getData();
        if (data == null || data instanceof JsonNull) {
            response.setData(null);
        } else if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            response.setData(data.getAsString());
        }
        return response;
    }

    /**
     * data is a String of JSON or an already parsed value (Gson tree, map, list). null gives null.
     * With String.class a String is returned as it is.
     */
    public static <T> T parse(Object data, Class<T> cls) {
        if (data == null) {
            return null;
        }
        if (cls == String.class && data instanceof String) {
            return cls.cast(data);
        }
        return GSON.fromJson(toTree(data), cls);
    }

    /**
     * Same input as parse. null, or a JSON null, gives an empty list.
     */
    public static <T> List<T> parseList(Object data, Class<T> cls) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<T> list = GSON.fromJson(toTree(data), TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static JsonElement toTree(Object data) {
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            return GSON.fromJson((String) data, JsonElement.class);
        }
        return GSON.toJsonTree(data);
    }
}
