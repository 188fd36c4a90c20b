package app.net.cache;

import android.content.Context;
import android.util.LruCache;

import java.io.File;

/**
 * Response cache of the http module: a memory cache bounded by bytes and a folder for the disk
 * cache under the app's cache directory, both sized by HttpConfig2.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private LruCache<String, String> memoryCache;
    private File diskCacheDir;
    private int diskCacheSize;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, int memoryCacheSize, int diskCacheSize) {
        memoryCache = new LruCache<String, String>(memoryCacheSize) {
            @Override
            protected int sizeOf(String key, String value) {
                return value.length() * 2;
            }
        };
        diskCacheDir = new File(context.getCacheDir(), "http");
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        this.diskCacheSize = diskCacheSize;
    }
}
