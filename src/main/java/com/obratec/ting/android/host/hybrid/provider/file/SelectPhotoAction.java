/*
 * Handles a hybrid page's request to take or pick a photo, crop it to a requested size, compress
 * it and upload it. Every answer goes back to the page through the stored response callback.
 * doAction reads the request options into fields and then opens the camera, the system gallery, or
 * an in-app picker fragment built through the live bundle router. The picker fragment is used only
 * when a config switch is on and the host is the main activity. All three paths end in
 * compressAndUpload, which shows a progress dialog and hands the compressed file to an
 * UploadController; dismissDialog then closes the dialog and deletes the photo file. The selecting
 * and uploading flags, the picker reference and the crop-fragment scan together make a new gallery
 * request fail while an earlier flow is still running.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.abtest.ConfigCenterImpl;
import app.async.TaskScheduler;
import app.callback7.ReadyListener;
import app.chat.message.ReflectiveDispatcher;
import app.permissions.PermissionMaps;
import app.router.BundleRouter;
import app.stats2.ImageCompressor;
import app.upload.UploadController;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageCropFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.CropOptions;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.ImageCropUtil;
import com.obratec.ting.android.host.view.SmallProgressDialog;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.upload.model.UploadItem;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPhotoAction extends BaseAction {

    private final String cameraType = "camera";

    private final String photoType = "photo";

    /**
     * Taken from the request's uploadType and passed unchanged to UploadController.
     */
    private String uploadType;

    /**
     * Read from isLiveCover, which defaults to true, and forwarded to the crop utility.
     */
    private boolean liveCover;

    /**
     * Set only when cropSize parses as two positive integers, so a later request without a valid
     * cropSize keeps the earlier value; 0 makes every launcher use 1000.
     */
    private int cropWidth = 0;

    private int cropHeight = 0;

    /**
     * Created lazily on the main thread when an upload starts, and set back to null when dismissed
     * so the next upload builds a new one.
     */
    private SmallProgressDialog dialog;

    /**
     * The latest request's callback; all responses, including those from asynchronous crop and
     * upload callbacks, are sent through it.
     */
    private BaseJsSdkAction.ResponseCallback callback;

    private HybridView2 host;

    private boolean showCoverTip;

    /**
     * Path returned by the camera, gallery or crop step; deleteTempFile removes this file once the
     * upload ends.
     */
    private String photoPath;

    /**
     * True from the in-app picker launch until its finish callback or a failure; together with
     * selectStartTime it marks the flow as busy for at most 3000 ms.
     */
    private boolean selecting = false;

    private long selectStartTime = 0;

    /**
     * Set just before an upload starts and cleared by dismissDialog, which every upload callback
     * calls.
     */
    private boolean uploading = false;

    /**
     * Weak, so a closed picker can be collected; a picker that is still added counts as a running
     * flow in isSelectBusy.
     */
    private WeakReference<Fragment> fragmentRef;

    /**
     * Calls a no-argument getMediaPath on the picker's media object by reflection and accepts only
     * a String result. Any throwable, such as a missing method, is logged and yields null, which
     * the caller reports as a failure.
     */
    private String readMediaPath(Object media) {
        if (media == null) {
            return null;
        }
        try {
            Object path = media.getClass().getMethod("getMediaPath").invoke(media);
            return path instanceof String ? (String) path : null;
        } catch (Throwable e) {
            Logger.e("SelectPhotoAction", "readMediaPath failed: " + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Crops the picked file with the given options. On success the crop result becomes photoPath
     * and goes on to compression and upload; on failure reportFail answers the page and clears
     * selecting.
     */
    private void startCrop(final Activity activity, final Fragment fragment, String cropPath,
                           final CropOptions options,
                           final boolean liveCover, final boolean showCoverTip) {
        ImageCropUtil.cropImageFromPathInternal(activity, fragment, cropPath, new ImageCropUtil.CropCallback() {
            @Override
            public void onSuccess(String result, boolean showDynamicCoverTip) {
                photoPath = result;
                compressAndUpload(photoPath);
            }

            @Override
            public void onFail(String msg) {
                reportFail(msg);
            }
        }, options, liveCover, showCoverTip);
    }

    /**
     * Starts an upload of the given paths with needReturnId forwarded. Every controller callback
     * first calls dismissDialog, which clears uploading and removes the dialog and the temp file.
     */
    private void uploadSelected(List<String> paths, boolean needReturnId) {
        UploadController controller = new UploadController(new UploadController.UploadCallback() {
            @Override
            public void onUploadError(int code, String message) {
                dismissDialog();
                if (callback != null) {
                    callback.respond(NativeResponse.fail(code, message));
                }
            }

            @Override
            public void onCaptchaStart() {
                dismissDialog();
            }

            @Override
            public void onRetryUpload(List<UploadItem> uploadList) {
                dismissDialog();
                // Only the first uploaded item is reported, as fileUrl and id; if the list is
                // empty or its first entry is null, the page gets no response.
                if (callback != null && !CommonUtils.isCollectionEmpty(uploadList) && uploadList.get(0) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("fileUrl", uploadList.get(0).getFileUrl());
                        object.put("id", uploadList.get(0).getUploadId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.respond(NativeResponse.success(object));
                }
            }
        }, uploadType, paths, needReturnId);
        // Set before startUpload so that a gallery request arriving during the upload is refused
        // by isSelectBusy.
        uploading = true;
        controller.startUpload();
    }

    /**
     * Clears uploading at once on the calling thread, but posts the dialog dismissal and the file
     * deletion to the main handler so the dialog is touched only on the main thread.
     */
    private void dismissDialog() {
        uploading = false;
        TaskScheduler.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                deleteTempFile();
            }
        });
    }

    /**
     * Logs the failure, answers with code -2 and clears selecting so the next pick is not blocked
     * by the busy window.
     */
    private void reportFail(String reason) {
        Logger.e("SelectPhotoAction", "select photo fail: " + reason);
        selecting = false;
        if (callback != null) {
            callback.respond(NativeResponse.fail(-2L, reason));
        }
    }

    /**
     * Depth-first search through each fragment and its child fragments, returning true at the
     * first ImageCropFragment that is still added at any depth; a null list gives false.
     */
    private boolean hasCropFragment(List<Fragment> fragments) {
        if (fragments == null) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof ImageCropFragment && fragment.isAdded()) {
                return true;
            }
            if (hasCropFragment(fragment.getChildFragmentManager().getFragments())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the request and starts one of the flows. A selectType other than camera or photo
     * starts nothing and sends no response.
     */
    @Override
    public void doAction(HybridView2 host, JSONObject origin, final BaseJsSdkAction.ResponseCallback callback,
                         Component component, String provider) {
        super.doAction(host, origin, callback, component, provider);
        // Kept in fields because the crop, compress and upload callbacks answer later through
        // them.
        this.host = host;
        this.callback = callback;
        String type = origin.optString("selectType");
        uploadType = origin.optString("uploadType");
        showCoverTip = origin.optBoolean("isShowCoverTip");
        liveCover = origin.optBoolean("isLiveCover", true); // 默认true
        String cropSize = origin.optString("cropSize");
        if (!TextUtils.isEmpty(cropSize)) {
            // cropSize is split on a literal asterisk: " 720 * 1280 " trims to "720 * 1280",
            // splits into "720 " and " 1280", and gives 720 by 1280. "720x1280" yields one part
            // and "0*500" fails the positive check, so both leave the crop size unchanged.
            String[] parts = cropSize.trim().split("\\*");
            if (parts.length == 2) {
                try {
                    int width = Integer.parseInt(parts[0].trim());
                    int height = Integer.parseInt(parts[1].trim());
                    if (width > 0 && height > 0) {
                        cropWidth = width;
                        cropHeight = height;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (cameraType.equals(type)) {
            launchCamera();
        } else if (photoType.equals(type)) {
            launchPhotoPicker();
        }
    }

    /**
     * Removes the photo file if the path is set and the file exists; photoPath itself is not
     * cleared.
     */
    private void deleteTempFile() {
        if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Opens the camera with a square 1000 crop unless a size was parsed. Aspect and output both
     * equal the width and height, and cropping and rotation are disabled. A failure answers with
     * code -2 directly, without touching selecting.
     */
    private void launchCamera() {
        int width = cropWidth > 0 ? cropWidth : 1000;
        int height = cropHeight > 0 ? cropHeight : 1000;
        ImageCropUtil.launchCameraCrop(host.getActivityContext(), host.getAttachFragment(), new ImageCropUtil.CropCallback() {
            @Override
            public void onSuccess(String path, boolean showCoverTip) {
                photoPath = path;
                compressAndUpload(photoPath);
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.respond(NativeResponse.fail(-2L, msg));
                }
            }
        }, new CropOptions.CropOptionsBuilder()
                .setAspectX(width).setAspectY(height)
                .setOutputX(width).setOutputY(height)
                .setCropEnabled(false).setRotateEnabled(false)
                .build(), true, liveCover, showCoverTip);
    }

    /**
     * The checks run in a fixed order: a busy flow fails; a switched-off config or another
     * activity uses the system gallery; a host without an activity or a BaseFragment2 also falls
     * back to the gallery; a finishing activity fails. Only after all of these is the in-app
     * picker built.
     */
    private void launchPhotoPicker() {
        if (isSelectBusy()) {
            Logger.e("SelectPhotoAction", "getFromPhotos ignored, last select flow is not finished");
            reportFail("获取图片失败");
            return;
        }
        if (!isPickerSwitchOn() || !isInMainActivity()) {
            launchSystemGallery();
            return;
        }
        final Activity activity = host.getActivityContext();
        final Fragment fragment = host.getAttachFragment();
        if (activity == null || !(fragment instanceof BaseFragment2)) {
            Logger.e("SelectPhotoAction", "getFromPhotos invalid host, fallback to system gallery, activity=" + activity + ", fragment=" + fragment);
            launchSystemGallery();
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            Logger.e("SelectPhotoAction", "getFromPhotos activity is finishing");
            reportFail("获取图片失败");
            return;
        }
        int cropW = cropWidth > 0 ? cropWidth : 1000;
        int cropH = cropHeight > 0 ? cropHeight : 1000;
        // Copied into finals so that the later crop uses this request's flags even if another
        // doAction overwrites the fields before the picker finishes.
        final boolean liveCover = this.liveCover;
        final boolean showCoverTip = this.showCoverTip;
        final CropOptions cropOptions = new CropOptions.CropOptionsBuilder()
                .setAspectX(cropW).setAspectY(cropH)
                .setOutputX(cropW).setOutputY(cropH)
                .setCropEnabled(false).setRotateEnabled(false)
                .build();
        // Marked busy before the router lookup; each failure branch below clears it again before
        // reporting.
        selecting = true;
        selectStartTime = SystemClock.uptimeMillis();
        BaseFragment2 picker;
        try {
            LiveActionRouter router = (LiveActionRouter) BundleRouter.getActionRouter("live");
            if (router == null) {
                Logger.e("SelectPhotoAction", "getFromPhotos live bundle router is null");
                selecting = false;
                reportFail("获取图片失败");
                return;
            }
            ILiveFragmentAction action = router.getFragmentAction();
            if (!(action instanceof ILiveAppFragmentAction)) {
                Logger.e("SelectPhotoAction", "getFromPhotos fragmentAction=" + action);
                selecting = false;
                reportFail("获取图片失败");
                return;
            }
            // The arguments are passed to the live bundle's factory as they stand; only the first
            // selected item is used below.
            picker = ((ILiveAppFragmentAction) action).newDynamicMediaMultiPickFragment(1, true, 5f, 20f);
        } catch (Exception e) {
            Logger.e("SelectPhotoAction", "getFromPhotos create picker error: " + Log.getStackTraceString(e));
            selecting = false;
            reportFail("获取图片失败");
            return;
        }
        if (picker == null) {
            Logger.e("SelectPhotoAction", "getFromPhotos picker is null");
            selecting = false;
            reportFail("获取图片失败");
            return;
        }
        fragmentRef = new WeakReference<>(picker);
        picker.setCallbackFinish(new ReflectiveDispatcher() {
            @Override
            public void dispatch(Class<?> cls, int dispatcherType, Object... params) {
                // Cleared on every finish. A call without a media list returns here without any
                // response to the page.
                selecting = false;
                if (params == null || params.length == 0 || !(params[0] instanceof List)) {
                    Logger.e("SelectPhotoAction", "onFinishCallback without media list, params=" + Log.getStackTraceString(new Throwable()));
                    return;
                }
                List<?> mediaList = (List<?>) params[0];
                // An empty selection sends no response and only asks for the image permission when
                // it is missing.
                if (mediaList.isEmpty()) {
                    onPickNothing(activity);
                    return;
                }
                String path = readMediaPath(mediaList.get(0));
                if (TextUtils.isEmpty(path)) {
                    reportFail("获取图片失败");
                    return;
                }
                ((BaseFragment2) fragment).postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            Logger.e("SelectPhotoAction", "onFinishCallback activity finished, skip crop");
                            return;
                        }
                        if (!((BaseFragment2) fragment).canUpdateUi()) {
                            Logger.e("SelectPhotoAction", "onFinishCallback host fragment can not update ui, skip crop");
                            return;
                        }
                        startCrop(activity, fragment, path, cropOptions, liveCover, showCoverTip);
                    }
                });
            }
        });
        // If the picker cannot be started, the flow is unmarked and reported as failed, so the
        // next request is not refused.
        try {
            ((BaseFragment2) fragment).startFragment(picker);
        } catch (Exception e) {
            Logger.e("SelectPhotoAction", "getFromPhotos start picker error: " + Log.getStackTraceString(e));
            selecting = false;
            reportFail("获取图片失败");
        }
    }

    /**
     * Same default size and crop options as the camera path, but starts a gallery pick; a failure
     * answers with code -2 directly.
     */
    private void launchSystemGallery() {
        int width = cropWidth > 0 ? cropWidth : 1000;
        int height = cropHeight > 0 ? cropHeight : 1000;
        ImageCropUtil.launchGalleryPick(host.getActivityContext(), host.getAttachFragment(), new ImageCropUtil.CropCallback() {
            @Override
            public void onSuccess(String cropImagePath, boolean showCoverTip) {
                photoPath = cropImagePath;
                compressAndUpload(photoPath);
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.respond(NativeResponse.fail(-2L, msg));
                }
            }
        }, new CropOptions.CropOptionsBuilder()
                .setAspectX(width).setAspectY(height)
                .setOutputX(width).setOutputY(height)
                .setCropEnabled(false).setRotateEnabled(false)
                .build(), true, liveCover, showCoverTip);
    }

    /**
     * Compresses the file at the given path, and does so only when that file exists. On a result
     * with a non-empty path it shows the progress dialog on the main thread and uploads that
     * single path with needReturnId true. A null result answers with code -1.
     */
    private void compressAndUpload(String cropImagePath) {
        File file = new File(cropImagePath);//原图
        if (file.exists()) {
            ImageCompressor.compressUri(Uri.fromFile(file),
                    false, new ImageCompressor.OnCompressListener() {
                        @Override
                        public void onComplete(Uri newImg, boolean compressed) {
                            if (newImg != null && !TextUtils.isEmpty(newImg.getPath())) {
                                TaskScheduler.mainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The existing dialog is reused if an earlier one has not
                                        // been dismissed yet.
                                        if (dialog == null) {
                                            dialog = new SmallProgressDialog(host.getActivityContext());
                                            dialog.setMessage("上传中");
                                        }
                                        dialog.show();
                                    }
                                });
                                List<String> files = new ArrayList<>();
                                files.add(newImg.getPath());
                                uploadSelected(files, true);
                            } else if (callback != null) {
                                callback.respond(NativeResponse.fail(-1L, "压缩失败"));
                            }
                        }
                    });
        }
    }


    /**
     * Scans the host activity's whole fragment tree for a visible crop screen; with no host or
     * activity the answer is false.
     */
    private boolean isCropShowing() {
        FragmentActivity activity = host == null ? null : host.getActivityContext();
        if (activity == null) {
            return false;
        }
        return hasCropFragment(activity.getSupportFragmentManager().getFragments());
    }

    /**
     * Remote config flag under the live group; it is off unless the config enables it.
     */
    private boolean isPickerSwitchOn() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault(
                "live", "select_photo_app_picker_switch", false);
    }

    private boolean isInMainActivity() {
        return host != null && host.getActivityContext() instanceof MainActivity;
    }

    /**
     * Busy if selecting began less than 3000 ms ago, if the picker is still added, if an upload is
     * running, or if a crop fragment is showing. For example, with selectStartTime 10000, a check
     * at 12500 is busy, while at 13000 the difference 3000 is not below 3000 and the later checks
     * decide.
     */
    private boolean isSelectBusy() {
        if (selecting && SystemClock.uptimeMillis() - selectStartTime < 3000) {
            return true;
        }
        Fragment picker = fragmentRef == null ? null : fragmentRef.get();
        if (picker != null && picker.isAdded()) {
            return true;
        }
        if (uploading) {
            return true;
        }
        return isCropShowing();
    }

    /**
     * Asks for the image read permission only when it is missing; the ready listener does nothing,
     * and no response is sent to the page.
     */
    private void onPickNothing(Activity activity) {
        // 选择列表为空且没有读图权限时，引导用户去开启相册权限
        if (activity != null && !PermissionMaps.hasImageReadAccess(activity)) {
            Logger.e("SelectPhotoAction", "onPickNothing without image read access");
            DeviceUtil.requestImagePermission(activity, new ReadyListener() {
                @Override
                public void onReady() {

                }
            });
        }
    }

    /**
     * Returns false, so the base action's stat run loop is not used for this action.
     */
    @Override
    protected boolean needStatRunloop() {
        return false;
    }

}
