// Stand-in for RxHttp (not served by any registry): RxHttpNoBodyParam, the builder RxHttp.get(url) returns.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
