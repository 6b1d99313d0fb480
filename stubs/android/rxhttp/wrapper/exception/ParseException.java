// Stand-in for RxHttp (not served by any registry): ParseException, raised when a reply cannot be turned into the wanted data.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * A reply that does not hold the wanted data. {@link #getLocalizedMessage()} is the error code (the app's ErrorInfo
 * reads it with Integer.parseInt, so callers pass a decimal code); {@link #getMessage()} is the plain message.
 */
public class ParseException extends IOException {

    private final String errorCode;
    private final String requestUrl;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code=" + errorCode + ", message=" + getMessage() + ", url=" + requestUrl;
    }
}
