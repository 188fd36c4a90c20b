/*
 * IOException thrown when saved download progress has to be discarded and the download must start
 * again from the beginning.
 */
package app.download3;

import java.io.IOException;

/**
 * 断点缓存需要舍弃，必须从头开始下载
 */
public final class DiscardBreakpointException extends IOException {
    public DiscardBreakpointException() {
        super("Discard breakpoint because of on this special case, we have to download from beginning");
    }
}
