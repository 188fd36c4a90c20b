/*
 * Wraps an OkHttp RequestBody so that writing it reports progress. writeTo sends the inner body
 * through a counting sink that calls UploadCallback.onProgress with bytes written and the content
 * length, then calls onSuccess after flushing. Content length and type come from the inner body.
 */
package upload2;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadRequestBody extends RequestBody {

    private final RequestBody body;
    private UploadCallback listener;
    /**
     * Created on the first writeTo from the sink OkHttp passes in, then kept for later calls.
     */
    private BufferedSink sink;

    private UploadRequestBody(RequestBody body) {
        this.body = body;
    }

    public UploadRequestBody(RequestBody body, UploadCallback listener) {
        this(body);
        this.listener = listener;
    }
    static UploadCallback getListener(UploadRequestBody request){
      return  request.listener;
    }


    private Sink wrapSink(BufferedSink sink) {
        return new ForwardingSink(sink) {
            long total = 0L;
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                // The content length is read on the first write, and read again on each write
                // while it is still 0; -1, meaning unknown, is passed on as the total. A 1000-byte
                // body arriving in chunks of 400, 400 and 200 reports 400/1000, 800/1000 and then
                // 1000/1000.
                if (total == 0) total = contentLength();
                written += byteCount;

                // 如果 listener 不为 null，则调用其 onProgress 方法
                if (getListener(UploadRequestBody.this) != null) {
                    getListener(UploadRequestBody.this).onProgress(written, total);
                }
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (this.sink == null) {
            this.sink = Okio.buffer(wrapSink(sink));
        }

        // 写入请求体数据
        body.writeTo(this.sink);
        this.sink.flush();
        // onSuccess fires once the body is written and flushed into OkHttp's sink, not when the
        // server responds.
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
