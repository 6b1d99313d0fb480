// Stand-in for RxHttp (not served by any registry): RxHttpFormParam, the builder RxHttp.postForm(url) returns (form fields, file upload).
package rxhttp.wrapper.param;

import java.io.IOException;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;

/**
 * Sends the added fields x-www-form-urlencoded, or multipart/form-data once a file is added.
 */
public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    private Scheduler progressScheduler;
    private Consumer<Progress> progressConsumer;

    RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(UpFile file) {
        param.addFile(file);
        return this;
    }

    public RxHttpFormParam addFile(List<? extends UpFile> files) {
        for (UpFile file : files) param.addFile(file);
        return this;
    }

    /**
     * Reports the progress of sending the request body to {@code progressConsumer} on {@code observeOn} (called
     * directly when null): 0 first, then each whole percent as the bytes are written, ending with 100.
     */
    public RxHttpFormParam upload(Scheduler observeOn, Consumer<Progress> progressConsumer) {
        this.progressScheduler = observeOn;
        this.progressConsumer = progressConsumer;
        return this;
    }

    @Override
    RequestBody wrapBody(RequestBody body) {
        Consumer<Progress> consumer = progressConsumer;
        return consumer == null ? body : new ProgressRequestBody(body, progressScheduler, consumer);
    }

    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final Scheduler scheduler;
        private final Consumer<Progress> consumer;

        ProgressRequestBody(RequestBody delegate, Scheduler scheduler, Consumer<Progress> consumer) {
            this.delegate = delegate;
            this.scheduler = scheduler;
            this.consumer = consumer;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            report(0, 0, total);
            ForwardingSink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        int percent = (int) Math.min(100, written * 100 / total);
                        if (percent > lastPercent && percent < 100) {
                            lastPercent = percent;
                            report(percent, written, total);
                        }
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
            report(100, total > 0 ? total : 0, total);
        }

        private void report(int percent, long current, long total) {
            Progress progress = new Progress(percent, current, total);
            Runnable deliver = () -> {
                try {
                    consumer.accept(progress);
                } catch (Throwable t) {
                    RxJavaPlugins.onError(t);
                }
            };
            if (scheduler == null) deliver.run();
            else scheduler.scheduleDirect(deliver);
        }
    }
}
