/*
 * Gathers static helpers and listener bases for a multi-seat live chat room mode: building the
 * eight seat models, opening the guest and host queue panels as slide-up dialogs, tagged logging,
 * null-to-default conversions, and leaving the mic on exit. The static liveId and the per-field
 * timestamp map are state shared by every caller: liveId tags statistics and error reports, and
 * the map drops stale or repeated server pushes. BaseFriendsListener turns chat room callbacks
 * into view updates, dialogs and manager calls, and its two abstract subclasses add the love-mode
 * and mic callbacks that concrete listeners must supply.
 */
package com.obratec.ting.android.calravio.friends;

import LOVE.Base.ResultCode;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.livechat.ChatRoomManager;
import app.livechat.ChatRoomView;
import app.livechat.FriendsModeUIManager;
import app.livechat.LoveModeManager;
import app.livechat.MicController;
import app.livestream.LiveClientManager;
import app.chatroom3.ChatUserInfo;
import app.chatroom3.CountData;
import app.chatroom3.MemberListData;
import app.chatroom3.MemberListRsp;
import app.chatroom3.MicSeat;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RankData;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.RoomUsersData;
import app.chatroom3.SeatInfo2;
import app.chatroom3.TimeSpan;
import app.chatroom3.UserListRsp;
import app.live.ids.LiveDrawableIds;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.playback.NetworkUtils2;
import live.room.view.LiveChatView;
import live.audience.presenter.DialogView;
import live.audience.presenter.FriendsMicPresenter;
import login.UserInfoManager;
import uihelper.VerticalSlideHelper;
import stream.StreamStateManager;
import livedialog.DialogHeightUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.fragment.VerticalSlideWrapperFragment;
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.fragment.love.AnchorLoveModeOperationDialogFragment;
import com.obratec.ting.android.calravio.fragment.love.GuestLoveModeMicQueueFragment;
import com.obratec.ting.android.calravio.view.dialog.BattleResultDialog;
import com.obratec.ting.android.calravio.view.dialog.LiveFriendsLoveResultDialog;
import com.obratec.ting.android.calravio.view.dialog.SeatOperationDialog;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendsModeHelper {

    /**
     * Set through setLiveId and read by the statistics logs and reportErrorToXdcs, so entries
     * logged before the first setLiveId carry the default 0.
     */
    private static long liveId;
    public static float scale = 0;

    private static String manufacturer;
    /**
     * Holds, for each push field key, the newest accepted timestamp; being static, it is shared by
     * every listener and every room that uses this class.
     */
    private static Map<String, Long> timeStamps = new HashMap<>();



    /**
     * Always returns a new list of exactly eight models with indices 0 to 7 and mic numbers 1 to
     * 8, so seat 0 is shown as mic 1 and seat 7 as mic 8.
     */
    @NonNull
    public static List<SeatStateModel> createSeatStates() {
        List<SeatStateModel> models = new ArrayList<>(8);
        for (int index = 0; index < 8; index++) {
            SeatStateModel model = new SeatStateModel(index);
            model.mMicNumber = index + 1;
            models.add(model);
        }
        return models;
    }


    /**
     * Treats a null list, an index at or past the end, or a null entry as empty; only the upper
     * bound is guarded, so callers must pass a non-negative index.
     */
    public static <T> boolean isEmptyAt(List<T> list, int index) {
        return list == null || index >= list.size() || list.get(index) == null;
    }

    /**
     * Show 嘉宾等麦列表
     */
    @Nullable
    public static DialogView showGuestMicQueue(Fragment fragment, FriendsMicPresenter micPresenter) {
        // Returns null without showing anything when there is no fragment or when the clear-screen
        // manager reports the screen as cleared, so callers must handle a null result.
        if (fragment == null) {
            return null;
        }

        if (LiveClearScreenManager.getInstance().isClear()) {
            return null;
        }
        // Works in the fragment's child manager, so the panel belongs to this fragment, unlike the
        // host panels, which use the parent manager.
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        //移除旧的fragment
        VerticalSlideWrapperFragment oldFragment = (VerticalSlideWrapperFragment) fragmentManager.findFragmentByTag("seat_queue");
        // The old panel is removed in its own committed transaction before the new one is shown
        // under the same tag; if the removal throws, the trace is printed and the new panel still
        // opens.
        if (oldFragment != null) {
            try {
                trans.remove(oldFragment);
                trans.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GuestLoveModeMicQueueFragment baseDialogFragment = new GuestLoveModeMicQueueFragment();
        baseDialogFragment.setMicRequestListener(micPresenter);

        // The slide offset is half the screen height, so on a 1920-pixel-high screen the panel is
        // given an offset of 960.
        VerticalSlideHelper.wrapFragment(baseDialogFragment)
                .setSlideOffset((int) (DensityUtils.getScreenHeight(fragment.getContext()) * 0.5))
                .setBackgroundRes(LiveDrawableIds.live_vertical_slide_layout_white)
                .setIconVisible(false)
                .show(fragmentManager, "seat_queue");

        // Returns the inner queue fragment rather than the slide wrapper, so callers hold the
        // content that has the mic request listener attached.
        return baseDialogFragment;
    }




    public static void setLiveId(long id) {
        liveId = id;
    }

    public static long getLiveId() {
        return liveId;
    }



    /**
     * Each log helper adds its own fixed prefix and writes through the shared live logger at info
     * level, so lines can be filtered by prefix.
     */
    public static void logFriends(String text) {
        LiveCommonUtils2.LiveLog.logInfo(getLogTag() + ", " + text);
    }

    public static String getLogTag() {
        return "friends";
    }

    /**
     * Still logs at info level; only the marker in the text sets these lines apart from logFriends
     * output.
     */
    public static void logError(String text) {
        LiveCommonUtils2.LiveLog.logInfo(getLogTag() + "【ERROR !!! ERROR !!!ERROR !!!ERROR !!!ERROR !!!ERROR !!!】 " + text);
    }


    public static void logSyncResult(String text) {
        LiveCommonUtils2.LiveLog.logInfo("Sync result , " + text);
    }

    public static void logStatistics(String text) {
        LiveCommonUtils2.LiveLog.logInfo("friends-statistics: " + text);
    }

    /**
     * Maps null to false, so a missing flag counts as off.
     */
    public static boolean booleanOrFalse(Boolean b) {
        return b != null ? b : false;
    }

    public static void logModeClick(String text) {
        LiveCommonUtils2.LiveLog.logInfo("friends-mode-click: " + text);
    }

    public static void logLoveChoose(String text) {
        LiveCommonUtils2.LiveLog.logInfo("love choose: " + text);
    }

    public static void logPk(String text) {
        LiveCommonUtils2.LiveLog.logInfo("friends-pk " + text);
    }

    public static void logKickUser(String text) {
        LiveCommonUtils2.LiveLog.logInfo("kick-user: " + text);
    }

    public static void leaveMicIfNeeded() {
        // Cleanup runs only when the mic controller is active; an inactive mic skips it
        // entirely.
        boolean sendLeave = MicController.getInstance().isActive();
        // Logs both the active and the paused state before deciding; only the active state
        // controls whether the leave steps run.
        logFriends("leave room, check if need send leave mic msg, micConnected = " + MicController.getInstance().isActive() + ", micWaiting = " + MicController.getInstance().isPaused());
        if (sendLeave) {
            // Love mode is exited and the controller re-enabled before the mic service leaves the
            // room and is uninitialised, in that order.
            LoveModeManager.getInstance().exitLoveMode();
            MicController.getInstance().setEnabled(true);
            IXmMicService mic = LiveClientManager.getInstance().attachMicService();
            mic.leaveRoom(false);
            mic.unInit();
        }
    }



    /**
     * Returns the top edge of the view in screen coordinates, or -1 when the view is null.
     */
    public static int getScreenY(View view) {
        if (view == null) return -1;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }



    /**
     * Uses the second value when the first is null or empty, even if the second is also empty or
     * null.
     */
    public static String firstNonEmpty(String first, String second) {
        if (!TextUtils.isEmpty(first)) {
            return first;
        }
        return second;
    }

    /**
     * Does nothing when the fragment or its manager is null; this panel shares the
     * "host_seat_queue" tag with showHostLoveMode, so opening either one removes the other first.
     */
    public static void showHostSeatQueue(Fragment fragment) {

        if (fragment == null || fragment.getFragmentManager() == null) {
            return ;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        //移除旧的fragment
        VerticalSlideWrapperFragment oldFragment = (VerticalSlideWrapperFragment) fragmentManager.findFragmentByTag("host_seat_queue");
        if (oldFragment != null) {
            try {
                trans.remove(oldFragment);
                trans.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        VerticalSlideWrapperFragment baseDialogFragment = new VerticalSlideWrapperFragment();
        // Love mode is switched on through a setter here, while showHostLoveMode passes its state
        // as bundle arguments.
        AnchorLoveModeOperationDialogFragment fragment1 =new AnchorLoveModeOperationDialogFragment();
        fragment1.setLoveModeActive(true);
        baseDialogFragment.setContentBackgroundRes(LiveDrawableIds.livecomm_bg_vertical_slide_panel_dialog);
        baseDialogFragment.setDismissableContent(fragment1);
        baseDialogFragment.setIconVisible(false);
        // The panel height comes from the host seat queue measure, which differs from the love
        // mode operation measure used below.
        baseDialogFragment.setDialogHeight(DialogHeightUtil.getHostSeatQueueHeight(fragment.getActivity()));
        baseDialogFragment.show(fragmentManager,"host_seat_queue");
    }

    /**
     * Returns null when the fragment or its manager is null; otherwise it returns the content
     * fragment so the caller can talk to it after it is shown.
     */
    public static AnchorLoveModeOperationDialogFragment showHostLoveMode(Fragment fragment, boolean isStartedLoveTime, int selectTab) {

        if (fragment == null || fragment.getFragmentManager() == null) {
            return null;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        //移除旧的fragment
        VerticalSlideWrapperFragment oldFragment = (VerticalSlideWrapperFragment) fragmentManager.findFragmentByTag("host_seat_queue");
        if (oldFragment != null) {
            try {
                trans.remove(oldFragment);
                trans.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        VerticalSlideWrapperFragment baseDialogFragment = new VerticalSlideWrapperFragment();
        AnchorLoveModeOperationDialogFragment fragment1 =new AnchorLoveModeOperationDialogFragment();

        // The keys "isStartedLoveTime" and "selectedTab" are what the content fragment reads from
        // its arguments, so changing either name here breaks that link.
        Bundle b = new Bundle();
        b.putBoolean("isStartedLoveTime", isStartedLoveTime);
        b.putInt("selectedTab", selectTab);
        fragment1.setArguments(b);
        baseDialogFragment.setContentBackgroundRes(LiveDrawableIds.livecomm_bg_vertical_slide_panel_dialog);
        baseDialogFragment.setDismissableContent(fragment1);
        baseDialogFragment.setIconVisible(false);
        baseDialogFragment.setDialogHeight(DialogHeightUtil.getLoveModeOperationHeight(fragment.getActivity()));
        baseDialogFragment.show(fragmentManager,"host_seat_queue");
        return fragment1;
    }

    public static int intOrZero(Integer o) {
        return intOrDefault(o, 0);
    }

    /**
     * Unboxes safely: a null Integer yields the given default, so intOrZero(null) returns 0 and
     * intOrDefault(null, 5) returns 5.
     */
    public static int intOrDefault(Integer o, int defaultValue) {
        return o != null ? o : defaultValue;
    }

    public static long longOrZero(Long o) {
        return o != null ? o : 0L;
    }

    // Accepts only a timestamp newer than the last one stored for the field.
    public static boolean checkTimeStamp(String field, Long timestamp) {
        // An empty field key is rejected before the map is touched, so such pushes are never
        // accepted.
        if (TextUtils.isEmpty(field)) {
            return false;
        }

        if (timeStamps == null) {
            timeStamps = new HashMap<>();
        }

        Long pre = timeStamps.get(field);
        // Missing values count as 0: the first push for a field with timestamp 100 is stored and
        // accepted; a later 100 or 90 is rejected and logged; 150 is accepted and stored. A null,
        // zero or negative timestamp is never accepted.
        long p = longOrZero(pre);
        long t = longOrZero(timestamp);
        if (t > p) {
            timeStamps.put(field, t);
            return true;
        } else {
            FriendsModeHelper.logError("【 " + field + " 】 timeStampCheck false!!");
            return false;
        }

    }

    /**
     * Skips null or empty messages, so callers can pass server text without checking it first.
     */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Writes statistics lines that each carry the current liveId, plus error reports to the
     * collect utility.
     */
    public static class FriendsLogHelper {
        public static void logSeatMic(SeatStateModel model) {
            if (model == null)
                return;
            logStatistics("[上麦席位] mLiveId: " + getLiveId() + ", " + model.mMicNumber);
        }

        public static void logSeatOnlineUser(SeatStateModel model) {
            // Logs nothing when the seat has no online user, so only occupied seats are recorded.
            if (model == null || model.mOnlineUser == null)
                return;
            logStatistics("[上麦席位] mLiveId: " + getLiveId() + ", " + model.mOnlineUser.mNickname + ", " + model.mOnlineUser.mUid);
        }

        public static void logBottomBar() {
            logStatistics("[底部功能栏] mLiveId: " + getLiveId());
        }

        /**
         * Builds one space-separated message led by the live id, for example liveId 42 with info
         * ("seat", 3) gives "liveId=42 seat 3 "; an empty tag is replaced by a fixed default tag.
         */
        public static void reportErrorToXdcs(Context context, String tag, Object... info) {
            if (TextUtils.isEmpty(tag)) {
                tag = "Friends-Mode-class-name";
            }
            StringBuilder sb = new StringBuilder();
            String liveIdInfo = "liveId=" + getLiveId() + " ";
            sb.append(liveIdInfo);

            for (Object object : info) {
                sb.append(object).append(" ");
            }

            XDCSCollectUtil.statErrorToXDCS(tag, sb.toString());
        }
    }

    /**
     * Reads the build manufacturer once and caches it; an empty value is read again on the next
     * call.
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = android.os.Build.MANUFACTURER;
        }
        return manufacturer;
    }



    /**
     * Truncation only happens when the manufacturer equals the one literal checked below; on other
     * devices the text is returned whole, and null or empty text becomes "".
     */
    public static String truncateWithEllipsis(String text, int length) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        if (!"GiONEE".equals(getManufacturer())) {
            return text;
        }

        try {
            // Uses >=, so text exactly as long as the limit still gains the suffix: with length 6,
            // "abcdef" becomes "abcdef..." and "abcdefgh" becomes "abcdef...".
            if (text.length() >= length) {
                text = text.substring(0, length) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static String truncateNickname(String nickname) {
        return truncateWithEllipsis(nickname, 6);
    }

    /**
     * Falls back to the top activity when no context is given, and shows a failure toast whenever
     * the network is unavailable before returning false.
     */
    public static boolean checkNetworkAvailable(Context context) {
        Context top = getContextOrTopActivity(context);
        boolean netAvailable = NetworkUtils2.isNetworkAvailable(top);
        if (!netAvailable) {
            ToastUtil.showFailToast("网络不太好哦，请稍后重试");
        }
        return netAvailable;
    }

    public static Context getContextOrTopActivity(Context context) {
        return context == null ? BaseApplication.getTopActivity() : context;
    }

    /**
     * A null code counts as a failure, so only a present code equal to the OK value passes.
     */
    public static boolean isResultNotOk(Integer resultCode) {
        return resultCode == null || resultCode != ResultCode.RESULT_CODE_OK.getValue();
    }

    /**
     * Gives empty defaults for every seat action, so a subclass overrides only the actions it
     * handles.
     */
    public static abstract class EmptyMicCallback implements SeatOperationDialog.SeatActionListener {

        @Override
        public void lockSeat(int index) {

        }

        @Override
        public void unlockSeat(int index) {

        }

        @Override
        public void showUserProfile(long uid) {

        }

        @Override
        public void kickFromMic(long uid) {

        }

        @Override
        public void sendGift(ChatUserInfo userInfo) {

        }
    }

    /**
     * Unlike the other empty listeners this one is concrete, so it can be created directly and
     * overridden in an anonymous subclass.
     */
    public static class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Leaves onAnimationEnd unimplemented, so every subclass must supply the end handling.
     */
    public static abstract class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Subclasses supply the view, context and active flag; getView may return null, so each
     * handler checks it before using it.
     */
    public static abstract class BaseFriendsListener implements ChatRoomView.ChatListener {

        /**
         * At most one love result dialog and one mic info dialog are kept; each is dismissed and
         * cleared before a new one replaces it.
         */
        protected Dialog loveResultDialog;
        protected Dialog micInfoDialog;

        public abstract boolean isActive();

        protected abstract LiveChatView getView();

        protected abstract Context getContext();

        @Override
        public void onPiaStatus(CommonPiaStatusRsp rsp) {
            ChatRoomManager.getInstance().notifyPiaStatus(rsp);
        }

        @Override
        public void onGiftInfo(SeatInfo2 result) {
            if (result != null)
                FriendsModeUIManager.getInstance().updatePkScore(result);
        }

        @Override
        public void onRoomInfo(UserListRsp result) {
            logFriends("onSyncOnlineUserDataResult size: " + (result.users == null ? 0 : result.users.size()));
            // The result code is checked before the timestamp, so a failed response does not
            // advance the stored "online-user-data" timestamp.
            if (isResultNotOk(result.mResultCode)) {
                logError("onSyncOnlineUserDataResult failed! " + result.mReason);
                return;
            }
            if (!checkTimeStamp("online-user-data", result.mTimeStamp)) {
                return;
            }

            if (getView() != null)
                getView().onMessage(result);

            // The anchor id, when positive, comes first, followed by every user with a positive
            // uid; the list is passed to the stream state manager.
            List<Long> ids = new ArrayList<>();
            if (LiveRoomInfoManager.getInstance().getAnchorId() > 0) {
                ids.add(LiveRoomInfoManager.getInstance().getAnchorId());
            }
            boolean contains = false;
            List<ChatUserInfo> users = result.users;
            if (users != null) {
                for (ChatUserInfo user : users) {
                    if (user.mUid > 0) {
                        ids.add(user.mUid);
                        // Notes whether the current user is in the list; only then are seat info
                        // and love time synced.
                        if (user.mUid == UserInfoManager.getUid2()) {
                            contains = true;
                        }
                    }
                }
            }
            StreamStateManager.getInstance(getContext()).updateUserIds(ids);

            if (contains) {
                // Seat info is requested and status syncing started only while the mic controller
                // is not stopped.
                if (!MicController.getInstance().isStopped()) {
                    LoveModeManager.getInstance().requestSeatInfoDefault();
                    LoveModeManager.getInstance().startSyncMyStatus();
                }
                if (FriendsModeUIManager.LoveModeConst.isNone(result.total) ||
                        FriendsModeUIManager.LoveModeConst.isLove(result.total)) {
                    LoveModeManager.getInstance().syncLoveTimeStatus();
                }
            }
            // Runs for every accepted push, whether or not the current user was in the list.
            LoveModeManager.getInstance().syncMyStatus();

        }

        @Override
        public void onUserEnter(RoomUsersData data) {
            // Clears both dialog slots first, so a new result never stacks on an older one;
            // nothing new is shown when the view is missing or the room is not active.
            dismissLoveResultDialog();
            if (micInfoDialog != null) {
                micInfoDialog.dismiss();
                micInfoDialog = null;
            }
            if (getView() != null && getView().isRoomActive()) {
                micInfoDialog = new BattleResultDialog(getContext()).showResult(data);
                micInfoDialog.show();
            }
        }

        @Override
        public void onNotice(RankData result) {
            if (getView() != null)
                getView().onRoomEvent(result);
        }

        @Override
        public void onBanned(MemberListData data) {
            dismissLoveResultDialog();
            if (getView() != null && getView().isRoomActive()) {
                LiveFriendsLoveResultDialog resultDialog = new LiveFriendsLoveResultDialog(getContext());
                // The like count is shown only when the subclass reports itself as active.
                this.loveResultDialog = resultDialog
                        .setResult(data)
                        .setShowLikeCount(isActive());
                loveResultDialog.show();
            }
        }

        protected void dismissLoveResultDialog() {
            if (loveResultDialog != null) {
                loveResultDialog.dismiss();
                loveResultDialog = null;
            }
        }

        @Override
        public void onCardInfo(TimeSpan timeSpan) {
            if (timeSpan != null)
                FriendsModeUIManager.getInstance().syncServerTime(timeSpan);
        }

        @Override
        public void onSeat(MicSeat result) {
            // Pushes with a last-change value not newer than the stored one for "wait-user-list"
            // are dropped before the mic controller is told.
            if (!checkTimeStamp("wait-user-list", result.lastChange)) {
                return;
            }

            MicController.getInstance().notifyMicChanged(result);
        }

        @Override
        public void onGiftMessage(CommonChatGiftMessage result) {
            if (result != null) {
                LiveChatView liveChatView = getView();
                if (liveChatView != null) {
                    // Both view calls receive the same message, and the order is kept:
                    // onGiftMessage runs before onGiftShown.
                    liveChatView.onGiftMessage(result);
                    liveChatView.onGiftShown(result);
                }
            }
        }

        @Override
        public void onGiftComboOver(CommonChatGiftComboOverMessage result) {
            if (result != null) {
                LiveChatView liveChatView = getView();
                if (liveChatView != null) {
                    // The combo end is passed to the view before the received call, mirroring the
                    // order used for gift messages.
                    liveChatView.onComboOverEnd(result);
                    liveChatView.onComboOverReceived(result);
                }
            }

        }

        /**
         * Forwarded only while the view exists and its room is active.
         */
        public void onPkStateChanged(MemberListRsp msg) {
            if (getView() != null && getView().isRoomActive())
                getView().onRoomMessage(msg);
        }

        public void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent sideInfoContent) {
            if(getView() != null && sideInfoContent != null) {
                getView().onMediaSideInfo(sideInfoContent);
            }
        }


    }

    /**
     * Implements the mic change and room status callbacks as empty methods and leaves the
     * love-mode life cycle callbacks to subclasses, each with a prepare flag and a tag.
     */
    public static abstract class FriendsLoveListener extends BaseFriendsListener {

        @Override
        public void onMicChange(RoomStatusRsp2 result) {

        }

        @Override
        public void onRoomStatus(CountData countData) {

        }

        public abstract void onLoveStart(boolean isLovePrepare, String tag);

        public abstract void onLoveEnd(boolean isLovePrepare, String tag);

        public abstract void onLoveCancel(boolean isLovePrepare, String tag);

        public abstract void onLoveRequest(boolean isPrepare, String tag);

        public abstract void onLoveAccept(boolean isPrepare, String tag);

        public abstract void onLoveReject(boolean isPrepare, String tag);

        public abstract void onLoveTimeout(boolean isPrepare, String tag);

        public abstract void onLoveUserChanged(boolean latest, long targetUid, String tag);
    }

    /**
     * Adds the anchor-aware mic info, status, love result and queue callbacks that a concrete mic
     * listener must implement.
     */
    public static abstract class FriendsMicListener extends BaseFriendsListener {
        public abstract void onMicInfoChanged(boolean isAnchor,
                                              RoomInfoRsp data, FriendsMicInfoWrapper newMicInfo, String tag);

        public abstract void onMicStatus(boolean isAnchor, String tag);

        public abstract void onLoveResult(boolean isAnchor, RoomStatusRsp2 res);

        public abstract void onMicQueueUpdate(boolean isAnchor, OnlineUsersRsp queue);
    }

}
