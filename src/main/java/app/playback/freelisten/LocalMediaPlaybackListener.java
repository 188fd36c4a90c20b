/*
 * Reacts to player events for local media playback: on start, stop, buffering, track change and
 * error it reports play statistics, sets play modes, tells the live module about pause state and
 * shows feedback. One shared instance comes from a lazy holder, and onInit does its setup only
 * once until resetAll clears the initialized flag. The static error fields errorShown, errorTime
 * and errorDialog are shared by the error dialogs and onPlayError, and are cleared by
 * clearErrorState on play start, on track change and when the error dialog is dismissed. Track
 * changes also keep a static live track and a weekly listen counter for logged-out users.
 */
package app.playback.freelisten;

import app.misc.PushTraceManager;

import app.core.ExternalPlayGate;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import app.player.media.PlayerEventListener;
import app.player.media.BasePlayerListener;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.NoNetworkHintFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.album.Announcer;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.util3.TingDataHelper;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.notification.PlayerNotificationIntents;

import app.progress.ConfirmDialogBuilder;

import app.playback.NetworkUtils2;
import app.playback.LivePlayHelper;
import app.playback.PlayStatTracker;

import app.activity.ActivityStack;

import app.router.BundleRouter;

import app.child.ChildProtectManager;

import player.PlayerManager;

import app.permissions.PermissionUtils;

public class LocalMediaPlaybackListener extends BasePlayerListener implements PlayerEventListener {

    /**
     * Latest live Track, set in onTrackChanged; refreshCurrentTrack replaces it only with a track
     * that has the same data id and live room id.
     */
    private static Track liveTrack;
    /**
     * Public flag reset to false at the start of every track change.
     */
    public static boolean freeListenPaused = false;
    /**
     * Updated in onPlayStop2 only when more than 5000 ms have passed since the stored value, so
     * stops that come close together keep the earlier timestamp.
     */
    private long lastPlayTime;
    /**
     * Guards onInit so repeated calls do nothing; resetAll sets it back to false so the next
     * onInit runs setup again.
     */
    private boolean initialized;
    private String copyrightMessage = "版权方要求，该资源在该地区无法播放";
    private boolean listening = false;
    private boolean trackChanged = false;

    /**
     * Cleared in onTrackChanged when playback moves from a free track to an unauthorized track
     * whose play source is not 9.
     */
    private boolean freeListenActive = false;

    private LocalMediaPlaybackListener(){
        this.initialized = false;
    }

    /**
     * The JVM initializes this holder class, and so creates INSTANCE, on the first call to get();
     * class initialization is thread-safe, so one instance is shared.
     */
    private static class InstanceHolder {
        private static final LocalMediaPlaybackListener INSTANCE = new LocalMediaPlaybackListener();

        static LocalMediaPlaybackListener get() {
            return INSTANCE;
        }
    }

