/*
 * Enforces minor protection mode. It stops age-restricted tracks and live rooms behind a reminder
 * screen. It also counts minutes of daily use so it can show a time-limit or night tip. State is
 * kept in static fields backed by key-value stores, so isOpen and isProtectionEnabled can answer
 * without a network call. fetchStatus refreshes that state from the server through
 * ChildProtectRequest and writes it back. initUsageState starts a one-minute repeating main-thread
 * task that raises the counter and calls refreshTipState, and release stops it. Local password
 * checks compare MD5 digests stored on the device.
 */
package app.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import broadcast.LocalBroadcastHelper;
import callback.ResultCallback;
import app.player.support.ConfigStore;
import login.UserInfoManager;
import app.playback.LivePlayHelper;
import app.playback.NetworkUtils2;
import player.PlayerManager;
import app.router.BundleRouter;
import app.share.Md5Util;
import app.storage2.MmkvUtil;
import app.stats2.ToastUtil;
import app.util3.AppForegroundUtil;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.host.model.childprotect.ChildProtectRsp;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.album.Announcer;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChildProtectManager {
    /**
     * Set only by fetchStatus once a status reply carrying data arrives; resetReady clears it
     * again.
     */
    private static boolean ready = false;
    /**
     * In-memory copy of the open flag, where null means not yet known. persistOpenState never
     * writes it, so each caller assigns it right after persisting, and isOpen or
     * isProtectionEnabled may overwrite it from the remote config.
     */
    private static Boolean openState = null;
    /**
     * Memory copies of the last range written by persistAgeRange; the stored value is the one that
     * survives a restart.
     */
    private static boolean ageRangeSelected;
    private static String selectedAgeRange;

    /**
     * isBound is meaningful only once bindChecked is true; isChildBound loads it from the store
     * the first time it is asked.
     */
    private static boolean isBound;
    private static boolean bindChecked;

    /**
     * Registered listeners stay referenced here until removeListener is called with the same
     * object.
     */
    private static final List<ChildProtectListener> listeners = new ArrayList<>();

    public interface ChildProtectListener {
        void onStateChanged();
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice per change.
     */
    public static void addListener(ChildProtectListener l) {
        listeners.add(l);
    }

    public static void removeListener(ChildProtectListener l) {
        listeners.remove(l);
    }

    /**
     * Only checks that some digest is stored; a null context counts as no password.
     */
    public static boolean hasPassword(Context context) {
        if (context == null) {
            return false;
        }
        String sp = TingDataStore.getInstance(context).getStringWithDefault("key_sp_child_protect_password", "");
        return !TextUtils.isEmpty(sp);
    }

    /**
     * True when MainActivity reports a fragment on its manage stack; any other activity, null, or
     * an exception from the lookup yields false.
     */
    public static boolean isInManageFragment(Activity activity) {
         try {
             if (activity != null && activity instanceof MainActivity) {
                 return ((MainActivity) activity).getCurrentFragmentInManage() != null;
             }
         } catch (Exception e) {
         }
        return false;
    }

    /**
     * Night spans 22:00 up to 05:59 local time. For example, hour 23 and hour 5 are night, but
     * hour 6 and hour 21 are not.
     */
    public static boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= 22 || hour < 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Restricted only when the age level is exactly 1 and protection is open. Tracks whose
     * announcer is the logged-in user stay playable. A null context means not restricted.
     */
    private static boolean isRestricted(Context context, int ageLevel, Announcer announce) {
        if (context != null) {
            if (!(ageLevel == 1 && isOpen(context))) {
                return false;
            }

            // the logged-in user's own tracks are not restricted
            if (announce != null && UserInfoManager.isLoggedIn() && announce.getAnnouncerId() == UserInfoManager.getUid2()) {
                return false;
            }

            return true;
        }
        return false;
    }

    public static boolean isTrackRestricted(Context context, Track track) {
        if (track != null) {
            return isRestricted(context, track.getAgeLevel(), track.getAnnouncer());
        }
        return false;
    }

    /**
     * Re-evaluates without showing a dialog, then reads the flag refreshTipState just stored. If
     * the counter has not started, refreshTipState hands off to initUsageState, which re-runs it
     * with dialogs allowed.
     */
    public static boolean isTipShowing() {
        refreshTipState(false);
        return MmkvUtil.getDefaultStore().getBoolean("key_child_protect_tip_is_showing", false);
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Notifies listeners only while no status reply has been received yet and the device reports a
     * network connection.
     */
    public static void notifyIfReady() {
        if (!isReady()) {
            Context context = BaseApplication.getMyApplicationContext();
            if (context != null && NetworkUtils2.isNetworkConnected(context)) {
                notifyListeners();
            }
        }
    }

    /**
     * The loop walks the shared list itself, so onStateChanged must not add or remove listeners
     * while it runs.
     */
    private static void notifyListeners() {
        List<ChildProtectListener> copy = listeners;
        if (CommonUtils.isCollectionEmpty(copy)) {
            return;
        }
        for (ChildProtectListener l : copy) {
            if (l != null) {
                l.onStateChanged();
            }
        }
    }

    /**
     * Turns protection on locally and resets the age range to an empty string, then starts the
     * usage counter. Without an application context nothing changes.
     */
    public static void enable() {
        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            return;
        }
        persistOpenState(context, true);
        openState = true;
        persistAgeRange(context, "");
        initUsageState(context);
    }

    /**
     * A null info is replaced by a default one. The reminder opens only in MainActivity while no
     * manage fragment is up, and router or fragment failures are swallowed.
     */
    public static void showRemindFragment(ChildProtectInfo childProtectInfo) {
        Activity activity = BaseApplication.getMainActivity();
        if (activity != null) {
            if (childProtectInfo == null) {
                childProtectInfo = new ChildProtectInfo();
            }
            if (activity instanceof MainActivity) {
                if (!isInManageFragment(activity)) {
                    try {
                        MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                        BaseFragment2 fragment2 = actionRouter.getFragmentAction().newChildProtectionRemindFragment(childProtectInfo);
                        ((MainActivity) activity).startFragment(fragment2);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Stops playback first, whatever happens next. The reminder uses form 1 and the track title,
     * or an empty title for a null track.
     */
    public static void showTrackRemindFragment(Track track) {
        Activity activity = BaseApplication.getMainActivity();
        if (activity != null && activity instanceof MainActivity) {
            PlayerManager playerManager = PlayerManager.getInstance(activity);
            if (playerManager.isPlaying()) {
                playerManager.stopPlay(60135);
            }
            boolean mIsBackPressed = app.player.PlayerManager.getInstance().isBackPressed();
            boolean isInManagerFragment = isInManageFragment(activity);
            // Equivalent to "not in a manage fragment, or back was pressed"; with a manage
            // fragment up and no back press, nothing is shown.
            if ((isInManagerFragment && mIsBackPressed) || !isInManagerFragment) {
                try {
                    // After a back press the play screen is hidden first so the reminder is not
                    // opened beneath it.
                    if (mIsBackPressed) {
                        ((MainActivity) activity).hidePlayFragmentWillShow(null, false);
                    }
                    MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                    IMainFragmentAction fragmentAction = actionRouter.getFragmentAction();
                    ChildProtectInfo childProtectInfo = new ChildProtectInfo();
                    childProtectInfo.title = track == null ? "" : track.getTrackTitle();
                    childProtectInfo.form = 1;
                    BaseFragment2 fragment2 = fragmentAction.newChildProtectionRemindFragment(childProtectInfo);
                    ((MainActivity) activity).startFragment(fragment2);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reached through playerConnectListener after showTipFragment found the player unconnected, so
     * playback is stopped as soon as the player becomes available.
     */
    private static void resetTipState() {
        Context appContext = BaseApplication.getMyApplicationContext();
        PlayerManager playerManager = PlayerManager.getInstance(appContext);
        if (playerManager != null) {
            playerManager.stopPlay(60135);
        }
    }

    private static final PlayerManager.PlayerConnectListener playerConnectListener = ChildProtectManager::resetTipState;

    /**
     * A reply without data is reported as error -1 and leaves local state alone. A full reply
     * marks the manager ready and stores the open flag, age range and bind flag. The caller's
     * onSuccess runs only when an application context exists.
     */
    public static void fetchStatus(final ResultCallback<ChildProtectRsp> callback) {
        ChildProtectRequest.queryStatus(new ResultCallback<ChildProtectRsp>() {
            @Override
            public void onSuccess(@Nullable ChildProtectRsp object) {
                if (object == null || object.data == null) {
                    if (callback != null) {
                        callback.onError(-1, "数据服务异常，请稍后重试");
                    }
                } else {
                    setReady(true);
                    Context context = BaseApplication.getMyApplicationContext();
                    if (context != null) {
                        setOpenState(context, object.data.isMinorProtectionOpen);
                        setCachedOpenState(object.data.isMinorProtectionOpen);
                        setAgeRange(context, object.data.age);
                        setBindState(context, object.data.isChild);
                        // When the server says protection is off, the minute counter is stopped
                        // and the tip flag cleared so no tip stays flagged as showing.
                        if (!getOpenState()) {
                            TaskScheduler.removeMain(getCheckTimeTask());
                            MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);
                        }
                        if (callback != null) {
                            callback.onSuccess(object);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }


    static void setReady(boolean r) {
        ready = r;
    }

    static void setAgeRange(Context context, String ageRange) {
        persistAgeRange(context, ageRange);
    }

    /**
     * Writes the range to memory, the store and the player manager in that order; an empty string
     * is stored as it is, which is how enable clears it.
     */
    private static void persistAgeRange(Context context, String ageRange) {
        ageRangeSelected = true;
        selectedAgeRange = ageRange;
        TingDataHelper.getInstance(context).putString2("key_child_protect_select_age_range", ageRange);
        PlayerManager.getInstance(context).saveAgeRange(ageRange);
    }

    /**
     * Stores the MD5 digest of the password bytes. A null or empty password is ignored and leaves
     * any existing digest in place.
     */
    public static void setPassword(Context context, String password) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(password)) {
            String newPassword = Md5Util.md5(password.getBytes());
            TingDataStore.getInstance(context).putString("key_sp_child_protect_password", newPassword);
        }
    }

    private static final SparseArray<String> ageRangeLabels = new SparseArray<String>() {
        {
            put(0x01, "0-5岁");
            put(0x10, "6-11岁");
            put(0x11, "0-11岁");
            put(0x100, "12-18岁");
            put(0x101, "0-5岁、12-18岁");
            put(0x110, "6-18岁");
            put(0x111, "0-18岁");
        }
    };

    /**
     * Persisted so that initUsageState can restore the mode later on the same day key.
     */
    public static void setContinueTipMode(boolean isInContinueTipMode) {
        inContinueTipMode = isInContinueTipMode;
        MmkvUtil.getDefaultStore().putBoolean("key_child_protect_today_has_is_in_continue_tip_mode", inContinueTipMode);
    }

    /**
     * Persisted for the same reason as the continue mode, and restored or reset by initUsageState.
     */
    public static void setNightTipMode(boolean isInNightTimeTipMode) {
        inNightTipMode = isInNightTimeTipMode;
        MmkvUtil.getDefaultStore().putBoolean("key_child_protect_today_has_is_in_night_tip_mode", inNightTipMode);
    }

    static void setBindState(Context context, boolean bindState) {
        persistBindState(context, bindState);
    }

    /**
     * Setting bindChecked keeps isChildBound from reloading the stored value over this one.
     */
    private static void persistBindState(Context context, boolean bindState) {
        bindChecked = true;
        isBound = bindState;
        TingDataStore.getInstance(context).putBoolean("key_child_protect_is_bind", bindState);
    }

    static void setOpenState(Context context, boolean openState) {
        persistOpenState(context, openState);
    }

    /**
     * Updates the store, tells the player manager, then broadcasts a local change intent so open
     * screens can react.
     */
    private static void persistOpenState(Context context, boolean openState) {
        TingDataStore.getInstance(context).putBoolean("key_sp_child_protect_is_open", openState);
        PlayerManager.getInstance(context).setChildProtectEnabled(openState);
        LocalBroadcastHelper.getInstance(context).sendBroadcast(new Intent("key_send_child_protect_change_action"));
    }

    static Boolean getOpenState() {
        return openState;
    }

    static void setCachedOpenState(Boolean v) {
        openState = v;
    }

    static Runnable getCheckTimeTask() {
        return checkTimeTask;
    }

    static int getTodayUsedTime() {
        return todayUsedTime;
    }

    static void setTodayUsedTime(int usedTime) {
        todayUsedTime = usedTime;
    }

    public static void resetReady() {
        ready = false;
    }

    /**
     * Called when the main screen goes away: stops the minute counter that initUsageState started.
     */
    public static void release() {
        // Clearing started makes the next refreshTipState call run initUsageState again.
        TaskScheduler.removeMain(getCheckTimeTask());
        started = false;
    }

    static void closeProtection(ResultCallback<BaseResponse> callback) {
        closeRemote(callback);
    }

    /**
     * Only a Track is checked; other playable models and an empty player report no restriction.
     */
    public static boolean isCurrentTrackRestricted(Context context) {
        PlayerManager playerManager = PlayerManager.getInstance(context);
        PlayableModel playableModel = playerManager.getCurrentModel(false);
        if (playableModel != null && playableModel instanceof Track) {
            return handlePlayRestriction(context, (Track) playableModel);
        }
        return false;
    }

    /**
     * track must be non-null. If it is not the player's current item, the result is false. If it
     * is current and restricted, the track reminder opens and the result is true. If it is current
     * but allowed, a live track with a room id above 0 while protection is open gets the form-3
     * reminder.
     */
    public static boolean handlePlayRestriction(Context context, Track track) {
        PlayerManager playerManager = PlayerManager.getInstance(context);
        PlayableModel currentMusic = playerManager.getCurrentModel(false);
        if (currentMusic != null && currentMusic instanceof Track) {
            if (track.getDataId() == currentMusic.getDataId()) {
                if (isTrackRestricted(context, (Track) currentMusic)) {
                    showTrackRemindFragment((Track) currentMusic);
                    return true;
                }
            } else {
                return false;
            }
            long liveRoomId = LivePlayHelper.getLiveRoomIdIfLive(track);
            if (liveRoomId > 0 && isOpen(context)) {
                ChildProtectInfo info = new ChildProtectInfo();
                info.form = 3;
                showRemindFragment(info);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * An empty input fails with -1 and a wrong password fails with -100; only a matching digest
     * turns protection off.
     */
    public static void disableProtection(final Context context, String inputPassword, final ResultCallback<Boolean> callback) {
        if (TextUtils.isEmpty(inputPassword)) {
            if (callback != null) {
                callback.onError(-1, "数据异常，请稍后再试。");
            }
        } else {
            // The timer is stopped and the tip flag cleared before the open flag is persisted as
            // false. onSuccess fires only when an application context exists.
            boolean isValid = checkPassword(context, inputPassword);
            if (isValid) {
                TaskScheduler.removeMain(checkTimeTask);
                MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);
                Context appContext = BaseApplication.getMyApplicationContext();
                if (appContext != null) {
                    persistOpenState(appContext, false);
                    openState = false;
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError(-100, "密码错误");
                }
            }
        }
    }

    /**
     * Turns protection off on the server without a password. A null reply gives error -1 and keeps
     * local state. A non-null reply clears the timer, tip flag and open flag just as
     * disableProtection does.
     */
    private static void closeRemote(ResultCallback<BaseResponse> callback) {
        ChildProtectRequest.closeWithoutPassword(new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse object) {
                if (object == null) {
                    if (callback != null) {
                        callback.onError(-1, "数据解析异常，请稍后再试。");
                    }
                } else {
                    TaskScheduler.removeMain(checkTimeTask);
                    MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);
                    Context appContext = BaseApplication.getMyApplicationContext();
                    if (appContext != null) {
                        persistOpenState(appContext, false);
                        openState = false;
                        if (callback != null) {
                            callback.onSuccess(object);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });

    }

    /**
     * Hashes the input the same way setPassword does and compares the digests. Returns false for a
     * null context, empty input or no stored digest.
     */
    public static boolean checkPassword(Context context, String inputPassword) {
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(inputPassword)) {
            String sp = TingDataStore.getInstance(context).getStringWithDefault("key_sp_child_protect_password", "");
            inputPassword = Md5Util.md5(inputPassword.getBytes());
            return !TextUtils.isEmpty(sp) && sp.equals(inputPassword);
        }
        return false;
    }

    /**
     * ensureStatus runs first so status is known locally before closing. A failed status fetch is
     * passed on and the close request is never sent.
     */
    public static void closeAfterFetch(final ResultCallback<BaseResponse> callback) {
        ensureStatus(new ResultCallback<ChildProtectRsp>() {
            @Override
            public void onSuccess(@Nullable ChildProtectRsp object) {
                closeProtection(callback);
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Once the open key has ever been persisted, onSuccess(null) is called at once without a
     * request, so callers must accept a null reply. Otherwise the server is asked. A null context
     * means neither callback runs.
     */
    public static void ensureStatus(final ResultCallback<ChildProtectRsp> callback) {
        Context context = BaseApplication.getMyApplicationContext();
        if (context != null) {
            if (TingDataStore.getInstance(context).contains3("key_sp_child_protect_is_open")) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                ChildProtectManager.fetchStatus(new ResultCallback<ChildProtectRsp>() {
                    @Override
                    public void onSuccess(@Nullable ChildProtectRsp object) {
                        if (callback != null) {
                            callback.onSuccess(object);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Minutes of daytime use for the current day key, mirrored to the store on every tick.
     */
    private static int todayUsedTime = 0;
    /**
     * Once true, the daytime tip for the current day key is no longer shown.
     */
    private static boolean inContinueTipMode = false;

    /**
     * Once true, the night tip for the current day key is no longer shown.
     */
    private static boolean inNightTipMode = false;

    /**
     * True from initUsageState until release; refreshTipState restarts counting while it is false.
     */
    private static boolean started = false;

    // counts minutes of use outside night hours and re-posts itself every minute
    private static final Runnable checkTimeTask = new Runnable() {
        @Override
        public void run() {
            // Each daytime tick adds one minute, while any night tick resets the count. For
            // example, 39 then a daytime tick gives 40, which allows the daytime tip.
            boolean isNightTime = isNightTime();
            if (! isNightTime) {
                setTodayUsedTime(getTodayUsedTime() + 1);
            } else {
                setTodayUsedTime(0);
            }
            Logger.d("ChildProtectManager", "mCheckTimeRunnable mStartAppTime = " + getTodayUsedTime());
            MmkvUtil.getDefaultStore().putInt("key_child_protect_today_has_used_time", getTodayUsedTime());
            refreshTipState(true);
            // Removing before reposting keeps at most one pending copy, even if initUsageState
            // also posted it.
            TaskScheduler.removeMain(getCheckTimeTask());
            TaskScheduler.postMainDelayed(getCheckTimeTask(), 60 * 1000);
        }
    };

    /**
     * Does nothing while protection is off. A new day key resets the counter and both tip modes;
     * the same key restores them from the store. It then marks the counter started, checks for a
     * tip and schedules the first tick one minute out.
     */
    public static void initUsageState(Context context) {
        if (!isProtectionEnabled(context)) {
            return;
        }
        String lastUsedDay = MmkvUtil.getDefaultStore().getString("key_child_protect_last_use_day");
        String todayDay = getTodayDateKey();
        // A missing or different stored day starts a fresh day.
        if (TextUtils.isEmpty(lastUsedDay) || !lastUsedDay.equals(todayDay)) {
            setTodayUsedTime(0);
            setContinueTipMode(false);
            setNightTipMode(false);
            MmkvUtil.getDefaultStore().putInt("key_child_protect_today_has_used_time", getTodayUsedTime());
        } else {
            setTodayUsedTime(MmkvUtil.getDefaultStore().getInt("key_child_protect_today_has_used_time", 0));
            inContinueTipMode = MmkvUtil.getDefaultStore().getBoolean("key_child_protect_today_has_is_in_continue_tip_mode", false);
            inNightTipMode = MmkvUtil.getDefaultStore().getBoolean("key_child_protect_today_has_is_in_night_tip_mode", false);
        }
        MmkvUtil.getDefaultStore().putString("key_child_protect_last_use_day", todayDay);
        started = true;
        refreshTipState(true);
        TaskScheduler.removeMain(getCheckTimeTask());
        TaskScheduler.postMainDelayed(getCheckTimeTask(), 60 * 1000);
    }

    /**
     * Hours 0 to 5 belong to the previous calendar day, so the day rolls over at 06:00 rather than
     * midnight. Month and day are unpadded; for example, the fourth of March at 03:00 gives the
     * key for the third, ending in "-3-3".
     */
    private static String getTodayDateKey() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // hours before 6 o'clock still count toward the previous day
        if (hour >= 0 && hour < 6) {
            calendar.add(Calendar.DATE, -1);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        return year + "-" + month + "-" + day;
    }

    /**
     * Clears the flag and stops when protection is off. If counting has not started, it starts it
     * instead. At night it shows the tip unless night mode is set; by day it shows the tip once 40
     * minutes are counted unless continue mode is set. The flag records whether a tip applies,
     * even when needShowDialog is false.
     */
    public static void refreshTipState(boolean needShowDialog) {
        Context context = BaseApplication.getMyApplicationContext();
        if (!isProtectionEnabled(context)) {
            MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);
            return;
        }
        // In that mode isProtectionEnabled always returns true, so here the stored open flag
        // decides instead.
        if (ModeGuard.INSTANCE.isModeEnabled(CommonUtils.getAppContext())) {
            boolean isOpen = TingDataStore.getInstance(CommonUtils.getAppContext()).getBooleanOrDefault("key_sp_child_protect_is_open", false);
            if (!isOpen) {
                MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);
                return;
            }
        }

        if (! started) {
            initUsageState(BaseApplication.getMyApplicationContext());
            return;
        }
        if (isNightTime()) {
            if (!inNightTipMode) {
                showTipFragment(needShowDialog);
                MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", true);
                return;
            }
        } else {
            // daytime tip after 40 minutes of use
            if (!inContinueTipMode && todayUsedTime >= 40) {
                showTipFragment(needShowDialog);
                MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", true);
                return;
            }
        }
        // Reached when no tip is due, including a night with night mode already set.
        MmkvUtil.getDefaultStore().putBoolean("key_child_protect_tip_is_showing", false);
    }

    /**
     * Opens the tip only if dialogs are allowed, MainActivity has a manage fragment, and the
     * password fragment is not already on it. Exceptions are printed and swallowed.
     */
    private static void showTipFragment(boolean need) {
        try {
            Activity activity = BaseApplication.getMainActivity();
            if(need && activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.getManageFragment() != null && mainActivity.getManageFragment()
                        .findFragment("com.ximalaya.ting.android.main.fragment.myspace.child.ChildProtectionPassWordFragment") == null) {
                    BaseFragment2 tipFragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().openChildProtectTipFragment();
                    if (tipFragment != null) {
                        PlayerManager playerManager = PlayerManager.getInstance(BaseApplication.getMyApplicationContext());
                        // Stops playback now if the player is connected; otherwise resetTipState
                        // stops it on connection.
                        if (playerManager != null && playerManager.isConnected()) {
                            playerManager.stopPlay(60135);
                        } else if (playerManager != null) {
                            playerManager.addConnectListener(playerConnectListener);
                        }
                        mainActivity.startFragment(tipFragment);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nothing happens while protection is off. Forms 3 and 4 open the generic reminder with that
     * form; any other form opens the track reminder with an empty title.
     */
    public static void showRemindByForm(int form) {
        if (!isOpen(BaseApplication.getMyApplicationContext())) {
            return;
        }
        if (form == 1) {
            showTrackRemindFragment(null);
        } else if (form == 3 || form == 4) {
            ChildProtectInfo info = new ChildProtectInfo();
            info.form = form;
            showRemindFragment(info);
        } else {
            showTrackRemindFragment(null);
        }
    }

    /**
     * A null context falls back to the application context. The value is read from the store once
     * and then served from memory.
     */
    public static boolean isChildBound(Context context) {
        if (context == null) {
            context = BaseApplication.getMyApplicationContext();
        }

        if (context == null) {
            return false;
        }

        if (!bindChecked) {
            bindChecked = true;
            isBound = TingDataStore.getInstance(context).getBooleanOrDefault("key_child_protect_is_bind", false);
        }
        return isBound;
    }


    /**
     * Checks in this order: that mode forces true, then the remote config value if the cached
     * device flag is set, then the stored open flag, which defaults to false. A config hit also
     * overwrites openState.
     */
    public static boolean isOpen(Context context) {
        if (context == null) {
            context = BaseApplication.getMyApplicationContext();
        }

        if (context == null) {
            return false;
        }

        if (ModeGuard.INSTANCE.isModeEnabled(context)) {
            return true;
        }

        // Computed once from AppForegroundUtil.isForeground and cached for the rest of the
        // process.
        if (deviceMinorFlag == null) {
            deviceMinorFlag = AppForegroundUtil.isForeground(context);
        }

        if (deviceMinorFlag) {
            Boolean configOpen = ConfigStore.childProtectOpen;
            if (configOpen != null) {
                openState = configOpen;
                return configOpen;
            }
        }

        return TingDataStore.getInstance(context).getBooleanOrDefault("key_sp_child_protect_is_open", false);
    }

    /**
     * Same order as isOpen, but without the null-context fallback. When no config value applies,
     * the cached openState is used, and is filled from isOpen the first time.
     */
    public static boolean isProtectionEnabled(Context context) {
        if (deviceMinorFlag == null) {
            deviceMinorFlag = AppForegroundUtil.isForeground(context);
        }
        if (ModeGuard.INSTANCE.isModeEnabled(context)) {
            return true;
        }

        if (deviceMinorFlag) {
            Boolean configOpen = ConfigStore.childProtectOpen;
            if (configOpen != null) {
                openState = configOpen;
                return configOpen;
            }
        }
        if (openState == null) {
            openState = isOpen(context);
        }
        return openState;
    }

    /**
     * Null until isOpen or isProtectionEnabled first computes it.
     */
    private static Boolean deviceMinorFlag = null;

    public static void showUnderageToast() {
        ToastUtil.showToast(R.string.host_underage_mode_cannot_use_this_feature);
    }
}
