/*
 * Static helpers for media and URLs: launching the system file, image and video pickers or the
 * camera for a fragment, turning content URIs into file URIs, adding a query parameter to a URL,
 * showing a debug dialog for test URLs, and looking for a downloaded update file. The picker and
 * capture methods first request permissions, then start an activity with the caller's request code
 * and report through BooleanCallback whether the launch happened. The chosen media itself arrives
 * later in the fragment's onActivityResult. takePhoto and recordVideo also store the output URI in
 * capturedUri and pass it to UriCallback before the camera starts, so the caller knows where the
 * file will be written.
 */
package app.support2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.CommonDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;

import app.abtest.ConfigCenterImpl;
import app.config.keys.PrefKeys;
import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.util3.TingDataHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPicker {

    /**
     * Output URI of the most recent takePhoto or recordVideo call. It is reset to null at the
     * start of each call and stays null if permission is denied or file setup fails. Both methods
     * share it, so a later capture replaces the earlier one.
     */
    public static Uri capturedUri;
    /**
     * Package-visible wrapper around hasActivityForIntent, which pickVideo uses before launching.
     */
    static boolean canResolve(Context context, Intent intent){
        return hasActivityForIntent(context, intent);
    }

    /**
     * 在 URL 后面添加参数。如果不存在则正常添加，如果存在则检查防止重复
     */
    public static String appendParam(String url ,String key,String value){
        // The fragment part is split off and put back after the query, so the new parameter goes
        // before it. An index of 0 means the whole url starts with "#", and it is not split.
        int index = url.lastIndexOf("#");// 处理一下带#号的情况
        String encodedKey;
        String encodedValue;
        try {
            // Key and value are encoded before the duplicate check, so the check compares the
            // encoded key with the keys parsed from the query.
            encodedKey = URLEncoder.encode(key, "UTF-8");
            encodedValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the input url is returned as it was, fragment included.
            return url;
        }
        String tag = "";
        if(index>0){
            tag = url.substring(index,url.length());
            url = url.substring(0,index);
        }
        if(!url.contains("?")){
            url = url + "?" + encodedKey + "=" + encodedValue;
        } else {
            // With an existing query, the parameter is appended only when the query parses and has
            // no entry for the key. A parse failure, a null params map or an existing key all
            // leave the url as it was.
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                //ignored
            }
            Map<String, String> params = null;
            if (uri != null) {
                params = CommonUtils.parseQueryString(uri.getQuery());
            }
            if ((params != null) && !params.containsKey(encodedKey)) {
                url = url + "&" + encodedKey + "=" + encodedValue;
            }
        }
        return url + tag;
    }

    /**
     * The dialog appears only when all of these hold: the url contains "test.", the config version
     * is 1, debug mode is on, and the stored check preference, which defaults to true, has not
     * been switched off.
     */
    public static void showTestUrlHint(BaseFragment2 fragment, String url) {
        if (url.contains("test.") && ConfigDefaults.configVersion == 1 && SchemeConfig.debugMode
                && TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).
                getBooleanWithDefault(PrefKeys.checkWebUrlTestKey, true)) {
            String logTemp = "线上环境url中含有test字段,url = " + url;
            Context context = fragment.getContext();
            // The dialog content is a plain TextView built here. It needs the fragment's context
            // and fragment manager, so the fragment must be attached.
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(true);
            TextView textView = new TextView(context);
            textView.setTextSize(DensityUtils.spToPx(context, 14f));
            textView.setText(logTemp);
            int selfColor = context.getResources().getColor(HostColorIds.host_read_color_00842d);
            textView.setTextColor(selfColor);
            dialogFragment.setContentView(textView);
            dialogFragment.show(fragment.getFragmentManager(), "test_url_hint");
        }
    }

    /**
     * Android 系统文件选择
     *
     * @param fragment 回调执行的 Fragment
     * @param requestCode 请求码
     */
    public static void pickFile(BaseFragment2 fragment ,int requestCode) {
        Intent fileintent = new Intent(Intent.ACTION_GET_CONTENT);
        fileintent.addCategory(Intent.CATEGORY_OPENABLE);
        fileintent.setType("*/*");
        fragment.startActivityForResult(fileintent, requestCode);
    }
    /**
     * 从系统相册中选择图片
     */
    public static void pickImage(BaseFragment2 fragment , int resultCode, BooleanCallback callback){
        // The picker launches and the callback fires only after the image permission is granted.
        // True means the picker was started, not that an image was picked.
        fragment.checkImagePermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                try
                {
                    // ACTION_PICK on the external images table opens a gallery-style picker. It is
                    // not checked with canResolve, so a device without a handler ends in the catch
                    // below.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    fragment.startActivityForResult(intent, resultCode);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtil.showToast("发生异常:" + e.getMessage());
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }

            @Override
            public void onDenied(Map<String, Integer> deniedPermission) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * Resolves a content URI to a file:// URI of its underlying file, or null if no path is found.
     *
     */
    @SuppressLint("NewApi")
    public static Uri toFileUri(Context ctx, Uri contentUri) {
        String filepath = "";
        // Document URIs with a "type:id" document id are looked up by _ID in the external video
        // or audio table for those types, and in the external images table otherwise. A document
        // id without a colon yields null. Any other URI is queried directly for its DATA column.
        if (DocumentsContract.isDocumentUri(ctx, contentUri)) {
            final String docId = DocumentsContract.getDocumentId(contentUri);
            final String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            final String type = split[0];
            final String id = split[1];
            final Uri tableUri = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // _ID and DATA name the same columns in the images, video and audio tables, so the
            // Images constants work for every table chosen above.
            final String selection = MediaStore.Images.Media._ID + "=?";
            final String[] selectionArgs = new String[]{id};
            final String column = MediaStore.Images.Media.DATA;
            final String[] projection = {column};

            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(
                        tableUri,
                        projection, selection, selectionArgs, null);
                if (cursor != null) {
                    int col = cursor.getColumnIndex(projection[0]);
                    // A document id with no matching row leaves filepath empty, which gives null
                    // at the end.
                    if (cursor.moveToFirst()) {
                        filepath = cursor.getString(col);
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is released even when the query or read
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {
            final String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = ctx.getContentResolver().query(contentUri,
                    projection, null, null, null);
            // A null cursor returns the input content URI unchanged rather than null, so callers
            // must allow for a non-file URI here.
            if (cursor == null) {
                return contentUri;
            } else {
                try {
                    // A provider without a DATA column makes this throw IllegalArgumentException.
                    // It is caught, filepath stays empty, and the method returns null.
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    filepath = cursor.getString(column_index);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return TextUtils.isEmpty(filepath) ? null : Uri.fromFile(new File(filepath));
    }

    /**
     * Looks only in the files/update folder under the first path from the storage path manager,
     * and matches cn exactly against each file name in that folder.
     */
    public static boolean hasUpdateFile(String cn) {
        String sdcard = null;
        ArrayList<String> sdcardList = StoragePathProvider.getStoragePathManager().getAllStoragePaths();
        if (sdcardList != null && StoragePathProvider.getStoragePathManager().getAllStoragePaths().size() > 0) {
            sdcard = StoragePathProvider.getStoragePathManager().getAllStoragePaths().get(0);
        }
       String  fileDirectory = sdcard + "/files" + "/update" ;
        File mFileDirectory = new File(fileDirectory);
        File[] files = mFileDirectory.listFiles();
        // listFiles returns null for a missing or unreadable folder, and an empty folder gives
        // length 0. Both cases return false.
        if (files!=null && files.length>0) {
            boolean  isRealContain = false;
            for(File tempF :files){
                if (cn.equals(tempF.getName())) {
                    isRealContain = true;
                }
            }
            return isRealContain;
        } else {
            return false;
        }
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is what
     * starting an implicit intent needs. Any PackageManager failure counts as no match.
     */
    private static boolean hasActivityForIntent(Context ctx, Intent intent) {
        try {
            final PackageManager mgr = ctx.getPackageManager();
            List<ResolveInfo> list = mgr.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void takePhoto(BaseFragment2 fragment, int requestCode, UriCallback uriCallback, BooleanCallback callback) {
        try {
            // Cleared before the permission request, so a denied or failed attempt does not leave
            // the URI from an earlier capture.
            capturedUri = null;
            MainActionRouter mainActionRouter =
                    (MainActionRouter) BundleRouter.getActionRouter("main");
            // The fragment's activity is cast to PermissionRequest2. If the cast or the router
            // lookup throws, the outer catch only prints it and neither callback fires. The map
            // gives a string resource id for each of the two permissions requested.
            mainActionRouter.getFunctionAction().checkPermission(fragment.getActivity(),
                    (IMainFunctionAction.PermissionRequest2)fragment.getActivity(),
                    new HashMap<String, Integer>() {{
                        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.host_deny_perm_write_sdcard);
                        put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                    }},new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            File imageFile = null;
                            try {
                                // From Android 10 the photo goes into the app-specific pictures
                                // directory under ting/images. Earlier versions use a ting/images
                                // folder at the root of shared external storage. Either way, the
                                // file name is the current time in milliseconds plus ".jpg".
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Context context = fragment.requireContext();
                                    File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                            , "ting/images");
                                    if (!storageDir.exists()) {
                                        storageDir.mkdirs();
                                    }
                                    String fileName = System.currentTimeMillis()+".jpg";
                                    imageFile = new File(storageDir, fileName);
                                } else {
                                    String target =  Environment.getExternalStorageDirectory() +"/ting/images" +
                                            File.separator +System.currentTimeMillis() + ".jpg";
                                    imageFile = new File(target);
                                    // A new path gets its parent folders created. If a file with
                                    // the same name already exists, it is deleted so the camera
                                    // writes a fresh file.
                                    if (!imageFile.exists()) {
                                        imageFile.getParentFile().mkdirs();
                                    } else {
                                        if (imageFile != null && imageFile.exists()) {
                                            imageFile.delete();
                                        }
                                    }
                                }
                                // This URI is given to the camera app as the output location. It
                                // is published through capturedUri and uriCallback before the
                                // camera starts, so it is already known when the result returns
                                // under requestCode.
                                Uri sourceImageUri = UriFileUtil.getUriDefault(imageFile);
                                capturedUri = sourceImageUri;
                                if (uriCallback != null) {
                                    uriCallback.onUri(sourceImageUri);
                                }
                                DeviceUtil.startImageCapture(fragment,sourceImageUri,requestCode);
                                // True means the camera was launched. The photo itself is reported
                                // later through the fragment's activity result.
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            } catch (Exception e) {
                                // Any failure in creating the file, building the URI or starting
                                // the camera shows a toast and reports false. capturedUri may
                                // already hold the new URI at this point.
                                ToastUtil.showToast("发生未知异常:" + e.getMessage());
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }

                        }

                        @Override
                        public void onDenied(Map<String, Integer> deniedPermission) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordVideo(BaseFragment2 fragment, int requestCode, UriCallback uriCallback, BooleanCallback callback) {
        try {
            capturedUri = null;
            MainActionRouter mainActionRouter =
                    (MainActionRouter) BundleRouter.getActionRouter("main");
            // Requests the same two permissions as takePhoto, and the fragment's activity is cast
            // to PermissionRequest2 in the same way.
            mainActionRouter.getFunctionAction().checkPermission(fragment.getActivity(),
                    (IMainFunctionAction.PermissionRequest2)fragment.getActivity(),
                    new HashMap<String, Integer>() {{
                        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.host_deny_perm_write_sdcard);
                        put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                    }},new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                File videoFile = null;
                                // Same file layout as takePhoto, but with the movies directory, a
                                // ting/videos folder and ".mp4" names.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Context context = fragment.requireContext();
                                    File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                            , "ting/videos");
                                    if (!storageDir.exists()) {
                                        storageDir.mkdirs();
                                    }
                                    String fileName = System.currentTimeMillis()+".mp4";
                                    videoFile = new File(storageDir, fileName);
                                } else {
                                    String target = Environment.getExternalStorageDirectory() + "/ting/videos" + File.separator + System.currentTimeMillis() + ".mp4";
                                    videoFile = new File(target);
                                    if (!videoFile.exists()) {
                                        // getParentFile can be null for a path with no parent, so
                                        // it is checked before the folders are created.
                                        if (videoFile.getParentFile() != null) {
                                            videoFile.getParentFile().mkdirs();
                                        }
                                    } else {
                                        if (videoFile.exists()) {
                                            videoFile.delete();
                                        }
                                    }
                                }
                                // The URI is published through capturedUri and uriCallback before
                                // the recorder starts, as in takePhoto.
                                Uri capturedVideo = UriFileUtil.getUriDefault(videoFile);
                                capturedUri = capturedVideo;
                                if (uriCallback != null) {
                                    uriCallback.onUri(capturedVideo);
                                }
                                DeviceUtil.startVideoCapture(fragment,capturedVideo,requestCode);
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            } catch (Exception e) {
                                ToastUtil.showToast("发生未知异常:" + e.getMessage());
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        }

                        @Override
                        public void onDenied(Map<String, Integer> deniedPermission) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pickVideo(BaseFragment2 fragment , int resultCode, BooleanCallback callback) {
        fragment.checkVideoPermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    Intent intent;
                    // Remote config switch that defaults to false. It forces the compatibility
                    // picker below on any device running Android 13 or later.
                    boolean forceCompat = ConfigCenterImpl.getInstance()
                            .getBoolOrDefault(
                                    "android",
                                    "force_compat_android13_pick_video", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && (DeviceUtil.isOppoFamily() || forceCompat)) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "video/*");
                    }
                    // Checked before launching, unlike pickImage. A missing handler therefore
                    // gives a toast and false instead of an exception.
                    if(canResolve(fragment.getContext(),intent)){
                        fragment.startActivityForResult(intent, resultCode);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        ToastUtil.showToast("选择视频失败，请检查相册是否能正常使用");
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知异常:" + e.getMessage());
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }

            @Override
            public void onDenied(Map<String, Integer> deniedPermission) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * Receives true when the activity was launched, and false on permission denial, a missing
     * handler or an exception.
     */
    public interface BooleanCallback {
        void onResult(boolean succeed);
    }

    /**
     * Receives the output URI before the camera app starts, so the caller can keep it for the
     * activity result.
     */
    public interface UriCallback {
        void onUri(Uri uri);
    }
}
