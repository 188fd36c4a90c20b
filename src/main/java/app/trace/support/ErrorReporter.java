package app.trace.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.GZIPInputStream;

/**
 * Helpers of the trace SDK: reports caught exceptions to the log, reads members of traced objects
 * by name, and unpacks gzip config payloads.
 */
public class ErrorReporter {
    private static final String TAG = "TraceError";

    /**
     * What a trace lookup is matched against (the wrapped view and its data); opaque here.
     */
    public interface ReportContext {
    }

    public static void report(Throwable throwable) {
        if (throwable != null) {
            Logger.e(TAG, throwable.getMessage(), throwable);
        }
    }

    public static void logException(Throwable throwable) {
        report(throwable);
    }

    /**
     * Told by UserInfoManager when the user signs out; the reports carry no user, so it only logs.
     */
    public static void onUserLogout(Context context) {
        Logger.i(TAG, "user logout");
    }

    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    /**
     * The page id of a page found by its title: "pageId:pageTitle", the form that callers split
     * again on ":".
     */
    public static String joinPageId(String pageId, String pageTitle) {
        return pageId + ":" + pageTitle;
    }

    /**
     * Reads a field of the object or one of its superclasses, or null.
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        if (obj == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        Class<?> cls = obj.getClass();
        while (cls != null && cls != Object.class) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                report(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Reads a member by name: the field, else the getter (getName / isName), else null.
     */
    public static Object getMember(Object obj, String name) {
        if (obj == null || TextUtils.isEmpty(name)) {
            return null;
        }
        Object value = getFieldValue(obj, name);
        if (value != null) {
            return value;
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String methodName : new String[]{"get" + suffix, "is" + suffix}) {
            try {
                Method method = obj.getClass().getMethod(methodName);
                return method.invoke(obj);
            } catch (NoSuchMethodException e) {
                // try the next form
            } catch (Exception e) {
                report(e);
                return null;
            }
        }
        return null;
    }

    /**
     * True when the data starts with the gzip magic number.
     */
    public static boolean isCompressed(byte[] data) {
        return data != null && data.length >= 2
                && (data[0] & 0xff) == (GZIPInputStream.GZIP_MAGIC & 0xff)
                && (data[1] & 0xff) == ((GZIPInputStream.GZIP_MAGIC >> 8) & 0xff);
    }

    /**
     * Gunzips the data and decodes it with the charset; null when it cannot be read.
     */
    public static String decompressToString(byte[] data, String charsetName) {
        if (data == null) {
            return null;
        }
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charsetName);
        } catch (IOException e) {
            report(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
