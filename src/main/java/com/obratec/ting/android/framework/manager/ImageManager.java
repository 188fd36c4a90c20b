/*
 * Loads, caches and shows images for ImageViews through one Picasso instance. That instance is
 * backed by an OkHttp disk cache, a memory LRU with a per-bitmap size cap, and a folder of saved
 * bitmaps under sImageCacheDir. getInstance builds everything once, in this order: context and
 * save folder, HTTP clients and disk cache, downloader, memory cache, then Picasso, because each
 * step reads what the earlier ones set. Overloads taking an ImageView and a URL funnel into
 * displayImageInternal, which tries the memory cache, an on-disk animation or a saved file before
 * loadWithPicasso; ImageViewTarget then fills the view, guarded by view tags so a reused view
 * ignores stale results. Download overloads funnel into downloadImageInternal and CacheTarget,
 * which report to a listener and can save the bitmap. A free-flow result rebuilds the clients
 * through reinitialize, and releaseInstance tears the singleton down.
 */
package com.obratec.ting.android.framework.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.stats2.BitmapEffects;
import app.stats2.GlTextureSize;
import app.stats2.DensityUtils;
import app.stats2.DeviceInfo;
import app.stats2.FileUtil2;
import app.stats2.UriFileUtil;
import app.stats2.UrlUtil;
import app.error.ConfigException2;
import cache.CacheKeyUtil;
import drawable.CachedBitmap;
import app.widget.image.RoundedDrawable;
import freeflow.FreeFlowHelper;
import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpDnsInterceptor;
import app.network.RequestFactory;
import app.routing.ServiceRouter;
import app.util3.BackgroundExecutor;
import app.util3.BitmapLoader;
import toolkit.UrlHostUtil;
import app.urlcache.WebpGifCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.InternalCache;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ImageManager {
    /**
     * Receives, on the main thread, the save-folder file computed by getCachedFileAsync; it is
     * null for an empty URL and may not exist yet, so implementations check before reading it.
     */
    public static interface FileCallback {
        public void onFileReady(File file);
    }

    /**
     * Caller-supplied bitmap step; loadWithPicasso wraps it in a TransformationAdapter, or sets it
     * as the preprocessor of the blur transform when the view is tagged for blur.
     */
    public static interface BitmapTransformation {
        Bitmap transform(Bitmap src);

        @Nullable
        String key();
    }

    /**
     * Called once a load ends, with a null bitmap on failure. The first argument is not always the
     * requested URL: ImageViewTarget passes its load key, and CacheTarget passes the cached file
     * path for animated images when it finds one.
     */
    public static interface DisplayListener {
        void onCompleteDisplay(String url, Bitmap bitmap);
    }

    /**
     * Receives the bitmap after SaveBitmapTask writes it to the save folder, or a null bitmap when
     * downloadImageInternal cannot load at all (empty URL or Picasso already shut down).
     */
    public static interface SaveCallback {
        void onSaved(String url, Bitmap bitmap);
    }

    /**
     * onGifReady is called only by displayFetchedImage when the on-disk animation failed to
     * decode, and then always with a null drawable.
     */
    public interface GifDisplayListener extends DisplayListener {
        void onGifReady(android.support.rastermill.FrameSequenceDrawable drawable);
    }

    /**
     * Gets the animation after onCompleteDisplay, both from the disk-first path in
     * displayFetchedImage and from ViewGifCallback on the Picasso path; in the latter the drawable
     * can be null when decoding failed.
     */
    public interface GifLoadedListener extends DisplayListener {
        void onGifLoaded(android.support.rastermill.FrameSequenceDrawable drawable);
    }

    /**
     * View tag slot holding the ImageViewTarget of the view's latest load; onBitmapLoaded compares
     * against it so a result for an earlier request on a recycled view is dropped.
     */
    private static final int targetTagKey = ViewIds.framework_image_manager_target;
    /**
     * Save folder for downloaded bitmaps, written by CacheTarget and saveToDownloadFile.
     * initContext sets it first to the external images dir, then to whatever path the storage
     * manager reports. It stays empty until then.
     */
    public static String sImageCacheDir = "";
    private static volatile ImageManager sInstance;

    private Cache mCache;
    private Context mContext;
    private Picasso mPicasso;
    /**
     * Shared with Picasso and also read directly by the display and download paths; keys are URL
     * strings, either as given or as rewritten by WebpImageUrlHelper.
     */
    private final com.squareup.picasso.Cache mMemoryCache;
    /**
     * Keys admitted to the memory cache even when their bitmap exceeds maxOneImageCacheSize.
     */
    private final Set<String> mPendingKeys = new HashSet<>();
    /**
     * Per-bitmap byte limit for the memory cache, computed lazily on the first set; 0 means not
     * yet computed.
     */
    private int maxOneImageCacheSize;
    private OkHttp3ImageDownloader mDownloader = null;
    /**
     * Fed by the downloader's redirect listener and the DNS interceptor; findDiskCachePath asks it
     * for the URL under which a content URL was actually cached.
     */
    private final WebpGifCache mUrlResolver;
    /**
     * DNS interceptor found in or added to the latest client; releaseInstance unregisters
     * mUrlResolver from it.
     */
    private HttpDnsInterceptor mCacheInterceptor;
    /**
     * Reflection handle for the internal cache's get, paired with mInternalCache; filled lazily by
     * getFromHttpCache and cleared whenever createHttpClients replaces mCache, since it would
     * point into the closed cache.
     */
    private Method mGetMethod;
    private InternalCache mInternalCache;
    /**
     * Strong references to pending CacheTargets, because Picasso holds targets only weakly; each
     * target removes itself when its load succeeds or fails.
     */
    private List<Target> mTargets;
    private boolean mIsFitNoWebpImage;
    private boolean mSetOomTagForView = false;
    /**
     * Rebuilds the HTTP clients and disk cache whenever the free-flow service reports a result, so
     * its proxy and https settings apply to later loads.
     */
    IFreeFlowService.FreeFlowCallback mFreeFlowListener = new IFreeFlowService.FreeFlowCallback() {
        @Override
        public void onFlowResult(boolean originFlowFree, Config flowConfig) {
            ImageManager.this.reinitialize(ImageManager.this.mContext);
        }
    };
    /**
     * Progress callbacks keyed by the exact URL string the response will carry. Values are weak so
     * an entry never keeps a callback alive, and getWeakTarget prunes cleared entries.
     */
    private final ConcurrentHashMap<String, WeakReference<ProgressCallback>> weakTargets = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Loads deferred until a view has a size, at most one per view; keys are weak so a collected
     * view drops its entry.
     */
    private final Map<ImageView, PreDrawLoader> mViewRequests;
    /**
     * Created only in debug mode; every use is null-checked.
     */
    private MessageWorker mStatsListener;

    /**
     * Dynamic proxy placed over the disk cache's internal cache. Every get, put, remove and update
     * then sees a request whose URL carries the original host instead of the address actually
     * contacted. Entries are keyed alike whichever address served them, which lets buildCachePath
     * predict their files from the plain URL.
     */
    private static class InternalCacheHandler implements InvocationHandler {

        private final InternalCache mRealInternalCache;

        InternalCacheHandler(final InternalCache realInternalCache) {
            this.mRealInternalCache = realInternalCache;
        }

        private String getOriginalUrl(final Request req) {
            String url = req.url().toString();
            String hostName = UrlHostUtil.getHost(url);
            String originHost = req.header("Host");
            String beforeHost = req.header("tx-before-host");
            if (!TextUtils.isEmpty(originHost) && !TextUtils.isEmpty(hostName)) {
                String orgUrl = url.replace(hostName, !TextUtils.isEmpty(beforeHost) ? beforeHost : originHost);
                return orgUrl;
            }
            return url;
        }

        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
            Object result;
            // A failed rewrite is only logged, and the lookup proceeds with the unchanged request.
            if ("get".equals(method.getName())) {
                try {
                    Request request = (Request) objects[0];
                    Logger.i("diskcache get", getOriginalUrl(request));
                    objects[0] = request.newBuilder().url(getOriginalUrl(request)).build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = method.invoke(this.mRealInternalCache, objects);
            } else if ("put".equals(method.getName())) {
                try {
                    Response resp = (Response) objects[0];
                    Request request = resp.request().newBuilder().url(getOriginalUrl(resp.request())).build();
                    objects[0] = resp.newBuilder().request(request).build();
                    Logger.i("diskcache put", getOriginalUrl(resp.request()));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                result = method.invoke(this.mRealInternalCache, objects);
            } else if ("remove".equals(method.getName())) {
                Request request = (Request) objects[0];
                request = request.newBuilder().url(getOriginalUrl(request)).build();
                objects[0] = request;
                result = method.invoke(this.mRealInternalCache, objects);
            } else if ("update".equals(method.getName())) {
                Response resp = (Response) objects[0];
                Request request = resp.request().newBuilder().url(getOriginalUrl(resp.request())).build();
                resp = resp.newBuilder().request(request).build();
                objects[0] = resp;
                Request request2 = resp.request().newBuilder().url(getOriginalUrl(resp.request())).build();
                objects[0] = resp.newBuilder().request(request2).build();
                result = method.invoke(this.mRealInternalCache, objects);
            } else {
                result = method.invoke(this.mRealInternalCache, objects);

            }
            return result;
        }
    }

    /**
     * Stores the application context, or the app instance when given null. Then, only if the
     * storage service exists, points sImageCacheDir at external files/images and asks for a
     * preferred path. When that callback runs, the path replaces the folder and is created if
     * missing. Without the service the folder is left as it was.
     */
    private void initContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        } else {
            mContext = BaseApplication.mAppInstance;
        }
        if (mContext != null) {
            IStoragePathManager stpm = ServiceRouter.getInstance().getService(IStoragePathManager.class);
            if (stpm != null) {
                File imageCacheDir = mContext.getExternalFilesDir("images");
                if (imageCacheDir != null) {
                    sImageCacheDir = imageCacheDir.getAbsolutePath();
                }
                stpm.requestStoragePath(new IStoragePathManager.StoragePathCallback() {
                    @Override
                    public void onSuccess(String path) {
                        sImageCacheDir = path;
                        if (!new File(sImageCacheDir).exists()) {
                            new File(sImageCacheDir).mkdirs();
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads the Boolean blur tag; a missing or non-Boolean tag means no blur. Blur views skip the
     * memory-cache shortcut in displayImageInternal and get a blur transform in loadWithPicasso.
     */
    public static boolean isBlurImage(ImageView view) {
        if (view != null) {
            boolean isBlurImg = false;
            Object tag = view.getTag(ViewIds.framework_blur_image);
            if (tag instanceof Boolean) {
                isBlurImg = (boolean) tag;
            }
            return isBlurImg;
        }
        return false;
    }

    /**
     * Predicts where OkHttp's disk cache keeps a URL's body: entries are named by the MD5 hex of
     * the URL, and the .1 file holds the body. The path is always built, existing or not, and
     * matches only when the URL equals the stored key. A null context returns the URL itself.
     */
    public static String buildCachePath(Context context, String remoteUrl) {
        if (context == null) {
            return remoteUrl;
        }
        String cacheDir = String.valueOf(context.getCacheDir()) + File.separator + "picasso-cache";
        String hashKey = ByteString.encodeUtf8(remoteUrl).md5().hex();
        String path = cacheDir + File.separator + hashKey + ".1";
        return path;
    }

    private boolean isLocalFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    /**
     * Used to drop a cached animation file that failed to decode, so the retry cannot pick it up
     * again.
     */
    private void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * 把本地图片文件路径处理为 Picasso 能使用的文件 url
     *
     * @param filepath 本地图片文件路径
     * @return 可用的 url
     */
    public static String toFileUrl(String filepath) {
        //防止本地文件被添加上协议字段重复进行拼接
        if (filepath != null && filepath.length() > 0 &&
                !(filepath.startsWith("http")) && !(filepath.startsWith("file://"))) {
            return "file://" + filepath; // file:///storage... 或 http://...
        } else {
            return filepath;
        }
    }

    public static boolean isAnimatedImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (((url.contains("imagev2.picstore.example")) || url.contains("imagev2.picmirror.example")) && (url.contains("magick=jpeg") || url.contains("magick=jpg"))) {
            return false;
        }
        if (url.indexOf(".gif") > 0 || url.indexOf(".GIF") > 0 || url.indexOf(".webp") > 0) {
            return true;
        }
        return false;
    }

    // region Weak Targets
    private class ProgressInterceptor implements Interceptor {
        private ProgressInterceptor() {
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            String url = originalResponse.request().url().url().toString();
            ImageManager.ProgressCallback progressCallback = ImageManager.this.getWeakTarget(url);
            ResponseBody responseBody = originalResponse.body();
            ImageManager.ProgressResponseBody progressResponseBody = new ImageManager.ProgressResponseBody(responseBody, url, progressCallback);
            return originalResponse.newBuilder().body(progressResponseBody).build();
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ProgressCallback progressCallback;
        private final ResponseBody upstream;
        private BufferedSource bufferedSource;
        private String url;

        /**
         * Reports cumulative percent after each read; the -1 returned at end of stream adds
         * nothing. Example: 50,000 of 200,000 bytes gives 25. Nothing is reported when the length
         * is unknown (-1) or 0, which also avoids dividing by zero.
         */
        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    this.totalRead += bytesRead != -1L ? bytesRead : 0L;
                    if (ImageManager.ProgressResponseBody.this.progressCallback != null && ImageManager.ProgressResponseBody.this.upstream.contentLength() > 0L) {
                        ImageManager.ProgressResponseBody.this.progressCallback.onProgress((int) (this.totalRead * 100L / ImageManager.ProgressResponseBody.this.upstream.contentLength()), ImageManager.ProgressResponseBody.this.url);
                    }

                    return bytesRead;
                }
            };
        }

        @Override
        public long contentLength() {
            return this.upstream.contentLength();
        }

        @Override
        public MediaType contentType() {
            return this.upstream.contentType();
        }

        /**
         * Built once, so every reader shares one counting wrapper and totalRead stays cumulative
         * across calls.
         */
        @Override
        public BufferedSource source() {
            if (this.bufferedSource == null) {
                this.bufferedSource = Okio.buffer(this.wrapSource(this.upstream.source()));
            }

            return this.bufferedSource;
        }

        private ProgressResponseBody(ResponseBody responseBody, String url, ProgressCallback progressCallback) {
            this.upstream = responseBody;
            this.progressCallback = progressCallback;
            this.url = url;
        }
    }

    /**
     * Runs on the network thread; WeakProgressCallback moves delivery to the main thread.
     */
    private interface ProgressCallback {
        @WorkerThread
        void onProgress(@IntRange(
                from = 0L,
                to = 100L
        ) int percent, String url);
    }

    /**
     * Forwards progress to a weakly held listener through the main handler, posting only when the
     * percent differs from the last one sent. As lastPercent starts at 0, 0 itself is never
     * posted, so one download yields at most 100 posts. A collected listener silently drops
     * updates.
     */
    private static class WeakProgressCallback implements ProgressCallback {
        private int lastPercent;

        private ProgressListener getListener() {
            return this.listenerRef != null ? this.listenerRef.get() : null;
        }

        @Override
        public void onProgress(final int percent, final String url) {
            if (this.lastPercent != percent) {
                if (this.getListener() != null) {
                    this.lastPercent = percent;
                    // Taken as a strong local so the listener cannot be collected between the null
                    // check and the posted run.
                    final ProgressListener listener = this.getListener();
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent, url);
                        }
                    });
                }
            }
        }

        private WeakReference<ProgressListener> listenerRef;
        private Handler mainHandler;

        private WeakProgressCallback(ProgressListener listener, Handler handler) {
            this.listenerRef = new WeakReference<>(listener);
            this.mainHandler = handler;
        }
    }

    public interface ProgressListener {

        @MainThread
        void onProgress(@IntRange(
                from = 0L,
                to = 100L
        ) int percent, String url);
    }

    /**
     * Replaces any earlier callback under the same URL, so two overlapping loads of one URL report
     * only to the newer listener.
     */
    private void addProgressListener(String url, ProgressListener callback) {
        ImageManager.WeakProgressCallback weakTarget = new ImageManager.WeakProgressCallback(callback, this.mMainHandler);
        this.weakTargets.put(url, new WeakReference<>(weakTarget));
    }

    private void removeWeakTarget(String url) {
        this.weakTargets.remove(url);
    }

    /**
     * Returns the live callback or null, removing the entry once its referent has been collected.
     */
    private ProgressCallback getWeakTarget(String url) {
        WeakReference<ProgressCallback> weakTarget = weakTargets.get(url);
        if (weakTarget != null && weakTarget.get() != null) {
            return weakTarget.get();
        } else {
            if (weakTarget != null) {
                removeWeakTarget(url);
            }
            return null;
        }
    }
    // endregion Weak Targets

    // region download client
    private Pair<OkHttpClient, OkHttpClient> createHttpClients() {
        // Builds a fresh disk cache, flushing and closing the previous one first, and swaps its
        // internal cache for the proxy so keys use original hosts. It then builds the plain client
        // and, when free flow allows, the https client, returning (plain, https). Either may be
        // null. Also creates the save folder.
        File cacheDir = getPicassoCacheDir(mContext);
        if (mCache != null) {
            try {
                mCache.flush();
                mCache.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCache = new Cache(cacheDir, calculateDiskCacheSize(cacheDir));

        // Cleared so getFromHttpCache looks the handles up again in the new cache.
        mGetMethod = null;
        mInternalCache = null;
        try {
            // If this reflection fails, the cache keeps its own internal cache and entries are
            // keyed by the contacted URL.
            Field f = mCache.getClass().getDeclaredField("internalCache");
            f.setAccessible(true);
            InternalCache internalCache = (InternalCache) f.get(mCache);
            InvocationHandler handler = new InternalCacheHandler(internalCache);
            internalCache = (InternalCache) Proxy.newProxyInstance(InternalCacheHandler.class.getClassLoader(),
                    internalCache.getClass().getInterfaces(), handler);
            f.set(mCache, internalCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder builder = createDownloader(false);
        OkHttpClient.Builder httpssBuilder = createDownloader(true);
        //创建图片保存目录
        File file = new File(sImageCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new Pair<>(builder != null ? builder.build() : null, httpssBuilder != null ? httpssBuilder.build() : null);
    }

    /**
     * Starts from the app's shared client with this disk cache and free-flow settings applied. For
     * https it returns null unless a free-flow config exists and supports https. Existing
     * interceptors are scanned so neither a DNS nor a progress interceptor is added twice. Either
     * way mUrlResolver is registered on the DNS interceptor to learn resolved URLs.
     */
    @Nullable
    private OkHttpClient.Builder createDownloader(boolean processHttpsRequest) {
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        Config flowConfig = freeFlowService != null ? freeFlowService.getFlowConfig() : null;
        if (!processHttpsRequest || flowConfig != null && flowConfig.supportHttps) {
            OkHttpClient.Builder builder = AppConfig2.getInstance().getHttpClient(null).newBuilder()
                    .cache(this.mCache);
            FreeFlowHelper.applyFreeFlow(mContext, flowConfig, builder, processHttpsRequest);
            boolean containDNS = false;
            boolean containProgress = false;

            int i;
            Interceptor interceptor;
            for (i = 0; i < builder.interceptors().size(); ++i) {
                interceptor = builder.interceptors().get(i);
                if (interceptor != null && interceptor instanceof HttpDnsInterceptor) {
                    this.mCacheInterceptor = (HttpDnsInterceptor) interceptor;
                    this.mCacheInterceptor.addListener(this.mUrlResolver);
                    containDNS = true;
                }

                if (interceptor != null && interceptor instanceof ImageManager.ProgressInterceptor) {
                    containProgress = true;
                }
            }

            if (!containDNS) {
                HttpDnsInterceptor dnsInterceptor = new HttpDnsInterceptor(this.mContext);
                this.mCacheInterceptor = dnsInterceptor;
                this.mCacheInterceptor.addListener(this.mUrlResolver);

                // Each request URL is first passed through FreeFlowHelper.getFreeFlowUrl.
                dnsInterceptor.setUrlRewriter(new HttpDnsInterceptor.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String srcUrl) {
                        return FreeFlowHelper.getFreeFlowUrl(ImageManager.this.mContext, srcUrl);
                    }
                });
                builder.interceptors().add(dnsInterceptor);
            }

            if (!containProgress) {
                builder.addInterceptor(new ProgressInterceptor());
            }

            return builder;
        } else {
            return null;
        }
    }
    // endregion download client

    // region picasso
    static int calculateMemoryCacheSize(Context context) {
        return DensityUtils.getMemoryCacheSize(context);
    }

    /**
     * Uses 1/50 (2%) of the volume holding dir, clamped between 5 MiB and 100 MiB, and 5 MiB when
     * StatFs rejects the path. Example: a 32 GB volume gives 640 MB, clamped to 100 MiB; a 200 MB
     * volume gives 4 MB, raised to 5 MiB.
     */
    long calculateDiskCacheSize(File dir) {
        long size = 5242880L;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            long blockCount = (long) statFs.getBlockCount();
            long blockSize = (long) statFs.getBlockSize();
            size = blockCount * blockSize / 50L;
        } catch (IllegalArgumentException e) {
            // keep the default size
        }

        return Math.max(Math.min(size, 104857600L), 5242880L);
    }

    /**
     * The same picasso-cache folder that buildCachePath and findDiskCachePath hash into; the three
     * must stay in sync.
     */
    File getPicassoCacheDir(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    // endregion picasso

    // region display
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Extracts the bitmap from the three drawable kinds this class shows; any other drawable,
        // such as an animation, gives null, which makes the already-showing check in
        // displayImageInternal fall through to a reload.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof CachedBitmap) {
            return ((CachedBitmap) drawable).getBitmap();
        } else {
            return drawable instanceof RoundedDrawable ? ((RoundedDrawable) drawable).getBitmap3() : null;
        }
    }

    /**
     * Completes an animated load started by ImageViewTarget: shows the decoded animation, or the
     * static bitmap when decoding gave null, then reports to the listener with the static bitmap
     * in both cases.
     */
    class ViewGifCallback implements AnimatedImageLoader.DecodeCallback {
        ViewGifCallback(ImageManager.ImageViewTarget viewTarget, String path, Bitmap bitmap) {
            this.viewTarget = viewTarget;
            this.path = path;
            this.bitmap = bitmap;
        }

        final ImageManager.ImageViewTarget viewTarget;
        final String path;
        final Bitmap bitmap;

        @Override
        public void onFrameReady(android.support.rastermill.FrameSequenceDrawable drawable) {
            Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, url = " + viewTarget.url + ", filePath = " + path + ", GifHelper.fromPath.drawable = " + drawable);
            if (drawable != null) {
                if (!viewTarget.animateLoad) {
                    drawable.setHandleSetVisible(false);
                }
                drawable.setScaleType(viewTarget.view.getScaleType());
                viewTarget.view.setImageDrawable(drawable);
                // The showing tag is cleared because getBitmapFromDrawable cannot read an
                // animation, so the skip check could never match it.
                setShowingTagStatic(viewTarget.view, null, null);
            } else {
                setBitmapWithScaleAndTag(bitmap, viewTarget.view, viewTarget.url);
            }
            if (viewTarget.listener != null) {
                viewTarget.listener.onCompleteDisplay(viewTarget.listenerKey, bitmap);
            }
            if (viewTarget.listener instanceof GifLoadedListener) {
                ((GifLoadedListener) viewTarget.listener).onGifLoaded(drawable);
            }
        }

    }

    /**
     * Settings for displayImageWithOptionsListener and downloadImageInternal; placeholderRes and
     * errorRes values of 0 or -1 mean none.
     */
    public static class DisplayOptions {
        public int placeholderRes;
        public int errorRes;
        public int width;
        public int height;
        /**
         * Read only by downloadImageInternal, where it gates the placeholder.
         */
        public boolean useFade = false;
        public boolean useMemoryCache = true;
        /**
         * Applied in downloadImageInternal only when exactly one of width and height is positive.
         */
        public boolean onlyScaleDown = true;
        /**
         * Passed in the DefaultParams slot of displayImageWithConfig, which ends up as
         * loadWithPicasso's deferUntilReady.
         */
        public boolean useCenterCrop;
        public Bitmap.Config config;
    }

    /**
     * Puts the animation on the view and reports a representative bitmap from
     * AnimatedImageLoader.loadCachedBitmap. On OutOfMemoryError both memory caches are cleared and
     * the listener gets a null bitmap. The animation starts only after the listener runs, and only
     * with animateLoad.
     */
    private void displayGifDrawable(ImageView imageView, DisplayListener listener, boolean animateLoad, String url, String path, android.support.rastermill.FrameSequenceDrawable drawable) {
        Bitmap gifBitmap = null;
        if (!animateLoad) {
            drawable.setHandleSetVisible(false);
        }
        drawable.setScaleType(imageView.getScaleType());
        try {
            gifBitmap = AnimatedImageLoader.loadCachedBitmap(path, drawable);
        } catch (OutOfMemoryError e) {
            Logger.e("ImageManager2", "displayGifDrawable OOM, url=" + url);
            XDCSCollectUtil.statErrorToXDCS("ImageManager2", "displayGifDrawable OOM, url=" + url);
            this.clearMemoryCache();
            AnimatedImageLoader.clearCache();
        }
        imageView.setImageDrawable(drawable);
        if (listener != null) {
            listener.onCompleteDisplay(url, gifBitmap);
        }
        if (animateLoad) {
            drawable.start();
        }
    }

    /**
     * Finishes the disk-first animated path. A null drawable means the cached file did not decode:
     * it is deleted and the load is reissued without the listener, and unless another cache file
     * turns up the second pass goes through Picasso. A decoded drawable is shown and its
     * URL-plus-hash showing tag recorded.
     */
    private void displayFetchedImage(final String fetchUrl, final String fetchPath, final ImageView imageView, final String originalUrl, final int placeholderRes, final int errorRes, final DisplayListener listener, final boolean animateLoad, final android.support.rastermill.FrameSequenceDrawable result) {
        Logger.d("ImageManager2", "displayImage, url = " + fetchUrl + ", filePath = " + fetchPath + ", GifHelper.fromPath.drawable = " + result);
        if (result == null) {
            this.deleteFile(fetchPath);
            getInstance(imageView.getContext()).displayImageWithError(imageView, originalUrl, placeholderRes, errorRes);
            if (listener instanceof GifDisplayListener) {
                ((GifDisplayListener) listener).onGifReady(result);
            }
        } else {
            if (mStatsListener != null) {
                mStatsListener.start();
            }
            this.displayGifDrawable(imageView, listener, animateLoad, originalUrl, fetchPath, result);
            setDrawableShowingUrl(imageView, result, fetchUrl);
            if (listener instanceof GifLoadedListener) {
                ((GifLoadedListener) listener).onGifLoaded(result);
            }
        }
    }
    // endregion display

    private ImageManager(Context context) {
        // Order matters: context and save folder first, since the HTTP clients and cache dir read
        // them; mUrlResolver before createHttpClients, which registers it on the DNS interceptor;
        // downloader and memory cache before Picasso, which takes both.
        this.initContext(context);
        this.mDownloader = null;
        this.mUrlResolver = new WebpGifCache();
        Pair<OkHttpClient, OkHttpClient> clients = createHttpClients();
        this.mDownloader = new OkHttp3ImageDownloader(this.mContext, clients.first, clients.second);
        this.mDownloader.setRedirectListener(this.mUrlResolver);
        // LRU whose get treats a recycled bitmap as a miss and evicts it, so no caller draws a
        // recycled bitmap, and whose set rejects oversized bitmaps.
        this.mMemoryCache = new LruCache(calculateMemoryCacheSize(this.mContext)) {
            @Override
            public Bitmap get(@NonNull String key) {
                Bitmap bitmap = super.get(key);
                if (bitmap != null && bitmap.isRecycled()) {
                    this.clearKeyUri(key);
                    bitmap = null;
                }
                return bitmap;
            }

            @Override
            public void set(@NonNull String key, @NonNull Bitmap bitmap) {
                int byteSize = bitmap.getByteCount();
                // Limit is screen area times 2/3 bytes. Example: a 1080×1920 screen gives
                // 1,382,400 bytes, so a full-screen ARGB_8888 bitmap (8,294,400 bytes) is not
                // cached, while a 1080×640 RGB_565 one (exactly 1,382,400) is.
                if (ImageManager.this.maxOneImageCacheSize == 0) {
                    ImageManager.this.maxOneImageCacheSize = DensityUtils.getScreenWidth(ImageManager.this.mContext) * DensityUtils.getScreenHeight(ImageManager.this.mContext) * 2 / 3;
                }

                if (byteSize <= ImageManager.this.maxOneImageCacheSize || ImageManager.this.mPendingKeys.contains(key)) {
                    Logger.log("加入内存缓存的图片 key:" + key + " bitmapSize:" + byteSize / 1024 + " maxCacheSizeOfOneImage:" + ImageManager.this.maxOneImageCacheSize / 1024);
                    super.set(key, bitmap);
                    return;
                }
                Logger.log("不加入内存缓存的图片 key:" + key + " bitmapSize:" + byteSize / 1024 + " maxCacheSizeOfOneImage:" + ImageManager.this.maxOneImageCacheSize / 1024);
            }
        };
        // The Picasso listener only logs failures; callers hear of failures through their targets.
        this.mPicasso = (new Picasso.Builder(this.mContext)).memoryCache(this.mMemoryCache).downloader(this.mDownloader).listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                Logger.i("ImageManager2", "Load image " + (uri != null ? uri.toString() : "no uri") + " fail, reason: " + (e != null ? e.toString() : "no exception"));
            }
        }).build();
        // The free-flow callback is registered here, so a change of the free-flow proxy rebuilds
        // the loader; releaseInstance removes it.
        IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
        // Paired with removeFlowCallback in releaseInstance.
        if (freeFlowService != null) {
            freeFlowService.registerFlowCallback(this.mFreeFlowListener);
        }

        this.mViewRequests = new WeakHashMap<>();
        if (SchemeConfig.debugMode) {
            this.mStatsListener = new MessageWorker(true);
        }

        // Re-reads both flags on every config change; if getBool throws, the previous values stay.
        ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
            @Override
            public void onResult(boolean result) {

                try {
                    mIsFitNoWebpImage = ConfigCenterImpl.getInstance().getBool("android", "is_fit_no_webp_image");
                    mSetOomTagForView = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "set_oom_tag_for_iv", false);
                    Logger.i("cf_test", "mIsFitNoWebpImage= " + mIsFitNoWebpImage + ", " + "mSetOomTagForView: " + mSetOomTagForView);

                } catch (ConfigException2 configException) {
                    configException.printStackTrace();
                }
            }
        });
        // Read once now so the flags hold configured values before the first change callback.
        mIsFitNoWebpImage = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "is_fit_no_webp_image", false);
        mSetOomTagForView = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "set_oom_tag_for_iv", false);
    }

    /**
     * 获取单例。内部会使用 context.getApplicationContext() 防止内存泄漏
     */
    public static ImageManager getInstance(Context context) {
        // Double-checked locking on a volatile field: only the first call builds the instance, so
        // the context passed to later calls is ignored.
        if (sInstance == null) {
            synchronized (ImageManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized on the class, the same lock getInstance builds under. Shuts down Picasso and
     * the downloader, unregisters the free-flow and DNS listeners, cancels deferred view loads and
     * drops the singleton, so the next getInstance starts from scratch.
     */
    public static synchronized void releaseInstance() {
        if (sInstance != null) {
            sInstance.mContext = null;
            if (sInstance.mPicasso != null) {
                sInstance.mPicasso.shutdown();
                sInstance.mPicasso = null;
            }
            if (sInstance.mDownloader != null) {
                sInstance.mDownloader.shutdown();
                sInstance.mDownloader = null;
            }
            IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
            if (freeFlowService != null) {
                freeFlowService.removeFlowCallback(sInstance.mFreeFlowListener);
            }
            if (sInstance.mViewRequests != null) {
                // Each deferred loader is cancelled before the map is cleared, so none fires
                // against the released instance.
                Iterator it = sInstance.mViewRequests.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    PreDrawLoader loader = (PreDrawLoader) entry.getValue();
                    if (loader != null) {
                        loader.cancel();
                    }
                }

                sInstance.mViewRequests.clear();
            }

            if (sInstance.mStatsListener != null) {
                sInstance.mStatsListener.quitThread();
            }

            if (sInstance.mCacheInterceptor != null) {
                sInstance.mCacheInterceptor.removeListener(sInstance.mUrlResolver);
            }

            sInstance = null;
        }
    }

    // region image view target
    class ImageViewTarget implements Target {
        /**
         * Picasso holds this target weakly; the view's targetTagKey tag keeps it alive for the
         * load and marks it as the view's current request. Every field is fixed when the load is
         * issued.
         */
        final ImageManager imageManager;
        final String url;
        final ImageView view;
        /**
         * When set, a result is dropped if the view's origin-URL tag no longer equals url.
         */
        final boolean checkOriginUrl;
        final boolean fadeEnabled;
        /**
         * False shows only the static bitmap, skipping the animated-file decode.
         */
        final boolean useCache;
        final boolean animateLoad;
        final ImageManager.DisplayListener listener;
        /**
         * Load key (file Uri or fetched URL) handed to the listener instead of url.
         */
        final String listenerKey;

        ImageViewTarget(ImageManager imageManager, String url, ImageView view, boolean checkOriginUrl, boolean fadeEnabled, boolean useCache, boolean animateLoad, ImageManager.DisplayListener listener, String listenerKey) {
            this.imageManager = imageManager;
            this.url = url;
            this.view = view;
            this.checkOriginUrl = checkOriginUrl;
            this.fadeEnabled = fadeEnabled;
            this.useCache = useCache;
            this.animateLoad = animateLoad;
            this.listener = listener;
            this.listenerKey = listenerKey;
        }

        /**
         * Shows the error drawable only when Picasso supplies one, clearing the showing tag so the
         * next display call does not skip; then reports null and drops the progress entry.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            Logger.d("ImageManager2", "displayImageInner, onBitmapFailed, url = " + url);
            if (errorDrawable != null) {
                view.setImageDrawable(errorDrawable);
                setShowingTagStatic(view, null, null);
            }
            if (imageManager.getStatsListener() != null) {
                imageManager.getStatsListener().resume();
            }

            if (listener != null) {
                listener.onCompleteDisplay(listenerKey, null);
            }
            ImageManager.removeWeakTargetFor(imageManager, url);
        }

        /**
         * Drops the progress callback first and updates the debug stats by source. The result is
         * applied only while this is still the view's current target and, with checkOriginUrl, the
         * origin-URL tag still equals url. Otherwise a later request owns the view and the bitmap
         * is ignored.
         */
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, url = " + url);
            ImageManager.removeWeakTargetFor(imageManager, url);
            if (from == Picasso.LoadedFrom.MEMORY) {
                if (imageManager.getStatsListener() != null) {
                    imageManager.getStatsListener().stop();
                }
                Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, Picasso.LoadedFrom.MEMORY, url = " + url + ", ");
            } else if (from == Picasso.LoadedFrom.NETWORK) {
                if (imageManager.getStatsListener() != null) {
                    imageManager.getStatsListener().reset();
                }
                Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, Picasso.LoadedFrom.NETWORK, url = " + url);
            } else {
                if (imageManager.getStatsListener() != null) {
                    imageManager.getStatsListener().start();
                }
                Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, Picasso.LoadedFrom.FileCache, = " + url);
            }
            if (view.getTag(getTargetTagKey()) == this) {
                if (!TextUtils.isEmpty(url) && checkOriginUrl) {
                    Object target = view.getTag(ViewIds.framework_img_origin_url);
                    if (!(url.equals(target))) {
                        return;
                    }
                }
                if (fadeEnabled) {
                    // setBitmapWithFade reads this tag and fades in only NETWORK results.
                    view.setTag(ViewIds.framework_img_show_with_fade, from);
                }
                boolean decodeStarted = false;
                if (!this.useCache) {
                    setBitmapWithScaleAndTag(bitmap, view, this.url);
                } else if (ImageManager.isAnimatedImageUrl(this.url)) {
                    //获取图片缓存文件路径:先看原url（非file协议）路径是否有缓存，没有再看contentUrl
                    String localPath = this.url;
                    if (localPath.startsWith("file://")) {
                        localPath = localPath.substring("file://".length());
                    }
                    String path;
                    if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                        path = localPath;
                    } else {
                        if (this.url.contains("wKgMaF0VqdLSCdyaAAScN_U7WGo858")) {
                            Logger.i("cf_test", "url");
                        }
                        // For remote URLs, try the predicted disk-cache body file first, then the
                        // file found through the resolved URL.
                        path = imageManager.getCachedFilePath(this.url);
                        if (!new File(path).exists()) {
                            String diskPath = imageManager.findDiskCachePath(this.url);
                            if (!TextUtils.isEmpty(diskPath)) {
                                path = diskPath;
                            }
                        }
                    }
                    Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, url = " + url + ", path = " + path);
                    ViewGifCallback fileCallbackDecode = new ViewGifCallback(this, localPath, bitmap);
                    // With a file, decode from its path; otherwise stream the cached HTTP body
                    // through getFromHttpCache. Only a started decode sets decodeStarted.
                    if (ImageManager.fileExistsStatic(imageManager, path)) {
                        try {
                            AnimatedImageLoader.decodeFromPathWithFlag(path, fileCallbackDecode, animateLoad);
                            decodeStarted = true;
                            Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, url = " + url + ", pathExist = true, path = " + path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            InputStream inputStream = imageManager.openCacheStream(this.url);
                            Logger.d("ImageManager2", "displayImageInner, onBitmapLoaded, url = " + url + ", pathExist = false, path = " + path + ", getFromDiskCacheExist = " + (inputStream != null));
                            if (inputStream != null) {
                                AnimatedImageLoader.decodeStreamAutoStart(inputStream, fileCallbackDecode, animateLoad);
                                decodeStarted = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The static bitmap is always shown here; ViewGifCallback replaces it with the
                    // animation when decoding finishes.
                    setBitmapWithScaleAndTag(bitmap, view, this.url);
                } else {
                    setBitmapWithScaleAndTag(bitmap, view, this.url);
                }
                // Loads whose animation decode was started report completion from
                // ViewGifCallback, so they are skipped here to avoid a second call.
                if (!decodeStarted && this.listener != null) {
                    this.listener.onCompleteDisplay(this.listenerKey, bitmap);
                }
            }
        }

        /**
         * The placeholder goes on the view directly, and the showing tag is cleared because the
         * placeholder is not the requested image.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            if (placeHolderDrawable != null) {
                view.setImageDrawable(placeHolderDrawable);
                setShowingTagStatic(view, null, null);
            }
        }
    }
    // endregion image view target

    /// region cache
    public String findDiskCachePath(String contentUrl) {
        // Like buildCachePath, but for the URL mUrlResolver recorded for contentUrl, such as a
        // redirect target. Returns empty when nothing was recorded or the file is absent. Restores
        // the application context if the instance was released.
        String path = "";
        String url = this.mUrlResolver.getCachedUrl(contentUrl);
        if (TextUtils.isEmpty(url)) {
            return path;
        }
        if (this.mContext == null) {
            this.mContext = BaseApplication.getMyApplicationContext();
        }
        String cacheDir = String.valueOf(this.mContext.getCacheDir()) + File.separator + "picasso-cache";
        String hashKey = ByteString.encodeUtf8(url).md5().hex();
        path = cacheDir + File.separator + hashKey + ".1";
        File file = new File(path);
        return file.exists() ? path : "";
    }

    /**
     * Any exception from the cache is printed and swallowed.
     */
    public void clearMemoryCache() {
        if (this.mMemoryCache != null) {
            try {
                this.mMemoryCache.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the files directly inside the save folder; the OkHttp cache under picasso-cache is
     * untouched, and a non-empty subfolder stays because File.delete fails on it.
     */
    public static void clearDiskCache() {
        File file = new File(sImageCacheDir);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Calls the internal cache's get through reflection, caching both the field value and the
     * Method. After a successful proxy swap the field holds the proxy, so the lookup URL is
     * rewritten to the original host like any other get. Any failure returns null.
     */
    private Response getFromHttpCache(Request request) {
        try {
            if (mGetMethod == null || mInternalCache == null) {
                Field f = mCache.getClass().getDeclaredField("internalCache");
                f.setAccessible(true);
                mInternalCache = (InternalCache) f.get(mCache);

                mGetMethod = mInternalCache.getClass().getDeclaredMethod("get", Request.class);
                mGetMethod.setAccessible(true);
            }

            Object resObject = mGetMethod.invoke(mInternalCache, request);
            return (Response) resObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty URL gives empty; otherwise the predicted disk-cache body path, which may not exist.
     */
    public String getCachedFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (mContext == null) {
            mContext = BaseApplication.getMyApplicationContext();
        }
        return buildCachePath(mContext, url);
    }

    /// endregion cache

    public static void displayBitmap(Bitmap bitmap, ImageView imageView) {
        // Passes a null URL, so the view's showing tag is left untouched.
        setBitmapWithScale(bitmap, imageView, null);
    }

    /**
     * Shows bitmaps up to 100 MiB as they are. Larger ones are scaled down first, presumably
     * because a view refuses bitmaps that large.
     */
    private static void setBitmapWithScale(Bitmap bitmap, ImageView imageView, String url) {
        if (bitmap != null && imageView != null) {
            int hundredMBytes = 100 * 1024 * 1024;
            int byteCount = bitmap.getByteCount();
            //小于100MB
            if (byteCount <= hundredMBytes) {
                setBitmapWithFade(imageView, bitmap);
                if (url != null) {
                    setBitmapShowingUrl(imageView, bitmap, url);
                }
                return;
            }
            //大于100MB,需要压缩至100MB以内
            float value = (float) hundredMBytes / byteCount;
            int scaledWidth = (int) (bitmap.getWidth() * value);
            int scaledHeight = (int) (bitmap.getHeight() * value);
            int canvasMaxWH = GlTextureSize.getMaxTextureSize();
            // Then each side is capped at the GL texture limit, keeping the aspect ratio. Example:
            // 8000×4000 with a 4096 limit becomes 4096×2048. A limit of 0 means unknown and skips
            // this.
            if (canvasMaxWH != 0 && (scaledWidth > canvasMaxWH || scaledHeight > canvasMaxWH)) {
                if (scaledHeight >= scaledWidth) {
                    scaledWidth = scaledWidth * canvasMaxWH / scaledHeight;
                    scaledHeight = canvasMaxWH;
                } else {
                    scaledHeight = scaledHeight * canvasMaxWH / scaledWidth;
                    scaledWidth = canvasMaxWH;
                }
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            setBitmapWithFade(imageView, createScaledBitmap);
            if (url != null) {
                setBitmapShowingUrl(imageView, bitmap, url);
            }
        }
    }

    /**
     * Fades in over 2 s with deceleration only when the view's fade tag says the bitmap came from
     * the network; memory and disk results appear at once.
     */
    private static void setBitmapWithFade(ImageView imageView, Bitmap bitmap) {
        Object tagFrom = imageView.getTag(ViewIds.framework_img_show_with_fade);
        if (tagFrom != null && (tagFrom instanceof Picasso.LoadedFrom) && tagFrom == Picasso.LoadedFrom.NETWORK) {
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(2000L);
            animation.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(animation);
        }
        imageView.setImageBitmap(bitmap);
    }

    private static void setDrawableShowingUrl(ImageView imageView, Drawable drawable, String url) {
        if (imageView != null) {
            if (drawable != null && !TextUtils.isEmpty(url)) {
                String tag = url + drawable.hashCode();
                imageView.setTag(ViewIds.framework_img_showing_url, tag);
            } else {
                imageView.setTag(ViewIds.framework_img_showing_url, null);
            }
        }
    }

    /**
     * Stores url plus the bitmap's hashCode, the string displayImageInternal compares to skip
     * reloading an image already shown; a null bitmap or empty URL clears the tag.
     */
    private static void setBitmapShowingUrl(ImageView imageView, Bitmap bitmap, String url) {
        if (imageView != null) {
            if (bitmap != null && !TextUtils.isEmpty(url)) {
                String tag = url + bitmap.hashCode();
                imageView.setTag(ViewIds.framework_img_showing_url, tag);
            } else {
                imageView.setTag(ViewIds.framework_img_showing_url, null);
            }
        }
    }

    /**
     * Throws if the bitmap was recycled, and deletes any file at the path before writing.
     * Compresses at quality 100: PNG when the URL's extension is png in any case, otherwise JPEG,
     * which drops alpha. The callback runs only after the stream is closed.
     */
    private void saveBitmapToFile(Bitmap bitmap, String finalPath, String url, SaveCallback callback) throws IOException {
        if (bitmap != null && bitmap.isRecycled()) {
            throw new IOException("图片已经被回收");
        }
        if (!TextUtils.isEmpty(finalPath) && new File(finalPath).exists()) {
            new File(finalPath).delete();
        }
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(finalPath), 4096);
            String ext = UrlUtil.getExtension(url);
            if ("png".equalsIgnoreCase(ext)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Logger.i("ImageManager2", "write to downloaded, url : " + url);
        } finally {
            if (out != null) {
                out.close();
            }
        }
        if (callback != null) {
            callback.onSaved(url, bitmap);
        }
    }

    /**
     * With the tag cleared, a pending ImageViewTarget using checkOriginUrl drops its result,
     * because url never equals null.
     */
    public void clearOriginUrl(ImageView view) {
        if (view == null) {
            return;
        }
        view.setTag(ViewIds.framework_img_origin_url, null);
    }

    /**
     * The level is ignored; any low-memory signal clears the whole memory cache.
     */
    public void onLowMemory(int level) {
        clearMemoryCache();
    }

    /**
     * Picasso and the memory cache are kept; only the downloader's clients and the disk cache are
     * replaced.
     */
    public void reinitialize(Context context) {
        initContext(context);
        Pair<OkHttpClient, OkHttpClient> clients = createHttpClients();
        if (this.mDownloader != null) {
            this.mDownloader.updateClients(clients.first, clients.second);
        }
    }

    /**
     * Final step of every view load: resolves the load key, settles the size (deferring through
     * PreDrawLoader when the view has none yet), configures the Picasso request and hands it an
     * ImageViewTarget. resolvedUrl is what gets fetched and cached; actualUrl keys the view tags
     * and progress map.
     */
    private void loadWithPicasso(Object key, final ImageView imageView, String actualUrl, String resolvedUrl, int placeholder, int error, int width, int height, ImageManager.DisplayListener displayListener, ImageManager.BitmapTransformation transformation, boolean useCache, boolean deferUntilReady, boolean animateLoad, Bitmap.Config config, boolean checkOriginUrl) {
        String loadKey = resolvedUrl;

        try {
            File localFile = new File(resolvedUrl);
            loadKey = localFile.exists() ? Uri.fromFile(localFile).toString() : resolvedUrl;
        } catch (Exception e) {
            Logger.e(e);
        }

        // Picasso is null after releaseInstance; the listener still hears back, with null URL and
        // bitmap.
        if (this.mPicasso == null) {
            if (this.mStatsListener != null) {
                this.mStatsListener.resume();
            }

            if (displayListener != null) {
                displayListener.onCompleteDisplay(null, (Bitmap) null);
            }

        } else {
            ImageView.ScaleType scaleType = imageView.getScaleType();
            int targetWidth;
            // A given size with both sides non-zero is used as is. So is any size under
            // deferUntilReady, which marks a replayed deferred request: its pending PreDrawLoader
            // is cancelled and it is never deferred again.
            if (width != 0 && height != 0 || deferUntilReady) {
                if (deferUntilReady) {
                    Logger.i("ImageManager2", "defer image from defer:" + actualUrl + ",width:" + width + ",height:" + height);
                    this.cancelViewRequest(imageView);
                }
            } else {
                if (this.mStatsListener != null) {
                    this.mStatsListener.release();
                }
                // Without a usable size the request is parked in PreDrawLoader and replayed
                // through displayRequest once the view can be measured.
                int[] size = this.computeTargetSize(imageView, -1.0F, -1.0F, false);
                targetWidth = size[0];
                int targetHeight = size[1];
                if (targetWidth > 0 && targetHeight > 0) {
                    width = targetWidth;
                    height = targetHeight;
                } else {
                    Logger.i("ImageManager2", "defer image to defer:" + actualUrl);
                    if (this.mStatsListener != null) {
                        this.mStatsListener.pause();
                    }

                    if (this.mViewRequests != null) {
                        ImageRequest request = new ImageRequest(key, actualUrl, placeholder, useCache, error, config, displayListener, transformation);
                        PreDrawLoader strategy = new PreDrawLoader(this, imageView, request);
                        this.addViewRequest(imageView, strategy);
                        return;
                    }
                }
            }

            RequestCreator requestCreator = this.mPicasso.load(loadKey);
            // RGB_565 is the default: 2 bytes per pixel instead of 4 for ARGB_8888, at the cost of
            // alpha.
            if (config == null) {
                requestCreator.config(Bitmap.Config.RGB_565);
            } else {
                requestCreator.config(config);
            }

            // With both sides known, CENTER_CROP crops, FIT_XY stretches, and any other scale type
            // fits inside.
            if (width > 0 && height > 0) {
                requestCreator.resize(width, height);
                if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    requestCreator.centerCrop();
                } else if (scaleType != ImageView.ScaleType.FIT_XY) {
                    requestCreator.centerInside();
                }
            } else if (width > 0 || height > 0) {
                // With one side known, the other is passed as 0, which Picasso treats as keep the
                // aspect ratio.
                requestCreator.resize(Math.max(0, width), Math.max(0, height));
            } else {
                // With no size at all, width is capped at twice the screen width, e.g. 2160 px on
                // a 1080 px screen; a screen width of 10 px or less counts as unknown and skips
                // resizing.
                targetWidth = DensityUtils.getScreenWidth(this.mContext);
                if (targetWidth <= 10) {
                    targetWidth = 0;
                }

                if (targetWidth > 0) {
                    requestCreator.resize(targetWidth * 2, 0);
                }
            }

            // Images smaller than the target are never enlarged.
            requestCreator.onlyScaleDown();
            // Fade defaults to on, can be set by the view's istran tag, and is forced off for
            // RoundImageView and when the placeholder is -1.
            boolean fadeEnabled = true;
            if (imageView.getTag(ViewIds.framework_img_load_istran) != null && imageView.getTag(ViewIds.framework_img_load_istran) instanceof Boolean) {
                fadeEnabled = (Boolean) imageView.getTag(ViewIds.framework_img_load_istran);
            }

            if (imageView instanceof RoundImageView) {
                fadeEnabled = false;
            }

            if (placeholder == -1) {
                fadeEnabled = false;
            }

            // 0 and -1 both mean no placeholder; likewise for the error drawable below.
            if (placeholder != -1 && placeholder != 0) {
                requestCreator.placeholder(placeholder);
            }

            if (error != -1 && error != 0) {
                requestCreator.error(error);
            }

            requestCreator.tag("ImageManager2");
            // Blur settings default to BitmapEffects values, and the key embeds them so different
            // settings cache separately. Example: lightness 10, radius 20, no mask gives loadKey +
            // "/blur1020false".
            if (isBlurImage(imageView)) {
                int fs = 0;
                int fr = 0;
                boolean fm = false;
                if (imageView.getTag(ViewIds.framework_blur_lightness) == null) {
                    fs = BitmapEffects.defaultLightness;
                } else {
                    fs = (int) imageView.getTag(ViewIds.framework_blur_lightness);
                }
                if (imageView.getTag(ViewIds.framework_blur_radius) == null) {
                    fr = BitmapEffects.defaultRadius;
                } else {
                    fr = (int) imageView.getTag(ViewIds.framework_blur_radius);
                }
                if (imageView.getTag(ViewIds.framework_blur_mask) != null) {
                    fm = (boolean) imageView.getTag(ViewIds.framework_blur_mask);
                }
                String blurKey = loadKey + "/blur" + fs + fr + fm;
                ImageTransform imageTransform = new ImageTransform(fm, fs, fr, blurKey);
                imageTransform.setPreprocessor(transformation);
                requestCreator.transform(imageTransform);
            } else if (transformation != null) {
                TransformationAdapter transformationAdapter = new TransformationAdapter(loadKey, transformation);
                requestCreator.transform(transformationAdapter);
            }

            ImageViewTarget target = new ImageViewTarget(this, actualUrl, imageView, checkOriginUrl, fadeEnabled, useCache, animateLoad, displayListener, loadKey);
            // The target must be on the view before into(): it keeps the weakly held target alive
            // and is what onBitmapLoaded checks against.
            imageView.setTag(targetTagKey, target);
            // Keyed by actualUrl, so progress arrives only if the response's request URL equals
            // that string.
            if (displayListener instanceof ProgressListener) {
                addProgressListener(actualUrl, (ProgressListener) displayListener);
            }
            requestCreator.into(target);
        }
    }

    /**
     * Replays a deferred ImageRequest with the view's now-measured size. DefaultParams is true, so
     * loadWithPicasso treats it as deferUntilReady and never parks it again.
     */
    public void displayRequest(ImageView view, ImageRequest request) {
        if (request != null && view != null) {
            this.displayImageWithConfig(request.target, view, request.url, request.targetWidth, request.targetHeight, view.getWidth(), view.getHeight(), request.getListener(), request.getTransformer(), request.useCache, true, request.config);
        }
    }

    /**
     * Falls back in turn through laid-out size, measured size, then layout params (only when both
     * are positive), then fractions of the screen. A ratioOnScreen above 1 is inverted, so 2 gives
     * half the screen width. loadWithPicasso passes -1 ratios, so only the first three apply
     * there.
     */
    private int[] computeTargetSize(ImageView targetView, float ratioOnScreen, float aspectRatio, boolean isSquare) {
        int[] size = new int[2];
        int w;
        int h;
        if (targetView != null) {
            w = targetView.getWidth();
            h = targetView.getHeight();
            size[0] = w;
            size[1] = h;
            if (size[0] <= 0 && size[1] <= 0) {
                size[0] = targetView.getMeasuredWidth();
                size[1] = targetView.getMeasuredHeight();
            }

            if (size[0] <= 0 && size[1] <= 0 && targetView.getLayoutParams() != null) {
                w = targetView.getLayoutParams().width;
                h = targetView.getLayoutParams().height;
                if (w > 0 && h > 0) {
                    size[0] = w;
                    size[1] = h;
                }
            }

            if (size[0] <= 0 && ratioOnScreen > 0.0F) {
                if (ratioOnScreen > 1.0F) {
                    ratioOnScreen = 1.0F / ratioOnScreen;
                }

                w = (int) (DensityUtils.getScreenWidth(targetView.getContext()) * ratioOnScreen);
                size[0] = w;
            }

            if (size[1] <= 0 && ratioOnScreen > 0.0F && isSquare) {
                size[1] = size[0];
            } else if (size[1] <= 0 && !isSquare && aspectRatio > 0.0F) {
                if (aspectRatio > 1.0F) {
                    aspectRatio = 1.0F / aspectRatio;
                }

                h = (int) (DensityUtils.getScreenHeight(targetView.getContext()) * aspectRatio);
                size[1] = h;
            }
        }

        return size;
    }

    /**
     * A newer deferred load replaces and cancels any pending one for the same view.
     */
    public void addViewRequest(ImageView view, PreDrawLoader strategy) {
        if (this.mViewRequests != null) {
            if (this.mViewRequests.containsKey(view)) {
                PreDrawLoader request = this.mViewRequests.remove(view);
                if (request != null) {
                    request.cancel();
                }
            }

            this.mViewRequests.put(view, strategy);
        }
    }

    public void cancelViewRequest(ImageView view) {
        if (this.mViewRequests != null && this.mViewRequests.containsKey(view)) {
            PreDrawLoader request = this.mViewRequests.remove(view);
            if (request != null) {
                request.cancel();
            }

        }
    }

    /**
     * All these overloads converge on displayImageInternal; a placeholder and error value of 0
     * means none.
     */
    public void displayImageDefault(ImageView imageView, String url, int defaultImg) {
        this.displayImageSimple(imageView, url, defaultImg, true);
    }

    public void displayImageWithError(ImageView imageView, String url, int loadingImg, int errorImg) {
        this.displayImageWithConfig(null, imageView, url, loadingImg, errorImg, 0, 0, null, null, true, false,  null);
    }

    public void displayImageWithSize(ImageView imageView, String url, int defaultImg, int width, int height) {
        this.displayImageTagged(null, imageView, url, defaultImg, 0, width, height, null, null, true);
    }

    public void displayImageWithListener(ImageView imageView, String url, int defaultImg, int width, int height, DisplayListener listener) {
        this.displayImageTagged(null, imageView, url, defaultImg, 0, width, height, listener, null, true);
    }

    public void displayImageWithTransformer(ImageView imageView, String url, int defaultImg, int width, int height, DisplayListener listener, BitmapTransformation transformation) {
        this.displayImageTagged(null, imageView, url, defaultImg, 0, width, height, listener, transformation, true);
    }

    public void displayImageWithFlag(ImageView imageView, String url, int defaultImg, int width, int height, boolean useMemoryCache) {
        this.displayImageTagged(null, imageView, url, defaultImg, 0, width, height, null, null, useMemoryCache);
    }

    /**
     * getWidth is 0 before layout, so such a call is deferred until the view is measured.
     */
    public void displayImageFitView(ImageView imageView, String url, int loadingImg, DisplayListener listener) {
        this.displayImageTagged(null, imageView, url, loadingImg, 0, imageView.getWidth(), imageView.getHeight(), listener, null, true);
    }

    public void displayImageFitViewFlag(ImageView imageView, String url, int default_res, DisplayListener listener, boolean cacheToMemory) {
        this.displayImageTagged(null, imageView, url, default_res, 0, imageView.getWidth(), imageView.getHeight(), listener, null, cacheToMemory);
    }

    public void displayImageSimple(ImageView imageView, String url, int default_res, boolean cacheToMemory) {
        this.displayImageTagged(null, imageView, url, default_res, 0, 0, 0, null, null, cacheToMemory);
    }

    public void displayInFragment(BaseFragment owner, ImageView imageView, String url, int loadingImg) {
        this.displayImageTagged(owner, imageView, url, loadingImg, 0, imageView.getWidth(), imageView.getHeight(), null, null, true);
    }

    /**
     * DefaultParams false: sizes of 0 trigger measurement or deferral instead of the given values.
     */
    public void displayImageTagged(Object key, ImageView imageView, String url, int loadingImg, int errorImg, int width, int height, DisplayListener listener, BitmapTransformation transformation, boolean useCache)
    {
        this.displayImageWithConfig(key, imageView, url, loadingImg, errorImg, width, height, listener, transformation, useCache, false,  null);
    }

    public void displayImageFitViewNoFade(ImageView imageView, String url, int loadingImg, boolean cacheToMemory, DisplayListener listener) {
        this.displayImageNoFadeFlag(null, imageView, url, loadingImg, 0, imageView.getWidth(), imageView.getHeight(), listener, null, true, false, cacheToMemory);
    }

    /**
     * DefaultParams ends up as loadWithPicasso's deferUntilReady; checkOriginUrl and the animate
     * flag (cacheToMemory) are both true here.
     */
    public void displayImageWithConfig(Object key, ImageView imageView, String url, int loadingImg, int errorImg, int width, int height, DisplayListener listener, BitmapTransformation transformation, boolean useCache, boolean DefaultParams, Bitmap.Config mConfig)
    {
        this.displayImageFull(key, imageView, url, loadingImg, errorImg, width, height, listener, transformation, useCache, DefaultParams, true, true, mConfig);
    }

    public void displayImageWithOptions(ImageView imageView, String url, DisplayOptions options) {
        this.displayImageWithOptionsListener(imageView, url, options, null, null);
    }

    /**
     * Null options pass -1 for placeholder and error, which also turns fade off.
     */
    public void displayImageWithOptionsListener(ImageView imageView, String url, DisplayOptions options, DisplayListener listener, BitmapTransformation transformation) {
        if (options == null) {
            this.displayImageTagged(null, imageView, url, -1, -1, 0, 0, listener, transformation, true);
        } else {
            this.displayImageWithConfig(null, imageView, url, options.placeholderRes, options.errorRes, options.width, options.height, listener, transformation, options.useMemoryCache, options.useCenterCrop, options.config);
        }
    }

    /**
     * Here cacheToMemory selects checkOriginUrl and the animate flag is false, so animations are
     * shown without starting.
     */
    public void displayImageNoAnimation(ImageView imageView, String url, int loadingImg, boolean cacheToMemory) {
        this.displayImageFull(null, imageView, url, loadingImg, 0, 0, 0, null, null, true, false, cacheToMemory, false,  null);
    }

    /**
     * type is the useCache flag; false skips the animated paths and shows only static bitmaps.
     */
    public void displayImageNoFadeFlag(Object key, ImageView imageView, String url, int loadingImg, int errorImg, int width, int height, DisplayListener listener, BitmapTransformation transformation, boolean type, boolean DefaultParams, boolean cacheToMemory)
    {
        this.displayImageFull(key, imageView, url, loadingImg, errorImg, width, height, listener, transformation, type, DefaultParams, true, cacheToMemory,  null);
    }

    public void displayImageScaled(ImageView imageView, String url, int defaultImg, int width, int height) {
        // Width and height are in dp and converted to px; checkOriginUrl is false, so the
        // saved-file lookup and the stale-origin check are both skipped.
        this.displayImageFull(null, imageView, url, defaultImg, 0, DensityUtils.dp2px(this.mContext, width), DensityUtils.dp2px(this.mContext, height), null, null, true, false, false, true,  null);
    }

    public void displayImageScaledTagged(ImageView imageView, String url, int defaultImg, int width, int height) {
        this.displayImageTagged(null, imageView, url, defaultImg, 0, DensityUtils.dp2px(this.mContext, width), DensityUtils.dp2px(this.mContext, height), null, null, true);
    }

    public void displayImageScaledListener(ImageView imageView, String url, int defaultImg, int width, int height, DisplayListener listener) {
        this.displayImageTagged(null, imageView, url, defaultImg, 0, DensityUtils.dp2px(this.mContext, width), DensityUtils.dp2px(this.mContext, height), listener, null, true);
    }

    /**
     * cacheToMemory is passed on as the animate flag, not as a memory-cache switch.
     */
    public void displayImageFull(Object key, ImageView imageView, String url, int loadingImg, int errorImg, int width, int height, DisplayListener listener, BitmapTransformation transformation, boolean useCache, boolean DefaultParams, boolean checkOriginUrl, boolean cacheToMemory, Bitmap.Config mConfig)
    {
        this.displayImageInternal(key, imageView, url, loadingImg, errorImg, width, height, listener, transformation, useCache, DefaultParams, checkOriginUrl, cacheToMemory, mConfig, false);
    }

    /**
     * Entry for every view load. It records the origin URL and returns early when the view already
     * shows this exact image. Animated URLs try an on-disk file first. Other URLs try the memory
     * cache under the rewritten and the original URL, then, with checkOriginUrl, a saved file
     * looked up off the main thread. Whatever remains goes to loadWithPicasso.
     */
    public void displayImageInternal(final Object key, final ImageView imageView, final String url, int loadingImg, int errorImg, final int width, final int height, DisplayListener listener, final BitmapTransformation transformation, final boolean type, final boolean DefaultParams, boolean checkOriginUrl, final boolean cacheToMemory, final Bitmap.Config mConfig, final boolean forceNotUseCallback)
    {
        final int loading = loadingImg;
        final int error = errorImg;
        final DisplayListener displayListener = listener;
        final boolean animateLoad = cacheToMemory;
        if (imageView == null) {
            return;
        }
        // Set before any early return, even for an empty URL, so an older pending target for this
        // view sees a different origin and drops its result.
        imageView.setTag(ViewIds.framework_img_origin_url, url);
        if (!TextUtils.isEmpty(url) && url.trim().length() != 0) {
            Object showing = imageView.getTag(ViewIds.framework_img_showing_url);
            if (showing instanceof String && !((String) showing).isEmpty() && imageView.getDrawable() != null) {
                Bitmap drawable = getBitmapFromDrawable(imageView.getDrawable());
                // Matches only when the current drawable is a bitmap-backed drawable and the tag
                // equals url plus that bitmap's hashCode.
                if (drawable != null && showing.equals(url + drawable.hashCode())) {
                    if (listener != null) {
                        listener.onCompleteDisplay(url, drawable);
                    }
                    return;
                }
            }

            if (this.mStatsListener != null) {
                this.mStatsListener.flush();
            }

            Logger.d("ImageManager2", "displayImage, url = " + url);
            String loadKey = url;
            //先看本地disk缓存
            if (isAnimatedImageUrl(url) && type) {
                // The placeholder is set by hand here because the disk decode below bypasses
                // Picasso.
                if (loadingImg != -1 && loadingImg != 0) {
                    imageView.setImageResource(loadingImg);
                    setBitmapShowingUrl(imageView, null, null);
                }
                String finalPath = getCachedFilePath(url);
                boolean exists = isLocalFileExists(finalPath);
                if (!exists) {
                    finalPath = this.findDiskCachePath(url);
                    exists = !TextUtils.isEmpty(finalPath);
                }
                Logger.d("ImageManager2", "displayImage, url = " + url + ", filePath = " + finalPath + ", isFileExists = " + exists);
                // With a file, decode it and return; without one, fall through and let Picasso
                // fetch the unrewritten URL.
                if (exists) {
                    final String filePath = finalPath;
                    AnimatedImageLoader.decodeFromPathWithFlag(finalPath, new AnimatedImageLoader.DecodeCallback() {
                        @Override
                        public void onFrameReady(android.support.rastermill.FrameSequenceDrawable drawable) {
                            displayFetchedImage(url, filePath, imageView, url, loading, error, displayListener, animateLoad, drawable);
                        }
                    }, animateLoad);
                    return;
                }
            } else {
                // Rewritten using the requested size, so a sized request can hit a cache entry the
                // plain URL would miss.
                final String rewriteUrl = WebpImageUrlHelper.getInstance().rewriteImageUrl(url, width, height);

                if (this.mMemoryCache != null && !isBlurImage(imageView)) {
                    Bitmap bitmap = this.mMemoryCache.get(rewriteUrl);
                    if (bitmap == null) {
                        bitmap = this.mMemoryCache.get(url);
                    }

                    if (bitmap != null) {
                        setBitmapWithScale(bitmap, imageView, url);
                        if (listener != null) {
                            listener.onCompleteDisplay(url, bitmap);
                        }

                        return;
                    }

                    // With checkOriginUrl the saved-folder lookup runs off the main thread, and
                    // the Picasso load starts in its callback with checkOriginUrl forced on.
                    if (checkOriginUrl) {
                        if (loadingImg > 0) {
                            try {
                                imageView.setImageDrawable(this.mContext.getResources().getDrawable(loadingImg));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        this.getCachedFileAsync(url, new ImageManager.FileCallback() {
                            @Override
                            public void onFileReady(File file) {
                                String cacheKey;
                                if (file != null && file.exists()) {
                                    // An empty saved file is deleted and the rewritten URL is
                                    // loaded instead.
                                    if (file.length() > 0L) {
                                        cacheKey = ImageManager.toFileUrl(file.getAbsolutePath());
                                        ImageManager.this.loadWithPicasso(key, imageView, url, cacheKey, loading, error, width, height, displayListener, transformation, type, DefaultParams, animateLoad, mConfig, true);
                                        return;
                                    }

                                    file.delete();
                                }

                                cacheKey = rewriteUrl;
                                ImageManager.this.loadWithPicasso(key, imageView, url, cacheKey, loading, error, width, height, displayListener, transformation, type, DefaultParams, animateLoad, mConfig, true);
                            }
                        });
                        return;
                    }
                }
                loadKey = rewriteUrl;
            }

            // forceNotUseCallback only widens the origin check; cacheToMemory travels on as the
            // animate flag.
            this.loadWithPicasso(key, imageView, url, loadKey, loadingImg, errorImg, width, height, listener, transformation, type, DefaultParams, cacheToMemory, mConfig, checkOriginUrl || forceNotUseCallback);
        } else {
            // For an empty or blank URL only the placeholder is shown, unless it is -1; nothing is
            // loaded and the listener is not called.
            if (loadingImg != -1) {
                try {
                    imageView.setImageDrawable(this.mContext.getResources().getDrawable(loadingImg));
                    setBitmapShowingUrl(imageView, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    XDCSCollectUtil.statErrorToXDCS("dl-error-module", "class:imagemanager;method:displayImage807;context=" + "" + " errorinfo:" + e.toString());
                }
            }

            if (this.mStatsListener != null) {
                this.mStatsListener.resume();
            }

        }
    }

    /**
     * Blocking fetch through the app's shared client with this device's user agent; it bypasses
     * Picasso, the memory cache and the save folder. Returns null when the bytes are not a
     * decodable image, since BitmapFactory does so.
     */
    @WorkerThread
    public Bitmap downloadBitmap(String url) throws ApiException, IOException, Exception {
        Request.Builder builder = RequestFactory.getWithParams(url, null);
        builder.header("user-agent", DeviceInfo.getUserAgent(this.mContext));
        Response response = AppConfig2.getInstance().executeSync(builder.build());
        byte[] imageData = response.body().bytes();
        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    }

    /**
     * Target for loads with no view. It stays in mTargets until its callback fires, because
     * Picasso alone would let it be collected.
     */
    private static class CacheTarget implements Target {
        CacheTarget(ImageManager imageManager, boolean animatedUrl, String url, ImageManager.DisplayListener listener, boolean saveToDisk, ImageManager.SaveCallback saveCallback) {
            this.imageManager = imageManager;
            this.animatedUrl = animatedUrl;
            this.url = url;
            this.listener = listener;
            this.saveToDisk = saveToDisk;
            this.saveCallback = saveCallback;
        }

        final ImageManager imageManager;
        final boolean animatedUrl;
        final String url;
        final ImageManager.DisplayListener listener;
        final boolean saveToDisk;
        final ImageManager.SaveCallback saveCallback;

        /**
         * Notifies of an error that occurred during the loading process.
         *
         * @param errorDrawable the {@link Drawable} set at view.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Reports null, then releases the strong reference so the target can be collected.
            if (this.listener != null) {
                listener.onCompleteDisplay(url, null);
            }
            if (imageManager.getTargets() != null) {
                imageManager.getTargets().remove(this);
            }
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            //这里如果是gif不应该处理
            if (!this.animatedUrl) {
                // Cached under the original URL, not the rewritten request URL, which is the first
                // key getCachedBitmap tries.
                imageManager.putMemoryCache(url, bitmap);
            }

            // For animated URLs the listener gets the cache file path when one is found, so the
            // caller can decode the animation from disk.
            if (this.animatedUrl) {
                String finalPath = imageManager.getCachedFilePath(this.url);
                if (TextUtils.isEmpty(finalPath) || !new File(finalPath).exists()) {
                    finalPath = imageManager.findDiskCachePath(this.url);
                }
                if (this.listener != null) {
                    this.listener.onCompleteDisplay(TextUtils.isEmpty(finalPath) ? this.url : finalPath, bitmap);
                }
            } else if (listener != null) {
                listener.onCompleteDisplay(this.url, bitmap);
            }

            if (this.animatedUrl) {
                if (imageManager.getTargets() != null) {
                    imageManager.getTargets().remove(this);
                }
            } else {
                File targetFile = imageManager.getDownloadFile(this.url);
                // Written first to target path + "temp" + current millis, so the final name
                // appears only once the write has finished.
                String tempPath = targetFile != null ? targetFile.getAbsolutePath() + "temp" + System.currentTimeMillis() : null;
                if (this.saveToDisk) {
                    // Saves only when nothing is at the target yet, the folder is known and a
                    // bitmap arrived.
                    if (bitmap != null && !TextUtils.isEmpty(ImageManager.sImageCacheDir) && !TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(tempPath) && !targetFile.exists()) {
                        BackgroundExecutor.execute(new SaveBitmapTask(this, bitmap, tempPath, targetFile));
                    }
                }
                if (imageManager.getTargets() != null) {
                    imageManager.getTargets().remove(this);
                }
            }
        }

        /**
         * Notifies that this request is now in the work queue. Also serves
         * as a notice that cached bitmaps aren't present in the memory cache.
         *
         * @param placeHolderDrawable the {@link Drawable} set at view, or null if one does not exist.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * Runs off the main thread: writes the temp file, renames it to the target, then calls
     * saveCallback. An IOException only removes the temp file. Any other failure is rethrown as a
     * RuntimeException naming the listener.
     */
    private static class SaveBitmapTask implements Runnable {
        SaveBitmapTask(CacheTarget cacheTarget, Bitmap image, String tempPath, File targetFile) {
            this.cacheTarget = cacheTarget;
            this.bitmap = image;
            this.tempPath = tempPath;
            this.targetFile = targetFile;
        }

        final CacheTarget cacheTarget;
        final Bitmap bitmap;
        final String tempPath;
        final File targetFile;
        @Override
        public void run() {
            try {
                cacheTarget.imageManager.saveBitmapToFile(bitmap, tempPath, cacheTarget.url, null);
                File tempFile = new File(tempPath);
                if (tempFile.exists()) {
                    tempFile.renameTo(targetFile);
                }
                if (cacheTarget.saveCallback != null) {
                    cacheTarget.saveCallback.onSaved(cacheTarget.url, bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
                FileUtil2.deleteFileByPath(tempPath);
            } catch (Exception e) {
                throw new RuntimeException("callback=" + cacheTarget.listener + "   " + e.getMessage());
            }
        }
    }

    private List getTargets() {
        return this.mTargets;
    }

    /**
     * Null key or bitmap is ignored; the set still goes through the per-bitmap size cap.
     */
    public void putMemoryCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            if (this.mMemoryCache != null) {
                this.mMemoryCache.set(key, bitmap);
            }
        }
    }

    /**
     * Fetches without a view. Non-animated URLs are rewritten at 0×0, answered from memory when
     * cached, and otherwise loaded from the saved file if one exists. Animated URLs load from the
     * disk-cache body when present. The Picasso request always runs on the main thread. Failure to
     * start reports null to both callbacks.
     */
    public void downloadImageInternal(final String url, ImageManager.DisplayOptions options, boolean saveToDisk, final ImageManager.DisplayListener listener, final ImageManager.SaveCallback saveCallback, boolean highPriority) {
        if (!TextUtils.isEmpty(url) && url.trim().length() != 0) {
            final boolean isAnimatedUrl = isAnimatedImageUrl(url);
            // Animated URLs skip the rewrite and the memory cache, since a single bitmap cannot
            // carry the animation.
            String requestUrl = !isAnimatedUrl ? WebpImageUrlHelper.getInstance().rewriteImageUrl(url, 0, 0) : url;
            com.squareup.picasso.Cache memoryCache = this.mMemoryCache;
            if (memoryCache != null && !isAnimatedUrl) {
                Bitmap bitmap = memoryCache.get(requestUrl);
                if (bitmap != null) {
                    if (listener != null) {
                        listener.onCompleteDisplay(requestUrl, bitmap);
                    }

                    return;
                }
            }

            File cachedFile = null;
            if (!isAnimatedUrl) {
                // A saved file wins over the network and is loaded as a file URL.
                cachedFile = getDownloadFile(requestUrl);
                if (cachedFile != null && cachedFile.exists()) {
                    requestUrl = toFileUrl(cachedFile.getAbsolutePath());
                    Logger.i("ImageManager2", "download, got from downloaded, url : " + requestUrl);
                }
            } else {
                String finalPath = getCachedFilePath(requestUrl);
                if (!TextUtils.isEmpty(finalPath) && new File(finalPath).exists()) {
                    requestUrl = toFileUrl(finalPath);
                }
            }

            if (this.mPicasso != null) {
                final RequestCreator requestCreator = this.mPicasso.load(requestUrl);
                if (options != null) {
                    // Both sides resize exactly; one side resizes with the other as 0 and honours
                    // onlyScaleDown.
                    if (options.width > 0 && options.height > 0) {
                        requestCreator.resize(options.width, options.height);
                    } else if (options.height > 0 || options.width > 0) {
                        requestCreator.resize(options.width, options.height);
                        if (options.onlyScaleDown) {
                            requestCreator.onlyScaleDown();
                        }
                    }

                    // The placeholder is applied only when useFade is also set.
                    if (options.useFade && options.placeholderRes > 0) {
                        requestCreator.placeholder(options.placeholderRes);
                    }
                } else if (new File(requestUrl).exists()) {
                    int width = DensityUtils.getScreenWidth(this.mContext);
                    if (width <= 10) {
                        width = 0;
                    }

                    requestCreator.resize(width * 2, 0);
                    requestCreator.onlyScaleDown();
                }

                // Priority is high or low only; there is no normal setting here.
                requestCreator.priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.LOW);
                requestCreator.tag("ImageManager2");
                final ImageManager.CacheTarget target = new ImageManager.CacheTarget(this, isAnimatedUrl, url, listener, saveToDisk, saveCallback);
                // Lazily created under the class lock; Vector's own synchronization covers the
                // adds and removes that follow.
                if (this.mTargets == null) {
                    synchronized (ImageManager.class) {
                        if (this.mTargets == null) {
                            this.mTargets = new Vector<>();
                        }
                    }
                }
                this.mTargets.add(target);
                // Keyed by requestUrl, which may already be a file URL for a saved image.
                if (listener instanceof ProgressListener) {
                    addProgressListener(requestUrl, (ProgressListener) listener);
                }
                // Picasso's into must run on the main thread, so calls from other threads are
                // posted there.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    requestCreator.into(target);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestCreator.into(target);
                        }
                    });
                }
            } else {
                if (this.mStatsListener != null) {
                    this.mStatsListener.resume();
                }
                if (listener != null) {
                    listener.onCompleteDisplay(url, null);
                }
                if (saveCallback != null) {
                    saveCallback.onSaved(url, null);
                }
            }
        } else {
            if (listener != null) {
                listener.onCompleteDisplay(url, null);
            }
            if (saveCallback != null) {
                saveCallback.onSaved(url, null);
            }
            if (this.mStatsListener != null) {
                this.mStatsListener.resume();
            }
        }
    }

    MessageWorker getStatsListener() {
        return this.mStatsListener;
    }

    static int getTargetTagKey() {
        return targetTagKey;
    }

    /**
     * Lets ImageViewTarget use the instance's file check with a plain static call.
     */
    static boolean fileExistsStatic(ImageManager imageManager, String path) {
        return imageManager.isLocalFileExists(path);
    }

    static void setBitmapWithScaleAndTag(Bitmap bitmap, ImageView imageView, String url) {
        setBitmapWithScale(bitmap, imageView, url);
    }

    static void setShowingTagStatic(ImageView imageView, Bitmap bitmap, String url) {
        setBitmapShowingUrl(imageView, bitmap, url);
    }

    static void removeWeakTargetFor(ImageManager imageManager, String url) {
        imageManager.removeWeakTarget(url);
    }

    public void downloadImageToListener(String url, ImageManager.DisplayListener listener) {
        this.downloadImageWithOptions(url, null, listener);
    }

    /**
     * Loads the image with no view to show it in; the listener gets the bitmap.
     */
    public void displayImage(String url, DisplayListener listener) {
        this.downloadImageToListener(url, listener);
    }

    /**
     * saveToDisk is true, so a successful network load is also written to the save folder.
     */
    public void downloadImageWithOptions(String url, ImageManager.DisplayOptions options, ImageManager.DisplayListener listener) {
        this.downloadImageWithListener(url, options, listener, true);
    }

    /**
     * With saveToDisk false the bitmap only reaches the listener and the memory cache.
     */
    public void downloadImageWithFlag(String url, DisplayListener listener, boolean saveToDisk) {
        this.downloadImageWithListener(url, null, listener, saveToDisk);
    }

    public void downloadImageWithListener(String url, ImageManager.DisplayOptions options, ImageManager.DisplayListener listener, boolean saveToDisk) {
        this.downloadImageWithCallback(url, options, saveToDisk, listener, null);
    }

    public void downloadImageWithCallback(String url, ImageManager.DisplayOptions options, boolean saveToDisk, ImageManager.DisplayListener listener, ImageManager.SaveCallback saveCallback) {
        this.downloadImageInternal(url, options, saveToDisk, listener, saveCallback, true);
    }

    /**
     * Prefetch: warms the memory cache and writes the save folder, with no listener.
     */
    public void downloadImage(String url) {
        this.downloadImageToListener(url, null);
    }

    /**
     * Checks the memory cache, then the saved file. The file is decoded by BitmapLoader with the
     * screen width and height as bounds (0 when the screen reports 10 px or less) and cached under
     * url. Never touches the network; null when neither source has the image.
     */
    @Nullable
    @WorkerThread
    public Bitmap getBitmapSync(String url) {
        Bitmap bitmap2 = null;
        if (url == null) {
            return null;
        }
        if (this.mMemoryCache != null) {
            Bitmap bitmap = this.mMemoryCache.get(url);
            if (bitmap != null) {
                return bitmap;
            }
        }
        File downloadFile = this.getDownloadFile(url);
        if (downloadFile != null && downloadFile.exists()) {
            int width = DensityUtils.getScreenWidth(this.mContext);
            int height = DensityUtils.getScreenHeight(this.mContext);
            if (width <= 10) {
                width = 0;
            }

            if (height <= 10) {
                height = 0;
            }

            bitmap2 = BitmapLoader.decodeLocalBitmap(downloadFile.getPath(), width, height);
            if (this.mMemoryCache != null && bitmap2 != null) {
                this.mMemoryCache.set(url, bitmap2);
            }
        }
        return bitmap2;
    }

    /**
     * Reads a cached HTTP body without the network; the caller owns the returned stream and must
     * close it. Null when not cached or when reflection fails.
     */
    public InputStream openCacheStream(String url) {
        Response response = getFromHttpCache(new Request.Builder().url(url).build());
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                InputStream in = body.byteStream();
                return in;
            }
        }

        return null;
    }

    /**
     * Calls the Cache object's own get directly, so unlike getFromHttpCache the lookup does not
     * pass through the proxy and its URL is not rewritten. Any reflective failure counts as not
     * cached.
     */
    public boolean hasHttpCache(String url) {
        try {
            Request request = (new Request.Builder()).url(url).build();
            Method getMethod = this.mCache.getClass().getDeclaredMethod("get", Request.class);
            getMethod.setAccessible(true);
            Response response = (Response) getMethod.invoke(this.mCache, request);
            if (response != null) {
                return true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * File in the save folder named by CacheKeyUtil.toCacheKey; it may not exist, and is null only
     * for a null URL. getCachedFileAsync uses the same naming.
     */
    @Nullable
    public File getDownloadFile(String url) {
        if (url == null) return null;
        return new File(sImageCacheDir, CacheKeyUtil.toCacheKey(url));
    }

    public void deleteDownloadFile(String url) {
        File file = getDownloadFile(url);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns an existing file as a plain file Uri, otherwise writes through a temp file and
     * rename and returns UriFileUtil.getUriDefault for the result. Null for a null bitmap or when
     * the write left no file.
     */
    public Uri saveToDownloadFile(String url, Bitmap bitmap) {
        File tempFile = null;
        if (bitmap == null) {
            return null;
        }
        File targetFile = getDownloadFile(url);
        if (targetFile != null && targetFile.exists()) {
            return Uri.fromFile(targetFile);
        }
        String tempPath = targetFile.getAbsolutePath() + "temp" + System.currentTimeMillis();
        try {
            saveBitmapToFile(bitmap, tempPath, url, null);
            tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.renameTo(targetFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            FileUtil2.deleteFileByPath(tempPath);
        }
        return targetFile.exists() ? UriFileUtil.getUriDefault(targetFile) : null;
    }

    /**
     * Builds the save-folder file on a background thread, using sImageCacheDir as it is when the
     * task runs, and posts it to the main thread. It never checks existence; the callback in
     * displayImageInternal tests existence and length itself.
     */
    public void getCachedFileAsync(String url, ImageManager.FileCallback callback) {

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File file;
                if (!TextUtils.isEmpty(url)) {
                    String cacheDir = ImageManager.sImageCacheDir;
                    file = new File(cacheDir, CacheKeyUtil.toCacheKey(url));
                } else {
                    file = null;
                }

                ImageManager.this.mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFileReady(file);
                    }
                });
            }
        });
    }

    /**
     * Tries the URL as given, then its 0×0 rewrite, the key downloadImageInternal uses; sized
     * rewrites from display calls are not tried.
     */
    public Bitmap getCachedBitmap(String url) {
        if (this.mMemoryCache != null && url != null) {
            String cacheUrl = url;
            Bitmap bitmap = this.mMemoryCache.get(url);
            if (bitmap == null) {
                cacheUrl = WebpImageUrlHelper.getInstance().rewriteImageUrl(url, 0, 0);
                bitmap = this.mMemoryCache.get(cacheUrl);
            }

            return bitmap;
        } else {
            return null;
        }
    }
}
