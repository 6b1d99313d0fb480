// Stand-in for RxHttp (not served by any registry): RxHttpJsonParam, the builder RxHttp.postJson(url) returns.
package rxhttp.wrapper.param;

/** Sends the added fields as one JSON object. */
public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}
