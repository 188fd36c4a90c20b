/*
 * Three callbacks for start, update and end, each given an id, a size, a URL and a storage path.
 */
package callback.listener;

public interface ProgressListener {
    void onStart(int id, long totalBytes, String url, String storagePath);

    void onUpdate(int id, long fileSize, String url, String storagePath);

    void onEnd(int id, long totalBytes, String url, String storagePath);
}
