package app;

import com.dorlalio.danwanqu.bean.ErrorInfo;

import io.reactivex.functions.Consumer;

/**
 * Error callback for subscribe(onNext, onError): the Throwable is wrapped in an ErrorInfo, which
 * maps it to a user-facing message.
 */
@FunctionalInterface
public interface ErrorConsumer extends Consumer<Throwable> {

    void onError(ErrorInfo error) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }
}
