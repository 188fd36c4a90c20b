package app.download3;

import java.io.IOException;

/**
 * File is still busy after the request has run.
 */
public final class FileBusyException extends IOException {
    /**
     * Shared instance reused for every busy-file failure.
     */
    public static final FileBusyException instance = new FileBusyException();

    public FileBusyException() {
        super("File busy after run");
    }
}
