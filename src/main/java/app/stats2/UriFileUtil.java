/*
 * Converts between files, file uris and content uris, and fills intents with uri grants. Files
 * become content uris through FileProvider under one fixed authority. Content uris become file
 * paths by reading the MediaStore _data column, through document ids for document uris, or through
 * FileProviderUtil for this app's own provider. Failed lookups mostly return null for paths and
 * the input uri for uri conversions.
 */
package app.stats2;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obratec.ting.android.framework.BaseApplication;

import java.io.File;

import utils.FileProviderUtil;

public class UriFileUtil {

    /**
     * Uses the given context with the fixed provider authority in getFileProviderUri.
     */
    public static Uri getUri(Context context, File file) {
        return getFileProviderUri(context, file);
    }

    /** The plain file:// uri of a file, as the media scanner's broadcast takes it. */
    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * Same as getUri, using the application context from BaseApplication.
     */
    public static Uri getUriDefault(File file) {
        return getUri(BaseApplication.getMyApplicationContext(), file);
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
     * paths configured for that authority.
     */
    private static Uri getFileProviderUri(Context context, File file) {
        String authority = "com.obratec.live" + ".fileprovider";
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * File uris give their path directly. Content uris give the _data column of the first row, or
     * null when the query yields no cursor or no rows. Any other scheme gives null.
     */
    public static String getDataColumn(Context context, Uri uri) {
        String path = null;
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if ("content".equals(uri.getScheme())) {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when _data is missing, so the check below only
                    // ever sees a valid index.
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }

                cursor.close();
            }
        }

        return path;
    }

    /**
     * A null uri returns null, and a non-content or null scheme returns uri.getPath() without any
     * query. The match on this app's provider is a substring test on the host.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Context context = BaseApplication.getMyApplicationContext();
        if (uri.getScheme() != null && uri.getScheme().equalsIgnoreCase("content")) {
            // URIs from this app's own provider are resolved through FileProviderUtil, not the
            // _data column.
            if (uri.getHost() != null && uri.getHost().contains("com.obratec.live" + ".fileprovider")) {
                return FileProviderUtil.getInstance().getFilePath(context, uri);
            }
            return getDocumentPath(context, uri);
        } else {
            return uri.getPath();
        }
    }

    /**
     * DocumentsContract needs API level 19, hence the suppression.
     */
    @SuppressLint({"NewApi"})
    private static String getDocumentPath(Context context, Uri uri) {
        String result = null;
        Cursor cursor = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A "type:id" document id is looked up by _id in the external video or audio
            // collection for those types, and in the images collection otherwise. An id without
            // ':' yields null.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length < 2) {
                return null;
            }
            String id = split[1];
            // Example: the id "video:42" queries the video collection for _id 42, while "image:42"
            // falls through to images.
            Uri tableUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data"};

            try {
                cursor = context.getContentResolver().query(tableUri, projection, "_id=?", new String[]{id}, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            try {
                String data = "_data";
                String[] projection =
                        new String[]{data};
                // Non-document content uris are queried directly for _data, and a null cursor
                // falls back to the uri's path.
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor == null) {
                    return uri.getPath();
                } else {
                    int index = cursor.getColumnIndexOrThrow(data);
                    // On an empty cursor, getString throws and the catch returns null.
                    cursor.moveToFirst();
                    result = cursor.getString(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
        }

        // An empty path counts as not found.
        return !TextUtils.isEmpty(result) ? result : null;
    }

    /**
     * A content uri is resolved to its _data path and rewrapped under this app's provider, while a
     * file uri is rewrapped directly. The scheme tests use contains, not equality. A null path, a
     * null cursor or any exception, including FileProvider rejecting the path, returns the input
     * unchanged.
     */
    public static Uri toFileProviderUri(Context context, Uri uri) {
        try {
            if (uri != null && uri.getScheme() != null && uri.getScheme().contains("content")) {
                String data = "_data";
                String[] projection = new String[]{data};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String path = cursor.getString(columnIndex);
                    cursor.close();
                    return path == null ? uri : getFileProviderUri(context, new File(path));
                } else {
                    return uri;
                }
            } else if (uri != null && uri.getScheme() != null && uri.getScheme().contains("file") && uri.getPath() != null) {
                return getUriDefault(new File(uri.getPath()));
            } else {
                return uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return uri;
        }
    }

    /**
     * Only file uris with a path are rewrapped. Everything else comes back as passed, including a
     * null src, whose NullPointerException is caught.
     */
    public static Uri toFileProviderUriFromFile(Uri src) {
        try {
            if (src.getScheme() != null && src.getScheme().contains("file") && src.getPath() != null) {
                return getUriDefault(new File(src.getPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return src;
    }

    /**
     * Read access is always granted; write access only when writable is true.
     */
    public static void setIntentData(Context context, Intent intent, String type, File file, boolean writable) {
        intent.setDataAndType(getUri(context, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writable) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

    }

    public static void grantOutputUri(Intent intent) {
        Uri output = null;

        try {
            // "output" is the extra key MediaStore.EXTRA_OUTPUT uses for a capture destination.
            output = (Uri) intent.getParcelableExtra("output");
        } catch (ClassCastException e) {
            // extra is not a Uri; nothing to grant
        }

        if (output != null) {
            // Grant flags cover URIs carried in ClipData, so this extends the read and write grant
            // to the output URI.
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

    }
}
