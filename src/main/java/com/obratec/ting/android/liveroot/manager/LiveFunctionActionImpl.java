/*
 * Answers the host app's live-feature requests by delegating to the live modules reached through
 * LiveRouter (the Lamia, new-anchor, course and home actions) and to shared singletons such as
 * RoomCoreManager, RoomCoreJumpHelper, AvSdk and PlayerManager. State queries combine those
 * singletons, for example whether an anchor room core is active and its live has started. UI
 * requests pick the target module from the current top fragment or the active core. Many router
 * calls sit in try/catch blocks that print the exception and fall back to false, null or 0, but
 * getGiftLoaderByRoomType and clearPageOnLiveRoomTop rethrow it wrapped in RuntimeException. The
 * sent-gift flag is static state on LiveCommonUtils2 that one method reads and another clears, and
 * startLiveRoom moves to the main thread when it is called from another thread.
 */
package com.obratec.ting.android.liveroot.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import live.share.SharePosterUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.share.model.SharePosterEntity;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.model.track.TrackM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2;
import com.obratec.ting.android.live.common.view.widget.SvgViewImpl;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment;
import com.obratec.ting.android.live.host.fragment.create.CreateXimaLiveFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;
import com.obratec.ting.android.calravio.giftModule.loader.FriendsGiftLoader;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

import app.live.room.RoomCoreJumpHelper;
import app.live.room.RoomCoreManager;

import app.mediapath.LiveBookingUtil;
import app.mediapath.DrabeVanCommonUtil;
import app.mediapath.LiveRoomFragmentUtil;

import live.gift.GiftInfoManager;
import app.navigation.LiveUrlUtils;
import live.player3.PlayBarManager2;
import app.live.ids2.AnchorRoomCore;
import pgc.room.PgcRoomCore;
import app.live.model.MediaType2;
import app.room.trace.LiveRoomStarter;
import startroom.StartRoomIntent;
import app.async.TaskScheduler;
import app.chat.link.ErrorCodeUtils;
import app.playback.LivePlayHelper;
import app.child.ChildProtectManager;
import app.live.player2.LiveVideoPlayerManager;
import live.preload.PreloadPlayerManager;
import app.fragment2.TabFragmentManager;
import live.push.route.PushMessageRouter;
import livecreate.LiveSdkState;
import av.AvSdk;
import stream.StreamStateManager;
import player.PlayerManager;
import callback.ResultCallback;

public class LiveFunctionActionImpl implements ILiveFunctionAction {

    /**
     * Log tag written by handClickEventByLive.
     */
    public static final String TAG = "LiveFunctionActionImpl";

