/*
 * Resolves an MP4 URL to a local file and plays it in a Mp4BackgroundView. parse hashes the URL
 * with MD5 and looks for the file at background/<hash>/<hash> under the app's files directory. If
 * the file is missing, it starts a DownloadTask into background/<hash> and, on completion, runs
 * parse again to re-check that path. play wraps parse with a per-call request id kept in
 * currentRequestId, so only the newest play call, and none after cancelRequest, changes the view.
 * Results reach parse callers through TaskScheduler.runOnMain.
 */
package com.obratec.ting.android.live.common.lib.utils.mp4background;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.log2.Log2;
import app.live.trace.AnimFileCache;
import app.resources2.ViewIds;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.manager.anim.download.BaseDownloadTask;
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import cache.CacheKeyUtil;
import callback.ResultCallback;

/**
 * MP4背景播放助手
 * 
 * 职责：下载、缓存并播放MP4背景视频
 */
public class Mp4BackgroundHelper {

    /**
     * Id of the latest play call, or null after cancelRequest. Each play callback compares its own
     * id to this one, and equals against null is false, so results of replaced or cancelled
     * requests are dropped.
     */
    @Nullable
    private String currentRequestId = null;

    private File getCacheFile(String fileName) {
        return new File(getCacheDirPath(fileName));
    }

    /**
     * Returns the lowercase hex MD5 of the input's UTF-8 bytes, 32 characters long; %02x turns a
     * byte 0x0a into "0a". If no MD5 digest can be obtained, the input is returned unchanged and
     * the URL itself becomes the cache key.
     */
    private static String md5(String input) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (md == null) {
            return input;
        }

