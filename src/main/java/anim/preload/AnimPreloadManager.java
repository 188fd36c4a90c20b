/*
 * Downloads animation resource files into a file cache keyed by URL and template id, and keeps
 * small in-memory bitmap and drawable caches. preload() skips URLs that are already cached or
 * queued, records a DownloadTask in downloadTasks, and starts it only on Wi-Fi while the
 * canDownload gate is open and downloads are not paused. Each finished task drops its own entry
 * and passes the gate to the first queued task through scheduleNextTask, so preloads start one
 * after another. loadWithCallback answers from the file cache, or starts a direct download through
 * the executor, or, if a preload of that URL is recorded, parks a weak callback that
 * CallbackDispatcher fires when that preload ends.
 */
package anim.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.manager.anim.download.BaseDownloadTask;
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.stats2.UrlUtil;
import app.live.trace.AnimFileCache;
import app.share.FileUtils2;
import app.async.TaskScheduler;
import live.download.config.DownloadConfigManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述：动画预加载管理器，负责制定逻辑和下载策略
 * 主要包括:
 *        1.  单例类
 *        2.  可控的线程池，默认线程数为1
 *        3.  下载优先级策略
 */
public class AnimPreloadManager {
    /**
     * Works as a one-slot gate: tryStartDownload closes it when it starts a preload, and
     * scheduleNextTask or pauseDownloads opens it again.
     */
    private boolean canDownload = true;
    /**
     * Only preload() clears this flag, so after pauseDownloads nothing starts again until a new
     * preload arrives.
     */
    private boolean paused = false; // 是否处于暂停状态，暂停时不可下载。
    private static volatile AnimPreloadManager instance;
    private final static  String TAG = "k";

    public interface PreloadCallback {
        void onSuccess();
        void onError(int type, Exception e);
    }

