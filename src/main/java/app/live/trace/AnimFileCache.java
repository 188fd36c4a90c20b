package app.live.trace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

import app.util3.DigestUtil;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

/**
 * Disk cache of the live animation resources that the downloaders fetch (gift SVGA/MP4/EVA files,
 * bubbles, backgrounds): one file per (template id, url) pair, named by the MD5 of both, in one
 * folder under the app's files directory. Callers pass -1 as the id for resources that belong to
 * no template.
 */
public final class AnimFileCache {
    private static final String DIR_NAME = "live_anim";

    private AnimFileCache() {
    }

    /** The cache folder, created on first use. */
    public static String getCacheDir() {
        Context context = XmAppHelper.getApplication();
        File dir = new File(context.getFilesDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheRoot() {
        return getCacheDir();
    }

    public static String getDownloadDir() {
        return getCacheDir();
    }

    /** The file name of a resource: the same url under different ids gives separate files. */
    public static String getFileName(long templateId, String url) {
        return DigestUtil.md5Hex(templateId + "_" + url);
    }

    public static String getBinaryName(long templateId, String url) {
        return getFileName(templateId, url);
    }

    public static String buildLocalName(long templateId, String url) {
        return getFileName(templateId, url);
    }

    public static String getMd5(long templateId, String url) {
        return getFileName(templateId, url);
    }

    /** Where the resource is or would be stored; null for an empty url. */
    public static File getCacheFile(String url, long templateId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(getCacheDir(), getFileName(templateId, url));
    }

    public static File getFile(String url, long templateId) {
        return getCacheFile(url, templateId);
    }

    public static File get(String url, long templateId) {
        return getCacheFile(url, templateId);
    }

    /** The stored file, or null when the resource is not cached. */
    public static File findCacheFile(String url, long templateId) {
        return isCached(url, templateId) ? getCacheFile(url, templateId) : null;
    }

    /** A zero-length file counts as not cached. */
    public static boolean isCached(String url, long templateId) {
        File file = getCacheFile(url, templateId);
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isCachedFileValid(String url, long templateId) {
        return isCached(url, templateId);
    }

    public static boolean isFileExist(String url, long templateId) {
        return isCached(url, templateId);
    }

    /** Marks a cached file as just used, so cleanup by age keeps it. */
    public static void refresh(String url, long templateId) {
        if (isCached(url, templateId)) {
            getCacheFile(url, templateId).setLastModified(System.currentTimeMillis());
        }
    }

    /** The cached image decoded, or null when it is not cached or not an image. */
    public static Bitmap decodeBitmap(String url, long templateId) {
        if (!isCached(url, templateId)) {
            return null;
        }
        return BitmapFactory.decodeFile(getCacheFile(url, templateId).getAbsolutePath());
    }

    public static Bitmap getBitmap(String url, long templateId) {
        return decodeBitmap(url, templateId);
    }

    public static Bitmap getBitmapFromFile(String url, long templateId) {
        return decodeBitmap(url, templateId);
    }
}
