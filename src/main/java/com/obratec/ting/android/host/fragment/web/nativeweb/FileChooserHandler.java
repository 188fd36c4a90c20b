/*
 * Bridges a web page's file input to native camera, gallery and file screens, and sends the chosen
 * Uri back through the web view's value callback. handleFileChooser stores the callback. It then
 * either shows a menu, whose item click starts a picker, or starts a camera directly. Capture
 * targets wait in pendingUri until the host forwards onActivityResult. Every ending goes through
 * deliverResult, which answers the stored callback and clears callback and pendingUri, so a new
 * request needs a new handleFileChooser call. Camera photos, and gallery images when
 * compressUploads is on, pass through ImageCompressor before delivery.
 */
package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.ValueCallback;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.hybridview.HybridView;

import app.abtest.ConfigCenterImpl;
import app.jsbridge.host.FileChooserRequest;
import app.jsbridge.host.WebFileChooserCallback;
import app.progress.SafeDialog;
import utils.FileProviderUtil;
import app.stats2.ImageCompressor;
import app.stats2.ToastUtil;
import app.support2.MediaPicker;
import app.chat.bridge.XdcsLogger;
import app.util3.TingDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择业务处理
 */
public class FileChooserHandler implements WebFileChooserCallback, AdapterView.OnItemClickListener {
    private BaseFragment2 fragment;
    /**
     * Set for each request by handleFileChooser and nulled by reset after each delivery; non-null
     * means a page is still waiting for a result.
     */
    private ValueCallback<Object> callback;
    /**
     * Output Uri that MediaPicker reports when a photo or video capture starts; it is read when
     * the matching activity result arrives.
     */
    private Uri pendingUri;
    /**
     * Reused by showChooserMenu while it exists, but onItemClick dismisses and drops it, so the
     * next menu is built fresh.
     */
    private MenuDialog menuDialog;
    /**
     * 是否开启上传压缩
     */
    public static boolean compressUploads;

