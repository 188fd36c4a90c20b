/*
 * Callback contract that receives a progress value as one int.
 */
package app.remote;

public interface ProgressListener {
    void onProgress(int progress);
}
