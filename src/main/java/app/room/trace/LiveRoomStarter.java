/*
 * Starts a live room page from a StartRoomIntent by passing it through validation, a retry wait,
 * parameter filling and an entry gate before any fragment is shown. startLiveRoom checks the
 * intent and the main activity, retries on the main thread while the activity has no manage
 * fragment, fills the bundle and hands the jump to RoomEnterHandler with a callback. That callback
 * runs startLivePlayFragmentInternal, which deals with a mic room, a room already open or a
 * minimized room, then showTargetRoomPage either reuses the visible LiveScrollFragment or builds a
 * new one in startTargetRoom. One static RetryStarter is shared by every instance, so at most one
 * retry is pending at a time.
 */
package app.room.trace;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.async.TaskScheduler;

import app.live.res.AnimResIds;

import app.live.room.LeaveListener;
import app.live.room.PendingLeaveFlag;
import app.live.room.RecommendInfo;
import app.live.room.RoomCoreJumpHelper;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;

import app.live.util2.LiveEnterRecorder;

import app.playback.LivePlayHelper;

import app.config3.SchemeConfig;

import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.ScrollSupportFragment;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.AppForegroundUtil;

import live.openroom.animation.OpenRoomAnimationManager;

import live.room.start.AsyncCall;
import live.room.start.RoomEnterHandler;
import live.room.start.RoomIdUtil;
import live.room.start.RoomParamsHandler;
import live.room.start.ShowBackHandler;

import app.mediapath.DrabeVanCommonUtil;
import app.mediapath.LiveRoomFragmentUtil;

import player.PlayerManager;

import startroom.StartRoomIntent;

public class LiveRoomStarter {
    /**
     * The single delayed retry posted while the manage fragment is missing; it is repointed when a
     * different intent arrives and cleared once the fragment appears or the retry limit is
     * reached.
     */
    private static RetryStarter pendingRetry;

    static {
        // Runs once at class load, so the flag already follows the debug setting before any room
        // is started.
        PendingLeaveFlag.setFlag(SchemeConfig.debugMode);
    }

    /**
     * Reached from the confirm callback of the switch-room dialog; it shows the target page with
     * the arguments captured before the dialog.
     */
    private void showTargetRoomAfterDialog(final MainActivity activity, final Bundle bundle, final StartRoomIntent roomIntent) {
        showTargetRoomPage(activity, bundle, roomIntent);
    }

    /**
     * Reached from the AsyncCall that startLiveRoom gives to RoomEnterHandler.
     */
    private void startLivePlayFragment(final MainActivity activity, final StartRoomIntent roomIntent, final Bundle bundle) {
        startLivePlayFragmentInternal(activity, roomIntent, bundle);
    }

    /**
     * Every message gets the starter's prefix so its entries can be found in the room core log.
     */
    public static void logDebug(String msg) {
        RoomCoreLogger.logDefault("AllLiveRoomStarter:" + msg);
    }

