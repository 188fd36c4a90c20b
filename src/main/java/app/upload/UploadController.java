/*
 * Uploads a list of local image paths through the shared UploadManager and turns its listener
 * events into UploadCallback calls. startUpload registers this controller as a listener, then
 * wraps the paths in an ImageUploadObject and enqueues it. onSuccess or a final onError removes
 * the listener again. Because the manager is shared, events are filtered to ImageUploadObject
 * instances, and success also checks path ownership. With captcha enabled, error 50001 starts a
 * verifier, which re-enqueues the same object when it passes.
 */
package app.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.upload.model.IToUploadObject;
import com.obratec.ting.android.upload.model.ToUploadObject;
import com.obratec.ting.android.upload.model.UploadItem;

import app.stats2.ToastUtil;
import app.support2.IdentifyCodeVerifier;
import app.context.CancelCheck;
import com.obratec.ting.android.host.hybrid.provider.file.UploadManager;
import app.upload.listener.UploadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadController implements UploadListener {

    public interface UploadCallback {

        default void onObjectProgress(IToUploadObject object, int progress) {}

        void onUploadError(int code, String msg);

        void onCaptchaStart();

        void onRetryUpload(List<UploadItem> items);
    }

    private UploadManager uploadManager;

    private UploadCallback callback;

    private String bizType;

    private List<String> filePaths;

    /**
     * When true, an image upload failing with code 50001 starts captcha verification instead of
     * reporting onUploadError.
     */
    private boolean needCaptcha;

    /**
     * May be null when the four-argument constructor is used; it is attached to the upload object
     * in startUpload.
     */
    private CancelCheck cancelSignal;

    public UploadController(UploadCallback callback, String bizType, List<String> filePaths, boolean needCaptcha) {
        this(callback, bizType, filePaths, needCaptcha, null);
    }

    public UploadController(UploadCallback callback, String bizType, List<String> filePaths, boolean needCaptcha, CancelCheck cancellationSignal) {
        this.callback = callback;
        this.bizType = bizType;
        this.filePaths = filePaths;
        this.needCaptcha = needCaptcha;
        this.cancelSignal = cancellationSignal;
    }

    private UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = UploadManager.getInstance();
        }
        return uploadManager;
    }

    @Override
    public void onError(IToUploadObject object, int errorCode, String msg) {
        // Only ImageUploadObject events are handled; other uploads on the shared manager are
        // ignored.
        if (object instanceof ImageUploadObject) {
            // 是否验证码失败回调
            if (needCaptcha && errorCode == 50001) {
                // 通知需要验证码校验
                callback.onCaptchaStart();
                // 开启校验流程
                try {
                    // 唤起验证码
                    JSONObject json = new JSONObject(msg);
                    // The captcha fields come from msg, parsed as JSON just above; optString
                    // yields an empty value for any missing field.
                    Map<String, String> params = new HashMap<>();
                    params.put("captchaId", json.optString("captchaId"));
                    params.put("version", json.optString("version"));
                    params.put("captchaInfo", json.optString("captchaInfo"));
                    IdentifyCodeVerifier verifier = new IdentifyCodeVerifier(new IdentifyCodeVerifier.VerifyCallback() {
                            @Override
                            public void onSuccess5() {
                                // A passed check re-enqueues the same upload object; the listener
                                // is still registered, so that object's later events arrive here
                                // again.
                                getUploadManager().enqueue(object);
                            }

                            @Override
                            public void onWarning(int level, String msg) {
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // A failed check is sent back through onError with code -2. That
                                // code skips the captcha branch, so the result is onUploadError
                                // and removal of the listener.
                                UploadController.this.onError(object, -2, "取消上传");
                            }
                    });
                    verifier.verifyCode(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 上传失败
                callback.onUploadError(errorCode, msg);
                // 移除监听
                getUploadManager().removeListener(this);
            }
        }
    }

    @Override
    public void onSuccess(IToUploadObject object) {
        if (object instanceof ImageUploadObject && !CommonUtils.isCollectionEmpty(object.getUploadItems()) && object.getUploadItems().size() > 0 && (object.getUploadItems().size() > 1 || (object.getUploadItems().size() == 1 && isOwnPath(object.getUploadItems().get(0).getFilePath())))) {
            // 上传成功，回调已上传的文件
            callback.onRetryUpload(object.getUploadItems());
            // 上传成功需要移除监听
            getUploadManager().removeListener(this);
        }
    }

    private boolean isOwnPath(String path) {
        for (String filePath : filePaths) {
            String tempPath = filePath != null && filePath.startsWith("file://") ? Uri.parse(filePath).getPath() : filePath;
            if (TextUtils.equals(tempPath, path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProgress(IToUploadObject object, int progress) {
        if (object instanceof ImageUploadObject && !CommonUtils.isCollectionEmpty(object.getUploadItems())) {
            callback.onObjectProgress(object, progress);
        }
    }

    /**
     * 开始上传，不验证结果，需要在callback处处理
     */
    public void startUpload() {
        // Null or empty paths return before the listener is added, so nothing is registered or
        // queued.
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }
        // 添加监听
        getUploadManager().addListener(this);
        ToUploadObject uploadObject;
        try {
            uploadObject = new ImageUploadObject(bizType, filePaths);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());
            // A rejected path shows the exception message as a toast and unregisters the listener
            // added above, since nothing will be queued.
            getUploadManager().removeListener(this);
            return;
        }
        // The cancel signal, possibly null, is attached before enqueue so the queued object
        // carries it.
        uploadObject.setUpCancellationSignal(cancelSignal);
        getUploadManager().enqueue(uploadObject);
    }

    static class ImageUploadObject extends ToUploadObject {

        public ImageUploadObject(String bizType, List<String> filePaths) throws IllegalAccessException {
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    if (TextUtils.isEmpty(filePath)) {
                        throw new IllegalAccessException("图片缺失，找不到！");
                    }
                    String tempPath = filePath;
                    // 尝试处理uri的情况
                    if (filePath.startsWith("file://")) {
                        tempPath = Uri.parse(filePath).getPath();
                    }
                    if (tempPath == null || !new File(tempPath).exists()) {
                        throw new IllegalAccessException("图片缺失，找不到！");
                    }
                    addUploadItem(new UploadItem(tempPath, bizType, "imageIds"));
                }
            }
        }
    }
}
