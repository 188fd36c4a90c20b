/*
 * Holds one process-wide Media3 SimpleCache for video data, kept in a folder under the app's
 * external files directory with a least-recently-used evictor. getInstance builds the singleton
 * once. Its constructor runs init, which creates the folder, builds the shared cache if none
 * exists yet and starts a single-thread executor. isCached maps a URL to a cache key through the
 * key factory and reports whether the first 524288 bytes are stored. If the folder cannot be
 * created or listed, init returns early and the cache stays null, so getCache returns null and
 * isCached returns false.
 */
package video.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import androidx.media3.database.StandaloneDatabaseProvider;
import av.DebugFlags;
import cache.CacheKeyUtil;

import app.player.api2.CacheCallback;
import app.player.api2.CacheCallbackHolder;

@UnstableApi
public class VideoMediaCacheManager {
    private static VideoMediaCacheManager instance;
    private Context context;
    private volatile boolean initialized = false;
    private CacheKeyFactory keyFactory;
    /**
     * Set as a side effect of every createCacheDir call.
     */
    public static File cacheDirectory;
    /**
     * Static because SimpleCache allows only one instance per folder; it is built only while null.
     */
    private static SimpleCache sharedCache = null;

    private VideoMediaCacheManager() {}

    public static File createCacheDir(Context context, String cacheName) {
        // getExternalFilesDir("") resolves to the app's external files root, and the folder is
        // named by cacheName.
        return cacheDirectory = new File(context.getExternalFilesDir(""), cacheName);
    }
    public static VideoMediaCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoMediaCacheManager.class) {
                if (instance == null) {
                    // A null context throws here only in debug builds.
                    if (context == null && DebugFlags.DEBUG) {
                        throw new RuntimeException("VideoMediaCacheManager context cannot be null");
                    }
                    instance = new VideoMediaCacheManager(context);
                }
            }
        }

        return instance;
    }

    private void init(Context context, String cacheDir, CacheKeyFactory keyFactory) {
        // The flag is set before any work, so a failed init is not retried on this instance.
        if (initialized) return;
        initialized = true;
        this.context = context.getApplicationContext();
        this.keyFactory = keyFactory;
        // This local shadows the static field of the same name, though createCacheDir assigns
        // both.
        File cacheDirectory;
        try {
            cacheDirectory = createCacheDir(context, cacheDir);
            if (!cacheDirectory.exists()) {
                boolean created = cacheDirectory.mkdirs();
                if (!created) {
                    String message = "Failed to create cache directory: " + cacheDirectory;
                    Logger.logToFile("XmExoMediaPlayer :1 " + message);
                    return;
                }
            }
            // listFiles returns null when the path is not a readable directory, which init treats
            // as unusable.
            if (cacheDirectory.listFiles() == null) {
                String message = "Failed to list cache directory files: " + cacheDirectory;
                Logger.logToFile("XmExoMediaPlayer :2 " + message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (sharedCache == null) {
            try {
                long maxSize = 100 * 1024 * 1024;
                CacheCallback cacheCallback = CacheCallbackHolder.getSettings();
                // When the callback asks for the custom evictor, the limit rises from 100 MiB to
                // 200 MiB.
                CacheEvictor cacheEvictor = (cacheCallback != null && cacheCallback.useCustomEvictor())
                    ? new LeastRecentlyUsedCacheEvictor(200 * 1024 * 1024L)
                    : new LeastRecentlyUsedCacheEvictor(maxSize);
                Logger.logToFile("video cache callback=" + cacheCallback + "," + (cacheCallback != null && cacheCallback.useCustomEvictor()));
                sharedCache = new SimpleCache(cacheDirectory, cacheEvictor,
                        new StandaloneDatabaseProvider(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    
        // Skipped whenever init returns early, which leaves the executor null.
        preloadExecutor = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "PreLoadMeidaDataForExoplayer");
            }
        });
    }

    @Nullable
    public Cache getCache() {
        return sharedCache;
    }

    private VideoMediaCacheManager(Context context) {
        String cacheDir = "video_exo_player_cache";
        init(context, cacheDir, defaultKeyFactory);
    }

    /**
     * Field initializers run before the constructor body, so this lambda is already set when the
     * constructor passes it to init. A spec with an explicit key uses that key; otherwise the key
     * is built from the URI path alone, so the query string never reaches it.
     */
    private CacheKeyFactory defaultKeyFactory = spec -> {
        final String key = spec.key;
        if (key != null) {
            return key;
        } else {
            return CacheKeyUtil.buildKey(spec.uri.getPath());
        }
    };


    public boolean isCached(String url) {
        if (sharedCache == null || keyFactory == null || url == null) {
            return false;
        }
        // A DataSpec built from only a URI carries no key, so the default factory falls back to
        // the path-based key.
        DataSpec spec = new DataSpec(Uri.parse(url));
        String key = keyFactory.buildCacheKey(spec);
        if (TextUtils.isEmpty(key)) return false;
        // True only if bytes 0 through 524287 (512 KiB) for that key are all in the cache.
        boolean isCached = sharedCache.isCached(key, 0, 524288L);
        Logger.i("MediaCacheManager","url="+url+",isCached="+isCached);
        return isCached;
    }

    /**
     * Has no initializer, so the value init assigns during construction is not overwritten.
     */
    private ExecutorService preloadExecutor;//用于预加载/缓存

}
