/*
 * Callback that receives one float progress value per report.
 */
package app.callback2;

public interface ProgressListener {

    void onProgress(float progress);
}
