package app.upload.listener;

import com.obratec.ting.android.upload.model.IToUploadObject;

/**
 * Result of uploading one object (all its files): progress in percent, then success or an error.
 */
public interface UploadListener {
    void onProgress(IToUploadObject object, int progress);

    void onSuccess(IToUploadObject object);

    void onError(IToUploadObject object, int errorCode, String msg);
}
