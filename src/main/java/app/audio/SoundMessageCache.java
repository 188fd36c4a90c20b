/*
 * Downloads audio files by URL into a DiskLruCache under the app files directory, so that later
 * lookups can return a local file path. A lazily created singleton owns the cache. download queues
 * a CacheDownloadTask, which opens a cache editor and sends an HTTP request; the response callback
 * streams the body into the entry and reports the path or a failure through Callback. getCachePath
 * and the task derive the same entry key from the URL with hashKey.
 */
package app.audio;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Request;
import okhttp3.Response;

import com.jakewharton.disklrucache.DiskLruCache;

import app.network.AppConfig2;
import app.network.HttpCallback;
import app.taskqueue.TaskExecutor;

/**
 * @Description: 下载并缓存 语音信息
 */
public class SoundMessageCache {
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final TaskExecutor executor = new TaskExecutor(queue);

    public String cacheDir;
    private DiskLruCache diskCache;
    private static volatile SoundMessageCache instance;

    private SoundMessageCache(Context context) {
        try {
            cacheDir = getSubDir(context, "dramero_sound_msg");
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each entry holds one value, so its committed file is named key + ".0", the suffix
            // rebuilt in getCachePath and onResponse; the cache is capped at 5 MB. Any exception
            // here leaves diskCache null, after which getCachePath returns null and run ends in
            // its catch block.
            diskCache = DiskLruCache.open(file, getAppVersion(context), 1, 5 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Masks each byte to 0..255 and pads it to two lowercase digits, e.g. byte -1 gives "ff" and
     * byte 10 gives "0a", so a 16-byte MD5 digest becomes 32 characters.
     */
    private String toHex(byte[] digest) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(digest[i] & 0xff);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used to
     * build the cache directory.
     */
    public static SoundMessageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundMessageCache.class) {
                if (instance == null) {
                    instance = new SoundMessageCache(context);
                }
            }
        }
        return instance;
    }

    public int getAppVersion(Context context) {
        // Constant version passed to DiskLruCache.open; a different value makes DiskLruCache
        // discard existing entries on the next open.
        return 1;
    }

    public String getCachePath(String url) {
        try {
            String key = hashKey(url);
            // A non-null snapshot means a committed entry exists; it is closed at once because
            // only the path is needed.
            DiskLruCache.Snapshot snapshot = diskCache.get(key);
            if (snapshot != null) {
                snapshot.close();
                return cacheDir + File.separator + key + ".0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSubDir(Context context, String subDirName) {
        return context.getFilesDir().getAbsolutePath() + File.separator + subDirName;
    }

    public String hashKey(String url) {
        String cacheKey;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(url.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is the decimal String.hashCode, which may start with a minus sign.
            cacheKey = String.valueOf(url.hashCode());
        }
        return cacheKey;
    }

    public void download(String url, Callback callback) {
        CacheDownloadTask task = new CacheDownloadTask(url, callback);
        executor.submit(task);
    }

    public class CacheDownloadTask implements Runnable {
        private String url;
        private Callback listener;

        public CacheDownloadTask(String url, Callback listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                String key = hashKey(url);
                DiskLruCache.Editor editor = diskCache.edit(key);
                // DiskLruCache returns null while another edit of the same key is open, e.g. a
                // second download of one URL; the task then ends without calling the listener.
                if (editor == null) return;
                OutputStream outputStream = editor.newOutputStream(0);
                Request request = new Request.Builder().url(url).build();

                AppConfig2.getInstance().enqueue(request, new HttpCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        try {
                            // The unused editor stream is closed and the edit aborted, so a later
                            // download can edit this key again.
                            outputStream.close();
                            editor.abort();
                            diskCache.flush();
                            if (listener != null) {
                                listener.onFailure2();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        BufferedInputStream in = null;
                        BufferedOutputStream out = null;
                        try {
                            in = new BufferedInputStream(response.body().byteStream(), 8 * 512);
                            out = new BufferedOutputStream(outputStream, 8 * 512);
                            // The body is copied in 512-byte chunks, with 4096-byte buffers
                            // batching the reads and writes around them.
                            byte[] buffer = new byte[512];
                            int readToEndLength;
                            while ((readToEndLength = in.read(buffer)) != -1) {
                                out.write(buffer, 0, readToEndLength);
                            }
                            // Closing out also closes the editor stream, and it must precede
                            // commit so that every byte is written before the entry is published.
                            out.close();
                            editor.commit();
                            diskCache.flush();
                            if (listener != null) {
                                listener.onSuccess(cacheDir+ File.separator + key + ".0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a read or write failure the partial entry is aborted and flushed,
                            // and the listener gets onFailure2 instead of onSuccess.
                            try {
                                editor.abort();
                                diskCache.flush();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            if (listener != null) {
                                listener.onFailure2();
                            }
                        }finally {
                            try {
                                outputStream.close();
                                if (in != null) {
                                    in.close();
                                }

                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Results of download; onSuccess receives the absolute path of the committed cache file.
     */
    public interface Callback {
        void onSuccess(String cachePath);

        void onFailure2();


    }
}
