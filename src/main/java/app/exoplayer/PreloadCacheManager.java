/*
 * Holds a process-wide disk cache for media data and a background download used when playback
 * fails. init must run first: it records the key factory, clamps the chunk size, creates the cache
 * directory under the app's external files, builds the cache once and starts a single-thread
 * executor. The cache, directory, chunk size and user agent are static, so every caller shares
 * them, and lookups turn a URL into a cache key through the factory given to init. Before a cache
 * exists, removeCachedResource returns false, getCachedLength returns 0 and cacheForPlayError
 * returns null.
 */
package app.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.XmLeastRecentlyUsedCacheEvictor;

import ralbetra.AndroidDatabaseProvider;
import ralbetra.SimpleCache2;

import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@UnstableApi
public class PreloadCacheManager {
private CacheKeyFactory cacheKeyFactory;
public static String appUserAgent;

    private static PreloadCacheManager instance;// 单例对象
    private static SimpleCache2 cache;//缓存对象
    private ExecutorService executor;//线程池对象
    /**
     * Shared chunk size; setChunkSizeKb keeps the byte and kilobyte values in step.
     */
    private static int chunkSizeBytes = 512*1024;
    private static int chunkSizeKb=chunkSizeBytes/1024;
    public static File cacheDir;//cached文件夹名称
    /**
     * Set at the start of init, so it is true even when init returns early.
     */
    private volatile boolean initialized=false;//是否初始化
    private PreloadCacheManager() {
    }

