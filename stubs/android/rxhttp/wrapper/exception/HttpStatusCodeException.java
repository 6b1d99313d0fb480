// Stand-in for RxHttp (not served by any registry): HttpStatusCodeException, raised for HTTP replies with status >= 400.
package rxhttp.wrapper.exception;

import java.io.IOException;

/**
 * An HTTP error reply. {@link #getLocalizedMessage()} is the status code as text (the app's ErrorInfo compares it
 * with "416"); {@link #getMessage()} also carries the URL and the reply body.
 */
public class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super("HTTP " + statusCode + " " + requestUrl + (result == null || result.isEmpty() ? "" : "\n" + result));
        this.statusCode = statusCode;
        this.requestUrl = requestUrl;
        this.result = result;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** The reply body. */
    public String getResult() {
        return result;
    }
}