        md.update(input.getBytes(Charset.forName("UTF-8")));
        byte[] bytes = md.digest();
        StringBuilder buf = new StringBuilder();
        for (byte aByte : bytes) {
            buf.append(String.format("%02x", aByte));
        }
        return buf.toString();
    }

    /**
     * Builds <external files dir>/background/<dirName> when external storage reports mounted, and
     * the same under the internal files dir otherwise. A failing state query leaves state empty,
     * which takes the internal branch. For dirName "k/k" the path ends in background/k/k. Only the
     * path is built; no directory is created.
     */
    public static String getCacheDirPath(String dirName) {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String downloadDir;
        if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {
            downloadDir = BaseApplication.getMyApplicationContext().getExternalFilesDir("") + "/background";
        } else {
            downloadDir = BaseApplication.getMyApplicationContext().getFilesDir().getAbsolutePath() + "/background";
        }
        downloadDir += "/" + dirName;
        return downloadDir;
    }


    /**
     * Fades the view from fully transparent to opaque over 400 ms, slowing toward the end.
     */
    private void playFadeIn(View targetView) {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(400);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        targetView.startAnimation(fadeIn);
    }

    /**
     * 清除View状态
     */
    private void clearViewState(View targetView) {
        // Besides hiding the view, the tag is set to "" so code reading that tag sees no URL bound
        // to the view.
        ViewUtils.hideViews(targetView);
        targetView.setTag(ViewIds.live_create_live_background_mp4, "");
    }

    /**
     * 取消当前请求，进行中的请求回调将被忽略
     */
    public void cancelRequest() {
        // Callbacks that are already posted still run but fail the id check in play. The download
        // itself is not stopped here.
        currentRequestId = null;
    }

    /**
     * Uses the same background/<hash>/<hash> path as parse and starts no download. Only the file's
     * existence is checked, not whether it is complete.
     */
    public boolean isCached(String mp4Url) {
        String cache = md5(mp4Url);
        if (TextUtils.isEmpty(cache)) {
            return false;
        }
        File file = getCacheFile(cache + "/" + cache);
        if (!file.exists()) {
            Logger.i("Mp4BackgroundHelper", "determineDynamicBgCache, file.exists = false");
            return false;
        } else {
            Logger.i("Mp4BackgroundHelper", "determineDynamicBgCache, file.exists = true");
            return true;
        }
    }

    public void parse(String mp4Url, ResultCallback<String> callback) {
        Logger.i("Mp4BackgroundHelper", "parse, mp4Url = " + mp4Url);
        // An empty URL is reported on the main thread with code -1 and logged, without touching
        // the cache.
        if (TextUtils.isEmpty(mp4Url)) {
            TaskScheduler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "mp4Url null");
                    LiveXdcsReporter.postXdcsLog("Mp4BackgroundHelper", "parse,mp4Url null");
                }
            });
            return;
        }
        String cache = md5(mp4Url);
        Logger.i("Mp4BackgroundHelper", "parse, cache = " + cache);
        if (TextUtils.isEmpty(cache)) {
            TaskScheduler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "cache null");
                    LiveXdcsReporter.postXdcsLog("Mp4BackgroundHelper", "parse,cache null ;mp4Url = " + mp4Url);
                }
            });
            return;
        }
        // The cached video lives at background/<hash>/<hash>, the directory and file both named
        // after the URL hash.
        File file = getCacheFile(cache + "/" + cache);
        if (!file.exists()) {
            Logger.i("Mp4BackgroundHelper", "parse, file.exists = false");
            // The download target is the md5-based directory. After completion,
            // parse is re-entered and checks the md5 path again.
            final String key = cache;
            DownloadTask downloadTask = new DownloadTask(mp4Url);
            // The local path is the directory background/<hash>. getLocalName supplies <hash> as
            // the file name, which matches the path checked above.
            downloadTask.setLocalPath(getCacheFile(key).getAbsolutePath());
            downloadTask.setListener(new DownloadTask.DownloadListener2() {
                @Override
                public void onDownloadComplete() {
                    // Re-enters parse so the existence check decides the result. On success, the
                    // path then arrives through the main-thread post in the else branch.
                    Logger.i("Mp4BackgroundHelper", "parse,  downLoad onSuccess");
                    // 递归调用，再次解析
                    parse(mp4Url, callback);
                }

                @Override
                public void onDownloadError(Exception e, int what, int extra) {
                    // The failure is logged with the URL, then forwarded on the main thread with
                    // what as the code and the exception message, or "" when there is no
                    // exception.
                    LiveXdcsReporter.postXdcsLog("Mp4BackgroundHelper", "onFailDownload,  mp4Url = "
                            + mp4Url+" what = "+what+" extra = "+extra);
                    TaskScheduler.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(what, e == null ? "" : e.getMessage());
                        }
                    });
                }
            });
            DownloadManager.getInstance().startTask(downloadTask);
        } else {
            Logger.i("Mp4BackgroundHelper", "parse, file.exists = true");
            // The cached file's absolute path is delivered on the main thread.
            TaskScheduler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(file.getAbsolutePath());
                }
            });
        }
    }

    /**
     * 播放Mp4
     * 
     * 策略：使用request ID管理,防止旧请求回调覆盖新状态
     */
    public void play(String mp4Url, ResultCallback<String> resultCallback, Mp4BackgroundView mp4BackgroundView) {
        // The id joins the current millis and the URL's hash with "_". Storing it replaces the id
        // of any earlier play call, which makes that call stale.
        String requestId = System.currentTimeMillis() + "_" + mp4Url.hashCode();
        currentRequestId = requestId;

        parse(mp4Url, new ResultCallback<String>() {

            @Override
            public void onSuccess(@Nullable String object) {
                // 检查是否有新请求已取消了当前请求
                if (!requestId.equals(currentRequestId)) {
                    Log2.info("Mp4BackgroundHelper", "请求已被取消，忽略播放");
                    return;
                }

                // Guards against a path that is empty or no longer exists, for example a cache
                // file deleted after parse reported it. In that case the view is cleared and an
                // error is sent.
                if (TextUtils.isEmpty(object) || !new File(object).exists()) {
                    clearViewState(mp4BackgroundView);
                    resultCallback.onError(-1, "object为空");
                    return;
                }
                // The view is shown, faded in and tagged with the URL before the source is handed
                // over. resultCallback.onSuccess fires right after, before the player has
                // prepared, and later playback errors arrive through resetAndError.
                ViewUtils.showViews(mp4BackgroundView);
                playFadeIn(mp4BackgroundView);
                mp4BackgroundView.setTag(ViewIds.live_create_live_background_mp4, mp4Url);
                mp4BackgroundView.setMediaPlayer(object);
                mp4BackgroundView.setMediaPlayerOnErrorListener(() -> resetAndError(mp4BackgroundView, resultCallback));
                resultCallback.onSuccess("");
            }

            @Override
            public void onError(int code, String msg) {
                // 检查是否有新请求已取消了当前请求
                if (!requestId.equals(currentRequestId)) {
                    Log2.info("Mp4BackgroundHelper", "请求已被取消，忽略播放");
                    return;
                }
                // Any parse or download error hides the view and clears its URL tag before the
                // caller hears of it.
                clearViewState(mp4BackgroundView);
                resultCallback.onError(code, msg);
            }

            private void resetAndError(Mp4BackgroundView mp4BackgroundView, ResultCallback<String> resultCallback) {
                clearViewState(mp4BackgroundView);
                resultCallback.onError(-1, "播放失败");
            }
        });
    }

    /**
     * Adapts BaseDownloadTask's handle* hooks to a DownloadListener2. Completion and errors are
     * forwarded. A stop is reported as an error with what and extra both 0. Start is only logged
     * and progress is ignored.
     */
    public static class DownloadTask extends BaseDownloadTask {

        private String downloadUrl;
        private DownloadListener2 listener;
        private String localPath;

        public DownloadTask(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setListener(DownloadListener2 listener) {
            this.listener = listener;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        @Override
        public String getDownloadUrl() {
            return downloadUrl;
        }

        @Override
        public String getLocalName() {
            // The file name is the URL's MD5, the same key parse uses for both the directory and
            // the file.
            return md5(downloadUrl);
        }

        @Override
        public String getLocalPath() {
            return localPath;
        }

        @Override
        public void handleCompleteDownload() {
            Logger.i("Mp4BackgroundHelper", "handleCompleteDownload ,url = " + downloadUrl);
            if (this.listener != null) {
                this.listener.onDownloadComplete();
            }
        }

        @Override
        public void handleDownloadError(Exception e, int what, int extra) {
            Logger.i("Mp4BackgroundHelper", "handleDownloadError ,  what =" + what + "  extra = " + extra + " + url = " + downloadUrl);
            if (this.listener != null) {
                this.listener.onDownloadError(e, what, extra);
            }
        }

        @Override
        public void handleStartDownload() {
            Logger.i("Mp4BackgroundHelper", "handleStartDownload ,url = " + downloadUrl);
        }

        @Override
        public void handleStopDownload() {
            Logger.i("Mp4BackgroundHelper", "handleStopDownload ,url = " + downloadUrl);
            if (this.listener != null) {
                // Treats a stopped download as a failure, so parse's caller receives onError with
                // code 0.
                this.listener.onDownloadError(new Exception("handle Stop Download warn"), 0, 0);
            }
        }

        @Override
        public void handleUpdateDownload(long completed, long total) {

        }

        @Override
        public boolean isRefresh() {
            return false;
        }

        public interface DownloadListener2 {

            void onDownloadComplete();

            void onDownloadError(Exception e, int what, int extra);

        }
    }
}
