/*
 * IOException for a response code the downloader cannot handle. Its message records both that code
 * and the byte offset reached so far.
 */
package app.download3;

import java.io.IOException;

/**
 * Response code that can't be handled.
 */
public final class UnhandledResponseCodeException extends IOException {
    public UnhandledResponseCodeException(int responseCode, long currentOffset) {
        super("Response code can't handled on internal " + responseCode + " with current offset " + currentOffset);
    }
}
