/*
 * A request body that collects written bytes in an in-memory okio Buffer and replays them in
 * writeTo. contentLength stays -1 until withContentLength closes the output and records the buffer
 * size, unless the request already has a Content-Length header.
 */
package http.body;

import java.io.IOException;

import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSink;

final class InMemoryRequestBody extends RequestBodyBase {
    final Buffer buffer = new Buffer();
    long contentLength = -1L;

    InMemoryRequestBody(long contentLength) {
        initOutputStream(buffer, contentLength);
    }

    @Override
    public long contentLength() throws IOException {
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // copyTo leaves the buffer intact, so the body can be written more than once.
        buffer.copyTo(sink.buffer(), 0L, buffer.size());
    }

    @Override
    public Request withContentLength(Request request) throws IOException {
        if (request.header("Content-Length") != null) {
            return request;
        }
        // 关闭输出后按缓冲区实际大小设置 Content-Length，并移除 Transfer-Encoding
        outputStream().close();
        contentLength = buffer.size();
        return request.newBuilder()
                .removeHeader("Transfer-Encoding")
                .header("Content-Length", Long.toString(buffer.size()))
                .build();
    }
}
