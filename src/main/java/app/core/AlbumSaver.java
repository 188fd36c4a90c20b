package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures into the phone's album through the media store, under Pictures/ or
 * Pictures/&lt;album&gt;/. Each save gives the new entry's Uri, or null when nothing was saved.
 */
public final class AlbumSaver {

    private AlbumSaver() {
    }

    /**
     * Copies an image file into the album.
     */
    public static Uri saveToAlbum(File file, Context context, String fileName, String albumName) {
        if (file == null || !file.exists() || context == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return writeToAlbum(context.getContentResolver(), in, null, 0, fileName, albumName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compresses a bitmap into the album: PNG when the name ends in .png, JPEG otherwise.
     */
    public static Uri saveToAlbum(Bitmap bitmap, Context context, String fileName, String albumName, int quality) {
        if (bitmap == null || context == null) {
            return null;
        }
        return writeToAlbum(context.getContentResolver(), null, bitmap, quality, fileName, albumName);
    }

    /**
     * Copies the file at sourcePath into the album; true when it was saved.
     */
    public static Boolean copyImageToAlbum(ContentResolver resolver, String sourcePath, String fileName) {
        if (resolver == null || TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
            return Boolean.FALSE;
        }
        try (InputStream in = new FileInputStream(sourcePath)) {
            return writeToAlbum(resolver, in, null, 0, fileName, null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    private static Uri writeToAlbum(ContentResolver resolver, InputStream in, Bitmap bitmap, int quality,
                                    String fileName, String albumName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + (bitmap != null ? ".jpg" : "");
        }
        String mimeType = mimeTypeOf(fileName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        String dir = Environment.DIRECTORY_PICTURES + (TextUtils.isEmpty(albumName) ? "" : "/" + albumName);
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        } else {
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    (TextUtils.isEmpty(albumName) ? "" : albumName + "/") + fileName);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            values.put(MediaStore.Images.Media.DATA, target.getAbsolutePath());
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    resolver.delete(uri, null, null);
                    return null;
                }
                if (bitmap != null) {
                    Bitmap.CompressFormat format = "image/png".equals(mimeType)
                            ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    if (!bitmap.compress(format, quality, out)) {
                        resolver.delete(uri, null, null);
                        return null;
                    }
                } else {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    private static String mimeTypeOf(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
