/*
 * Persists A/B test data for the current process: short values in a SharedPreferences file and
 * larger text in files under the app's internal files directory. Both names pass through
 * scopedKey, so any process other than the main one gets its own copy. init must run before the
 * file methods; until then the directory path is null and they return null or false. It also
 * provides an XOR-then-Base64 encoder and the whole-file reader that readCacheFile relies on.
 */
package app.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.ProcessUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import app.util.process.ProcessUtils;

public class AbStorage {
    static final int prefsMode = Context.MODE_MULTI_PROCESS;
    static Context appContext;
    /**
     * Holds the internal files directory from getFilesDir, not the cache directory; it is null
     * until init runs.
     */
    static String cacheDir;
    static String processName;//进程名
    static Boolean mainProcess;
    static void init(Context ctx) {
        Context context = ctx.getApplicationContext();
        cacheDir = context.getFilesDir().getAbsolutePath();
        processName = ProcessUtils.getCurrentProcessName(context);
        mainProcess = ProcessUtils.isMainProcess(context);
    }

    /**
     * Leaves names unchanged in the main process and prefixes them with the process name
     * elsewhere, e.g. "configure_data" in a process named "app:remote" becomes
     * "app:remote_configure_data". If the process identity is still unknown, the lookup is retried
     * first with one process utility, then with a second.
     */
    static String scopedKey(String name) {
        if (mainProcess == null || TextUtils.isEmpty(processName)) {
            //前面初始化失败了, 再次初始化
            mainProcess = ProcessUtils.isMainProcess(appContext);
            processName = ProcessUtils.getCurrentProcessName(appContext);
        }
        if (mainProcess == null) {
            mainProcess = ProcessUtil.isMainProcess(appContext);
        }
        if (Boolean.TRUE.equals(mainProcess)) {
            return name;
        } else {
            if (TextUtils.isEmpty(processName)) {
                processName = ProcessUtil.getProcessName(appContext);
            }
            return processName + "_" + name;
        }
    }

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(scopedKey("configure_data"), prefsMode);
    }

    public static String getStringPref(Context ctx, String key) {
        // Null arguments give the same empty string as a missing key, so callers cannot tell the
        // two apart.
        if (ctx == null || key == null) return "";
        SharedPreferences settings = getPrefs(ctx);
        return settings.getString(key, "");
    }

    public static void putStringPref(Context ctx, String key, String value) {
        // apply() saves asynchronously, and a null value removes the key, which saveBucketIds
        // relies on.
        if (ctx == null || key == null) return;
        SharedPreferences.Editor settings = getPrefs(ctx).edit();
        settings.putString(key, value);
        settings.apply();
    }

    /**
     * removePref and the long accessors below have no null checks, unlike the string pair;
     * getLongPref returns 0 for a missing key.
     */
    public static void removePref(Context ctx, String key) {
        SharedPreferences.Editor settings = getPrefs(ctx).edit();
        settings.remove(key);
        settings.apply();
    }

    public static long getLongPref(Context ctx, String key) {
        SharedPreferences settings = getPrefs(ctx);
        return settings.getLong(key, 0);
    }

    public static void putLongPref(Context ctx, String key, long value) {
        SharedPreferences.Editor settings = getPrefs(ctx).edit();
        settings.putLong(key, value);
        settings.apply();
    }

    static File writeCacheFile(String name, String data) {
        // Empty data returns null without touching the disk, so an existing file keeps its old
        // contents; otherwise the file is overwritten with the string's bytes in the platform
        // default charset.
        if (TextUtils.isEmpty(data) || cacheDir == null) return null;
        FileOutputStream fos = null;
        try {
            File file = new File(cacheDir, scopedKey(name));
            fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            // The file is returned only after a complete write; any exception yields null, and the
            // finally block closes the stream in both cases.
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    static void deleteCacheFile(String name) {
        if (cacheDir == null || name == null) return;
        File file = new File(cacheDir, scopedKey(name));
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    static boolean cacheFileExists(String name) {
        if (cacheDir == null) return false;
        File file = new File(cacheDir, scopedKey(name));
        return (file.exists() && file.isFile());
    }

    @Nullable
    public static String readCacheFile(String name) {
        if (cacheDir == null) return null;
        File file = new File(cacheDir, scopedKey(name));
        if (file.exists() && file.isFile()) {
            byte[] data = readFileBytes(file);
            // An empty file reads as null, the same as a missing one.
            if (data != null && data.length != 0) {
                String text = new String(data);
                return TextUtils.isEmpty(text) ? null : text;
            }
        }
        return null;
    }


    /**
     * xor 加密
     *
     * @param value for xor
     * @param key   for xor
     * @return xor encoded base64 string
     */
    public static String xorEncodeBase64(String value, String key) {
        byte[] baseByteValue = new byte[0];
        try {
            baseByteValue = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] baseByteKey = new byte[0];
        try {
            baseByteKey = key.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each UTF-8 byte of value is XORed in place with the key byte at the same index modulo
        // the key length, e.g. key "ab" (0x61 0x62) and value "abc" (0x61 0x62 0x63) give 0x00
        // 0x00 0x02. A non-empty value with an empty key throws ArithmeticException on the modulo.
        int i = 0;
        for (byte b : baseByteValue) {
            baseByteValue[i] = (byte) (baseByteKey[i % baseByteKey.length] ^ b);
            i++;
        }
        // The CRLF flag makes the encoder end its output lines with CR LF instead of LF.
        return Base64.encodeToString(baseByteValue, Base64.CRLF);
    }

    /**
     * Read the contents of a (small) file into a byte array.
     * The file is closed at the end.
     *
     * @param file文件
     * @return file content, or null on error
     */
    @Nullable
    public static byte[] readFileBytes(File file) {
        if (file == null) return null;
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {
            // Mode "rw" needs write access and creates an empty file if none exists.
            randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            // The buffer is sized to the whole file, so the loop ends once the buffer is full
            // (read returns 0) or at end of file (-1), and the backing array is returned as is.
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) fileChannel.size());
            while ((fileChannel.read(byteBuffer)) > 0) {
                // do nothing
            }
            return byteBuffer.array();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

}
