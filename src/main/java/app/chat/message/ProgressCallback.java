package app.chat.message;

public interface ProgressCallback {
    void onProgress(int progress);
}