    /**
     * Pushes a new LiveScrollFragment for the room after releasing the live media player, unless
     * that player already plays this room. Type 10000 is matched by liveId, other types by room
     * id; for example type 10000 with liveId 42 keeps playback when the current track's id is 42
     * and releases it when the id is 0 or 41.
     */
    private void startTargetRoom(long roomId, Bundle bundle, MainActivity activity, StartRoomIntent roomIntent) {
        Logger.d("AllLiveRoomStarter", "startLiveRoomPage 3");
        logDebug("startTargetRoomFinal ");
        int roomType = bundle.getInt("room_type");
        PlayerManager playerManager = PlayerManager.getInstance(activity);
        if (playerManager != null) {
            if (10000 == roomType) {
                long liveId = bundle.getLong("liveId");
                long ixbeVexId = LivePlayHelper.getIxbeVexId(playerManager.getCurrentTrack(false));
                // A non-positive id means the current track belongs to no live room, so playback
                // is released as well.
                if (ixbeVexId <= 0 || ixbeVexId != liveId) {
                    stopLiveMediaPlayer();
                }
            } else {
                long musicRoomId = RoomIdUtil.getRoomId(playerManager.getCurrentTrack(false));
                if (musicRoomId <= 0 || musicRoomId != roomId) {
                    stopLiveMediaPlayer();
                }
            }
        }
        // The disable_scroll flag and the pending bundle are set before the fragment is started,
        // so they are in place when it first reads them.
        ScrollSupportFragment fragment = LiveScrollFragment.newInstance(bundle);
        fragment.setNoScrollFlag(bundle.getBoolean("disable_scroll"));
        fragment.setPendingBundle(false, bundle);
        fragment.setArguments(fragment.getArguments());

        long liveId = bundle.getLong("liveId");
        int playSource = bundle.getInt("playSource");
        String live_ad_cid = bundle.getString("live_ad_cid");
        String live_ad_payload = bundle.getString("live_ad_payload");

        // Referrer, page tag and source tag come from the intent, which startLiveRoom has already
        // backfilled from the bundle when they were empty; the position is always 0 for a single
        // room entry.
        RecommendInfo recommendInfo = new RecommendInfo().setRoomId(roomId).setLiveId(liveId).setPosition(0).setPlaySource(playSource).setRoomType(roomType).setRecSrc(roomIntent.referrer).setRecContent(roomIntent.pageTag).setAdCid(live_ad_cid).setAdPayload(live_ad_payload).setRecTrack(roomIntent.sourceTag);
        RoomCoreManager.getInstance().enterRoom(recommendInfo);
        logDebug("startLiveRoomPage,activity.startFragment ");

        //新版动画效果
        live.openroom.animation.OpenRoomAnimationManager.getSharedInstance().startAnimationForRoom(roomId, null);
        // The cover animation is started just above, so this check also sees any views that call
        // has just animated.
        boolean hasStartCoverAnimation = live.openroom.animation.OpenRoomAnimationManager.getSharedInstance().hasAnimatedViews();

        //来自直播首页或已有封面过渡动画时，不再使用页面切换动画
        if (bundle.getBoolean("from_live_feed_home", false)
                || hasStartCoverAnimation) {
            // -1 for both animation resources starts the fragment with no page transition.
            activity.startFragment(fragment, fragment.getClass().getCanonicalName(),-1,-1);
        } else {
            // Otherwise the room pushes up from the bottom and leaves by sliding down.
            activity.startFragment(fragment, fragment.getClass().getCanonicalName(),AnimResIds.drabevan_fra_push_up_in,AnimResIds.live_slide_out_bottom);
        }
    }

    /**
     * Public and static so that code outside this class can release the shared live player too.
     */
    public static void stopLiveMediaPlayer() {
        LiveMediaPlayerManager.getInstance().release2();
    }

    /**
     * Reuses the visible room page instead of stacking another; the caller must have checked the
     * type, or the cast throws ClassCastException.
     */
    private void switchToTargetRoom(long roomId, Bundle bundle, Fragment currentFragment) {
        LiveScrollFragment fragment = (LiveScrollFragment) currentFragment;
        fragment.setPendingBundle(false, bundle);
        fragment.updateRoomFromBundle(roomId, bundle);
    }