    /**
     * A value stored under "key_allow_compress" wins. If none is stored, the remote config value
     * is used, and if that is absent, the current static value is used (false before any handler
     * exists). Because the field is static, each new handler overwrites it for all handlers.
     */
    FileChooserHandler(BaseFragment2 fragment) {
        this.fragment = fragment;
        //添加默认逻辑：设置过开关的读开关的设置 服务端没有返回开关读本地默认
        compressUploads = TingDataHelper.getInstance(fragment.getContext()).getBooleanWithDefault("key_allow_compress",ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_compress_upload_photo",compressUploads));
    }

    /**
     * 根据MODE_MULTIPLE打开相应的选择器
     *
     */
    private void launchCapture(int mode) {
        // Here mode holds the request code: 4 records video under code 13, 3 takes a photo under
        // code 3, and any other value starts nothing. Without mounted external storage, the page
        // is answered at once with an empty result.
        if (mode == 4) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                MediaPicker.recordVideo(fragment, 13,
                        this::storeVideoUri,
                        this::cancelOnVideoFailure);
            } else {
                deliverResult(null);
                ToastUtil.showToast("手机没有SD卡");
            }
        } else if (mode == 3) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                MediaPicker.takePhoto(fragment, 3,
                        this::storePhotoUri,
                        this::cancelOnPhotoFailure);
            } else {
                deliverResult(null);
                ToastUtil.showToast("手机没有SD卡");
            }
        }
    }

    private void reset() {
        callback = null;
        pendingUri = null;
    }

    /**
     * 根据request code显示不同的菜单列表
     *
     */
    private void showChooserMenu(int requestCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        // Codes 4 and 3 offer a single capture item, 1 offers the photo items, 2 the video items,
        // 5 file picking, and any other code all five items. These strings are matched again in
        // onItemClick, so both places must change together.
        if (requestCode == 4) {
            items.add("录制视频");
        } else if (requestCode == 3) {
            items.add("拍照");
        } else if (requestCode == 1) {
            items.add("拍照");
            items.add("从相册中选择图片");
        } else if (requestCode == 2) {
            items.add("录制视频");
            items.add("从相册中选择视频");
        } else if (requestCode == 5) {
            items.add("文件");
        } else {
            items.add("拍照");
            items.add("从相册中选择图片");
            items.add("录制视频");
            items.add("从相册中选择视频");
            items.add("文件");
        }
        if (menuDialog == null) {
            menuDialog = new MenuDialog(fragment.getActivity(), items);
        } else {
            menuDialog.setItems(items);
        }
        menuDialog.setOnItemClickListener(this);
        menuDialog.setCanceledOnTouchOutside(true);
        // Backing out of the menu answers the page with an empty result, so its callback is not
        // left waiting.
        menuDialog.setOnCancelListener(this::onDialogCancel);
        menuDialog.show();
    }

    private void deliverResult(Uri uri) {
        if (callback != null) {
            // A missing Uri is swapped for Uri.parse("") so the callback always receives a
            // one-element array.
            if (uri == null) {
                uri = Uri.parse("");
            }
            // An exception thrown by the page callback is only logged; reset below still runs, so
            // the handler is ready for the next request.
            try {
                callback.onReceiveValue(new Uri[]{uri});
            } catch (Exception e) {
                e.printStackTrace();
                XdcsLogger.recordEvent(HybridView.class.getSimpleName(), e.toString());
            }
        }
        reset();
    }

    private void processUpload(Uri uri, boolean isPhoto, ImageCompressor.OnCompressListener listener) {
        ImageCompressor.compressUri(uri, isPhoto, listener);
    }

    private Activity getActivity() {
        return fragment.getActivity();
    }

    private static String getFilePathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String scheme = contentUri.getScheme();
        if (scheme == null) {
            return contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            if (contentUri.getHost() != null && contentUri.getHost().contains("com.obratec.live.fileprovider")) {
                return FileProviderUtil.getInstance().getFilePath(context, contentUri);
            }
            String filePath = null;
            Cursor cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
            return filePath;
        }

        return null;
    }

    private void storeVideoUri(Uri uri) {
        pendingUri = uri;
    }

    /**
     * The flag from MediaPicker tells whether the failure was already answered; only when it was
     * not does the page get an empty result.
     */
    private void cancelOnVideoFailure(boolean resultHandled) {
        if (!resultHandled) deliverResult(null);
    }

    private void storePhotoUri(Uri uri) {
        pendingUri = uri;
    }

    private void cancelOnPhotoFailure(boolean resultHandled) {
        if (!resultHandled) deliverResult(null);
    }

    private void cancelOnGalleryFailure(boolean resultHandled) {
        if (!resultHandled) deliverResult(null);
    }

    private void storePhotoUriFromMenu(Uri uri) {
        pendingUri = uri;
    }

    private void storeVideoUriFromMenu(Uri uri) {
        pendingUri = uri;
    }

    /**
     * Compression listener for camera photos; the compressed flag is ignored, and whatever Uri the
     * compressor reports is delivered.
     */
    private void deliverAfterPhoto(Uri uri, boolean compressed) {

        deliverResult(uri);
    }

    private void deliverAfterCompress(Uri uri, boolean compressed) {
        deliverResult(uri);
    }

    private void onDialogCancel(DialogInterface dialog) {
        deliverResult(null);
    }

    /**
     * 处理文件选择相关的Activity结果
     * @return 是否处理了该请求
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for the codes this handler owns; for any other code it returns false and
        // leaves callback and pendingUri untouched.
        boolean cancelled = resultCode == Activity.RESULT_CANCELED;
        // Camera photo: the image is at the Uri stored when capture started, so it is compressed
        // from pendingUri rather than read from the intent.
        if (requestCode == 3 || requestCode == 10) {
            if (cancelled) {
                deliverResult(null);
            } else {
                processUpload(pendingUri, true, this::deliverAfterPhoto);
            }
            return true;
        } else if (requestCode == 1 || requestCode == 11) {
            if (cancelled) {
                deliverResult(null);
            } else {
                FragmentActivity activity = fragment.getActivity();
                if (compressUploads) {
                    processUpload(MediaPicker.toFileUri(activity, data.getData()), true, this::deliverAfterCompress);
                } else {
                    deliverResult(MediaPicker.toFileUri(activity, data.getData()));
                }
            }
            return true;
        } else if (requestCode == 4 || requestCode == 13) {
            if (cancelled) {
                deliverResult(null);
            } else {
                deliverResult(pendingUri);
            }
            return true;
        } else if (requestCode == 1001 || requestCode == 1002) {
            if (cancelled) {
                deliverResult(null);
            } else {
                if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "webusecontent", true)) {
                    deliverResult(data.getData());
                    return true;
                }
                FragmentActivity activity = fragment.getActivity();
                Uri uri = MediaPicker.toFileUri(activity, data.getData());
                if (uri == null) {
                    String filePath = getFilePathFromUri(activity, data.getData());
                    if (!TextUtils.isEmpty(filePath)) {
                        // A bare path parses to a Uri with no scheme.
                        uri = Uri.parse(filePath);
                    }
                }
                if (uri == null && data.getData() != null) {
                    uri = data.getData();
                }
                deliverResult(uri);
            }
            return true;
        }
        return false;
    }

    /**
     * 处理WebView中以input[type=file]方式触发的文件选择。
     *
     * @see WebFileChooserCallback#handleFileChooser(FileChooserRequest)
     */
    @Override
    public void handleFileChooser(FileChooserRequest fileChooserRequest) {
        int mode = fileChooserRequest.getMode();
        int requestCode = fileChooserRequest.getRequestCode();
        // The callback is stored before any screen opens, because every later ending answers it
        // through deliverResult. MODE_SINGLE shows the menu for the request code and MODE_MULTIPLE
        // starts a capture directly; for any other mode the callback is stored and nothing opens.
        callback = fileChooserRequest.getCallback();
        if (mode == FileChooserRequest.MODE_SINGLE) {
            showChooserMenu(requestCode);
        } else if (mode == FileChooserRequest.MODE_MULTIPLE) {
            launchCapture(requestCode);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An out-of-range position leaves command empty, which matches no case, so only the
        // dismissal below runs.
        String command = "";
        List<String> items = menuDialog.getItems();
        if (items != null && items.size() > position && position >= 0) {
            command = items.get(position);
        }
        // One failure callback serves every item, so any failed launch that was not already
        // answered gives the page an empty result.
        MediaPicker.BooleanCallback failureCallback = this::cancelOnGalleryFailure;
        switch (command) {
            case "拍照":
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Menu photos use code 3, the same code as direct capture, so onActivityResult
                    // treats both alike.
                    MediaPicker.takePhoto(fragment, 3,
                            this::storePhotoUriFromMenu,
                            failureCallback);
                } else {
                    deliverResult(null);
                    ToastUtil.showToast("手机没有SD卡");
                }
                break;
            case "录制视频":
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    MediaPicker.recordVideo(fragment, 4,
                            this::storeVideoUriFromMenu,
                            failureCallback);
                } else {
                    deliverResult(null);
                    ToastUtil.showToast("手机没有SD卡");
                }
                break;
            case "从相册中选择图片":
                // Gallery images return under code 1, the path that can compress; gallery videos
                // return under 1002 and share the file branch.
                MediaPicker.pickImage(fragment, 1, failureCallback);
                break;
            case "从相册中选择视频":
                MediaPicker.pickVideo(fragment, 1002, failureCallback);
                break;
            case "文件":
                if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                    // File picking passes no failure callback.
                    MediaPicker.pickFile(fragment, 1001);
                } else {
                    deliverResult(null);
                    ToastUtil.showToast("手机没有SD卡");
                }
                break;
        }
        // The menu is closed and dropped after every click, whatever was chosen.
        final SafeDialog dialog = menuDialog;
        if (dialog != null) {
            dialog.dismiss();
            menuDialog = null;
        }
    }

    /**
     * 主机 查询是否已经有callback
     */
    public boolean hasPendingCallback() {
        // Lets the host check whether a page is still waiting for a result.
        return callback != null;
    }

}