    /**
     * 删除缓存目录
     */
    public static void deleteCacheDir(){
        try {
            // Deletes the directory set by initCacheDir; nothing happens while it is unset.
            deleteRecursively(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PreloadCacheManager getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null.
        if(instance==null){
            synchronized(PreloadCacheManager.class){
                if(instance==null){
                    instance=new PreloadCacheManager();
                }
            }
        }
        return instance;
     }


    /**
     * 生成cache文件夹
     */
    public static File initCacheDir(Context context, String cached) {
        // Placed under the app's external files directory; this also sets the shared cacheDir used
        // by the other methods.
        cacheDir = new File(context.getExternalFilesDir(""), cached);
        return cacheDir;
    }

    /**
     * 删除文件
     */
    public static void deleteRecursively(File root){
        if (root == null || !root.exists()) {
            return;
        }
        // Children go first because File.delete removes a directory only when it is empty.
        if (root.isDirectory()) {
            for (File f : root.listFiles()) {
                deleteRecursively(f);
            }
        }
        root.delete();
    }

    /**
     * 设置userAgent
     */
    public static void setUserAgent(String userAgent){
        PreloadCacheManager.appUserAgent=userAgent;
    }

    /**
     * 设置分块大小（KB）
     */
    private void setChunkSizeKb(int ck){
        // Clamps to 10..512 KB. Example: 0 becomes 10 and 1000 becomes 512, giving 10240 and
        // 524288 bytes.
        if(ck>512){
            ck=512;
        }
        if(ck<=10){
            ck=10;
        }
        PreloadCacheManager.chunkSizeKb=ck;
        PreloadCacheManager.chunkSizeBytes=ck*1024;
    }

    /**
     * 删除url对应缓存文件
     * @param sourceUrl
     */
    public boolean removeCachedResource(String sourceUrl){
        try {
            if(cacheKeyFactory!=null&&cache!=null){
                // The key comes from a DataSpec holding only the URI, the same way getCachedLength
                // builds it for the same URL.
                String cachedKey=cacheKeyFactory.buildCacheKey(new DataSpec.Builder()
                        .setUri(sourceUrl).build());
                Set<String> cachedKeys=cache.getKeys();
                // Returns true only when the key is present and its resource has been removed.
                if(cachedKeys!=null&&cachedKeys.contains(cachedKey)){
                    cache.removeResource(cachedKey);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 播放失败缓存
     * @param url
     */
    public String cacheForPlayError(String url){
        // Downloads only after init and only for URLs starting with "http".
        if(!initialized||cache==null||cacheDir==null||TextUtils.isEmpty(url)||!url.startsWith("http")){
            return null;
        }
        Uri uri = Uri.parse(url);
        // Example: a last segment of track.v2.m4a gives track_ followed by the hex hash of the
        // whole URL; a URL with no path segment throws below and yields null.
        String filename=null;
        try {
            // The file is named after the last path segment up to its first dot, plus a hash of the
            // whole URL.
            filename=uri.getLastPathSegment().split("\\.")[0]+"_"+Integer.toHexString(url.hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(filename==null){
            return null;
        }
        // Returns the target path at once; the download runs in the background, so the file may be
        // missing when the path is returned.
        File setFlieDir = new File(cacheDir.getParent(), "play_error_file/"+filename);
        executor.execute(() -> {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;

            try {
                // More than 20 files in the folder clears all of them before the new download.
                File lastFileDir = setFlieDir.getParentFile();
                if(lastFileDir.exists()){
                    File[] lastFiles = lastFileDir.listFiles();
                    if(lastFiles!=null&&lastFiles.length>20){
                        for (File lastFile:lastFiles) {
                            lastFile.delete();
                        }
                    }
                }

                // An existing non-empty file is reused without downloading again.
                if(!setFlieDir.exists() || setFlieDir.length() <= 0){
                    setFlieDir.getParentFile().mkdirs();
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoOutput(false);
                    urlConnection.connect();
                    // Data goes to a .tmp file and is renamed only when complete, so an
                    // interrupted download leaves just the .tmp file.
                    File tempFile = new File(setFlieDir.getPath() + ".tmp");
                    fileOutputStream = new FileOutputStream(tempFile);
                    inputStream = urlConnection.getInputStream();
                    byte[] bytes = new byte[1024];
                    int len;
                    while ((len = inputStream.read(bytes)) > 0) {
                        fileOutputStream.write(bytes, 0, len);
                    }
                    // Closed before the rename; the finally block closes it again, which
                    // FileOutputStream allows.
                    fileOutputStream.close();
                    tempFile.renameTo(setFlieDir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(inputStream!= null){
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return setFlieDir.getAbsolutePath();
    }

    @Nullable
    public Cache getCache() {
        return cache;
    }

    public int getChunkSizeBytes() {
        return chunkSizeBytes;
    }

    public int getChunkSizeKb() {
        return chunkSizeKb;
    }

    /**
     * Returns the cached bytes of the URL's key from position within length, or 0 when the key
     * factory or cache is unset or the lookup throws.
     */
    public long getCachedLength(String url, int position, int length){
        try {
            if(cacheKeyFactory!=null&&cache!=null){
                String cachedKey=cacheKeyFactory.buildCacheKey(new DataSpec.Builder()
                            .setUri(url).build());
                return cache.getCachedLength(cachedKey,position,length);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 初始化缓存对象
     * @param context 上下文
     * @param cached 缓存目录
     * @param userXmEvictor 是否使用XmLeastRecentlyUsedCacheEvictor
     */

    public void init(Context context, String cached, CacheKeyFactory cacheKeyFactory, boolean userXmEvictor, int chunksize) {
        this.initialized=true;
        this.cacheKeyFactory=cacheKeyFactory;
        // chunksize is in KB and is clamped before the directory is created.
        setChunkSizeKb(chunksize);
        //创建缓存文件目录
        File file;
        try {
            file = initCacheDir(context, cached);
            // A directory that cannot be created or listed ends init before the cache and executor
            // are set up.
            if (!file.exists() && !file.mkdirs()) {
                String msg = "Failed to create cache directory: " + file;
                Logger.logToFile("XmExoMediaPlayer :1 "+msg);
                return;
            }
            File[] files = file.listFiles();
            if (files == null) {
                String msg = "Failed to list cache directory files: " + file;
                Logger.logToFile("XmExoMediaPlayer :2 "+msg);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 创建缓存对象
        if (cache == null) {
            try {
                // Either evictor gets a limit of 104857600 bytes (100 MB); the flag picks which
                // one.
                CacheEvictor cacheEvictor =  userXmEvictor?new XmLeastRecentlyUsedCacheEvictor(1024L*1024*100):
                        new LeastRecentlyUsedCacheEvictor(1024L*1024*100);
                cache = new SimpleCache2(file, cacheEvictor, new AndroidDatabaseProvider(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 创建线程池对象
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "PreLoadMeidaDataForExoplayer");
            }
        });

    }
    /**
     * Compares the cached bytes in the first 512 KB with a fraction of that size. Example:
     * progress 0.5 needs at least 262144 bytes.
     */
    public boolean isCached(String url,float progress){
        long length=getCachedLength( url, 0, 512*1024);
        float contentLen=512*1024*progress;
        return length>=contentLen;
    }
}