    public static synchronized LocalMediaPlaybackListener getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns without showing anything if the activity is not alive or the error code is 929. The
     * message starts from a default and is replaced by the exception's own message when it has
     * one. Error code 613 makes the OK button open wireless settings; any other error makes it
     * cancel notification 8 and release the player. The dialog is stored in errorDialog so
     * clearErrorState can cancel it later.
     */
    public static void showPlayErrorDialog(final Activity activity, @Nullable XmPlayerException e) {
        if (!CommonUtils.isActivityAlive(activity)||e!=null&&e.getErrorCode()==929) {
            return;
        }
        String hintMsg = "播放出错,是否重试";
        if (e != null&&!TextUtils.isEmpty(e.getMessage())) {
            hintMsg = e.getMessage();
            if (hintMsg.contains("Unable to connect")) {
                hintMsg = "";
            } else if (hintMsg.contains("")) {
                hintMsg = "";
            }
        }
        // Declared final because the anonymous OK listener below captures it.
        final boolean isWirelessError = (e != null && e.getErrorCode() == 613);
        String message = isWirelessError ? "" : "";
        final ConfirmDialogBuilder errorCountDialog = new ConfirmDialogBuilder<>(activity).setMessage(hintMsg)
                .setOkButton(message, new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        if (isWirelessError) {
                            CommonUtils.startActivitySafely(activity,new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                        } else {
                            // Id 8 matches the notification that onPlayError posts while the app
                            // is in the background, so retrying from the dialog removes that
                            // notification too.
                            CommonUtils.cancelNotification(BaseApplication.getMyApplicationContext(), 8);
                            PlayerManager.getInstance(activity).release();
                        }
                    }
                }).setCancelButton("", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                    }
                });
        // Dismissal by any path clears errorShown, errorTime and errorDialog through
        // resetErrorState.
        errorCountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetErrorState();
            }
        });
        errorCountDialog.showConfirm();
        // Kept after showing so a later play start or track change can close this dialog through
        // clearErrorState.
        errorDialog = errorCountDialog;
    }

    /**
     * Nothing changes when either track is null or when the new track has a different data id or
     * live room id.
     */
    public static void refreshCurrentTrack(Track newTrack) {
        if (liveTrack != null && newTrack != null) {
            if (newTrack.getDataId() == liveTrack.getDataId() && newTrack.getLiveRoomId() == liveTrack.getLiveRoomId()) {
                liveTrack = newTrack;
            }
        }
    }

    /**
     * 重置与错误弹窗相关的状态
     */
    static void resetErrorState() {
        clearErrorState();
    }

    /**
     * errorShown and errorTime are set in onPlayError; all three fields are reset by
     * clearErrorState.
     */
    public static boolean errorShown;
    public static long errorTime;
    public static ConfirmDialogBuilder errorDialog;


    private void initListeners() {
    }

    private void releaseListeners() {
    }

    private boolean checkFreeListen(Track track, String source) {
        return false;
    }

    /**
     * Counts track changes for logged-out users within a one-week window stored as
     * "startMillis-count". Example: stored "1000-3" and now is within a week of 1000, so the count
     * becomes 4 and the start stays 1000, and "1000-4" is written. If more than a week has passed,
     * the count is 0 and the window restarts at now. A missing, dash-free or unparsable value
     * leads to "now-0" being written.
     */
    private void updateListenCount() {
        if (UserInfoManager.isLoggedIn()) {
            return;
        }
        String listenCountAndDate = TingDataHelper.getInstance(context).getString("listen_count_and_date");
        long currentTime = System.currentTimeMillis();
        int listenCount = 0;
        if (!TextUtils.isEmpty(listenCountAndDate) && listenCountAndDate.contains("-")) {
            try {
                String[] listenStatus = listenCountAndDate.split("-");
                long lastDate = Long.valueOf(listenStatus[0]);
                // 一周的毫秒数
                if (currentTime - lastDate > 604800000L) {
                    listenCount = 0;
                } else {
                    listenCount = ((Integer.valueOf(listenStatus[1]))) + 1;
                    // Keeping the original start time keeps the window fixed to the first counted
                    // change instead of sliding forward.
                    currentTime = lastDate;
                }
                // Reached on the seventeenth counted change in a window, since the first change
                // stores 0. The login prompt of type 12 opens only when there is no top activity,
                // the app is in the foreground and the top fragment is not the recommend album
                // card.
                if (listenCount == 16) {
                    boolean isRecommendAlbumCard = false;
                    if (BaseApplication.getTopActivity() instanceof MainActivity
                            && ((MainActivity) BaseApplication.getTopActivity()).getCurrentTopFragment() != null) {
                        isRecommendAlbumCard = ((MainActivity) BaseApplication.getTopActivity()).getCurrentTopFragment().getClass().getSimpleName().contains("RecommendAlbumCardFragment");
                    }
                    if (BaseApplication.getTopActivity() == null && DensityUtils.isAppForeground(context) && !isRecommendAlbumCard) {
                        UserInfoManager.loginWithType(context, 12);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TingDataHelper.getInstance(context).putString2("listen_count_and_date", currentTime + "-" + listenCount);
    }

    /**
     * Prefers the exception's message, but drops it when it is over 100 characters or contains
     * "stackTrace", then falls back to msg and finally to the default text. The dialog cannot be
     * cancelled, so the user has to pick a button; OK releases the player.
     */
    private static void showErrorWithMessage(final Activity activity, XmPlayerException xme, String msg) {
        if (!CommonUtils.isActivityAlive(activity)) {
            return;
        }
        String exceptionMessage = xme != null ? xme.getMessage() : null;
        if (exceptionMessage != null && exceptionMessage.length() > 100 || (exceptionMessage != null && exceptionMessage.contains("stackTrace"))) {
            exceptionMessage = null;
        }
        if (exceptionMessage != null) {
            msg = exceptionMessage;
        }
        ConfirmDialogBuilder errorCountDialog = new ConfirmDialogBuilder<>(activity).setMessage(msg == null ?
                "下载的声音文件已被其他清理软件误删" : msg).setOkButton("", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                PlayerManager.getInstance(activity).getCurrentModel();
                PlayerManager.getInstance(activity).release();
            }
        }).setCancelButton("", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                PlayerManager.getInstance(activity).getCurrentModel();
            }
        });
        errorCountDialog.setCancelable(false);
        errorCountDialog.showConfirm();
    }

    /**
     * A failure while cancelling the dialog is caught, so the flags and the stored dialog are
     * still reset.
     */
    private static void clearErrorState() {
        errorShown = false;
        if (errorDialog != null) {
            try {
                errorDialog.cancel();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            errorDialog = null;
        }
        errorTime = 0;
    }

    private static void stopLocalPlayback(Activity activity) {
        PlayerManager.getInstance(activity).getCurrentModel();
    }

    /**
     * OK works only when the activity is a MainActivity. It opens the web help page when
     * NetworkUtils2 says to use it and otherwise opens the native no-network hint fragment; the
     * return stops both from opening.
     */
    private void showNoNetworkDialog(final Activity activity) {
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(activity);
        confirmDialogBuilder.setMessage("1. 当前网络不可用，请先检查你的网络连接是否正常；\r\n\n2. 若仍提示网络错误，请尝试按照下方教程修改系统设置处理该问题。");
        confirmDialogBuilder.setOkButton("查看如何设置", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                if (activity != null && activity instanceof MainActivity) {
                    if (NetworkUtils2.shouldShowWebNetworkHelp(BaseApplication.getMyApplicationContext())) {
                        ((MainActivity) activity).startFragment(NativeHybridFragment.newInstance("", true));
                        return;
                    }
                    NoNetworkHintFragment noNetworkHintFragment = new NoNetworkHintFragment();
                    ((MainActivity) activity).startFragment(noNetworkHintFragment);
                }
            }
        });
        confirmDialogBuilder.setCancelButton("", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
            }
        });
        confirmDialogBuilder.showConfirm();
    }

    /**
     * Used by onPlayError for radio or schedule error code 2011; does nothing if the activity is
     * not alive.
     */
    public static void showSignalUnstableDialog(Activity activity) {
        if (!CommonUtils.isActivityAlive(activity)) {
            return;
        }
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(activity);
        confirmDialogBuilder.setMessage("电台信号不稳，正在修复");
        confirmDialogBuilder.setOkButton("", null);
        confirmDialogBuilder.setCancelButton("", null);
        confirmDialogBuilder.showConfirm();
    }
    @Override
    public void onPlayStateChanged(int i) {

    }

    @Override
    public void onInit(@NonNull Context context, @NonNull PlayerManager playerManager) {
        if (initialized) {
            return;
        }
        initialized = true;
        super.onInit(context, playerManager);
        initListeners();
        releaseListeners();
    }

    @Override
    public void onPlayPause2() {
        super.onPlayPause2();
    }

    @Override
    public void onPlayStart2() {
        super.onPlayStart2();
        Logger.d("f_tag", "ting local media onPlayStart");
        clearErrorState();
        PlayableModel playableModel = playerManager.getPlayableModel(false);
        if (shouldPauseForFreeListen(playableModel, "onPlayStart")) {
            Logger.e("z_freelisten", "TingLocalMediaService onPlayStart return >> pauseByFreeListenV2");
            return;
        }
        Logger.e("z_freelisten", "TingLocalMediaService onPlayStart >> pauseByFreeListenV2 return false");
        if (playableModel instanceof Track) {
            PushTraceManager.Companion companion = PushTraceManager.Companion;
            PushTraceManager companion2 = companion.getInstance();
            long dataId = playableModel.getDataId();
            companion2.onTrackResult(dataId, true);
        }
        if ((playableModel instanceof Track) && !((Track) playableModel).isHasCopyRight()) {
            LivePlayHelper.setPlayMode(context, 10019);
            ToastUtil.showToast(copyrightMessage);
        }
        Track track = null;
        if (playableModel instanceof Track && ChildProtectManager.isTrackRestricted(context, (Track) playableModel)) {
            LivePlayHelper.setPlayMode(context, 10021);
            ChildProtectManager.showTrackRemindFragment((Track) playableModel);
        }
        if (playableModel instanceof Track) {
            track = (Track) playableModel;
        }
        if (track != null && playableModel != null) {
            Announcer announcer = track.getAnnouncer();
            // The uid must be non-zero so a logged-out user, uid 0, never matches an announcer id
            // of 0; only the user's own tracks get their URL logged to XDCS.
            if (announcer != null && announcer.getAnnouncerId() == UserInfoManager.getUid2() && UserInfoManager.getUid2() != 0) {

                String url = PlayerManager.getInstance(context).getCurrentUrl();
                XDCSCollectUtil.statErrorToXDCS("" + playableModel.getDataId(),
                        "onPlayStart url = " + (TextUtils.isEmpty(url) ? "null" : url));
            }
        }
        Track currentTrack = null;
        if (playableModel instanceof Track) {
            currentTrack = (Track) playableModel;
        }
        if (currentTrack != null) {
            boolean isWeikeSimplePlay = currentTrack.isWeikeSimplePlay;
        } else {
            // Model info is saved only for non-Track models.
            NetworkUtils2.saveModelInfo(NetworkUtils2.getModelInfo(playableModel));
        }
        PlayStatTracker.reportPlayStart(playableModel);
        // Tells the live module that live playback has resumed; onPlayStop2 sends the matching
        // true. Router failures are caught so the steps after this one still run.
        if (playableModel != null && (LivePlayHelper.hasLiveId(playableModel) || LivePlayHelper.isEntLive(playableModel))) {
            try {
                if (BundleRouter.getActionRouter("live") != null) {
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().onLivePlayPause(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (playableModel instanceof Track && !((Track) playableModel).isSubscribeFreeAuthorized()) {
            LivePlayHelper.setPlayMode(context, 10024);
        }
        ExternalPlayGate.INSTANCE.markExternalPlay();
    }

    /**
     * Reports the end of play before telling the live module that playback paused, using the same
     * current model for both.
     */
    @Override
    public void onPlayStop2() {
        PlayStatTracker.reportPlayEnd(playerManager.getCurrentModel());
        PlayableModel currentModel = playerManager.getCurrentModel();
        if (currentModel != null && (LivePlayHelper.hasLiveId(currentModel) || LivePlayHelper.isEntLive(currentModel))) {
            try {
                if (BundleRouter.getActionRouter("live") != null) {
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().onLivePlayPause(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - lastPlayTime > 5000) {
            lastPlayTime = System.currentTimeMillis();
        }
    }


    /**
     * Closes every activity in the stack when the player exits.
     */
    @Override
    public void onExit() {
        ActivityStack.finishAll(context);
    }

    @Override
    public void onBufferingStart() {
        super.onBufferingStart();
        // Buffering start and stop map to block start and end for the current model, so stall time
        // can be measured between the two calls.
        PlayStatTracker.onBlockStart(playerManager.getCurrentModel());
    }

    @Override
    public void onBufferingStop() {
        super.onBufferingStop();
        PlayStatTracker.onBlockEnd(playerManager.getCurrentModel());
    }

    @Override
    public void onProgressChanged(int position, int duration) {
        super.onProgressChanged(position, duration);

    }

    /**
     * Null and non-Track models never pause; only Tracks go to checkFreeListen with the caller's
     * source tag.
     */
    private boolean shouldPauseForFreeListen(PlayableModel model, String source) {
        if (model == null) {
            return false;
        }
        if (model instanceof Track) {
            return checkFreeListen((Track) model, source);
        }
        return false;
    }

    public void handlePause() {
    }

    private void cleanupFreeListen() {
    }

    @Override
    public String checkPermission(int requestCode, String permission, String reason) {
        return PermissionUtils.checkPermission(requestCode, permission, reason);
    }

    /**
     * 静态方法来重置所有状态
     */
    public static void resetAll() {
        clearErrorState();
        if (InstanceHolder.get() != null) {
            InstanceHolder.get().handlePause();
            InstanceHolder.get().cleanupFreeListen();
            InstanceHolder.get().initialized = false;
        }
    }

    @Override
    public void onTrackChanged(PlayableModel oldModel, PlayableModel newModel) {
        // Flags and error state are cleared before super so the new track starts without the old
        // track's error dialog or pause flag.
        freeListenPaused = false;
        clearErrorState();
        super.onTrackChanged(oldModel, newModel);
        // The old track's play-complete flag is reset so its completion data loads again if it
        // plays later.
        if (oldModel instanceof Track) {
            ((Track) oldModel).setHasLoadPlayCompleteData(false);
        }
        if (freeListenActive && (oldModel instanceof Track) && (newModel instanceof Track) &&
                ((Track) oldModel).isFree() && ((Track) newModel).getPlaySource() != 9 && !((Track) newModel).isAuthorized()) {
            freeListenActive = false;
        }
        // Live models do not count toward the weekly listen limit.
        if (newModel != null && (newModel instanceof Track) && !newModel.isKindOfLive()) {
            updateListenCount();
        }
        this.trackChanged = true;
        // A live Track becomes the stored live track; any other model clears the stored track, but
        // only when the stored one reports itself as live.
        if (newModel != null && newModel.isKindOfLive() && (newModel instanceof Track)) {
            liveTrack = (Track) newModel;
        } else if (liveTrack != null && liveTrack.isKindOfLive()) {
            liveTrack = null;
        }
    }

    @Override
    public void onPlayerReleased() {

    }

    /**
     * Reports failure to the push trace. For live models, when the live router exists, it goes
     * straight to super and skips all dialogs. Otherwise it records errorShown and errorTime and
     * then picks one branch: a background notification, a toast or signal dialog for radio errors
     * 2010 or 2011, or one of several error dialogs. Every path ends with the result of
     * super.onPlayError.
     */
    @Override
    public boolean onPlayError(XmPlayerException xmPlayerException) {
        Logger.logToSd("TingLocalMediaService onError:" + xmPlayerException);
        PlayableModel currentModel = playerManager.getCurrentModel();
        if (currentModel != null) {
            PushTraceManager.Companion companion = PushTraceManager.Companion;
            PushTraceManager companion2 = companion.getInstance();
            long dataId = currentModel.getDataId();
            companion2.onTrackResult(dataId, false);
            try {
                if (BundleRouter.getActionRouter("live") != null) {
                    if (LivePlayHelper.hasLiveId(currentModel) || LivePlayHelper.isEntLive(currentModel) || LivePlayHelper.isIxbeVex(currentModel)) {
                        return super.onPlayError(xmPlayerException);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isNetworkAvailable = NetworkType.isConnectTONetWork(context);
        Logger.logToSd("TingLocalMediaService onError showDialog");
        errorShown = true;
        errorTime = System.currentTimeMillis();
        Activity topActivity = BaseApplication.getTopActivity();
        // When the app is in the foreground but the top activity is missing or finishing, only the
        // error flags are recorded and nothing is shown.
        if (!DensityUtils.isAppForeground(context) || topActivity == null || topActivity.isFinishing()) {
            if (!DensityUtils.isAppForeground(context)) {
                // Any earlier notification 8 is cancelled before a new one is posted under the
                // same id.
                CommonUtils.cancelNotification(context, 8);
                try {
                    Intent intent;
                    PendingIntent activity;
                    // With a network, tapping opens MainActivity on the play fragment with
                    // willShowDialog set; without one, it opens wireless settings.
                    if (isNetworkAvailable) {
                        intent = MainActivity.getMainActivityIntent(context);
                        intent.putExtra("intent_parcel_class_name", ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().getPlayFragmentClass().getName());
                        intent.putExtra("willShowDialog", true);
                        activity = PendingIntent.getActivity(context, 0, intent, PlayerNotificationIntents.getPendingIntentFlags());
                    } else {
                        intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        activity = PendingIntent.getActivity(context, 0, intent, PlayerNotificationIntents.getPendingIntentFlags());
                    }
                    String contentText = "";
                    String title = "";
                    if (isNetworkAvailable) {
                        contentText = PlayerManager.getInstance(context).isUrlReady() ? "" : "";
                    } else {
                        title = "";
                        contentText = "";
                    }
                    Notification buildNotification = CommonUtils.buildNotification(context, title, contentText, contentText, activity);
                    NotificationManager notificationManager = SystemServiceManager.getNotificationManager(context);
                    if (buildNotification != null && notificationManager != null) {
                        notificationManager.notify(8, buildNotification);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (xmPlayerException != null && (xmPlayerException.getErrorCode() == 2010 || xmPlayerException.getErrorCode() == 2011)
                && LivePlayHelper.isRadioOrSchedule(currentModel)) {
            if (xmPlayerException.getErrorCode() == 2011 && xmPlayerException.getMessage() != null && xmPlayerException.getMessage().contains("")) {
                showSignalUnstableDialog(topActivity);
            } else if (TextUtils.isEmpty(xmPlayerException.getMessage())) {
                ToastUtil.showFailToast("");
            } else {
                ToastUtil.showFailToast(xmPlayerException.getMessage());
            }
        } else if (xmPlayerException != null) {
            String errorMsg = xmPlayerException.getMessage();
            // Error code 614 gets the message dialog with the default text. A message containing
            // the downloaded-file-deleted marker gets the damaged-file text after
            // stopLocalPlayback.
            if (xmPlayerException.getErrorCode() == 614) {
                showErrorWithMessage(topActivity, xmPlayerException, null);
            } else if (errorMsg != null && errorMsg.contains("###downloadedFileDeleteSuccess###")) {
                stopLocalPlayback(topActivity);
                showErrorWithMessage(topActivity, xmPlayerException, "下载的声音文件已损坏");
            } else {
                // Offline errors get the network help dialog; error codes 927 and 707 show no
                // dialog here; any other error gets the retry dialog.
                if (!xmPlayerException.isNetworkConnected()) {
                    showNoNetworkDialog(topActivity);
                } else if (xmPlayerException.getErrorCode() != 927 && xmPlayerException.getErrorCode() != 707) {
                    showPlayErrorDialog(topActivity, xmPlayerException);
                }
            }
        }

        // 调用父类处理
        return super.onPlayError(xmPlayerException);
    }
}
