/*
 * Starts camera capture, gallery picks and cropping for an Activity that is an ActivityResultHost,
 * and reports a file path or a failure through CropCallback. Camera, gallery and system crop
 * launches each take a request code from nextRequestCode. Each registers a result handler on the
 * host before starting its intent, and a lifecycle listener drops that handler if the calling
 * fragment is destroyed first. Capture and pick results either return the file directly or move on
 * to cropping. Cropping uses uCrop in ImageCropFragment when config and fragment allow, and the
 * system crop otherwise. A failed uCrop falls back to the system crop, and a system crop that
 * cannot start falls back to CropFallbackTask.
 */
package com.obratec.ting.android.host.util.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.abtest.ConfigCenterImpl;
import app.activityresult.ActivityResultHandler;
import app.activityresult.ActivityResultHelper;
import app.activityresult.ActivityResultHost;
import app.callback7.ReadyListener;
import app.config3.SchemeConfig;
import app.permissions.PermissionMaps;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.util3.BackgroundExecutor;
import app.util3.ErrorStatReporter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageCropFragment;
import com.obratec.ting.android.xmutil.Logger;
import com.yalantis.ucrop.UCrop;

import login.UserInfoManager;

import java.io.File;

import org.json.JSONArray;

public class ImageCropUtil {
    /**
     * Both config values are read once when the class loads, so later config changes take effect
     * only in a new process.
     */
    private static final boolean useNewCrop = ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "avatar_crop_util_switch", false);
    /**
     * Expected to be a JSON array of device ids or user ids; isUseSystemCrop parses it again on
     * every check.
     */
    private static final String useSystemCropList = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "use_system_crop_list", "");
    /**
     * Shared counter behind nextRequestCode; every capture, pick and system crop launch uses up
     * one value.
     */
    public static int requestCodeSeed = 0;

    public interface CropCallback {
        void onFail(String message);

        /**
         * cropped is true when the path is crop output, and false when it is the captured, picked
         * or fallback-copied source image.
         */
        void onSuccess(String path, boolean cropped);
    }

    public interface CropCancelCallback extends CropCallback {
        /**
         * Called instead of onFail only by launchCameraCrop, when the camera returns a cancelled
         * result; the gallery and uCrop flows never call it.
         */
        void onCancel();
    }

    public static void captureImage(Activity activity, Fragment fragment, CropCallback callback) {
        // captureImage and pickImage pass null options and hasCrop false; options are read only on
        // crop branches, which these calls never reach.
        launchCameraCrop(activity, fragment, callback, null, false, false, false);
    }

    public static void pickImage(Activity activity, Fragment fragment, CropCallback callback) {
        launchGalleryPick(activity, fragment, callback, null, false, false, false);
    }

    public static void captureCropImage(final Activity activity, final Fragment fragment, final CropCallback callback, final CropOptions options) {
        launchCameraCrop(activity, fragment, callback, options, true, false, false);
    }

    // Keeps request codes within the lower 16 bits.
    private static int nextRequestCode() {
        // The check runs before the increment, so once the seed has any bit above the low 16 set,
        // the next call restarts the sequence at 1; zero is never returned.
        if ((requestCodeSeed & -65536) != 0) {
            requestCodeSeed = 0;
        }
        requestCodeSeed++;
        return requestCodeSeed;
    }

    private static int getCallingUserId() {
        try {
            // getCallingUserId is looked up by reflection and invoked as a static method; any
            // failure, including a missing method or a null or non-Integer result, yields user 0.
            Object result = UserHandle.class.getMethod("getCallingUserId", new Class[0]).invoke(UserHandle.class, new Object[0]);
            return ((Integer) result).intValue();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    // On MIUI with Android 11+, the output authority is prefixed with the calling user id.
    private static Uri withUserAuthority(Uri uri) {
        if (DeviceUtil.isMiui() && Build.VERSION.SDK_INT >= 30) {
            int callingUserId = getCallingUserId();
            // Example: with calling user 10, an output Uri whose authority is auth becomes one
            // with authority 10@auth, and the path and other parts stay the same.
            return uri.buildUpon().encodedAuthority(callingUserId + "@" + uri.getEncodedAuthority()).build();
        }
        return uri;
    }

    private static Uri chooseContentUri(Uri pickUri, Uri fallbackUri) {
        // A null pick Uri, or one whose scheme is not content (compared case-insensitively),
        // yields the fallback; for example, a file Uri gives the fallback.
        return (pickUri == null || pickUri.getScheme() == null || !pickUri.getScheme().equalsIgnoreCase("content")) ? fallbackUri : pickUri;
    }

    static String describeUri(Uri uri) {
        return describeTargetPath(uri);
    }

    /**
     * Produces a one-line diagnostic for logs and never throws; a read error is folded into the
     * returned text.
     */
    private static String describeTargetPath(Uri uri) {
        try {
            String targetPath = UriFileUtil.getPathFromUri(uri);
            if (TextUtils.isEmpty(targetPath)) {
                return "targetPath=null";
            }
            File target = new File(targetPath);
            return "targetPath=" + targetPath + " exists=" + target.exists() + " canRead=" + target.canRead();
        } catch (Exception e) {
            return "targetPathError=" + e;
        }
    }

    private static void logCropError(Throwable e, String from) {
        if (e == null) {
            return;
        }
        if (SchemeConfig.debugMode) {
            // The toast appears only when SchemeConfig.debugMode is set, while the error report
            // below is sent in every case.
            ToastUtil.showToast(e.getCause() + " " + e.getMessage());
        }
        String msg = from + " cause: " + e.getCause() + ",message: " + e.getMessage();
        XDCSCollectUtil.statErrorToXDCS("imageCrop", msg);
    }

    static Exception readCropError(ImageCropFragment.CropResult result) {
        return getCropError(result);
    }

    /**
     * Returns null when there is no result, no result intent or no uCrop error extra. A
     * non-Exception error value is wrapped in an Exception with its string form, and a failure
     * while reading the extra is itself returned as the error.
     */
    private static Exception getCropError(ImageCropFragment.CropResult result) {
        if (result == null) {
            return null;
        }
        try {
            Intent data = result.getResultIntent();
            if (data == null) {
                return null;
            }
            Object error = data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (error instanceof Exception) {
                return (Exception) error;
            }
            if (error != null) {
                return new Exception(String.valueOf(error));
            }
            return null;
        } catch (Exception readError) {
            return readError;
        }
    }

    public static void pickCropImage(final Activity activity, final Fragment fragment, final CropCallback callback, final CropOptions options) {
        launchGalleryPick(activity, fragment, callback, options, true, false, false);
    }

    public static void cropImageFromPath(Activity activity, Fragment fragment, String path, CropCallback callback, CropOptions options) {
        cropImageFromPathInternal(activity, fragment, path, callback, options, false, false);
    }

    public static void cropImageFromPathInternal(final Activity activity, final Fragment fragment, String path, final CropCallback callback, final CropOptions options, final boolean isLive, final boolean isShowCoverTip) {
        // Without a callback there is nothing to report to, so the method returns before any check
        // or launch.
        if (callback == null) {
            return;
        }
        // Bad input fails through the callback rather than throwing; options must be non-null
        // because both crop paths read it.
        if (activity == null || activity.isFinishing() || !(activity instanceof ActivityResultHost) || TextUtils.isEmpty(path) || options == null) {
            callback.onFail("获取图片失败");
            return;
        }
        final File src = new File(path);
        if (!src.exists() || !src.canRead()) {
            Logger.e("ImageCropUtil", "getCropImageFromPickedPath source unreadable: " + path);
            callback.onFail("获取图片失败");
            return;
        }
        Uri tempUri;
        try {
            // The source file is converted to a Uri by UriFileUtil before either crop path starts,
            // and a conversion exception is reported as failure.
            tempUri = UriFileUtil.getUriDefault(src);
        } catch (Exception e) {
            Logger.e("ImageCropUtil", "getCropImageFromPickedPath fromFile error: " + Log.getStackTraceString(e));
            callback.onFail("获取图片失败");
            return;
        }
        String inputInfo = describeTargetPath(tempUri);
        boolean isUseNewCrop = useNewCrop;
        Logger.d("ImageCropUtil", "getCropImageFromPickedPath " + inputInfo + ", useNewCrop=" + isUseNewCrop + ", isLive=" + isLive + ", isShowCoverTip=" + isShowCoverTip);
        final ActivityResultHost host = (ActivityResultHost) activity;
        // uCrop is used only when the config switch is on, the device or user is not in the system
        // crop list, and the fragment is a BaseFragment2 whose startFragment can show the crop
        // screen; otherwise the system crop intent is used.
        if (isUseNewCrop && !isUseSystemCrop() && (fragment instanceof BaseFragment2)) {
            startUcropFragmentWithUri(activity, fragment, tempUri, host, callback, options, isLive, isShowCoverTip);
            return;
        }
        launchSystemCrop(activity, fragment, tempUri, host, callback, options);
    }

    public static void launchCameraCrop(final Activity activity, final Fragment fragment, final CropCallback callback, final CropOptions cropOptions, final boolean hasCrop, final boolean isLive, final boolean isShowCoverTip) {
        // Returns without calling the callback when the activity cannot host result handlers.
        if (!(activity instanceof ActivityResultHost)) {
            return;
        }
        final ActivityResultHost host = (ActivityResultHost) activity;
        // The camera writes into this cache file through tempUri, and the same Uri then becomes
        // the crop input.
        final File temp = CommonUtils.getImageCacheFile(System.currentTimeMillis() + "_temp.jpg");
        final int requestCode = nextRequestCode();
        // Registered recursively on the activity's fragment manager: when the given fragment is
        // destroyed, the pending handler is cleared and the listener unregisters itself, so a late
        // result has no handler to run.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm2, Fragment f) {
                    if (f == fragment) {
                        host.clearActivityResultHandler(requestCode);
                        ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, true);
        }
        final Uri tempUri = UriFileUtil.getUriDefault(temp);
        ActivityResultHandler fetchUriListener = new ActivityResultHandler() {
            @Override
            public void onActivityResult2(int _requestCode, int resultCode, Intent data) {
                // Clearing happens before any branch, so on a matching code this handler is
                // removed whether the result is success, cancel or failure.
                host.clearActivityResultHandler(_requestCode);
                if (_requestCode == requestCode) {
                    // -1 is Activity.RESULT_OK. With cropping requested, the captured file goes to
                    // uCrop only when isLive is set, the device or user is not in the system crop
                    // list, and the fragment is a BaseFragment2; otherwise the system crop runs.
                    if (resultCode == -1) {
                        if (hasCrop) {
                            if (!isLive || ImageCropUtil.checkUseSystemCrop() || !(fragment instanceof BaseFragment2)) {
                                ImageCropUtil.launchSystemCrop(activity, fragment, tempUri, host, callback, cropOptions);
                                return;
                            } else {
                                ImageCropUtil.startUcropFragmentWithUri(activity, fragment, tempUri, host, callback, cropOptions, isLive, isShowCoverTip);
                                return;
                            }
                        } else if (callback != null) {
                            // Without cropping, the captured cache file's path is returned as
                            // uncropped.
                            if (temp != null) {
                                callback.onSuccess(temp.getAbsolutePath(), false);
                                return;
                            } else {
                                callback.onFail("获取图片失败");
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    CropCallback cropCallback = callback;
                    // 0 is Activity.RESULT_CANCELED. A cancel reaches onCancel only for a
                    // CropCancelCallback; every other non-OK result, including a cancel on a plain
                    // CropCallback, becomes onFail.
                    if ((cropCallback instanceof CropCancelCallback) && resultCode == 0) {
                        ((CropCancelCallback) cropCallback).onCancel();
                    } else if (cropCallback != null) {
                        cropCallback.onFail("获取图片失败");
                    }
                }
            }
        };
        // The handler is registered before the permission request and camera start, so it is in
        // place before the camera can return.
        host.addActivityResultHandler(requestCode, fetchUriListener);
        DeviceUtil.takePhotoWithPermission(activity, tempUri, requestCode, new ReadyListener() {
            @Override
            public void onReady() {
                try {
                    Intent takePictureFromCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // "output" is the MediaStore EXTRA_OUTPUT key, telling the camera to write the
                    // full image to tempUri.
                    takePictureFromCameraIntent.putExtra("output", tempUri);
                    ActivityResultHelper.startForResult(activity, takePictureFromCameraIntent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    CropCallback cropCallback = callback;
                    if (cropCallback != null) {
                        cropCallback.onFail("拍摄照片失败");
                    }
                }
            }
        });
    }

    public static void launchGalleryPick(final Activity activity, final Fragment fragment, final CropCallback callback, final CropOptions options, final boolean hasCrop, final boolean isLive, final boolean isShowCoverTip) {
        if (!(activity instanceof ActivityResultHost)) {
            return;
        }
        final ActivityResultHost host = (ActivityResultHost) activity;
        final int requestCode = nextRequestCode();
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm2, Fragment f) {
                    if (f == fragment) {
                        host.clearActivityResultHandler(requestCode);
                        ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, true);
        }
        ActivityResultHandler pickPhotoListener = new ActivityResultHandler() {
            @Override
            public void onActivityResult2(int _requestCode, int resultCode, Intent data) {
                Uri pickUri;
                host.clearActivityResultHandler(_requestCode);
                // Only a matching code with RESULT_OK is handled; cancellations and other results
                // end with no callback at all.
                if (_requestCode == requestCode && resultCode == -1) {
                    if (data != null) {
                        pickUri = data.getData();
                    } else {
                        pickUri = null;
                    }
                    if (pickUri == null) {
                        if (callback != null) {
                            callback.onFail("获取图片失败");
                            return;
                        }
                        return;
                    }
                    // tempUri from UriFileUtil.toFileProviderUri feeds the system crop and the
                    // no-crop path lookup, while resolveInputUri gives uCrop the original pick Uri
                    // when its scheme is content and tempUri otherwise.
                    Uri tempUri = UriFileUtil.toFileProviderUri(activity, pickUri);
                    Uri ucropInputUri = ImageCropUtil.resolveInputUri(pickUri, tempUri);
                    Logger.d("ImageCropUtil", "gallery pick: pickUri=" + pickUri + ", imageReadAccess=" + PermissionMaps.getImageReadAccess(activity) + ", useNewCrop=" + ImageCropUtil.isUseNewCrop() + ", ucropInput=" + ucropInputUri + ", " + ImageCropUtil.describeUri(tempUri));
                    if (hasCrop) {
                        // Here uCrop needs the useNewCrop switch on, no system crop list match and
                        // a BaseFragment2 fragment; isLive only affects the crop screen.
                        if (!ImageCropUtil.isUseNewCrop() || ImageCropUtil.checkUseSystemCrop() || !(fragment instanceof BaseFragment2)) {
                            ImageCropUtil.launchSystemCrop(activity, fragment, tempUri, host, callback, options);
                            return;
                        } else {
                            ImageCropUtil.startUcropFragment(activity, fragment, ucropInputUri, tempUri, host, callback, options, isLive, isShowCoverTip);
                            return;
                        }
                    } else if (callback != null) {
                        // Without cropping, the picked image's file path is returned, and an empty
                        // path becomes a failure.
                        String path = UriFileUtil.getPathFromUri(tempUri);
                        if (!TextUtils.isEmpty(path)) {
                            File cropDst = new File(path);
                            callback.onSuccess(cropDst.getAbsolutePath(), false);
                            return;
                        }
                        Logger.e("ImageCropUtil", "gallery pick without crop, path is empty, uri=" + tempUri);
                        callback.onFail("获取图片失败");
                    }
                }
            }
        };
        host.addActivityResultHandler(requestCode, pickPhotoListener);
        DeviceUtil.requestImagePermission(activity, new ReadyListener() {
            @Override
            public void onReady() {
                try {
                    boolean z = false;
                    // On API 33 and later, a Sony device or this config switch selects
                    // ACTION_GET_CONTENT for images; every other case uses ACTION_PICK on the
                    // external MediaStore images collection.
                    boolean allowAccess = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "force_compat_android13_pick_image", false);
                    Intent getPhotoFromGalleryIntent = null;
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (DeviceUtil.isSony() || allowAccess) {
                            z = true;
                        }
                        boolean useGetContentApi = z;
                        if (useGetContentApi) {
                            getPhotoFromGalleryIntent = new Intent("android.intent.action.GET_CONTENT");
                            getPhotoFromGalleryIntent.setType("image/*");
                        }
                    }
                    if (getPhotoFromGalleryIntent == null) {
                        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        getPhotoFromGalleryIntent = new Intent("android.intent.action.PICK", externalContentUri);
                        getPhotoFromGalleryIntent.setDataAndType(externalContentUri, "image/*");
                    }
                    if (activity != null) {
                        ActivityResultHelper.startForResult(activity, getPhotoFromGalleryIntent, requestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Starting the picker failed, so the error is logged and reported before the
                    // callback fails.
                    ImageCropUtil.reportCropError(e, "getCropImageFromGallery");
                    CropCallback cropCallback = callback;
                    if (cropCallback != null) {
                        cropCallback.onFail("获取图片失败");
                    }
                }
            }
        });
    }

    static Uri resolveInputUri(Uri pickUri, Uri tempUri) {
        return chooseContentUri(pickUri, tempUri);
    }

    static boolean isUseNewCrop() {
        return useNewCrop;
    }

    static boolean checkUseSystemCrop() {
        return isUseSystemCrop();
    }

    /**
     * Example: with the config list ["123", ""] and a logged-in uid of 123, the first entry
     * matches and true is returned. Empty entries are skipped, a uid of zero or less can match no
     * entry, and a malformed list logs and returns false.
     */
    private static boolean isUseSystemCrop() {
        if (TextUtils.isEmpty(useSystemCropList)) {
            return false;
        }
        try {
            JSONArray objects = new JSONArray(useSystemCropList);
            String deviceId = DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext());
            long userId = UserInfoManager.getUid2();
            String userIdStr = userId > 0 ? String.valueOf(userId) : null;
            for (int index = 0; index < objects.length(); index++) {
                String target = objects.optString(index, "");
                if (!TextUtils.isEmpty(target) && (target.equals(deviceId) || target.equals(userIdStr))) {
                    Logger.d("ImageCropUtil", "match useSystemCrop: " + target);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e("ImageCropUtil", "parse useSystemCrop list error: " + e.getMessage());
            return false;
        }
    }

    public static void startUcropFragment(final Activity activity, final Fragment fragment, Uri ucropInputUri, Uri ucropOutputUri, final ActivityResultHost host, final CropCallback callback, final CropOptions cropOptions, final boolean isLive, final boolean isShowCoverTip) {
        try {
            // uCrop writes into this fresh cache file, whose path is reported on success; if it
            // cannot be created, the callback fails with a storage message.
            final File dst = CommonUtils.getImageCacheFile(System.currentTimeMillis() + "_temp.jpg");
            if (dst == null) {
                if (callback != null) {
                    callback.onFail("无法创建临时文件，请检查存储权限");
                    return;
                }
                return;
            }
            UCrop cropIntent = UCrop.of(ucropInputUri, Uri.fromFile(dst)).c(cropOptions.getAspectX(), cropOptions.getAspectY());
            UCrop.Options cropOptionsInner = new UCrop.Options();
            // Compression is fixed to JPEG, so the outputFormat in CropOptions does not apply on
            // this path.
            cropOptionsInner.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            cropOptionsInner.c(100);
            cropOptionsInner.h(cropOptions.getOutputX(), cropOptions.getOutputY());
            cropOptionsInner.d(cropOptions.getCropEnabled());
            if (isLive) {
                cropOptionsInner.g(cropOptions.getRotateEnabled());
            }
            Intent intent = cropIntent.withOptions(cropOptionsInner).getIntent(activity);
            // The uCrop intent serves only to carry its extras, which are copied into a new Bundle
            // together with the islive and isShowCoverTip flags for ImageCropFragment.
            Bundle bundle = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            bundle.putBoolean("islive", isLive);
            bundle.putBoolean("isShowCoverTip", isShowCoverTip);
            // A failed uCrop crop falls back to the system crop on this Uri: the output Uri when
            // one was passed, otherwise the input Uri.
            final Uri finalCallbackUri = ucropOutputUri != null ? ucropOutputUri : ucropInputUri;
            ImageCropFragment fragment2 = ImageCropFragment.newInstance(bundle, new ImageCropFragment.CropCallback() {
                // Cancelling the uCrop screen does not reach the caller's callback.
                @Override
                public void onCancel() {
                }

                @Override
                public void onResult(ImageCropFragment.CropResult result) {
                    // A null result or result code 96 is treated as a failure; any other code
                    // reports dst as cropped output.
                    if (result != null && result.getResultCode() != 96) {
                        if (callback != null) {
                            callback.onSuccess(dst.getAbsolutePath(), true);
                            return;
                        }
                        return;
                    }
                    Exception realError = ImageCropUtil.readCropError(result);
                    String detail = "uCrop裁剪出现错误 input=" + ucropInputUri + " realError=" + (realError == null ? "unknown" : Log.getStackTraceString(realError));
                    Logger.e("ImageCropUtil", detail);
                    ErrorStatReporter.reportError("ImageCropUtil", detail);
                    ImageCropUtil.launchSystemCrop(activity, fragment, finalCallbackUri, host, callback, cropOptions);
                }
            });
            // The crop fragment is started only from a BaseFragment2; for any other fragment
            // nothing is shown and the callback is not called.
            if (fragment instanceof BaseFragment2) {
                ((BaseFragment2) fragment).startFragment(fragment2);
            }
        } catch (Exception e) {
            // Any exception while preparing the crop fails the callback with a file-system
            // message.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail("文件系统错误");
            }
        }
    }

    public static void startUcropFragmentWithUri(Activity activity, Fragment fragment, Uri inputUri, ActivityResultHost host, CropCallback callback, CropOptions cropOptions, boolean isLive, boolean isShowCoverTip) {
        // The same Uri serves as the uCrop input and as the system crop fallback.
        startUcropFragment(activity, fragment, inputUri, inputUri, host, callback, cropOptions, isLive, isShowCoverTip);
    }

    public static void launchSystemCrop(final Activity activity, final Fragment fragment, Uri uri, final ActivityResultHost host, final CropCallback callback, final CropOptions cropOptions) {
        // The system crop writes into this cache file; if it cannot be created, the method returns
        // without calling the callback.
        final File dst = CommonUtils.getImageCacheFile(System.currentTimeMillis() + "_temp.jpg");
        if (dst == null) {
            return;
        }
        // Each system crop takes its own request code, separate from the capture or pick that led
        // to it.
        final int requestPhotoCrop = nextRequestCode();
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm2, Fragment f) {
                    if (f == fragment) {
                        host.clearActivityResultHandler(requestPhotoCrop);
                        ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, true);
        }
        ActivityResultHandler cropListener = new ActivityResultHandler() {
            @Override
            public void onActivityResult2(int _requestCode, int resultCode, Intent data) {
                host.clearActivityResultHandler(_requestCode);
                if (_requestCode == requestPhotoCrop) {
                    // RESULT_OK reports dst as cropped, and any other result, including a cancel,
                    // calls onFail.
                    if (resultCode == -1) {
                        if (callback != null) {
                            callback.onSuccess(dst.getAbsolutePath(), true);
                            return;
                        }
                        return;
                    }
                    CropCallback cropCallback = callback;
                    if (cropCallback != null) {
                        cropCallback.onFail("获取图片失败");
                    }
                }
            }
        };
        host.addActivityResultHandler(requestPhotoCrop, cropListener);
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        try {
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", cropOptions.getAspectX());
            cropIntent.putExtra("aspectY", cropOptions.getAspectY());
            cropIntent.putExtra("outputX", cropOptions.getOutputX());
            cropIntent.putExtra("outputY", cropOptions.getOutputY());
            cropIntent.putExtra("scale", cropOptions.getScale());
            cropIntent.putExtra("scaleUpIfNeeded", cropOptions.getScaleUpIfNeeded());
            // The output Uri goes through withUserAuthority, and grantOutputUri is applied to the
            // intent before it starts.
            cropIntent.putExtra("output", withUserAuthority(UriFileUtil.getUriDefault(dst)));
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("outputFormat", cropOptions.getOutputFormat());
            UriFileUtil.grantOutputUri(cropIntent);
            ActivityResultHelper.startForResult(activity, cropIntent, requestPhotoCrop);
        } catch (Exception e) {
            e.printStackTrace();
            logCropError(e, "startCropImage");
            // If the crop intent cannot be built or started, CropFallbackTask copies the source
            // image into dst in the background and reports it as uncropped.
            BackgroundExecutor.execute(new CropFallbackTask(uri, dst, activity, callback));
        }
    }

    static void reportCropError(Throwable e2, String logTag) {
        logCropError(e2, logTag);
    }

    /**
     * CropFallbackTask uses notifyFailure as its entry point; with a null activity, no callback is
     * made.
     */
    static void notifyFailure(Activity activity, CropCallback callback) {
        postFailOnUiThread(activity, callback);
    }

    private static void postFailOnUiThread(final Activity activity, final CropCallback callback) {
        if (activity != null) {
            // Posted to the UI thread so that background callers such as CropFallbackTask report
            // on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CropCallback cropCallback = callback;
                    if (cropCallback != null) {
                        cropCallback.onFail("获取图片失败");
                    }
                }
            });
        }
    }
}