    /**
     * The budget is 5 * 1024 * 1024 = 5,242,880 bytes, because sizeOf returns each bitmap's byte
     * count; one 1000x1000 ARGB_8888 bitmap uses 4,000,000 bytes, so adding a second one evicts
     * the first.
     */
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(5 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            if (bitmap != null) {
                return bitmap.getByteCount();
            }
            return super.sizeOf(key, bitmap);
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            LiveTemplateManager.logInfo(" entryRemoved key " + key + "  oldValue " + oldValue + "  newValue " + newValue);
        }
    };


    /**
     * No sizeOf override, so each entry counts as 1 and at most 8 drawables are kept, with the
     * least recently used one evicted first.
     */
    private final LruCache<String,Drawable> drawableCache = new LruCache<String,Drawable>(8) {
        @Override
        protected void entryRemoved(boolean evicted, String key, Drawable oldValue, Drawable newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            LiveTemplateManager.logInfo(" entryRemoved key " + key + "  oldValue " + oldValue + "  newValue " + newValue);
        }
    };

    /**
     * With a core size of 0, submitted work goes to the queue and a single worker thread runs it
     * in order, then exits after 60 idle seconds. Once the 500-slot queue is full and that thread
     * exists, execute rejects the work.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
            0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(500),
            r -> new Thread(r, "直播气泡挂件获取线程")
    );

    /**
     * Holds, per URL, the callbacks that arrived while a preload of that URL was recorded. Weak
     * references mean a collected caller is skipped, not kept alive, and each list is removed
     * whole on the first success or error.
     */
    private final ConcurrentHashMap<String, List<WeakReference<PreloadCallback>>> pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * Holds preload tasks in insertion order, both running and waiting. Index 0 is the one
     * scheduleNextTask starts next. The synchronized add, remove, isDownloading and pauseDownloads
     * methods guard it.
     */
    private final List<BaseDownloadTask> downloadTasks = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static AnimPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AnimPreloadManager.class) {
                if (instance == null) {
                    instance = new AnimPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * A rejected submission is printed, not thrown, so the caller carries on and that download
     * never runs.
     */
    private void execute(Runnable r) {
        try {
            executor.execute(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 预下载
    void preload(Context context, String url, boolean canDown, DownloadTaskListener callback,long templateId,String md5Str) {
        if (context == null) return;
        if(TextUtils.isEmpty(url)) return;
        logPreload("预下载开始 >>>> " + url);

        if(AnimFileCache.isCached(url, templateId)) {
            logPreload("文件缓存已存在：" + url);
            return;
        }
        // 检查任务队列
        List<BaseDownloadTask> tasks = DownloadManager.getInstance().getAllTasks();
        // downloadFile starts tasks without adding them to downloadTasks, so isDownloading cannot
        // see them; this scan compares the URLs of DownloadTask instances that DownloadManager
        // reports.
        if(tasks != null) {
            logPreload("当前下载任务个数: " + tasks.size());
            for (BaseDownloadTask task : tasks) {
                if(task instanceof DownloadTask) {
                    if(url.equals(((DownloadTask) task).getDownloadUrl())) {
                        logPreload("当前下载任务已存在，不再发出：" + url);
                        return;
                    }
                }
            }
        }

        // When canDown is false the method returns before anything is recorded, so no task waits
        // for later.
        if(isDownloading(url) || !canDown) {
            return;
        }
        // A new preload lifts a pause set by pauseDownloads, letting this task and later queued
        // ones start.
        paused = false;
        DownloadTask task = new DownloadTask(url, new CallbackDispatcher(this, null, url));
        // Preloads use priority 0, while downloadFile uses 1.
        task.setPriority(0);
        task.setTimestamp(System.currentTimeMillis());
        task.setFileCallback(callback);
        task.setFileMd5(md5Str);
        task.setTemplateId(templateId);
        // The task is recorded before starting. isDownloading then sees it at once, and it stays
        // queued when tryStartDownload declines, until scheduleNextTask reaches it.
        addDownloadTask(task);
        tryStartDownload(task);

    }

    private synchronized void addDownloadTask(BaseDownloadTask task) {
        downloadTasks.add(task);
    }


    /**
     * An early return leaves the task waiting in downloadTasks; starting is attempted only on
     * Wi-Fi.
     */
    private void tryStartDownload(DownloadTask task) {
        if (!NetworkType.isConnectToWifi(BaseApplication.getMyApplicationContext())) {
            return;
        }
        //正在下载中，或者处于暂停状态中
        if (!canDownload || paused) {
            return;
        }
        // The gate closes before the start, so preload() calls made meanwhile only queue their
        // tasks.
        canDownload = false;
        DownloadManager.getInstance().startTask(task);
    }

    private void logPreload(String msg) {
        LiveTemplateManager.logInfo("pre-load " + msg);
    }

    private synchronized void removeDownloadTask(BaseDownloadTask task) {
        downloadTasks.remove(task);
    }

    /**
     * A cached file reports success at once. If the URL is not recorded as a preload, it is
     * downloaded directly with this callback. Otherwise the callback waits for the running
     * preload.
     */
    public void loadWithCallback(String url, PreloadCallback callback,long templateId) {
        if (AnimFileCache.isCached(url, templateId)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if(!isDownloading(url)) {
                // The callback is wrapped in a CallbackDispatcher, so this download's result also
                // reaches any callbacks parked for the URL.
                execute(() -> {
                    downloadFile(url, callback);
                });
                return;
            }
            // 该地址已在下载中：保存回调（弱引用），下载结束后统一通知
            if (callback == null) return;
            // The first callback for a URL creates its list, and later ones append to it.
            List<WeakReference<PreloadCallback>> listeners = pendingCallbacks.get(url);
            if (listeners != null) {
                listeners.add(new WeakReference<>(callback));
            } else {
                listeners = new ArrayList<>();
                listeners.add(new WeakReference<>(callback));
                pendingCallbacks.put(url, listeners);
            }
        }
    }


    public Bitmap getBitmap(String url) {
        // LruCache.get throws on a null key, so null is answered here instead.
        if (url == null) {
            return null;
        }
        return bitmapCache.get(url);
    }
    public Drawable getDrawable(String url) {
        return drawableCache.get(url);
    }

    /**
     * Sends a result first to the direct callback, then to the parked ones. The list is removed
     * before the loop, so each parked callback is notified at most once, and later registrations
     * start a new list.
     */
    private class CallbackDispatcher implements PreloadCallback {
        final PreloadCallback callback;
        final String url;
        final AnimPreloadManager manager;
        CallbackDispatcher(AnimPreloadManager manager, PreloadCallback callback, String url) {
            this.manager = manager;
            this.callback = callback;
            this.url = url;
        }

        @Override
        public void onError(int type, Exception e) {
            if (callback != null) {
                callback.onError(type,e);
            }
            try {
                List<WeakReference<PreloadCallback>> listeners = manager.pendingCallbacks.remove(url);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                for (WeakReference<PreloadCallback> listener : listeners) {
                    // get() returns null once the callback object has been collected, and such
                    // entries are skipped.
                    if (listener != null && listener.get() != null) {
                        listener.get().onError(type,e);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
            try {
                List<WeakReference<PreloadCallback>> listeners = manager.pendingCallbacks.remove(url);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                for (WeakReference<PreloadCallback> listener : listeners) {
                    if (listener != null && listener.get() != null) {
                        listener.get().onSuccess();
                        Logger.i(TAG, "downloadFile onSuccess, callback = " + listener.get());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }




    /**
     * The task is not added to downloadTasks and does not touch the canDownload gate, yet its
     * completion still runs scheduleNextTask.
     */
    private void downloadFile(String url, PreloadCallback callback) {
        Logger.d(TAG, "downloadFile, url = " + url);
        DownloadTask task = new DownloadTask(url, new CallbackDispatcher(this, callback, url));
        task.setPriority(1);
        DownloadManager.getInstance().startTask(task);
    }

    /**
     * Linear scan. TextUtils.equals also treats two null URLs as equal.
     */
    public synchronized boolean isDownloading(String url) {
        for (BaseDownloadTask task : downloadTasks) {
            if (TextUtils.equals(task.getDownloadUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    public void putDrawable(String url,Drawable drawable) {
        drawableCache.put(url, drawable);
    }

    public void putBitmap(String url,Bitmap bitmap) {
        bitmapCache.put(url, bitmap);
    }


    /**
     * 暂停下载
     */
    public synchronized void pauseDownloads() {
        // Blocks tryStartDownload and resets the gate, so the first start after a resume is not
        // held back by a cancelled task.
        paused = true;
        canDownload = true;
        DownloadManager.getInstance().cancelAll();
        // Queued preloads are dropped, not kept for later, so they must be requested again through
        // preload().
        downloadTasks.clear();
        Logger.d(TAG, "pauseDownloadTask");
    }


    /**
     * Describes one file stored in AnimFileCache's directory under a name built from template id
     * and URL; equality and hash go by URL.
     */
    public class DownloadTask extends BaseDownloadTask {
        private final String url;
        /**
         * Set to this in handleStartDownload. fileCallback hears about success or error only for a
         * task that reached that point.
         */
        private DownloadTask runningTask;
        private long startTime;
        private long progressBytes;
        private PreloadCallback listener;
        private DownloadTaskListener fileCallback;

        public void setFileCallback(DownloadTaskListener fileCallback) {
            this.fileCallback = fileCallback;
        }

        public long getProgressBytes() {
            return progressBytes;
        }

        public void setProgressBytes(long progressBytes) {
            this.progressBytes = progressBytes;
        }

        private void logTask(String msg) {
            LiveTemplateManager.logInfo(msg+"/DownloadTask ");
        }

        public DownloadTask(String url) {
            this.url = url;
        }


        public DownloadTask(String url,PreloadCallback callback) {
            this.url = url;
            listener = callback;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public String getLocalName() {
            return AnimFileCache.buildLocalName(getTemplateId(), url);
        }

        @Override
        public String getLocalPath() {
            String localPath = AnimFileCache.getCacheDir();
            logTask("DownloadTask getLocalPath: " + localPath);
            return localPath;
        }

        @Override
        public String getDownloadUrl() {
            return url;
        }

        @Override
        public boolean isRefresh() {
            return false;
        }

        @Override
        public void handleStartDownload() {
            logTask("handleStartDownload: " + url);
            //记录当前任务的开始时间
            runningTask = this;
            runningTask.setStartTime(System.currentTimeMillis());
        }

        @Override
        public void handleUpdateDownload(long curSize, long maxSize) {
            if (runningTask != null) {
                runningTask.setProgressBytes(maxSize);
            }
        }

        @Override
        public void handleCompleteDownload() {
            logTask("CompleteDownload: mState: " + mState + " url:" + url + Thread.currentThread().getName());
            if (runningTask != null && fileCallback != null) {
                fileCallback.onDownloadSuccess(runningTask);
            }
            // fileCallback runs first. The task then leaves the queue and the next one is
            // scheduled before listener runs, so by the time CallbackDispatcher notifies anyone,
            // isDownloading(url) is already false.
            removeDownloadTask(this);
            scheduleNextTask();
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void handleDownloadError(Exception e, int errCode,int errorType) {
            if (e != null) {
                e.printStackTrace();
                logTask("CompleteDownload: error: " + mState + " url:" + url + e.getMessage());
            }

            //容错处理；
            File file = new File(getLocalPath(), getLocalName());
            // Whatever was written under this task's local path and name is deleted, so a failed
            // download leaves no file under that name.
            try {
                FileUtils2.deleteRecursively(file);
            }catch(Exception ex) {
                ex.printStackTrace();
            }
            logTask("CompleteDownload: error delete file: " + file.getAbsolutePath());
            if (runningTask != null && fileCallback != null) {
                fileCallback.onDownloadError(runningTask, errCode, e);
            }
            removeDownloadTask(this);
            scheduleNextTask();
            if (listener != null) {
                listener.onError(errCode,e);
            }
        }

        @Override
        public void handleStopDownload() {
            logTask("StopDownload: " + url);
        }

        /**
         * Because equality goes by URL, removeDownloadTask removes the first task with the same
         * URL, not necessarily this instance. An empty URL falls back to object identity.
         */
        @Override
        public int hashCode() {
            if (!TextUtils.isEmpty(url)) {
                return url.hashCode();
            }
            return super.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof DownloadTask) {
                DownloadTask task = (DownloadTask) o;
                if (!TextUtils.isEmpty(this.url)) {
                    return this.url.equals(task.getDownloadUrl());
                }
                return super.equals(o);
            }
            return false;
        }

        /**
         * Runs after this task has left downloadTasks, so index 0 is the oldest recorded preload
         * still waiting.
         */
        private void scheduleNextTask() {
            String ext = UrlUtil.getExtension(url);
            // A file counts as an animation when its extension is mp4 or svga, in any letter case.
            boolean isAnim = "mp4".equalsIgnoreCase(ext) || "svga".equalsIgnoreCase(ext);
            if(!CommonUtils.isCollectionEmpty(downloadTasks)) {
                //取队列首个任务
                DownloadTask effectFirstTask = (DownloadTask) downloadTasks.get(0);
                String localUrl = effectFirstTask.getDownloadUrl();
                String localExt = UrlUtil.getExtension(localUrl);
                // The next task starts at once unless both the finished and the next task are
                // animations. Example: a.png finished and b.mp4 is next, so it starts now. If
                // a.svga finished, b.mp4 is next and the thread count is 3, the delay is 3 * 1000
                // = 3000 ms.
                if (!isAnim || (!"mp4".equalsIgnoreCase(localExt) && !"svga".equalsIgnoreCase(localExt))) {
                    //正常处理
                    canDownload = true;
                    tryStartDownload(effectFirstTask);
                } else {
                    //连续的动画任务延迟启动
                    int delay = DownloadConfigManager.INSTANCE.getDownloadThreadCount() * 1000;
                    Logger.i(TAG, "downloadFile, delay = " + delay + ", url = " + localUrl);
                    Logger.d(DownloadConfigManager.INSTANCE.getTag(), "下载成功，启动后续下载队列中的task，延迟：" + delay + " 毫秒" + ", url = " + localUrl);
                    // The gate stays closed during the delay, so preload() calls in the meantime
                    // only queue. The runnable then opens it and starts the captured task, which
                    // tryStartDownload still skips while paused or off Wi-Fi.
                    TaskScheduler.postBackgroundDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canDownload = true;
                            tryStartDownload(effectFirstTask);
                        }
                    }, delay);
                }
            }
        }
    }
}
