/*
 * Single callback reporting success, a message and an isReset flag.
 */
package app.download2;

public interface ResultCallback {
    void onResult(boolean isSuccess, String message, boolean isReset);
}
