/*
 * Escalating crash recovery: a persisted counter under "crash_times_in_ten" in the TingDataHelper
 * store counts crashes that happen within ten seconds of BaseApplication.startTime.
 * recordCrashTimes increments that counter, and resetCrashTimes zeroes it once the app has run for
 * more than ten seconds. clearCacheForCrashLevel reads the counter and wipes progressively more
 * local state: general caches first, then login and history data, then plugin preferences and
 * directories. The counter is the only state these methods share, and the singleton instance
 * carries no other fields.
 */
package com.obratec.ting.android.framework;

import android.content.Context;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.xmutil.Logger;

import cache.CacheKeyUtil;
import app.stats2.FileUtil2;
import app.storage2.MmkvUtil;
import app.util3.LocalStore;
import app.util3.PrefsStore;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

import java.io.File;

public class SafeStartManager {
    private static SafeStartManager instance;

    /**
     * Level-one cleanup: it removes a loading-request file, push-setting keys, the recommend-flow
     * store, the image disk cache and cached responses for four discovery endpoints, and it leaves
     * login data untouched.
     */
    private void clearGeneralCache(Context context) {
        PrefsStore sharedHelper = TingDataHelper.getInstance(context);
        FileUtil2.deleteFileExceptDownload(new File(context.getFilesDir(), "loading_request_file"));
        Logger.log("SafeStartManager___广告缓存");
        sharedHelper.remove2("is_push_all_v2");
        sharedHelper.remove2("exclusivePush");
        sharedHelper.remove2("pushHotNews");
        sharedHelper.remove2("pushReservation");
        sharedHelper.remove2("pushSubscribe");
        sharedHelper.remove2("pushSignIn");
        sharedHelper.remove2("pushPrivateMsg");
        sharedHelper.remove2("pushComment");
        sharedHelper.remove2("pushLive");
        sharedHelper.remove2("isPush");
        sharedHelper.remove2("pushQura");
        sharedHelper.remove2("editorPush");
        Logger.log("SafeStartManager___推送设置");
        new LocalStore(context, "recommend_flow_data").clear2();
        Logger.log("SafeStartManager___推荐流缓存清除");
        ImageManager.clearDiskCache();
        Logger.log("SafeStartManager___图片缓存");
        // Cached responses are stored under CacheKeyUtil.toCacheKey of the request URL, so the
        // exact same URL string must be used to hit the right file.
        FileUtil2.deleteFileExceptDownload(new File(context.getCacheDir(), CacheKeyUtil.toCacheKey("http://mobile.listen.example/mobile/discovery/v4/recommend")));
        FileUtil2.deleteFileExceptDownload(new File(context.getCacheDir(), CacheKeyUtil.toCacheKey("http://mobile.listen.example/discovery-feed/v3/mix")));
        FileUtil2.deleteFileExceptDownload(new File(context.getCacheDir(), CacheKeyUtil.toCacheKey("http://mobile.listen.example/discovery-feed/v4/mix")));
        FileUtil2.deleteFileExceptDownload(new File(context.getCacheDir(), CacheKeyUtil.toCacheKey("http://mobile.listen.example/social-web/lists/welfareSquare")));
        // The elderly-mode flag is only switched off when it was on, and a crash flag is set in
        // the same step. Any failure of the MMKV store is swallowed so the earlier cleanup still
        // counts.
        try {
            if (MmkvUtil.getDefaultStore().getBoolean("key_is_elderly_mode", false)) {
                MmkvUtil.getDefaultStore().putBoolean("key_is_elderly_mode", false);
                MmkvUtil.getDefaultStore().putBoolean("key_elderly_mode_crash_flag", true);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Heaviest cleanup: it wipes the entire TingDataHelper store, the plugin preferences file and
     * four private directories.
     */
    private void clearPluginCache(Context context) {
        // The count is read before clear2 wipes the store, then written back at the end. Without
        // this, escalation would restart from zero after a plugin clear.
        int crashTimes = getCrashTimes(context);
        TingDataHelper.getInstance(context).clear2();
        context.getSharedPreferences("plugin_share_file", Context.MODE_MULTI_PROCESS).edit().clear().apply();
        // Each directory has its own try block, so a failure deleting one still lets the remaining
        // directories be removed.
        try {
            File dir = context.getDir("bundle_download", Context.MODE_PRIVATE);
            if (dir.exists()) {
                FileUtil2.deleteRecursive(dir);
            }
        } catch (Throwable th) {
        }
        try {
            File dir2 = context.getDir("dex", Context.MODE_PRIVATE);
            if (dir2.exists()) {
                FileUtil2.deleteRecursive(dir2);
            }
        } catch (Throwable th2) {
        }
        try {
            File dir3 = context.getDir("outdex", Context.MODE_PRIVATE);
            if (dir3.exists()) {
                FileUtil2.deleteRecursive(dir3);
            }
        } catch (Throwable th3) {
        }
        try {
            File dir4 = context.getDir("bundle_dir", Context.MODE_PRIVATE);
            if (dir4.exists()) {
                FileUtil2.deleteRecursive(dir4);
            }
        } catch (Throwable th4) {
        }
        TingDataHelper.getInstance(context).putInt2("crash_times_in_ten", crashTimes);
        Logger.log("SafeStartManager___剩下的所有缓存");
    }

    /**
     * Level-two cleanup: it removes saved login credentials from both preference stores, plus
     * radio and listening history.
     */
    private void clearUserData(Context context) {
        PrefsStore sharedHelper = TingDataHelper.getInstance(context);
        sharedHelper.remove2("loginforesult");
        sharedHelper.remove2("loginforesult_new");
        sharedHelper.remove2("account");
        sharedHelper.remove2("password");
        sharedHelper.remove2("timeline");
        TingDataStore.getInstance(context).remove("login_account");
        Logger.log("SafeStartManager___用户信息");
        sharedHelper.remove2("history_radio_track_data");
        sharedHelper.remove2("history_listener_data");
        Logger.log("SafeStartManager___清除播放历史");
    }

    /**
     * Creates the shared instance lazily on the first call; later calls return the same object.
     */
    public static SafeStartManager getInstance() {
        if (instance == null) {
            synchronized (SafeStartManager.class) {
                instance = new SafeStartManager();
            }
        }
        return instance;
    }

    public void clearCacheForCrashLevel(Context context) {
        Logger.log("SafeStartManager___clear cache level" + getCrashTimes(context));
        // The more quick crashes in a row, the more data gets cleared; no crash clears nothing
        switch (getCrashTimes(context)) {
            case 0:
                return;
            case 1:
                clearGeneralCache(context);
                return;
            case 2:
                clearUserData(context);
                return;
            case 3:
                clearPluginCache(context);
                return;
            // Four or more quick crashes run all three cleanups in order. For example, a count of
            // 5 clears the general cache, the user data and the plugin data, and the count
            // survives as 5.
            default:
                clearGeneralCache(context);
                clearUserData(context);
                clearPluginCache(context);
                return;
        }
    }

    /**
     * Only crashes within 10000 ms of start are counted. For example, a crash at 4 s with a stored
     * count of 1 stores 2, while a crash at 12 s leaves the count unchanged.
     */
    public void recordCrashTimes(Context context) {
        long currentTimeMillis = System.currentTimeMillis() - BaseApplication.startTime;
        Logger.log("SafeStartManager___crash diff" + (currentTimeMillis / 1000) + "s");
        if (currentTimeMillis > 10000) {
            return;
        }
        int crashTimes = getCrashTimes(context) + 1;
        Logger.log("SafeStartManager___crash 第" + crashTimes + "次");
        Logger.log("SafeStartManager_________________________________________________");
        TingDataHelper.getInstance(context).putInt2("crash_times_in_ten", crashTimes);
    }

    /**
     * Returns 0 when the key has never been written, which clearCacheForCrashLevel treats as
     * nothing to clear.
     */
    public int getCrashTimes(Context context) {
        return TingDataHelper.getInstance(context).getIntWithDefault("crash_times_in_ten", 0);
    }

    /**
     * Does nothing before ten seconds have elapsed, so a run that crashes early keeps its
     * accumulated count.
     */
    public void resetCrashTimes(Context context) {
        if (System.currentTimeMillis() - BaseApplication.startTime > 10000) {
            Logger.log("SafeStartManager___resetCrashTimes");
            TingDataHelper.getInstance(context).putInt2("crash_times_in_ten", 0);
        }
    }
}
