/*
 * Loads cover bitmaps for tracks or plain URLs on a shared thread pool, trying local files first
 * and then an HTTP request through an OkHttp client with a disk cache, then decoding with
 * downsampling and EXIF rotation. submit has two paths. With isCallbackBitmap set, each call runs
 * its own LoadTask that reports straight to its listener. load and loadUrl pass false and use the
 * other path, which keeps one current URL, groups every request for it in pendingRequests so that
 * only the first starts a LoadTask, and keeps the finished bitmap for repeat calls. Listeners run
 * through a Handler. The static state shared by all of this is cleared by reset.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.config3.SchemeConfig;
import cache.CacheKeyUtil;
import app.io.IoUtils;
import app.network.ApiException;
import app.network.AppConfig2;
import app.network.RequestFactory;
import app.netutil.MarkableInputStream;
import app.routing.ServiceRouter;
import freeflow.FreeFlowHelper;

import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapLoader {
    /**
     * Cached pool, so each queued LoadTask gets an idle or new thread. submit rebuilds it under
     * the class lock if it is null or shut down.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * deliverResult calls onSuccess only for a non-null, non-recycled bitmap. submit calls it
     * directly, on the caller's thread, with null when the url is empty or the context is null.
     */
    public interface OnLoadListener {
        void onSuccess(Bitmap bitmap);
    }

    /**
     * One load: fetch, an optional redraw to a fixed size, then delivery either to its own
     * listener or to the pending requests for its key.
     */
    static class LoadTask implements Runnable {
        private Context context;
        private String url;

        /**
         * Only the first constructor sets this. When it is null, run hands the result to the
         * pending-request map instead.
         */
        OnLoadListener listener;
        private Track track;
        private boolean fixedSize;

        /**
         * Compared as a string against url in run to spot the data-id placeholder key that
         * getTrackCacheKey returns when a track has no cover.
         */
        private long dataId;

        /**
         * These stay 0 unless a constructor sets them. fetchBitmap then decodes to screen-sized
         * bounds.
         */
        int targetWidth;
        int targetHeight;

        /**
         * Used by submit's callback path. It chains to the three-argument constructor and then
         * always stores the target size, whether or not fixedSize is set.
         */
        public LoadTask(Context context, String url, int targetWidth, int targetHeight, OnLoadListener listener, Track track, boolean fixedSize) {
            this(context, url, track);
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            this.listener = listener;
            this.fixedSize = fixedSize;
        }

        /**
         * Used by the grouping path. The target size is kept only when fixedSize is true.
         * Otherwise it stays 0, so the decode is screen-sized and deliverPending scales the result
         * for each request.
         */
        public LoadTask(Context context, String url, Track track, int targetWidth, int targetHeight, boolean fixedSize) {
            this.context = context;
            this.url = url;
            this.track = track;
            this.fixedSize = fixedSize;
            if (track != null) {
                this.dataId = track.getDataId();
            }
            if (fixedSize) {
                this.targetWidth = targetWidth;
                this.targetHeight = targetHeight;
            }
        }

        public LoadTask(Context context, String url, Track track) {
            this.context = context;
            this.url = url;
            this.track = track;
            if (track != null) {
                this.dataId = track.getDataId();
            }
        }

        @Override
        public void run() {
            // A key equal to the track id means the track had no cover URL when it was queued
            boolean isCacheTag = url != null && url.equals("" + dataId);
            if (isCacheTag) {
                // getTrackCoverUrl may still return "", in which case the fetch is skipped, bitmap
                // stays null, and the dataId check below still routes the null result under the
                // placeholder key.
                url = getTrackCoverUrl(track);
            }
            Bitmap bitmap = null;
            try {
                if (!TextUtils.isEmpty(url)) {
                    bitmap = fetchBitmap(context, url, targetWidth, targetHeight);
                }
                // Stretches the fetched image onto an RGB_565 canvas of exactly the target size,
                // without keeping the aspect ratio or alpha. A target side of 0 or less makes
                // createBitmap throw, and the catch then leaves the fetched bitmap unscaled.
                if (fixedSize && bitmap != null) {
                    Bitmap base = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(base);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, targetWidth, targetHeight), paint);
                    bitmap = base;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A task with its own listener never touches currentUrl, lastBitmap or
            // pendingRequests.
            if (listener != null) {
                deliverResult(listener, bitmap, url, targetWidth, targetHeight, fixedSize);
                return;
            }
            // Delivers only if this key is still current. For example, submit A then submit B
            // before A finishes: currentUrl is B, so A's result is not cached and A's key is
            // simply dropped from the map.
            if (url != null && url.equals(getCurrentUrl()) || (isCacheTag && ("" + dataId).equals(getCurrentUrl()))) {
                // Stored so that a later submit for the same key can answer at once without
                // another load.
                setLastBitmap(bitmap);
                notifyLoaded(getLastBitmap(), isCacheTag ? "" + dataId : url, targetWidth, targetHeight, fixedSize);
            } else {
                getPendingRequests().remove(isCacheTag ? "" + dataId : url);
            }
        }
    }

    /**
     * Posts to the player service's handler when that service exists, otherwise to the main
     * looper, so listeners run on that handler's thread and not on the worker.
     */
    static void deliverResult(OnLoadListener listener, Bitmap bitmap, String url, int targetWidth, int targetHeight, boolean fixedSize) {
        Handler handler = null;
        XmPlayerService xmPlayerService = XmPlayerService.getPlayerService();
        if (xmPlayerService != null) {
            handler = xmPlayerService.getHandler();
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(() -> {
            if (listener != null) {
                // Checked on the handler thread, because the bitmap may have been recycled between
                // posting and running. A null or recycled bitmap leaves the listener uncalled.
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        listener.onSuccess(bitmap);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }
                IXdcsPost service = ServiceRouter.getInstance().getService(IXdcsPost.class);
            }
        });
    }

    /**
     * One waiting caller and the size it wants. equals is not overridden, so every submit adds a
     * separate entry, even for the same listener.
     */
    static class PendingRequest {
        public OnLoadListener listener;
        public int width;
        public int height;

        public PendingRequest(OnLoadListener listener, int width, int height) {
            this.listener = listener;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Key to the listeners waiting on the in-flight load for that key. submit changes it under the
     * class lock, while worker threads read and remove from it without the lock.
     */
    private static Map<String, Set<PendingRequest>> pendingRequests = new ConcurrentHashMap();
    /**
     * The only key whose result is cached and handed to pending requests. A different key in
     * submit replaces it and drops the waiting listeners of the old one.
     */
    private static String currentUrl;

    /**
     * Result of the last finished load for currentUrl. If that load failed, this is null and the
     * next submit for the same key queues a fresh load, since deliverPending already removed the
     * key.
     */
    private static Bitmap lastBitmap;
    /**
     * Both paths are recomputed on every fetchBitmap call from the worker thread.
     */
    private static String cachePath;
    private static String imagesPath;

    /**
     * Built lazily by getHttpClient, replaced by updateClientConfig and nulled by reset.
     */
    private static OkHttpClient httpClient;

    private static Cache diskCache;

    /**
     * Double-checked creation under the class lock. The cache is sized by getDiskCacheSize and
     * lives in the same directory where fetchBitmap looks for files ending in ".1".
     */
    public static Cache getDiskCache(Context context) {
        if (diskCache == null) {
            synchronized (BitmapLoader.class) {
                if (diskCache == null) {
                    File cacheDir = ensureCacheDir(context);

                    diskCache = new Cache(cacheDir, getDiskCacheSize(cacheDir));
                }
            }
        }
        return diskCache;
    }

    /**
     * Builds the base client from AppConfig2 with the proxy set to null, then derives a second
     * client from it with the disk cache attached. Only the second one is kept.
     */
    private static OkHttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            synchronized (BitmapLoader.class) {
                if (httpClient == null) {
                    httpClient = AppConfig2.createClient().proxy(null).build();
                    OkHttpClient.Builder builder = httpClient.newBuilder();
                    builder.cache(getDiskCache(context));
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Does nothing until the first fetch has built a client. Otherwise it rebuilds from the
     * current client, keeping its cache, with the FreeFlowHelper settings for this config applied.
     */
    public static void updateClientConfig(Context context, Config config) {
        if (httpClient == null) {
            return;
        }
        OkHttpClient.Builder builder = httpClient.newBuilder();
        FreeFlowHelper.applyFreeFlow(context, config, builder, false);
        httpClient = builder.build();
    }

    /**
     * Tasks already running keep going. They find currentUrl null and take the removal branch in
     * run, so their results reach no pending listener. The next fetch creates a new client and a
     * new Cache object on the same directory.
     */
    public static void reset() {
        currentUrl = null;
        cachePath = null;
        lastBitmap = null;
        pendingRequests.clear();
        httpClient = null;
        diskCache = null;
    }

    /**
     * Returns the url unchanged. fetchBitmap passes every request URL through here before building
     * the request.
     */
    public static String resolveUrl(Context context, String url) {
        return url;
    }

    /**
     * Placed under the application context's cache dir. The result of mkdirs is ignored, so the
     * directory may still be missing.
     */
    public static File ensureCacheDir(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * One fiftieth of the volume, clamped to 5–50 MB. A 64 GB volume gives about 1.28 GB, which is
     * capped at 50 MB. A 200 MB volume gives 4 MB, which is raised to 5 MB. The block count is
     * widened to long before the multiply so the product cannot overflow int. If StatFs rejects
     * the path, the 5 MB default stands.
     */
    public static long getDiskCacheSize(File cacheDir) {
        long size = 5 * 1024 * 1024L;
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            size = (long) (statFs.getBlockCount()) * statFs.getBlockSize() / 50;
        } catch (IllegalArgumentException e) {
        }
        return Math.max(Math.min(size, 50 * 1024 * 1024L), 5 * 1024 * 1024L);
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. A null from listFiles, for example on an I/O error, skips the children.
     * The delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            file.delete();
            return;
        }
        file.delete();
    }

    /**
     * The app's own root on external storage (the parent of its files dir), or the internal
     * data dir when no external storage is mounted.
     */
    public static String getFilesDirPath(Context context) {
        File files = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            files = context.getExternalFilesDir(null);
        }
        if (files == null) {
            files = context.getFilesDir();
        }
        return files.getParent();
    }

    /**
     * If getExternalFilesDir returns null, or the context is null, the exception lands in the
     * catch. That returns the internal files dir, or "" when there is no context.
     */
    public static String getStoragePath(Context context) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return context.getExternalFilesDir("").getPath();
            }
            return context.getFilesDir().getPath();
        } catch (Exception e) {
            e.printStackTrace();
            if (context == null) {
                return "";
            }
            return context.getFilesDir().getPath();
        }
    }

    /**
     * Picks the first non-empty cover in the order large, middle, small. With none, a track whose
     * data id is 42 gives "42". A null track gives "", which submit rejects by calling the
     * listener with null.
     */
    public static String getTrackCacheKey(Track track) {
        if (track != null) {
            String url = "";
            if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                url = track.getCoverUrlLarge();
            } else if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                url = track.getCoverUrlMiddle();
            } else if (!TextUtils.isEmpty(track.getCoverUrlSmall())) {
                url = track.getCoverUrlSmall();
            }

            if (TextUtils.isEmpty(url)) {
                return "" + track.getDataId();
            }
            return url;
        }
        return "";
    }

    /**
     * Same order as getTrackCacheKey but with no id fallback. run uses it to replace a placeholder
     * key with a real URL at load time.
     */
    private static String getTrackCoverUrl(Track track) {
        if (track != null) {
            if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                return track.getCoverUrlLarge();
            } else if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                return track.getCoverUrlMiddle();
            } else if (!TextUtils.isEmpty(track.getCoverUrlSmall())) {
                return track.getCoverUrlSmall();
            }
        }
        return "";
    }

    /**
     * Passes isCallbackBitmap false, so the call joins the grouping path keyed by cover URL or
     * data id.
     */
    public static void load(boolean isNeedCrop, final Context context, Track track, int width, int height, OnLoadListener listener) {
        String trackUrl = getTrackCacheKey(track);
        submit(isNeedCrop, context, track, trackUrl, width, height, listener, false);
    }

    /**
     * The caller supplies the key. If it equals the track's data id as a string, run treats it as
     * a placeholder and looks up the cover URL.
     */
    public static void loadUrl(boolean isNeedCrop, final Context context, Track track, String trackUrl, int width, int height, OnLoadListener listener) {
        submit(isNeedCrop, context, track, trackUrl, width, height, listener, false);
    }

    /**
     * The whole body runs under the class lock, so checking currentUrl, changing pendingRequests
     * and starting the executor are atomic with respect to other submits. The literal string
     * "null" is rejected just like an empty one.
     */
    private static void submit(boolean isNeedCrop, final Context context, Track track, String url, int width, int height, OnLoadListener listener, boolean isCallbackBitmap) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            if (context != null) {
                synchronized (BitmapLoader.class) {
                    if (isCallbackBitmap && (executor == null || executor.isShutdown())) {
                        executor = Executors.newCachedThreadPool();
                    }
                    if (isCallbackBitmap) {
                        try {
                            executor.execute(new LoadTask(context, url, width, height, listener, track, isNeedCrop));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    // Switching keys drops every listener still waiting on the old key. Those
                    // listeners are never called.
                    if (!url.equals(currentUrl)) {
                        currentUrl = url;
                        pendingRequests.clear();
                        lastBitmap = null;
                    } else {
                        // Answered synchronously on the caller's thread with the cached bitmap at
                        // full size. Unlike deliverPending, the requested width and height are
                        // ignored here.
                        if (lastBitmap != null && !lastBitmap.isRecycled() && listener != null) {
                            listener.onSuccess(lastBitmap);
                            return;
                        }
                    }

                    // A load starts only when no set exists yet. Later callers for the same key
                    // join the set and wait for that load.
                    boolean shouldLoad = false;
                    Set<PendingRequest> requests = pendingRequests.get(url);
                    if (requests == null) {
                        requests = new CopyOnWriteArraySet();
                        shouldLoad = true;
                    }
                    PendingRequest request = new PendingRequest(listener, width, height);

                    requests.add(request);

                    // Needed only when the set is new. Re-putting an existing set changes nothing.
                    pendingRequests.put(url, requests);

                    // Only the first request for a URL starts a load; later ones wait for it
                    if (!shouldLoad) {
                        return;
                    }

                    if (executor == null || executor.isShutdown()) {
                        executor = Executors.newCachedThreadPool();
                    }
                    try {
                        // No listener is passed, so run delivers through pendingRequests under
                        // this url.
                        executor.execute(new LoadTask(context, url, track, width, height, isNeedCrop));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (listener != null) {
                listener.onSuccess(null);
            }
        } else if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * Fans one result out to every waiting request, then removes the key.
     */
    private static void deliverPending(Bitmap bitmap, String url, int targetWidth, int targetHeight, boolean fixedSize) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Set<PendingRequest> requests = pendingRequests.get(url);
        if (requests != null) {
            for (PendingRequest pr : requests) {
                // A null bitmap passes this test. Only a recycled bitmap falls through to the null
                // delivery below.
                if (pr != null && pr.listener != null && (bitmap == null || !bitmap.isRecycled())) {
                    // A request with a positive size gets its own center-cropped copy. For
                    // example, a 1080×1920 result and a 200×200 request give a 200×200 thumbnail
                    // scaled to fill.
                    if (pr.width > 0 && pr.height > 0) {
                        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, pr.width, pr.height);
                        deliverResult(pr.listener, thumbnail, url, targetWidth, targetHeight, fixedSize);
                        continue;
                    }
                    deliverResult(pr.listener, bitmap, url, targetWidth, targetHeight, fixedSize);
                    continue;
                }
                if (pr != null) {
                    // Sends null, which deliverResult then drops without calling the listener.
                    deliverResult(pr.listener, null, url, targetWidth, targetHeight, fixedSize);
                }
            }
            pendingRequests.remove(url);
        }
    }

    /**
     * These package-level accessors let LoadTask reach the static state. The map is returned raw,
     * not as a copy.
     */
    static Map getPendingRequests() {
        return pendingRequests;
    }

    static String getCurrentUrl() {
        return currentUrl;
    }

    static Bitmap getLastBitmap() {
        return lastBitmap;
    }

    static void setLastBitmap(Bitmap bitmap) {
        lastBitmap = bitmap;
    }

    static void notifyLoaded(Bitmap bitmap, String url, int targetWidth, int targetHeight, boolean fixedSize) {
        deliverPending(bitmap, url, targetWidth, targetHeight, fixedSize);
    }

    /**
     * Makes a blocking network call, so it must not run on the main thread. It checks the HTTP
     * cache body file first, then the images directory, then makes the request, and returns null
     * on every failure.
     */
    @WorkerThread
    static Bitmap fetchBitmap(Context context, String url, int reqWidth, int reqHeight) {
        if (context == null) {
            log("remote getBitmapThread context null");
            return null;
        }

        // A missing size defaults to the screen. On a 1080×2340 portrait display, reqWidth becomes
        // 1080 and reqHeight 2340.
        if (reqHeight <= 0) {
            reqHeight = getMaxScreenSide(context);
        }
        if (reqWidth <= 0) {
            reqWidth = getMinScreenSide(context);
        }

        cachePath = context.getCacheDir().getAbsolutePath() + File.separator + "picasso-cache";
        File externalFilesDir = context.getExternalFilesDir("images");
        if (externalFilesDir != null && externalFilesDir.exists()) {
            imagesPath = externalFilesDir.getAbsolutePath() + File.separator + "images";
        } else {
            imagesPath = cachePath;
        }

        // The ".1" file in the HTTP cache directory is named from CacheKeyUtil.toCacheKey(url).
        String fileName = cachePath + File.separator + CacheKeyUtil.toCacheKey(url) + ".1";
        boolean isExist = new File(fileName).exists();
        if (!isExist) {
            // For ".../cover.jpg" the name is the cache key followed by "jpg", with no dot. A url
            // without any dot gives a name ending in "null".
            String imagesFileName = imagesPath + File.separator + buildImagesFileName(url);
            isExist = new File(imagesFileName).exists();
            if (isExist) {
                fileName = imagesFileName;
            }
        }
        log("remote getBitmapThread isExist = " + isExist);
        // A file that exists but fails to decode falls through to the network.
        if (isExist) {
            Bitmap bitmap = decodeLocalBitmap(fileName, reqWidth, reqHeight);
            if (bitmap != null) {
                return bitmap;
            }
        }

        CacheControl cacheControl = null;
        // With no network, FORCE_CACHE makes OkHttp answer only from its cache. An uncached URL
        // yields a 504, which takes the non-200 path below and returns null.
        if (!NetworkType.isConnectTONetWork(context)) {
            cacheControl = CacheControl.FORCE_CACHE;
        } else {
            // Online, an empty CacheControl leaves normal HTTP caching rules in effect.
            cacheControl = new CacheControl.Builder().build();
        }

        Request request;
        try {
            Request.Builder builder = RequestFactory
                .simpleGet(resolveUrl(context, url))
                .tag(url);
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }
            request = builder.build();
        } catch (ApiException e) {
            log("remote getBitmapThread e1 = " + e);
            return null;
        } catch (Exception e) {
            log("remote getBitmapThread e = " + e);
            return null;
        }

        try {
            Response response = getHttpClient(context).newCall(request).execute();
            if (response == null) {
                log("remote getBitmapThread response = null");
                return null;
            }

            // After a 200 response, a cache body file that now exists is decoded instead of the
            // response stream.
            if (response.code() == HttpURLConnection.HTTP_OK && (new File(fileName).exists())) {
                response.body().close();
                log("remote getBitmapThread exists decode");
                Bitmap bitmap = decodeLocalBitmap(fileName, reqWidth, reqHeight);
                if (bitmap != null) {
                    return bitmap;
                }
            }
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // Bodies over 30 MB are refused. An unknown length of -1 passes this check.
                if (response.body().contentLength() > 30 * 1024 * 1024) {
                    log("remote getBitmapThread contentLength to big");
                    response.close();
                    return null;
                }
                InputStream inputStream = null;
                inputStream = response.body().byteStream();
                Bitmap bitmap = null;
                try {
                    // If the sampled decode throws, a full-size BitmapFactory.decodeStream on the
                    // same stream is tried, and its result, possibly null, is returned.
                    bitmap = decodeStream(inputStream, reqWidth, reqHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                    log("remote getBitmapThread decodeStream e = " + e);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                IoUtils.closeQuietly(inputStream);
                return bitmap;
            }
            // Any other status code closes the response and returns null.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            log("remote getBitmapThread decodeStream out e = " + e);
        }
        return null;
    }

    /**
     * The shorter display side, or 1 without a context or resources. fetchBitmap uses it as the
     * default width.
     */
    public static int getMinScreenSide(Context context) {
        if (context == null) {
            return 1;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 1;
        }
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;
        int side = width;
        if (width > height) {
            side = height;
        }
        return side;
    }

    /**
     * The longer display side, or 1 without a context or resources. fetchBitmap uses it as the
     * default height.
     */
    public static int getMaxScreenSide(Context context) {
        if (context == null) {
            return 1;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 1;
        }
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;
        int side = width;
        if (width < height) {
            side = height;
        }
        return side;
    }

    public static String buildImagesFileName(String url) {
        int index = url.lastIndexOf('.');
        if (index == -1) return null;
        return CacheKeyUtil.toCacheKey(url) + url.substring(index + 1);
    }

    /**
     * Both sizes at 0 or below decode at full size. Otherwise a bounds-only pass picks a
     * power-of-two sample size before the real decode. Any Throwable, including running out of
     * memory, returns null.
     */
    @Nullable
    @WorkerThread
    public static Bitmap decodeLocalBitmap(@Nullable String filePath, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(filePath)) {
            log("remote decode filePath null");
            return null;
        }
        try {
            Bitmap decodeSampledBitmap = null;
            if (reqWidth <= 0 && reqHeight <= 0) {
                decodeSampledBitmap = BitmapFactory.decodeFile(filePath);
                if (decodeSampledBitmap == null) {
                    log("remote decode decodeFile1 null");
                }
            } else {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Fills outWidth and outHeight without allocating pixels, for use by
                // calculateInSampleSize.
                BitmapFactory.decodeFile(filePath, options);

                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;

                decodeSampledBitmap = BitmapFactory.decodeFile(filePath, options);
                if (decodeSampledBitmap == null) {
                    log("remote decode decodeFile2 null");
                }
            }
            ExifInterface exifInterface = readExif(filePath);
            if (exifInterface != null) {
                log("remote decode exif != null");
                // A missing tag counts as normal, which maps to 0 degrees and leaves the bitmap as
                // decoded.
                int exif = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (decodeSampledBitmap == null) {
                    log("remote decode exif != null: decodeSampledBitmap = null");
                }
                // rotateBitmap passes a null bitmap back unchanged, so a failed decode still
                // returns null.
                decodeSampledBitmap = rotateBitmap(decodeSampledBitmap, exifToDegrees(exif));
            } else {
                log("remote decode exif null");
            }
            return decodeSampledBitmap;
        } catch (Throwable e) {
            log("remote decode Throwable " + e);
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private static ExifInterface readExif(@NonNull String filePath) {
        try {
            return new ExifInterface(filePath);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Only the three pure rotations map to degrees. The mirrored orientations give 0 and are not
     * corrected.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Rotates about the center with filtering. For 90 and 270 degrees the result has width and
     * height swapped. The source bitmap is not recycled.
     */
    public static Bitmap rotateBitmap(@Nullable Bitmap bitmap, int degrees) {
        Bitmap bitmap1 = bitmap;
        Bitmap converted = bitmap1;
        if (bitmap1 != null && degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) degrees, (float) bitmap1.getWidth() / 2.0F, (float) bitmap1.getHeight() / 2.0F);
            converted = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
            if (bitmap1 != converted) {
                if (converted == null) {
                    log("remote rotateBitmap converted = null");
                }

                bitmap1 = converted;
            }
        }
        if (bitmap1 == null) {
            log("remote rotateBitmap bitmap = null");
        }

        return converted;
    }

    /**
     * Doubles the factor until both divided sides fit. Example: a 4000×3000 image with a 1080×2340
     * request goes from 1 to 2 (2000 wide is still over 1080) to 4 (1000×750), so it returns 4.
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Reads 12 bytes and checks the RIFF and WEBP tags at offsets 0 and 8. A short read returns
     * false. The bytes are consumed, so the caller must rewind.
     */
    public static boolean isWebp(InputStream inputStream) throws IOException {
        byte[] bytes = new byte[12];
        int read = inputStream.read(bytes, 0, bytes.length);
        if (read != bytes.length) return false;
        String header1 = new String(bytes, 0, 4, "US-ASCII");
        String header2 = new String(bytes, 8, 4, "US-ASCII");
        return "RIFF".equals(header1) && "WEBP".equals(header2);
    }

    /**
     * Saves a position, sniffs the WebP header and rewinds to that position. Non-WebP data is
     * decoded twice, bounds first and then pixels, rewinding in between. A null result throws,
     * which fetchBitmap catches. WebP data is read fully into memory and decoded twice from the
     * array.
     */
    public static Bitmap decodeStream(InputStream inputStream, int reqWidth, int reqHeight) throws IOException {
        MarkableInputStream markableInputStream = new MarkableInputStream(inputStream);
        markableInputStream.setMarkEnabled(false);
        long token = markableInputStream.savePosition(1024);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        boolean webp = isWebp(markableInputStream);
        markableInputStream.reset(token);
        if (!webp) {
            BitmapFactory.decodeStream(markableInputStream, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            markableInputStream.reset(token);
            markableInputStream.setMarkEnabled(true);
            Bitmap decodeStream = BitmapFactory.decodeStream(markableInputStream, null, options);
            if (decodeStream == null) {
                throw new IOException("Failed to decode stream.");
            }
            return decodeStream;
        } else {
            byte[] bytes = readAllBytes(markableInputStream);
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
    }

    /**
     * Copies in 4 KB chunks until end of stream. The stream is left open for the caller to close.
     */
    public static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len = 0;
        while ((len = is.read(buf)) != -1) {
            bytes.write(buf, 0, len);
        }
        return bytes.toByteArray();
    }

    /**
     * Writes to the file log only when SchemeConfig.debugMode is on. Otherwise messages are
     * discarded.
     */
    public static void log(String message) {
        if (!SchemeConfig.debugMode) {
            return;
        }
        Logger.logToFile(message);
    }

}
