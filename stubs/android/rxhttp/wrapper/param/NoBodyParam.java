// Stand-in for RxHttp (not served by any registry): the parameters of a GET request (fields go into the query).
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

final class NoBodyParam extends Param<NoBodyParam> {

    NoBodyParam(String url) {
        super(url, "GET");
    }

    @Override
    RequestBody buildBody() {
        return null;
    }
}
