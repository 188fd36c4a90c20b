/*
 * Saves an image, given as a local file path or a remote URL, into the device's public Pictures
 * gallery and reports the outcome with a toast. saveImage checks storage permission, decides
 * whether the string names an existing file, and has ImageManager load a Bitmap; when loading
 * completes it starts a SaveImageTask. The task first reads only the image header to learn its
 * MIME type. Non-GIF images are re-encoded from the Bitmap, while GIF or animated images are
 * copied byte for byte so their frames survive. On releases before API 29 the written file is
 * registered with MediaStore and announced to the media scanner.
 */
package live.room.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.core.AlbumSaver;
import app.permissions.PermissionRequestHelper;
import app.stats2.FileUtil2;
import app.stats2.ImageCompressor;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.util3.BackgroundExecutor;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

public class ImageSaver {

    private final static String TAG = "e";

    private Context context;

    /**
     * 将图片插入到系统图库
     *
     * @param path 图片路径
     */

    static void insertImage(Context context, String path, Bitmap bitmap) {
        // Thin wrapper so the nested task can register a file; it does nothing when the context is
        // null or the path is empty.
        writeImageToMediaStore(context, path, bitmap);
    }


    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialised, on the first
     * call here, and JVM class initialisation makes that creation thread-safe.
     */
    public static ImageSaver getInstance() {
        return ImageSaver.SingletonHolder.getInstance();
    }