    /**
     * Tells whether a stack tag names the course module's room fragment by comparing it with that
     * class's canonical name. An empty tag gives false, and if the router lookup throws, the name
     * stays null, so a non-empty tag cannot match.
     */
    private boolean isLiveVideoPageFragment(String fragmentTag) {
        if (TextUtils.isEmpty(fragmentTag)) {
            return false;
        }
        String liveVideoClassName = null;
        try {
            liveVideoClassName = LiveRouter.getCourseAction().getRoomFragmentClass().getCanonicalName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TextUtils.equals(fragmentTag, liveVideoClassName)
                || TextUtils.equals(fragmentTag, null);
    }

    /**
     * Looks the gift up by id in the friends loader when isFriend is set, otherwise in the regular
     * live loader; getEntHallGiftInfoByGiftId differs only in using the hall loader for non-friend
     * gifts.
     */
    @Override
    public Object getLiveGiftInfoByGiftId(long giftId, boolean isFriend) {
        if (isFriend) {
            return GiftInfoManager.getGiftInfo(GiftPanelLoader.getInstance(FriendsGiftLoader.class), giftId);
        } else {
            return GiftInfoManager.getGiftInfo(GiftPanelLoader.getInstance(LiveGiftLoader.class), giftId);
        }
    }

    /**
     * isFriend wins over any room type. Types 1 and 4 and any unlisted type give the live loader,
     * 5 gives the hall loader and 10000 gives the course module's loader; for example (7, false)
     * falls to the else branch and returns the live loader. A router failure for 10000 is rethrown
     * wrapped in RuntimeException instead of being swallowed.
     */
    @Override
    public Object getGiftLoaderByRoomType(int roomtype, boolean isFriend) {
        Object loader;
        if (isFriend) {
            loader = GiftPanelLoader.getInstance(FriendsGiftLoader.class);
        } else if (roomtype == 1 || roomtype == 4) {
            loader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
        } else if (roomtype == 5) {
            loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        } else if (roomtype == 10000) {
            try {
                loader = LiveRouter.getCourseAction().getGiftLoader();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            loader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
        }
        return loader;
    }

    @Override
    public View getShareLivePosterView(ShareInfo shareParams, SharePosterEntity entity) {
        return SharePosterUtil.INSTANCE.createPosterView(shareParams, entity);
    }

    @Override
    public Object getEntHallGiftInfoByGiftId(long giftId, boolean isFriend) {
        if (isFriend) {
            return GiftInfoManager.getGiftInfo(GiftPanelLoader.getInstance(FriendsGiftLoader.class), giftId);
        } else {
            return GiftInfoManager.getGiftInfo(GiftPanelLoader.getInstance(HallGiftLoader.class), giftId);
        }
    }

    @Override
    public TrackM getIxbeVexPlaybarTrack() {
        return PlayBarManager2.getInstance().getTrack();
    }

    /**
     * True whenever the jump helper holds a live room fragment reference; the kind of room is not
     * checked here.
     */
    @Override
    public boolean isIn1v1Room() {
        return RoomCoreJumpHelper.getLiveRoomFragment() != null;
    }

    /**
     * True while an anchor room core is active and its live has started, or while a mic connection
     * is in progress, whichever core is active.
     */
    @Override
    public boolean isMinimizeLivePublishing() {
        return (RoomCoreManager.getInstance().findActiveCore() instanceof AnchorRoomCore && RoomCoreJumpHelper.isLiveStarted())
                || RoomCoreJumpHelper.isMicConnecting();
    }

    /**
     * When nothing is being published, invitations are always allowed. While publishing, only a
     * non-anchor user whose active core is a PgcRoomCore may send one, so an anchor, or any other
     * core, gives false.
     */
    @Override
    public boolean canSend1v1Invitation() {
        AvSdk avSdk = AvSdk.getInstance();
        if (avSdk.isPublish()) {
            return RoomCoreManager.getInstance().findActiveCore() instanceof PgcRoomCore && !avSdk.isAnchor();
        }
        return true;
    }

    @Override
    public boolean checkOpenCalling(Context context, OpenCallingCallback openCallingCallback) {
        return DrabeVanCommonUtil.checkOpenCalling(context, openCallingCallback, false);
    }

    /**
     * Uses the application context, so the answer does not depend on which activity calls it.
     */
    @Override
    public boolean isPublishingStream() {
        return StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isPublishing();
    }

    /**
     * Hands the runnable to DrabeVanCommonUtil.runOnRoomCore; any exception is printed and
     * swallowed, so callers get no failure signal.
     */
    @Override
    public void leaveMicAndExitRoom(Runnable destroyRunnable) {
        try {

            DrabeVanCommonUtil.runOnRoomCore(destroyRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any active room core counts as a mini room here, whether or not it is minimized.
     */
    @Override
    public boolean hasMiniRoom() {
        return RoomCoreManager.getInstance().findActiveCore() != null;
    }

    @Override
    public void openCreateLiveSelectTypeDialog(Activity activity, ResultCallback<Integer> resultCallback) {
        LiveSdkState.getInstance().openCreateLiveSelectTypeDialog(activity, resultCallback);
    }

    /**
     * Does nothing when the activity or its manage fragment is missing;
     * queryRecommendLiveWithLocate applies the same guard before calling the Lamia module.
     */
    @Override
    public void queryRecommendLive(MainActivity activity, String ptUid, int liveType, long currentLiveId) {
        if (activity != null && activity.getManageFragment() != null) {
            try {
                LiveRouter.getLamiaAction().queryRecommendLive(activity, ptUid, liveType, currentLiveId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void queryRecommendLiveWithLocate(MainActivity activity, String ptUid, long roomId, long liveId) {
        if (activity != null && activity.getManageFragment() != null) {
            try {
                LiveRouter.getLamiaAction().queryRecommendLiveWithLocate(activity, ptUid, roomId, liveId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards every pricing argument unchanged to the new-anchor module; failures are printed and
     * ignored.
     */
    @Override
    public void startSellSettingFragment(Activity activity, long roomId, long liveId, int consumeType, boolean sellTicketStatus, long liveConsumePrice, String priceFormat) {
        try {
            LiveRouter.getNewAnchorAction().startSellSettingFragment(activity, roomId, liveId, consumeType, sellTicketStatus, liveConsumePrice, priceFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openGiftPanel(FragmentActivity activity, long roomId, long liveId, long guestPtUid, long hostUid, int defaultTab) {
        try {
            // defaultTab is unused.
            LiveRouter.getLamiaAction().openGiftPanel(activity, roomId, liveId, guestPtUid, hostUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the Lamia module's locate variant of the gift panel; router errors are printed and
     * ignored.
     */
    @Override
    public void openGiftPanelWithLocate(FragmentActivity activity, long roomId, long liveId, long anchorProgramId, int giftInventory) {
        try {
            LiveRouter.getLamiaAction().showGiftPanelWithLocate(activity, roomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Lamia module's super-gift view, or null if the router call throws, so callers
     * must check for null.
     */
    @Override
    public SuperGiftView getSuperGift(MainActivity activity, SuperGiftListener superGiftListener) {
        try {
            return LiveRouter.getLamiaAction().getSuperGift(activity, superGiftListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void openMyPaidLiveList(FragmentActivity activity) {
        try {
            LiveRouter.getCourseAction().openPaidLiveList(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean existMicingRoom() {
        return DrabeVanCommonUtil.isRoomActive();
    }

    /**
     * If a sound is playing, it is paused with a fixed reason code when it is a Track that child
     * protection restricts or one that has a positive live room id. The live room is then
     * force-exited in every case, even when nothing was playing.
     */
    @Override
    public void onOpenChildProtectNotify() {
        Context ct = BaseApplication.getMyApplicationContext();
        if (PlayerManager.getInstance(ct).isPlaying()) {
            PlayableModel playableModel = PlayerManager.getInstance(ct).getCurrSound(false);
            if (playableModel instanceof Track) {
                if (ChildProtectManager.isTrackRestricted(ct, (Track) playableModel) || LivePlayHelper.getLiveRoomIdIfLive(playableModel) > 0) {
                    PlayerManager.getInstance(ct).pauseWithReason(60216);
                }
            }
        }
        RoomCoreManager.getInstance().exitLiveRoomForce();
    }

    /**
     * Asks the Lamia module first; a result of 0 counts as no colour, and the new-anchor module is
     * asked instead. Returns 0 if both give 0 or if a router call throws, so callers must treat 0
     * as no colour.
     */
    @Override
    public int getBackgroundColor(Activity activity) {
        try {
            int color = LiveRouter.getLamiaAction().getBackgroundColor(activity);
            if (color == 0) {
                color = LiveRouter.getNewAnchorAction().getBackgroundColor(activity);
            }
            return color;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Null when the Lamia module has no anchor point or the router call throws.
     */
    @Nullable
    @Override
    public Point getRoomBottomBannerAnchor(Activity activity) {
        try {
            return LiveRouter.getLamiaAction().getRoomBottomBannerAnchor(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void showLiveKeyBoard(Activity activity) {
        try {
            LiveRouter.getLamiaAction().showKeyBoard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLiveKeyBoardAndDanMu(Activity activity, String danmuMsg) {
        try {
            LiveRouter.getLamiaAction().showKeyBoardAndDanMu(activity, danmuMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts to MainActivity, so any other activity type throws ClassCastException, which the catch
     * prints and ignores. When the top fragment is the scrolling live room, the Lamia module shows
     * the card with the given userCardSource.
     */
    @Override
    public void showLiveUserCard(FragmentActivity activity, long ptUid, int roomType, int userCardSource) {
        try {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getManageFragment() != null) {
                if (mainActivity.getManageFragment().getCurrentFragment() instanceof LiveScrollFragment) {
                    LiveRouter.getLamiaAction().showUserCard(activity, ptUid, userCardSource);
                } else {
                    // The anchor module shows the card through its user click with mode 1.
                    LiveRouter.getNewAnchorAction().handleUserClick(activity, ptUid, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLittleGiftDialog(Activity activity, long typeId, int giftNum) {
        try {
            LiveRouter.getLamiaAction().showLittleGiftDialog(activity, typeId, giftNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNeedWarnConsumeLimit(int code) {
        return ErrorCodeUtils.isConsumeLimitCode(code);
    }

    @Override
    public void handleConsumeLimitWarning(Activity activity, int code, String message, ResultCallback<Boolean> callback) {
        LiveCommonUtils2.showDialogByCode(activity, code, message, callback);
    }

    @Override
    public void updateOfficialFollowStatus(Activity activity, boolean toFollow) {
        try {
            LiveRouter.getLamiaAction().updateOfficialFollowStatus(activity, toFollow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the course module's home page, passing both tab indexes through unchanged.
     */
    @Override
    public void startVideoLiveListFragment(Activity activity, int defaultTab, int defaultSecondTab) {
        try {
            LiveRouter.getCourseAction().openCourseHomePage(activity, defaultTab, defaultSecondTab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the active room core; when no core is active, the resulting exception is printed
     * and ignored.
     */
    @Override
    public void leaveMic() {
        try {
            RoomCoreManager.getInstance().findActiveCore().onRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseLiveVideo() {
        try {
            LiveRouter.getCourseAction().pauseLiveVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null fragment is a no-op. Inside a room fragment, the URL opens as a hybrid page within
     * that fragment; from any other fragment, the URL is routed as a scheme instead.
     */
    @Override
    public void mayBeAppendRoomParamsAndHandleH5UrlOrITing(BaseFragment fragment, String url) {
        if (fragment == null) {
            return;
        }
        if (fragment instanceof BaseRoomFragment) {
            LiveRoomFragmentUtil.openHybridInFragment((BaseRoomFragment) fragment, url);
        } else {
            LiveUrlUtils.routeScheme(url);
        }
    }

    /**
     * Returns a new SvgViewImpl bound to the callback, or null once the activity is no longer
     * alive, so callers must check for null.
     */
    @Override
    public SvgView getSvgView(Activity activity, SvgPlayCallback svgPlayCallback) {
        if (DrabeVanCommonUtil.isActivityAlive(activity)) {
            SvgViewImpl svgView = new SvgViewImpl(activity);
            svgView.setSvgPlayCallback(svgPlayCallback);
            return svgView;
        }
        return null;
    }

    /**
     * Logs each call under TAG before forwarding; router errors are printed and ignored.
     */
    @Override
    public void handClickEventByLive(int type, View view, Fragment fragment) {
        Logger.d(TAG, "handClickEventByLive ");
        try {
            LiveRouter.getLamiaAction().handClickEventByLive(type, view, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the pages stacked above the scrolling live room and then those above the anchor room
     * fragment. If the anchor class lookup throws, the first clear has already happened and the
     * error propagates as a RuntimeException.
     */
    @Override
    public void clearPageOnLiveRoomTop(ManageFragment fragmentManager) {
        fragmentManager.clearTopFragment(LiveScrollFragment.class.getName(), true);
        try {
            fragmentManager.clearTopFragment(LiveRouter.getNewAnchorAction().getAnchorRoomFragmentClass().getName(), true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns false when the router call throws.
     */
    @Override
    public boolean freezeRoomBottomBanner(Activity activity, int index, int period) {
        try {
            return LiveRouter.getLamiaAction().freezeRoomBottomBanner(activity, index, period);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports the new-install activation on a background thread after a 2000 ms delay, so this
     * call returns at once.
     */
    @Override
    public void checkIsNewInstallAndReportActivateEvent() {
        TaskScheduler.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                DrabeVanCommonUtil.reportNewInstallActivate();
            }
        }, 2000);
    }

    @Override
    public boolean checkChildrenModeOpen(Context context) {
        return DrabeVanCommonUtil.enterChildProtect(context);
    }

    /**
     * True only when LiveRoomInfoManager reports live type 4 and also reports the current user as
     * the anchor.
     */
    @Override
    public boolean isAnchorInLiveVideoRoom() {
        return LiveRoomInfoManager.getInstance().getLiveType() == 4 &&
                LiveRoomInfoManager.getInstance().isAnchor();
    }

    /**
     * Returns false for a null activity, a missing manage fragment, a non-positive ptUid, a top
     * fragment that is neither room type, or any exception; otherwise the top room fragment
     * decides.
     */
    @Override
    public boolean showPrivateChatInLiveRoom(MainActivity activity, long ptUid) {
        if (activity != null && activity.getManageFragment() != null) {
            if (ptUid <= 0) {
                return false;
            }
            try {
                Fragment fragment = activity.getManageFragment().getCurrentFragment();
                if (fragment instanceof LiveScrollFragment) {
                    return ((LiveScrollFragment) fragment).showPrivateChat(ptUid);
                } else if (fragment instanceof LiveAnchorRoomFragment) {
                    return ((LiveAnchorRoomFragment) fragment).showPrivateChat(ptUid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Any router failure is reported as no prepared room.
     */
    @Override
    public boolean isExistPiaPreparedLiveRoom(ManageFragment fragmentManager, boolean toRestoreFragment) {
        try {
            return LiveRouter.getNewAnchorAction().isExistPiaPreparedLiveRoom(fragmentManager, toRestoreFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void closeVideoFloatWindow() {
        LiveVideoPlayerManager.getInstance().applyPlaybackState();
    }

    /**
     * Opens the chat-room creation page with the default source type; exceptions are printed and
     * ignored.
     */
    @Override
    public void startChatRoomCreatePage(MainActivity activity) {
        try {
            LiveSdkState.getInstance().startChatRoomCreatePage(activity, CreateChatRoomLiveFragment.SourceType.DEFAULT, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openMineFunctionDialog(FragmentActivity activity) {
        try {
            LiveRouter.getLamiaAction().openMineFunctionDialog(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the main activity's top fragment is the live room (the scrolling room page).
     */
    private static boolean isLiveRoomShowing(MainActivity activity) {
        // A null activity or a missing manage fragment counts as not showing.
        return activity != null && activity.getManageFragment() != null
                && activity.getManageFragment().getCurrentFragment() instanceof LiveScrollFragment;
    }

    /**
     * On a switch to any tab other than home, a feed preview that is still playing is paused and
     * the main player goes back to autoplay with the preloaded audio. This happens only when no
     * live room is on top and no room core is active. The home module is then told about the
     * change in every case.
     */
    @Override
    public void onTabFragmentChanged(MainActivity activity, int selectedTabId) {
        if (selectedTabId != TabFragmentManager.homePageTabId) {
            if (PreloadPlayerManager.getInstance().isPlayingInFeed()
                    && !isLiveRoomShowing(activity) && RoomCoreManager.getInstance().findActiveCore() == null) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("feed可见性", "onTabFragmentChanged");
                PreloadPlayerManager.getInstance().pauseMediaSource();
                LiveCommonUtils2.restoreToMainPlayerAutoplay(
                        BaseApplication.getMyApplicationContext(),
                        PreloadPlayerManager.getInstance().preloadedAudio()
                );
            }
        }
        try {
            LiveRouter.getHomeAction().onTabFragmentChanged(activity, selectedTabId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the main thread, the starter's result is returned directly. From any other thread, the
     * start is posted to the main thread and true is returned at once, before the room has
     * started, so true then does not mean that the start succeeded.
     */
    @Override
    public boolean startLiveRoom(StartRoomIntent intent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return new LiveRoomStarter().startLiveRoom(intent);
        }
        TaskScheduler.runOnMain(new Runnable() {
            @Override
            public void run() {
                new LiveRoomStarter().startLiveRoom(intent);
            }
        });
        return true;
    }

    @Override
    public void handleITing(PushModel pushModel, MainActivity activity) {
        PushMessageRouter.handlePushMessage(pushModel, activity);
    }

    @Override
    public void onLivePlayPause(boolean isLiveVideoPage) {
        LiveUtils2.markPauseStatus(isLiveVideoPage);
    }

    /**
     * While a video mic link is up, the disconnect-mic warning is shown for the active core
     * instead of exiting; otherwise the room is force-exited right away.
     */
    @Override
    public void clearMinimizeVirtualRoom() {
        if (RoomCoreJumpHelper.isVideoConnecting()) {
            RoomCoreJumpHelper.onDisconnectMicWarning(RoomCoreManager.getInstance().findActiveCore(), null);
        } else {
            RoomCoreManager.getInstance().exitLiveRoomForce();
        }
    }

    @Override
    public void requestBookLive(BaseFragment2 context, boolean isBook, long roomId, long liveId, int hardUnbook, int type, ResultCallback<BookBean> bookCallback) {
        LiveBookingUtil.bookLive(context, isBook, roomId, liveId, hardUnbook, type, bookCallback);
    }

    /**
     * Removes every stack entry whose tag matches the course room fragment class and whose
     * fragment is still referenced. Walking from the top down keeps the indexes of the entries not
     * yet visited stable if a removal shrinks mStacks.
     */
    @Override
    public void removeLiveListenOrLiveVideoPageFragment(MainActivity activity) {
        if (activity != null && activity.getManageFragment() != null) {
            List<ManageFragment.StackEntry> stacks = activity.getManageFragment().mStacks;
            if(!CommonUtils.isCollectionEmpty(stacks)) {
                for (int i = stacks.size() - 1; i >= 0; i--) {
                    ManageFragment.StackEntry stackEntry = stacks.get(i);
                    String fragmentStackTag = stackEntry.getTag();
                    if(stackEntry.get() != null && isLiveVideoPageFragment(fragmentStackTag)) {
                        activity.removeFramentFromManageFragment(stackEntry.get());
                    }
                }
            }
        }
    }

    /**
     * Reads the static LiveCommonUtils2.enabled flag, which is shared across the app;
     * resetCurrentUserSentGiftFlag sets it back to false.
     */
    @Override
    public boolean hasCurrentUserSentGift() {
        return LiveCommonUtils2.enabled;
    }

    @Override
    public void resetCurrentUserSentGiftFlag() {
        LiveCommonUtils2.enabled = false;
    }

    /**
     * True if the anchor module says so, if the fragment is the create-live page, or if the Lamia
     * or course module calls it a room fragment. The checks stop at the first true, and any
     * exception yields false.
     */
    @Override
    public boolean notShowNotification(Fragment currentFragment) {
        try {
            return LiveRouter.getNewAnchorAction().notShowNotification(currentFragment) || currentFragment instanceof CreateXimaLiveFragment || LiveRouter.getLamiaAction().isRoomFragment(currentFragment) || LiveRouter.getCourseAction().isRoomFragment(currentFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null when the router call throws.
     */
    @Override
    public String getLamiaPackageItemPath(long packageItemId) {
        try {
            return LiveRouter.getLamiaAction().getLamiaPackageItemPath(packageItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Casts to MainActivity, as showLiveUserCard does. With an anchor room core active, the
     * new-anchor module opens the package item, otherwise the Lamia module does; nothing happens
     * without a manage fragment.
     */
    @Override
    public void openGiftPackageItem(FragmentActivity activity, long giftId, long packageId) {
        try {
            if (((MainActivity) activity).getManageFragment() != null) {
                if (RoomCoreManager.getInstance().findActiveCore() instanceof AnchorRoomCore) {
                    LiveRouter.getNewAnchorAction().openGiftPackageItem(activity, giftId, packageId);
                } else {
                    LiveRouter.getLamiaAction().openGiftPackageItem(activity, giftId, packageId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null or empty list is a no-op. Each item becomes preview data: mediaType 2 maps to VIDEO
     * and every other value to PHOTO, and a null path or title becomes an empty string, so
     * {mediaType 1, path null} gives PHOTO with path "". A listener is created only when a
     * callback is given; otherwise null is passed on.
     */
    @Override
    public void previewMedia(FragmentManager fragmentManager, List<MediaPreviewItem> list, int index, boolean stable, @Nullable MediaPreviewCallback mediaPreviewCallback) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<MediaPreviewData> pagerList = new ArrayList<>();
        for (MediaPreviewItem photoItem : list) {
            MediaType2 mediaType = photoItem.mediaType == 2 ? MediaType2.VIDEO : MediaType2.PHOTO;
            MediaPreviewData previewItem = new MediaPreviewData(mediaType, (photoItem.path == null ? "" : photoItem.path), (photoItem.title == null ? "" : photoItem.title));
            pagerList.add(previewItem);
        }
        LiveMediaPreviewFragment.InteractListener listener = null;
        if (mediaPreviewCallback != null) {
            listener = new LiveMediaPreviewFragment.InteractListener() {
                @Override
                public void onMediaDeleted(String mediaId) {
                    throw null;
                }

                @Override
                public void onDismissed() {
                    throw null;
                }
            };
        }
        // Hands a fresh copy of the converted list to the preview fragment, with the index and the
        // stable flag unchanged.
        LiveMediaPreviewFragment.newInstanceWithListener(fragmentManager, new ArrayList<>(pagerList), index, stable, listener);
    }

}