    /**
     * 检查进入直播间的参数是否有效，无效时上报日志
     */
    protected void checkInvalidRoom(Bundle bundle, StartRoomIntent roomIntent) {
        // With both inputs null there is nothing to check, and nothing is reported.
        if (bundle == null && roomIntent == null) {
            return;
        }
        // Starts as valid, so a null bundle or one without a positive room_type passes; only a
        // known type that lacks its id fails.
        boolean isBundleOk = true;
        if (bundle != null) {
            long bundleRoomType = bundle.getInt("room_type");
            long bundleRoomId = bundle.getLong("roomId");
            long bundleLiveId = bundle.getLong("liveId");
            // Examples: room_type 10000 with liveId 0 fails, room_type 3 with roomId 0 fails, and
            // room_type 0 skips the check.
            if (bundleRoomType > 0) {
                if (bundleRoomType == 10000) {
                    isBundleOk = bundleLiveId > 0;
                } else {
                    isBundleOk = bundleRoomId > 0;
                }
            }
        }
        // The intent is read only when the bundle failed, and its own ids under the same rule can
        // turn the result back to valid.
        if (!isBundleOk && roomIntent != null) {
            long roomId = roomIntent.roomId;
            long liveId = roomIntent.liveId;
            long roomType = roomIntent.roomType;
            if (roomType > 0) {
                if (roomType == 10000) {
                    isBundleOk = liveId > 0;
                } else {
                    isBundleOk = roomId > 0;
                }
            }
        }

        if (!isBundleOk) {
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "findInvalidRoom bundle " + bundle + " \n roomIntent " + roomIntent);
            // The foreground track is captured now, so the delayed log shows the state at the
            // moment the bad parameters were seen.
            String track = AppForegroundUtil.getTrack();
            // Logged again 500 ms later on a background thread; a failed check never stops the
            // entry, it only reports.
            TaskScheduler.postBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "findInvalidRoom track " + track);
                    RoomCoreLogger.logDefault("findInvalidRoom bundle " + bundle + " \n roomIntent " + roomIntent + "\n track " + track);
                }
            }, 500);
            // Debug builds also show a toast and write the details to the room log at once.
            if (SchemeConfig.debugMode) {
                ToastUtil.showToast("进入直播间参数有误，请找Android开发zhangsan查看查看日志");
                RoomCoreLogger.logDefault("findInvalidRoom bundle " + bundle + " \n roomIntent " + roomIntent + "\n track " + track);
            }
        }
    }

    /**
     * Reached from the leave callback, the same minimized room, the dialog confirm and the no-room
     * path; it removes room fragments from the activity, then switches the current
     * LiveScrollFragment or starts a new one.
     */
    protected void showTargetRoomPage(final MainActivity activity, final Bundle bundle, final StartRoomIntent roomIntent) {
        Logger.d("AllLiveRoomStarter", "startLiveRoomPage 1  ");
        logDebug("showTargetRoomPage");
        long roomId = bundle.getLong("roomId");
        LiveRoomFragmentUtil.removeRoomFragments(activity, 0);
        ManageFragment manageFragment = activity.getManageFragment();
        // Without a manage fragment there is no current fragment to inspect and no stack to push
        // on, so the entry is dropped after logging.
        if (manageFragment == null) {
            logDebug("startLiveRoom:manageFragment null");
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom:manageFragment null");
            return;
        }
        // Validation only reports; the room is entered whatever it finds.
        checkInvalidRoom(bundle, roomIntent);
        Fragment currentFragment = manageFragment.getCurrentFragment();
        if (currentFragment instanceof LiveScrollFragment) {
            Logger.d("AllLiveRoomStarter", "startLiveRoomPage 2  ");
            logDebug("startLiveRoomPage  LiveScrollFragment exist switchToTargetRoom");
            switchToTargetRoom(roomId, bundle, currentFragment);
        } else {
            Logger.d("AllLiveRoomStarter", "startLiveRoomPage 3  ");
            logDebug("startLiveRoomPage  LiveScrollFragment not exist startTargetRoomFinal");
            startTargetRoom(roomId, bundle, activity, roomIntent);
        }
    }

    /**
     * Settles the present room state before showing the target, checking in order: a mic room
     * shows a blocking dialog and returns; a room fragment that can leave is asked to, and the
     * target opens in its callback; the same room in a scroll fragment is brought back; a
     * minimized room with the same identity is reopened, a different one asks to switch; otherwise
     * the target opens at once.
     */
    protected void startLivePlayFragmentInternal(@NonNull final MainActivity activity, final StartRoomIntent roomIntent, @NonNull final Bundle bundle) {
        Logger.d("AllLiveRoomStarter", "startLivePlayFragmentInternal 1 ");
        if (RoomCoreJumpHelper.hasMicRoomCore()) {
            //麦上 ， 拦截弹框
            logDebug(" 存在主播端房间 , 展示主播端拦截弹框");
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "存在主播端房间 , 展示主播端拦截弹框");
            // Both callbacks are empty, so neither choice in this dialog goes on to open the
            // target room.
            RoomCoreJumpHelper.closeMicOrCancel(new Runnable() {
                @Override
                public void run() {

                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            });
            return;
        }

        //当前有房间
        LeaveListener fragment = RoomCoreJumpHelper.getLiveRoomFragment();
        // The target page is shown only from the requestLeave callback, so it runs after the
        // current room has finished leaving.
        if (fragment != null) {
            fragment.requestLeave(new Runnable() {
                @Override
                public void run() {
                    showTargetRoomPage(activity, bundle, roomIntent);
                }
            });
            return;
        }

        if (RoomCoreJumpHelper.hasLiveRoomFragment()) {
            logDebug("startLivePlayFragmentInternal 有上下滑直播间Fragment 存在 ");
            // isInRoom compares the intent's type, room id and live id with the room now held.
            if (RoomCoreJumpHelper.isInRoom(roomIntent.roomType, roomIntent.roomId, roomIntent.liveId)) {
                RoomCoreLogger.logDefault("startLivePlayFragmentInternal 有上下滑直播间Fragment 存在，并且id和类型都相同，直接清理掉直播间上面的页面");
                // Same room: the existing fragment is shown with the new bundle instead of
                // entering it again.
                RoomCoreJumpHelper.showLiveRoomFragment(bundle);
                return;
            }
        }
        //当前有最小化房间
        if (RoomCoreJumpHelper.isVideoConnecting()) {
            RoomCoreLogger.logDefault("startLivePlayFragmentInternal 存在最小化房间 RoomCore " + RoomCoreJumpHelper.getCurrentRoomCore());
            if (RoomCoreJumpHelper.isInRoom(roomIntent.roomType, roomIntent.roomId, roomIntent.liveId)) {
                RoomCoreLogger.logDefault("startLivePlayFragmentInternal 存在最下化房间，并且id和type相同，直播界进入这个房间  ");
                showTargetRoomPage(activity, bundle, roomIntent);
            } else {
                RoomCoreLogger.logDefault("startLivePlayFragmentInternal 存在最下化房间，并且id和type不相同，展示拦截弹框  ");
                // Confirm goes on to showTargetRoomAfterDialog; cancel does nothing, so the
                // minimized room stays.
                RoomCoreJumpHelper.switchRoom(new Runnable() {
                    @Override
                    public void run() {
                        showTargetRoomAfterDialog(activity, bundle, roomIntent);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, true);

            }
        } else {
            //当前无最小化房间
            RoomCoreLogger.logDefault("startLivePlayFragmentInternal 不存在最小化连麦房间，直接进入新房间");
            showTargetRoomPage(activity, bundle, roomIntent);
        }
    }

    /**
     * 单个房间进入
     */
    public boolean startLiveRoom(StartRoomIntent roomIntent) {
        logDebug("startLiveRoom");
        // Null intents and negative room types are rejected; type 0 passes this check.
        if (roomIntent == null || roomIntent.roomType < 0) {
            RoomIdUtil.check(true, "startLiveRoom room " + roomIntent);
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom:" + roomIntent);
            logDebug("startLiveRoom room " + roomIntent);
            return false;
        }
        MainActivity activity = null;
        // The application's current main activity is used, not the one stored on the intent, which
        // may belong to an instance that was since recreated.
        if (BaseApplication.getMainActivity() instanceof MainActivity) {
            activity = (MainActivity) BaseApplication.getMainActivity();
        }
        // A recreated activity is only logged; the current one is written back onto the intent
        // below.
        if (activity != null && roomIntent.activity != null && activity != roomIntent.activity) {
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom: MainActivity在启动直播间过程中发生了销毁重建过程");
            logDebug(" startLiveRoom: MainActivity在启动直播间过程中发生了销毁重建过程");
        }
        // A finishing or destroyed activity can't host fragments, so the entry fails with the
        // reason logged.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            String reason = "activity = null";
            if (activity != null) {
                reason = "activity isFinishing " + activity.isFinishing() + " isDestroyed " +
                        activity.isDestroyed();
            }
            String msg = "startLiveRoom:" + reason;
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", msg);
            logDebug(msg);
            return false;
        }
        roomIntent.activity = activity;

        // Child-protect mode ends the entry with false.
        if (DrabeVanCommonUtil.enterChildProtect(activity)) {
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom 当前是儿童模式:");
            logDebug("startLiveRoom: 当前是儿童模式");
            return false;
        }

        // Retry trace: the first call without a manage fragment posts the retry for 1000 ms with
        // count 1; the retry finds count 1 and posts again with count 2; the next run finds count
        // 2 and gives up, so one intent gets at most two retries.
        if (activity.getManageFragment() == null) {
            // Compared by reference, so only the intent object that RetryStarter replays counts as
            // the same request.
            if (pendingRetry != null && roomIntent == pendingRetry.params && pendingRetry.retryCount >= 2) {
                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom: managerFragment null,重试超过三个，停止等待重试 " + pendingRetry.params);
                logDebug("startLiveRoom: managerFragment null,重试超过三个，停止等待重试 " + pendingRetry.params);
                TaskScheduler.removeMain(pendingRetry);
                pendingRetry = null;
                return false;
            }
            if (pendingRetry == null) {
                pendingRetry = new RetryStarter(this, roomIntent);
            } else if (pendingRetry.params != roomIntent) {
                //有新等待任务，覆盖旧的等待任务
                pendingRetry.retryCount = 0;
                // A different intent takes over the pending retry and starts its count again from
                // 0.
                pendingRetry.params = roomIntent;
                pendingRetry.owner = this;
            }
            // Removing before posting keeps only one copy of the retry queued on the main thread.
            TaskScheduler.removeMain(pendingRetry);
            TaskScheduler.postMainDelayed(pendingRetry, 1000);
            pendingRetry.retryCount++;
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom: managerFragment null，retryCount " + pendingRetry.retryCount + " ,开始等待1秒后重试 " + pendingRetry.params);
            logDebug("startLiveRoom: managerFragment null，retryCount " + pendingRetry.retryCount + " ,开始等待1秒后重试 " + pendingRetry.params);
            return false;
        } else if (pendingRetry != null) {
            if (pendingRetry.params == roomIntent) {
                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom: managerFragment null,等待重试成功 " + pendingRetry.params);
                logDebug("startLiveRoom: managerFragment null,等待重试成功 " + pendingRetry.params);
            }
            TaskScheduler.removeMain(pendingRetry);
            pendingRetry = null;
        }

        // A missing bundle is created and stored on the intent, so later steps and the fragment
        // share that object.
        if (roomIntent.bundle == null) {
            roomIntent.bundle = new Bundle();
        }
        Bundle bundle = roomIntent.bundle;
        // A false result from fillParams ends the entry before anything is recorded or shown.
        if (!new RoomParamsHandler().fillParams(roomIntent, bundle, null)) {
            Logger.d("AllLiveRoomStarter", "startLiveRoom 1 RoomStartParamsFill not ok");
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "startLiveRoom:isParams not Ok");
            logDebug("startLiveRoom:isParams not Ok");
            return false;
        }
        // Empty recommend fields are backfilled from the bundle; for example an empty referrer
        // takes the bundle's recSrc, or "" if there is none.
        if (TextUtils.isEmpty(roomIntent.referrer)) {
            roomIntent.referrer = roomIntent.bundle.getString("recSrc", "");
        }
        if (TextUtils.isEmpty(roomIntent.pageTag)) {
            roomIntent.pageTag = roomIntent.bundle.getString("recContent", "");
        }
        if (TextUtils.isEmpty(roomIntent.sourceTag)) {
            roomIntent.sourceTag = roomIntent.bundle.getString("recTrack", "");
        }
        if (roomIntent.playSource <= 0) {
            roomIntent.playSource = roomIntent.bundle.getInt("playSource", 0);
        }
        // Only the room id and play source are backfilled here; liveId is left as the intent gives
        // it.
        if (roomIntent.roomId <= 0) {
            roomIntent.roomId = roomIntent.bundle.getLong("roomId", 0);
        }
        LiveEnterRecorder.INSTANCE.onVisitLiveRoom(roomIntent.roomId, roomIntent.liveId, roomIntent.roomType, roomIntent.playSource, roomIntent.referrer, roomIntent.sourceTag, roomIntent.pageTag);
        // In debug builds a zero play source logs a stack trace that shows which path started the
        // room.
        if (roomIntent.playSource <= 0 && SchemeConfig.debugMode) {
            Logger.e("playSource==0", Log.getStackTraceString(new Throwable("----该路径playSource = 0----")));
        }

        // Runs after the backfill, so it sees the completed intent and bundle.
        new ShowBackHandler().applyShowBack(roomIntent, bundle, null);

        Logger.d("AllLiveRoomStarter", "startLiveRoom 2 RoomStartParams  ok");

        //跳转
        MainActivity finalActivity = activity;
        // The result is the inverse of RoomEnterHandler.handle; startLivePlayFragment runs only if
        // the handler invokes the AsyncCall.
        return !new RoomEnterHandler().handle(roomIntent, bundle, new AsyncCall() {
            @Override
            public void run() {
                startLivePlayFragment(finalActivity, roomIntent, bundle);
            }
        });
    }

    /**
     * Replays startLiveRoom for one intent and owner; retryCount is read and written only by
     * startLiveRoom.
     */
    private static class RetryStarter implements Runnable {

        StartRoomIntent params;
        int retryCount;
        LiveRoomStarter owner;

        public RetryStarter(LiveRoomStarter owner, StartRoomIntent params) {
            this.owner = owner;
            this.params = params;
        }

        @Override
        public void run() {
            // Passes the same intent object back, so the reference checks in startLiveRoom
            // recognise the retry.
            owner.startLiveRoom(params);
        }
    }
}