    /**
     * A null bitmap is allowed, as in the GIF copy path, and stores width and height as 0; the
     * "_data" column points MediaStore at the file already written to disk.
     */
    private static void writeImageToMediaStore(Context context, String path, Bitmap bitmap) {
        if (context != null && !TextUtils.isEmpty(path)) {
            Logger.d("xm_viewer", "writeImageToContextProvider path = " + path);
            ContentValues values = new ContentValues(4);
            values.put("_data", path);
            values.put("mime_type", "image/jpeg");
            values.put("width", bitmap != null ? bitmap.getWidth() : 0);
            values.put("height", bitmap != null ? bitmap.getHeight() : 0);
            ContentResolver resolver = context.getContentResolver();

            //内置SD卡是否可用
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Logger.d(TAG, "writeImageToContextProvider EXTERNAL_CONTENT_URI path = " + path);
                Uri externalUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (externalUri != null) {
                    Logger.d(TAG, "writeImageToContextProvider EXTERNAL_CONTENT_URI uri = " + externalUri.toString());
                }
            } else {
                Logger.d(TAG, "writeImageToContextProvider INTERNAL_CONTENT_URI path = " + path);
                Uri internalUri = resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                if (internalUri != null) {
                    Logger.d(TAG, "writeImageToContextProvider INTERNAL_CONTENT_URI uri = " + internalUri.toString());
                }
            }

            // The scan broadcast is sent whether or not either insert returned a URI, so the
            // scanner can still index the file.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", UriFileUtil.fromFile(new File(path))));
        }
    }

    public void saveImage(String url) {
        // Without storage permission, or with an empty URL, the call returns silently and no toast
        // is shown.
        if(PermissionRequestHelper.hasStoragePermission()){

            if (!TextUtils.isEmpty(url)) {
                String displayUrl;
                boolean isLocal;

                // If the File check throws, the string is treated as a remote URL, the same as
                // when no such file exists.
                try {
                    File file = new File(url);
                    if (file.exists()) {
                        displayUrl = Uri.fromFile(file).toString();
                        isLocal = true;
                    } else {
                        displayUrl = url;
                        isLocal = false;
                    }
                } catch (Exception e) {
                    Logger.e(e);
                    displayUrl = url;
                    isLocal = false;
                }

                // Copied into an effectively final local so the anonymous listener below can read
                // it.
                final boolean localFile = isLocal;


                ImageManager.getInstance(this.context).downloadImageWithListener(displayUrl, null, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String loadedUrl, Bitmap bitmap) {
                        if (bitmap != null && url != null && loadedUrl != null) {
                            // Animated images set skipPublicCopy, which sends the task down the
                            // raw byte-copy branch even when the decoded MIME type is not GIF.
                            SaveImageTask task = new SaveImageTask(loadedUrl, bitmap, ImageManager.isAnimatedImageUrl(url));
                            if (localFile) {
                                task.setLocalPathMode(true);
                                task.setLocalPath(url);
                            }

                            // The params array is empty because doInBackground reads only the
                            // task's fields.
                            task.execute(new String[0]);
                        }
                    }
                }, false);
            }

        }
    }



    /**
     * setLocalPathMode and setLocalPath must be called before execute, because doInBackground
     * reads those fields when it runs.
     */
    public static class SaveImageTask extends BackgroundExecutor<String, Object, Boolean> {
        private final String url;
        private final Bitmap bitmap;
        private final boolean skipPublicCopy;
        private boolean localPathMode;
        private String localPath;
        private File outputFile;

        SaveImageTask(String url, Bitmap bitmap, boolean skipPublicCopy) {
            this.url = url;
            this.bitmap = bitmap;
            this.skipPublicCopy = skipPublicCopy;
        }

        @Override
        protected Boolean doInBackground(String... params) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only the header is parsed, so no pixel memory is allocated
            // but outMimeType is filled in. The source is chosen in the same order as the later
            // copy: the local path, then url if it is an existing file, then the ImageManager
            // cache path built from url.
            options.inJustDecodeBounds = true;
            boolean gif;
            if (localPathMode) {
                BitmapFactory.decodeFile(localPath, options);
            } else if (!TextUtils.isEmpty(url) && new File(url).exists()) {
                BitmapFactory.decodeFile(url, options);
            } else {
                BitmapFactory.decodeFile(ImageManager.buildCachePath(BaseApplication.getMyApplicationContext(), url), options);
            }

            // An unreadable source leaves outMimeType empty, which counts as non-GIF; for example
            // "image/gif" sets gif to true, while "image/jpeg" leaves it false.
            if (!TextUtils.isEmpty(options.outMimeType)) {
                gif = options.outMimeType.contains("gif");
            } else {
                gif = false;
            }

            // The name is derived from url and may be null; only the GIF branch below replaces a
            // null name.
            String fileName = FileUtil2.buildFileName(url);
            if (!this.skipPublicCopy && !gif) {
                try {
                    boolean saved = true;
                    String publicPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/SampleApp/" + fileName;
                    // From API 29 AlbumSaver writes through MediaStore. The saved flag depends
                    // only on whether a URI came back, and insertImage is not called on this path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Uri uri = AlbumSaver.saveToAlbum(bitmap, CommonUtils.getAppContext(), fileName, "SampleApp", 100);
                        saved = uri != null;
                    } else {
                        outputFile = FileUtil2.getStorageFile(publicPath);
                        // jpegQuality is a static field shared with every other caller, so it is
                        // raised to 100 only for this save and then put back.
                        int oldQuality = ImageCompressor.jpegQuality;
                        ImageCompressor.jpegQuality = 100;
                        saved = ImageCompressor.saveBitmap(bitmap, publicPath, fileName);
                        ImageCompressor.jpegQuality = oldQuality;
                        // The file is registered after saveBitmap returns, whatever result that
                        // call gave.
                        insertImage(BaseApplication.getMyApplicationContext(), publicPath, bitmap);
                    }

                    return saved;
                } catch (Exception e) {
                    return false;
                }
            } else {
                if (fileName == null) {
                    fileName = UUID.randomUUID().toString();
                }

                // The name's extension is replaced with ".gif": "photo.png" becomes "photo.gif",
                // "a.b.jpg" becomes "a.b.gif", and "photo" (where lastIndexOf returns -1 because
                // there is no '.', code 46) becomes "photo.gif".
                int dotIndex = fileName.lastIndexOf(46);
                if (dotIndex == -1) {
                    fileName = fileName + ".gif";
                } else {
                    fileName = fileName.substring(0, dotIndex) + ".gif";
                }
                String gifName = fileName;
                if (Build.VERSION.SDK_INT >= 29) {
                    Context appContext = BaseApplication.getMyApplicationContext();
                    // On API 29+ the copy is read from url through the ContentResolver, and
                    // localPath is not used here.
                    return AlbumSaver.copyImageToAlbum(appContext.getContentResolver(), url, gifName);
                }

                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    String publicPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/SampleApp/" + gifName;
                    File source;
                    // The source is chosen in the same order as in the header decode above, so the
                    // copied bytes come from the file whose type was checked.
                    if (this.localPathMode) {
                        source = new File(this.localPath);
                    } else if (!TextUtils.isEmpty(this.url) && (new File(this.url)).exists()) {
                        source = new File(this.url);
                    } else {
                        source = new File(ImageManager.buildCachePath(BaseApplication.getMyApplicationContext(), this.url));
                    }

                    // When no source file exists, the destination path is still handed to
                    // insertImage before the task reports failure.
                    if (!source.exists()) {
                        insertImage(BaseApplication.getMyApplicationContext(), publicPath, (Bitmap)null);
                        return false;
                    }

                    this.outputFile = FileUtil2.getStorageFile(publicPath);
                    inputStream = new FileInputStream(source);
                    outputStream = new FileOutputStream(this.outputFile);
                    byte[] buffer = new byte[512];

                    // Copies in 512-byte chunks until read returns -1 at end of stream; a 0 result
                    // also ends the loop.
                    while(true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }

                        outputStream.write(buffer, 0, read);
                    }

                    insertImage(BaseApplication.getMyApplicationContext(), publicPath, (Bitmap)null);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }

                }
            }

        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Shows the success toast for true and the failure toast otherwise.
            if (success) {
                ToastUtil.showSuccessToast("图片已保存");
            } else {
                ToastUtil.showFailToast("图片保存失败");
            }

        }

        public void setLocalPathMode(boolean localPathMode) {
            this.localPathMode = localPathMode;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }
    }


    private static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialised, which is the first getInstance call,
         * not when ImageSaver loads.
         */
        private static final ImageSaver INSTANCE = new ImageSaver();

        static ImageSaver getInstance() {
            return ImageSaver.SingletonHolder.INSTANCE;
        }


    }

}
