/*
 * Receives transfer progress as one long value, and failures as a code plus a message.
 */
package transfer;

public interface TransferListener {
    void onProgress(long progress);

    void onError(int code, String msg);
}
