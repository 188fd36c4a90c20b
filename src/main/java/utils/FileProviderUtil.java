package utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * Turns a content Uri of the app's own FileProvider back into a file path. Such a Uri reads
 * content://authority/&lt;root name&gt;/&lt;path under that root&gt;; the path is looked up under the
 * app's file, cache and external storage folders. A file Uri (or one without scheme) gives its path.
 */
public final class FileProviderUtil {

    private static volatile FileProviderUtil instance;

    private FileProviderUtil() {
    }

    public static FileProviderUtil getInstance() {
        if (instance == null) {
            synchronized (FileProviderUtil.class) {
                if (instance == null) {
                    instance = new FileProviderUtil();
                }
            }
        }
        return instance;
    }

    /** The file the Uri names, or null when no such file is found. */
    public String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        List<String> segments = uri.getPathSegments();
        if (context == null || segments == null || segments.size() < 2) {
            return null;
        }
        String relative = uri.getPath().substring(segments.get(0).length() + 1);
        File[] roots = new File[]{
                context.getFilesDir(),
                context.getCacheDir(),
                context.getExternalFilesDir(null),
                context.getExternalCacheDir(),
                Environment.getExternalStorageDirectory()
        };
        for (File root : roots) {
            if (root == null) {
                continue;
            }
            File file = new File(root, relative);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
