/*
 * Fetches the entertainment resource template map once per start call and pre-downloads each
 * template's background image into the animation file cache. start sets a loading flag that both
 * request callbacks clear, so a call while a request is in flight is ignored. Each successful
 * result replaces the stored map, then every non-empty background path goes through
 * downloadIfNotExist. That method skips URLs that are already cached or already queued, and
 * otherwise queues a nested DownloadTask. The task takes its target directory and file name from
 * AnimFileCache.
 */
package live.ent.resource;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.live.trace.AnimFileCache;
import anim.preload.AnimPreloadManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.manager.anim.download.BaseDownloadTask;
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.EntResourceMap;

import java.io.File;
import java.util.Collection;
import java.util.List;

import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import live.resource.ResourceLoader;

public class EntResourceLoader implements ResourceLoader {
    /**
     * volatile makes other threads see a fully constructed instance once the reference is
     * published by the double-checked lock below.
     */
    private static volatile EntResourceLoader instance;

    public static EntResourceLoader getInstance() {
        // The outer check avoids locking after creation; the inner check stops two threads that
        // both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (EntResourceLoader.class) {
                if (instance == null) {
                    instance = new EntResourceLoader();
                }
            }
        }
        return instance;
    }


    /**
     * Last non-null template map from a successful request; a null result or an error leaves the
     * previous map in place.
     */
    private EntResourceMap resourceMap;
    /**
     * Set only by start and cleared in both callbacks of refreshResource; refreshResource itself
     * does not check it.
     */
    private boolean loading;
    public final String tag;

    private void log(String msg) {
        LiveCommonUtils2.LiveLog.logInfo("EntResourceLoader pre-load " + msg);
    }

    private EntResourceLoader() {
        this.tag = "EntResourceLoader";
    }

    @Override
    public void start(Context context) {
        if (loading) {
            return;
        }
        loading = true;
        // No callback here, so the result is only stored and used to start downloads.
        refreshResource(null);
    }

    /**
     * Any callback given is notified after the downloads have been queued, and receives the raw
     * result even when it is null.
     */
    private void refreshResource(DataCallback<EntResourceMap> callback) {
        log("s1 refreshResource, " + resourceMap);
        CommonRequestForLiveEnt.getEntResourceTemplate(new DataCallback<EntResourceMap>() {
            @Override
            public void onSuccess(@Nullable EntResourceMap entResourceMap) {
                log("s2 refreshResource onSuccess " + entResourceMap);
                // Cleared before the result is processed, so a later start can issue a new request
                // even if processing throws.
                loading = false;
                if (entResourceMap != null) {
                    resourceMap = entResourceMap;
                    if (resourceMap.mIdTemplateMap != null) {
                        Collection<EntResourceMap.ResourceModel> values = resourceMap.mIdTemplateMap.values();
                        if (values != null) {
                            for (EntResourceMap.ResourceModel value : values) {
                                //背景图
                                String bgImagePath = value.getBgImagePath();
                                if (!TextUtils.isEmpty(bgImagePath)) {
                                    log("s3 downloadIfNotExist: " + bgImagePath);
                                    // The application context is passed, so queued downloads do
                                    // not hold the Context given to start.
                                    downloadIfNotExist(BaseApplication.getMyApplicationContext(),
                                            bgImagePath);
                                }
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(entResourceMap);
                }
            }

            @Override
            public void onError(int i, String s) {
                log("s2 refreshResource onError " + i + "," + s);
                loading = false;
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * 入口
     */
    public void downloadIfNotExist(Context context, String url) {
        // Returns silently on a null context or an empty URL, so callers need no checks of their
        // own.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        // The cache is checked first, so a file already on disk never triggers the scan of running
        // tasks.
        if (AnimFileCache.isCached(url, -1L)) {
            log(" s4文件缓存已存在：" + url);
            return;
        }

        List<BaseDownloadTask> curTask = DownloadManager.getInstance().getAllTasks();
        if (curTask != null) {
            log(" s5当前下载任务个数: " + curTask.size());
            for (BaseDownloadTask downloadTask : curTask) {
                // AnimPreloadManager.DownloadTask and this loader's DownloadTask entries are
                // compared; other task types with the same URL do not block a new download.
                if (downloadTask instanceof AnimPreloadManager.DownloadTask
                        || downloadTask instanceof DownloadTask) {
                    // An exact string match: the same file under a different query string still
                    // counts as a separate download.
                    if (url.equals(downloadTask.getDownloadUrl())) {
                        log(" s6当前下载任务已存在，不再发出：" + url);
                        return;
                    }
                }
            }
        }

        // Reached only when the file is not cached and no matching preload or loader task is
        // queued.
        downloadFile(url);
    }

    private void downloadFile(String url) {
        log("s7 downloadFile: " + url);
        DownloadTask downloadTask = new DownloadTask(url);
        DownloadManager.getInstance().startTask(downloadTask);
    }

    /**
     * A download task identified by its URL, which supplies the hash code, the download URL and
     * part of the local file name.
     */
    public static class DownloadTask extends BaseDownloadTask {
        private final String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        private void log(String msg) {
            LiveCommonUtils2.LiveLog.logInfo(msg + "/DownloadTask ");
        }

        private boolean isSupportedMedia() {
            // True only for a non-empty URL ending in ".svga" or ".mp4"; the check is
            // case-sensitive, so ".MP4" does not match.
            return !TextUtils.isEmpty(url) && (url.endsWith(".svga") || url.endsWith(".mp4"));
        }

        @Override
        public void handleUpdateDownload(long completedSize, long totalSize) {
        }

        @Override
        public void handleCompleteDownload() {
            log("CompleteDownload: mState: " + mState + " url:" + url + Thread.currentThread().getName());
            if (mState == 3) {
                isSupportedMedia();
            }
        }

        @Override
        public void handleDownloadError(Exception e, int errorCode, int subErrorCode) {
            // The partial file is deleted only when an exception is supplied; an error reported
            // with a null exception leaves the file in place.
            if (e != null) {
                e.printStackTrace();
                log("CompleteDownload: error: " + mState + " url:" + url + e.getMessage());
                // The same directory and name the download wrote to, so the partial file is found
                // and removed.
                File file = new File(getLocalPath(), getLocalName());
                if (file.delete()) {
                    log("CompleteDownload: error delete file: " + file.getAbsolutePath());
                } else {
                    log("CompleteDownload: error delete file: " + file.getAbsolutePath() + " fail");
                }
            }
        }

        @Override
        public void handleStartDownload() {
            log("handleStartDownload: " + url);
        }

        @Override
        public void handleStopDownload() {
            log("StopDownload: " + url);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (!(obj instanceof AnimPreloadManager.DownloadTask)) {
                return false;
            }

            AnimPreloadManager.DownloadTask other = (AnimPreloadManager.DownloadTask) obj;
            // With an empty URL there is nothing to compare, so identity-based equality from the
            // superclass decides.
            if (!TextUtils.isEmpty(url)) {
                return url.equals(other.getDownloadUrl());
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Built from the same URL that equals compares, so equal tasks with a non-empty URL
            // share a hash code.
            if (!TextUtils.isEmpty(url)) {
                return url.hashCode();
            }
            return super.hashCode();
        }

        @Override
        public String getLocalPath() {
            // Downloads land in the animation cache directory, the same store downloadIfNotExist
            // consults; the path is logged on every call.
            String localpath = AnimFileCache.getCacheDir();
            log("DownloadTask getLocalPath: " + localpath);
            return localpath;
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
        public String getLocalName() {

            // The name combines the inherited template id with the URL, so one URL under two
            // template ids yields two file names.
            return AnimFileCache.getFileName(getTemplateId(), url);
        }
    }
}
