/*
 * Drives the audience side of live-room mic linking: micStateListener receives mic-service events,
 * keeps the viewer's own queued/on-mic state, and updates the menus and dialogs used to apply for,
 * cancel, accept or quit a link. It also tracks multi-anchor PK sessions: anchor lists from
 * PkAndMicInfo are merged with nicknames and room ids cached from group online-user events, and a
 * score held from onPlayerEvent is pushed to the MicPkPanelCallback component once anchor info is
 * ready. Incoming streams are routed to a camera or screen-share TextureView or played audio-only.
 * The main video render view slides sideways when another viewer's video link appears. Room
 * switch, detach and destroy paths reset this per-room state and release listeners.
 */
package app.audience.mic;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import login.UserInfoManager;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.view.dialog.BottomMenuClickDialog;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.host.data.QuataTixAnchor;
import com.obratec.ting.android.live.host.data.stream.StreamExtraInfo;
import com.obratec.ting.android.live.host.dialog.LiveFollowMicAnchorDialog;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.view.VideoPlayerView;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo;
import com.obratec.ting.android.live.quatatix.QuataTixView;
import com.obratec.ting.android.live.quatatix.MicUsersDialog;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentInteraction;
import com.obratec.ting.android.calravio.components.header.HeaderActionListener;
import com.obratec.ting.android.calravio.components.mic.view.MicInviteDialog;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.ui.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;


import org.json.JSONObject;

import app.support2.JsonUtils;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonMicPkScores;
import live.pk.entity.CommonPkAnchorInfo;

import live.mic.control.QuataTixController;
import live.mic.control.MicStateListener;

import sdk.SDKUtils;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.livelog.LiveLogger;

import app.toast.ToastManager2;

import app.async.TaskScheduler;

import app.live.mic2.LayoutSizes;
import app.live.mic2.MicTypeConstants;

import app.resources2.DrawableIds;
import app.resources4.LiveViewIds;

import app.live.game.GameComponentApi;

import app.livestream.LiveClientManager;

import app.live.mode.RoomModeManager;

import live.player2.LiveRoomPlayerView;
import app.live.player2.LiveVideoPlayerManager;

import pk.PkBuffViewModel;

import app.selvaro.listener.GuideActionListener;

import app.live.confirm.ConfirmEventAdapter;
import app.live.confirm.SimpleConfirmDialog;
import app.live.confirm.SimpleConfirmParams;

import app.livecall.ResultCallback;

import followguide.FollowGuideRecorder;

import app.listview.TraceLogger;

import app.live.callback.LiveVideoCallback;
import micbiz.IAudienceMicComponent;

import app.live.layout.LayoutUtils;

/**
 * 观众端-连麦功能管理类
 */
public class AudienceComponent extends MediaSideInfoComponent implements LiveRoomView, GuideActionListener, LiveVideoCallback, IAudienceMicComponent {

    /**
     * Set from setMicEnabled's argument when a multi-anchor session ends, and cleared on room
     * switch or when the room becomes official; while true, handlePkAndMicInfo drops anchor lists
     * right after its empty-list check.
     */
    private boolean ignoredPK;
    private int anchorCount = 1; // 连麦主播数量，含房主
    /**
     * Join-type menu built lazily by showLoading and reused; setHostData dismisses and nulls it so
     * the next open rebuilds the items for the current live type.
     */
    protected BottomMenuClickDialog inviteMenuDialog;
    /**
     * Built once by resetState and reused; dismissed when the screen turns landscape.
     */
    protected BottomMenuClickDialog cancelApplyDialog;
    /**
     * Created on demand by ensureMicUsersDialog; onDetachRoom clears its listeners and nulls it,
     * so a later use builds a fresh one.
     */
    private MicUsersDialog micUsersDialog;
    /**
     * Holds the last invite dialog; onReceiveInviteMsg replaces it only when it is null or no
     * longer showing.
     */
    private MicInviteDialog inviteDialog;
    private boolean hidden = false;                        // 是否被隐藏
    /**
     * Most recent status from onMicStatusChanged; null until the first one arrives, and
     * refreshRoom does nothing while it is null.
     */
    private MicStatus lastMicStatus;
    /**
     * Viewer's own link state, copied from user-status syncs only while micOpen, and forced back
     * to offline when the anchor closes linking.
     */
    protected UserStatus userStatus = UserStatus.USER_STATUS_OFFLINE;
    /**
     * Delayed task posted by setHostData; kept so a later setHostData or onDestroyView can remove
     * it from the main queue, and loadPkBuffInfo sets it back to null.
     */
    @Nullable
    private UiUpdateRunnable mRefreshTask;
    /**
     * Fragment-scoped view model created in onViewCreated only when a fragment exists, which is
     * why loadPkBuffInfo checks it for null.
     */
    private PkBuffViewModel mViewModel;
    // 是否已经展示过连麦主播面板
    private boolean mMicPkShow;

    /**
     * Other anchors of the current multi-anchor session, host excluded; replaced by each new
     * PkAndMicInfo, filled in place by updateMicPkAnchorInfo, and null when no session is tracked.
     */
    private List<Anchor> mAnchorsListOfPK;
    /**
     * Latest score from onPlayerEvent, held until updateMicPkAnchorInfo turns it into per-anchor
     * entries and clears it; startPreview and room switch also drop it.
     */
    private CommonMicPkPanelScore mMicPkPanelScore;
    /**
     * Last PK status from the anchor-mic content, 0 when the message carries none; written only
     * here and reset on room switch.
     */
    private int mPkStatusOfMicAnchorListInfo;
    /**
     * String form of the last anchor list that triggered an update, used to skip repeated
     * messages; emptying it makes the next list count as new.
     */
    private String mMediaSideInfoJsonOfPK = "";
    /**
     * Last value given to setVideoEnabled; picks the 95 dp rather than the 55 dp lift in both
     * nickname layout calculations.
     */
    private boolean isScaled = false;
    // 最多保留最近的连麦主播信息
    private final Map<Long, GroupOnlineUser> mMicPkUsers = new LinkedHashMap<Long, GroupOnlineUser>(10) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, GroupOnlineUser> eldest) {
            return size() >= 10;
        }
    };
    /**
     * True from an animation's start to its end; animatePlayerTranslation refuses to start another
     * slide while it is set.
     */
    private boolean animating = false;
    /**
     * Main room player; its render view is the one shifted sideways and put back to zero offset on
     * switch or detach.
     */
    private VideoPlayerView videoPlayer;
    // UI相关
    private TextView nicknameView;

    // 标记是否已经展示过关注连麦主播弹窗
    private boolean followDialogShown;
    /**
     * Runs checkFollowAnchorDialog; onSwitchRoom removes it from the main queue so a pending run
     * does not reach the next room.
     */
    private final Runnable checkFollowRunnable = () -> {
        checkFollowAnchorDialog();
    };

    /**
     * True for an audio link and false for video, chosen from the first online user's mic type;
     * reported as connectType 1 or 2 when the preview is clicked.
     */
    private boolean audioConnect = true;

    private TextureView desktopPlayer;// 共享屏幕播放界面
    private QuataTixView micPreview;// 连麦界面（音频和视频等待队列都会在这个控件里面）
    private TextureView cameraPlayer;// 摄像头播放界面

    /**
     * Forwards the viewer's link state to the PK panel when that component exists;
     * handleUserStatus passes 2 while queued, 4 while on mic and 1 when offline.
     */
    protected void reportMicStatusChange(int micType, int connectStatus) {
        MicPkPanelCallback panelListener = findComponent(MicPkPanelCallback.class);
        if (panelListener != null) {
            panelListener.setMicState(micType, connectStatus);
        }
    }

    @Override
    public UserStatus getUserStatus() {
        return userStatus;
    }

    @Override
    public void setVideoEnabled(boolean videoEnabled) {
        // Only a change of value re-lays the nickname, and only while the nickname view is
        // visible; otherwise layout params are untouched.
        if (videoEnabled != isScaled) {
            isScaled = videoEnabled;
            if (nicknameView != null && nicknameView.getVisibility() == View.VISIBLE) {
                // Treats the screen as a 1280x720 design canvas. If width*1280 is below height*720
                // (narrower than 16:9, e.g. 1080x2400: 1,382,400 < 1,728,000) the margin scales
                // with the height; otherwise the canvas is fitted to the width and the letterbox
                // gap is taken off first. Either way the result is reduced by 95 dp when scaled or
                // 55 dp when not.
                float marginbottomSingleIndupixel = LayoutSizes.marginMedium;//像素数
                float mDesignWidthInLandscape = 1280f;
                float mDesignHeightInLandscape = 720f;
                float device_width = DensityUtils.getScreenWidth(getActivityContext());
                float device_height = DensityUtils.getScreenHeight(getActivityContext());
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nicknameView.getLayoutParams();
                float scaledDesignHeight = mDesignHeightInLandscape * device_height;
                if (device_width * mDesignWidthInLandscape < scaledDesignHeight) {
                    lp.bottomMargin = (int) (device_height * marginbottomSingleIndupixel / mDesignWidthInLandscape)
                            - DensityUtils.dp2px(getActivityContext(), isScaled ? 95.0F : 55.0F);
                    return;
                }
                // contentHeight is the canvas height once its 720 units are spread over the screen
                // width; a 1920x1080 screen gives 720*1080/1920 = 405, so the gap (1280-405)/2 =
                // 437.5 is subtracted from the margin before scaling by 1080/405.
                float contentHeight = scaledDesignHeight / device_width;
                lp.bottomMargin = (int) ((marginbottomSingleIndupixel - (mDesignWidthInLandscape - contentHeight) / 2.0F) * device_height / contentHeight)
                        - DensityUtils.dp2px(getActivityContext(), isScaled ? 95.0F : 55.0F);
            }
        }
    }

    /**
     * Accepts the pending mic invite with respondToInvite(true) and logs an accept click trace
     * carrying the viewer's uid; onTimeout sends false with the decline label.
     */
    @Override
    public void onClose() {
        if (micComponent != null) {
            micComponent.respondToInvite(true);
        }
        // 统计代码
        Map<String, String> additions = new HashMap<>();
        additions.put("uid", "" + UserInfoManager.getUid2());
        new ZalviDorManager.TraceBuilder()
                .click(41434)
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(additions))
                .put("Item", "接受")
                .createTrace();
    }

    @Override
    public void onRecPkAndMicInfo(@Nullable PkAndMicInfo pkAndMicInfo) {
        // The base class sees the message first, then the anchor-list handling below runs.
        super.onRecPkAndMicInfo(pkAndMicInfo);
        handlePkAndMicInfo(pkAndMicInfo);
    }

    /**
     * Rebuilds the multi-anchor session from one message. An absent or empty anchor list ends the
     * session through setMicEnabled(false); otherwise the list is kept, the anchor count and panel
     * are updated, and the video player and PK panel are made visible.
     */
    private void handlePkAndMicInfo(PkAndMicInfo pkAndMicInfo) {
        if (pkAndMicInfo == null || pkAndMicInfo.getContent() == null || pkAndMicInfo.getContent().getAnchorMic() == null || pkAndMicInfo.getContent().getAnchorMic().getAnchors() == null || pkAndMicInfo.getContent().getAnchorMic().getAnchors().isEmpty()) {
            setMicEnabled(false);
            return;
        }
        if (ignoredPK) {
            return;
        }
        List<Anchor> anchorsMic = pkAndMicInfo.getContent().getAnchorMic().getAnchors();

        // Copies names already held for the same uid onto the new list, so a name filled earlier
        // from group users wins over the one in the message; e.g. old uid 7 named A and new uid 7
        // named x leaves uid 7 as A.
        if (mAnchorsListOfPK != null && !mAnchorsListOfPK.isEmpty()) {
            for (int i = 0; i < anchorsMic.size(); i++) {
                for (int j = 0; j < mAnchorsListOfPK.size(); j++) {
                    if (Objects.equals(anchorsMic.get(i).getUid(), mAnchorsListOfPK.get(j).getUid())) {
                        anchorsMic.get(i).setName(mAnchorsListOfPK.get(j).getName());
                    }
                }

            }
        }
        mAnchorsListOfPK = anchorsMic;
        LiveLogger.logInfoTag("多人连麦弹窗", "anchorsMic:" + mAnchorsListOfPK);
        MicPkPanelCallback roomMicEventPanelListener = findComponent(MicPkPanelCallback.class);
        // anchorCount includes the host, so two other anchors give 3; the panel hears about it
        // only when the count changes.
        if (anchorCount != mAnchorsListOfPK.size() + 1) {//判断多人连麦主播数量变更
            anchorCount = mAnchorsListOfPK.size() + 1;
            if (roomMicEventPanelListener != null) {
                roomMicEventPanelListener.setPkAnchorCount(anchorCount);
            }
        }
        //判断是否收到同一条消息
        String receiveMediaSideInfoJson = mAnchorsListOfPK.toString();
        if (!TextUtils.isEmpty(receiveMediaSideInfoJson) && !receiveMediaSideInfoJson.equals(mMediaSideInfoJsonOfPK)) {
            LiveLogger.logInfoTag("duruochen--micpk", "receiveMediaSideInfoJson:" + pkAndMicInfo);
            needUpdateMicPkAnchorInfo = false;
            mMediaSideInfoJsonOfPK = receiveMediaSideInfoJson;
            updateMicPkAnchorInfo();
        }

        // When no panel exists or the panel reports no PK running, the update is forced with
        // needUpdateMicPkAnchorInfo left true, so the next group-user event retries even if every
        // anchor was already filled.
        if (roomMicEventPanelListener != null ? !roomMicEventPanelListener.isPkRunning() : true) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--micpk", "时序出问题了，被迫设为visible");
            needUpdateMicPkAnchorInfo = true;
            updateMicPkAnchorInfo();
        }

        int pkStatusOhter = pkAndMicInfo.getContent().getAnchorMic().getPkStatus() == null ? 0 : pkAndMicInfo.getContent().getAnchorMic().getPkStatus();
        if (mPkStatusOfMicAnchorListInfo != pkStatusOhter) {
            mPkStatusOfMicAnchorListInfo = pkStatusOhter;
        }

        // The first qualifying message of a session turns off the panel's audio and sets
        // mMicPkShow; startPreview, setMicEnabled and room switch clear the flag so this can
        // happen again.
        if (!ignoredPK && !mMicPkShow && getLiveDetail() != null) {
            if (roomMicEventPanelListener != null) {
                roomMicEventPanelListener.setAudioEnabled(false);
            }
            mMicPkShow = true;
        }

        // The player is made visible only after mMicPkShow has been set.
        if (mMicPkShow && !ViewUtils.isVisible(videoPlayer)) {
            ViewUtils.setVisibilityAll(View.VISIBLE, videoPlayer);
        }
        if (roomMicEventPanelListener != null) {
            roomMicEventPanelListener.setPanelVisible2(true);
        }
    }

    /**
     * Clears the mic preview and tells the panel to hide its drag view; skipped when the UI cannot
     * update or the preview was never found.
     */
    private void resetMicPreview() {
        if (canUpdateUi() && micPreview != null) {
            micPreview.clear();
            MicPkPanelCallback roomPanel = findComponent(MicPkPanelCallback.class);
            if (roomPanel != null) {
                // 更新是否隐藏拖拽view逻辑
                roomPanel.setShowFlag(false);
            }
        }
    }

    /**
     * Runs on the main thread, as onRecMediaSideInfo ensures; sends one user's volume to the users
     * dialog if present and to the PK panel together with the room id.
     */
    private void updateMicUsersVolume(LiveMediaSideInfo.MediaSideInfoContent mediaSideInfo) {

        if (canUpdateUi()) {
            if (micUsersDialog != null) {
                micUsersDialog.updateVolume(mediaSideInfo.uid, mediaSideInfo.volume);
            }
            MicPkPanelCallback roomPanel = findComponent(MicPkPanelCallback.class);
            if (roomPanel != null) {
                roomPanel.onVolumeChanged(mediaSideInfo.uid, mediaSideInfo.roomId, mediaSideInfo.volume);
            }


        }

    }

    /**
     * Applies a user-status sync. Only audio and video mic types go on; any other type returns
     * before changing anything. Player visibility follows whether the status is on-mic, while
     * userStatus and the panel react only when linking is open and the status really differs.
     */
    private void handleUserStatus(UserStatusSyncResult userStatusSyncResult) {
        MicPkPanelCallback panelListener = findComponent(MicPkPanelCallback.class);
        if (panelListener != null && userStatusSyncResult != null) {
            int micType;
            if (userStatusSyncResult.userMicType == UserMicType.USER_MIC_TYPE_AUDIO) {
                micType = MicTypeConstants.audioMicType;
            } else if (userStatusSyncResult.userMicType == UserMicType.USER_MIC_TYPE_VIDEO) {
                micType = MicTypeConstants.videoMicType;
            } else {
                return;
            }
            // The FLV flag is off exactly while this viewer is on mic and on for every other
            // status.
            panelListener.setFlvOpened(userStatusSyncResult.userStatus != UserStatus.USER_STATUS_MICING);
            if (userStatusSyncResult.userStatus == UserStatus.USER_STATUS_MICING) {
                initPlayerViews();
            } else {
                if (canUpdateUi() && cameraPlayer != null) {
                    panelListener.setFlvOpened(true);
                    cameraPlayer.setVisibility(View.GONE);
                    desktopPlayer.setVisibility(View.GONE);
                }
                // Leaving the mic also forgets any screen share, so a later camera stream goes
                // back to the desktop params.
                desktopStreamActive = false;
            }

            // Created here if needed so the mute type stays current even before the dialog is
            // first opened.
            ensureMicUsersDialog();
            micUsersDialog.setMuteType(userStatusSyncResult.muteType);
            if (micOpen) {
                if (userStatus != userStatusSyncResult.userStatus) {
                    userStatus = userStatusSyncResult.userStatus;

                    if (userStatus == UserStatus.USER_STATUS_WAITING) {
                        // 排队中
                        reportMicStatusChange(micType, 2);
                    } else if (userStatus == UserStatus.USER_STATUS_MICING) {
                        // 连麦中
                        if (canUpdateUi() && cameraPlayer != null) {
                            panelListener.setFlvOpened(false);
                        }
                        initPlayerViews();
                        reportMicStatusChange(micType, 4);
                        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
                            ToastUtil.showToast("连线成功，你已上麦");
                        }

                    } else if (userStatus == UserStatus.USER_STATUS_OFFLINE) {
                        reportMicStatusChange(micType, 1);
                        // 主播连麦开关是关闭的
                        if (!lastMicStatus.isOpen || !lastMicStatus.isAllowJoin) {
                            panelListener.setChatTipsAndLineButton(false, true);
                        }
                        if (userStatus == UserStatus.USER_STATUS_WAITING) {
                            ToastUtil.showToast("已成功取消连线申请");
                        } else {
                            if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
                                ToastUtil.showToast("连线断开，你已下麦");
                            }
                        }
                        if (micUsersDialog != null) {
                            micUsersDialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the two TextureViews once; later calls return at once. Both original layout params are
     * saved before the camera view is given the desktop params, so onUserJoinMic can move the
     * camera back to its own params when a screen share starts.
     */
    private void initPlayerViews() {
        if (desktopPlayer != null && cameraPlayer != null) {
            return;
        }

        desktopPlayer = (TextureView) findViewById(LiveViewIds.live_mic_host_desktop_player);
        desktopLayoutParams = (RelativeLayout.LayoutParams) desktopPlayer.getLayoutParams();

        cameraPlayer = (TextureView) findViewById(LiveViewIds.live_mic_host_camera_player);
        cameraLayoutParams = (RelativeLayout.LayoutParams) cameraPlayer.getLayoutParams();

        cameraPlayer.setLayoutParams(desktopLayoutParams);
    }

    /**
     * True only when the room fragment has a component registered as GameComponent that reports
     * both that the player is in a game and that the game is in progress.
     */
    private boolean hasActiveGame() {
        if (getFragment() instanceof BaseRoomFragment) {
            GameComponentApi gameComponentApi = (GameComponentApi) ((BaseRoomFragment) getFragment()).getExistComponent("GameComponent");
            return gameComponentApi != null && gameComponentApi.isPlayerInGame() && gameComponentApi.isGameInProgress();
        }
        return false;
    }

    /**
     * Acts only while a multi-anchor session is tracked (anchorCount not 1): stores the argument
     * in ignoredPK, empties the duplicate-check string, resets count and panel to a single anchor
     * with audio on, drops the anchor list and hides the panel through onKickedOut.
     */
    @Override
    public void setMicEnabled(boolean enable) {
        if (anchorCount != 1) {
            ignoredPK = enable;
            mMediaSideInfoJsonOfPK = "";
            anchorCount = 1;
            MicPkPanelCallback roomPanel = findComponent(MicPkPanelCallback.class);
            if (roomPanel != null) {
                roomPanel.resetPk();
                roomPanel.setPkAnchorCount(1);
                roomPanel.setAudioEnabled(true);
            }
            mMicPkShow = false;
            mAnchorsListOfPK = null;
            onKickedOut();
        }
    }

    /** The room switched into (true) or out of (false) official live. */
    @Override
    public void onOfficialSwitch(boolean switched) {
        setOfficialRoom(switched);
    }

    /**
     * Becoming official clears ignoredPK so anchor lists are processed again; leaving official
     * leaves it unchanged.
     */
    @Override
    public void setOfficialRoom(boolean officialRoom) {
        super.setOfficialRoom(officialRoom);
        if (officialRoom) {
            ignoredPK = false;
        }
    }

    /**
     * Reads the anchors held by the PK panel and asks for their follow status only when there are
     * some and the panel's isMicOpen reports false.
     */
    private void checkFollowAnchorDialog() {
        MicPkPanelCallback eventPanelListener = findComponent(MicPkPanelCallback.class);
        if (eventPanelListener != null) {
            List<Anchor> mPkAnchors = eventPanelListener.getPkAnchors();

            boolean isMicOpen = eventPanelListener.isMicOpen();
            TraceLogger.Default.log("多人连麦弹窗", "Runnable-是否展示过老弹窗:" + isMicOpen);
            if (isMicOpen) {
                TraceLogger.Default.log("多人连麦弹窗-http", "展示过老弹窗，不再展示新弹窗");
            }
            if (mPkAnchors != null && !mPkAnchors.isEmpty() && !isMicOpen) {
                showFollowAnchorDialog(mPkAnchors);
            }
        }

    }

    /**
     * Queries follow status for every given uid. On success the dialog is built only if the panel
     * still reports isMicOpen false; it lists anchors whose status entry has relation type 3 and
     * whose name is known, and marks the room in FollowGuideRecorder. Errors are ignored.
     */
    private void showFollowAnchorDialog(List<Anchor> pkAnchors) {
        List<Long> uids = new ArrayList<>();
        for (int i = 0; i < pkAnchors.size(); i++) {
            uids.add(pkAnchors.get(i).getUid());
        }
        LiveRequestApi.queryHostFollowStatus(uids, new callback.ResultCallback<List<DrabeVanFollowStatusModel>>() {
            @Override
            public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> followStatusList) {
                MicPkPanelCallback eventPanelListener = findComponent(MicPkPanelCallback.class);
                if (eventPanelListener == null) {
                    return;
                }
                boolean isMicOpen = eventPanelListener.isMicOpen();
                TraceLogger.Default.log("多人连麦弹窗-http", "是否展示过老弹窗:" + isMicOpen);
                if (isMicOpen) {
                    TraceLogger.Default.log("多人连麦弹窗-http", "展示过老弹窗，不再展示新弹窗");
                }
                // The first uid must be this room's host, matching getAnchors2, which always puts
                // the host first.
                if (followStatusList != null && !isMicOpen && !uids.isEmpty() && uids.get(0) != null
                        && uids.get(0).longValue() == getHostUid()) {
                    List<QuataTixAnchor> micAnchors = new ArrayList<>();
                    for (int i = 0; i < pkAnchors.size(); i++) {
                        Anchor anchor = pkAnchors.get(i);
                        for (int j = 0; j < followStatusList.size(); j++) {
                            DrabeVanFollowStatusModel statusModel = followStatusList.get(j);
                            // 3 表示未关注的主播
                            if (statusModel.relationType == 3 && anchor.getUid() != null
                                    && anchor.getUid().longValue() == statusModel.toUid && anchor.getName() != null) {
                                QuataTixAnchor micAnchor = new QuataTixAnchor();
                                micAnchor.setUid(statusModel.toUid);
                                micAnchor.setRoomOwner(statusModel.toUid == getHostUid());
                                micAnchor.setNickName(anchor.getName());
                                micAnchors.add(micAnchor);
                            }
                        }
                    }
                    // followDialogShown becomes true whenever unfollowed anchors were found, even
                    // when no fragment manager was available to show the dialog.
                    if (!micAnchors.isEmpty()) {
                        if (canUpdateUi() && getChildFragmentManager() != null) {
                            TraceLogger.Default.log("多人连麦弹窗数据-http", micAnchors.toString());
                            LiveFollowMicAnchorDialog dialog = LiveFollowMicAnchorDialog.newInstance(getHostUid(), "", micAnchors);
                            DialogHelper.INSTANCE.showDialog(dialog, getChildFragmentManager());
                            FollowGuideRecorder.getInstance().markShown(getRoomId());
                        } else {
                            TraceLogger.Default.log("多人连麦弹窗数据-http", "getChildFragmentManager=null");
                        }
                        followDialogShown = true;
                        return;
                    }
                    TraceLogger.Default.log("多人连麦弹窗数据-http", "全都关注过");
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Updates the users dialog with the new host, resets the preview flags when the room status is
     * 1, drops the cached join menu and reschedules the delayed refresh task.
     */
    @Override
    public void setHostData(@NonNull PersonLiveDetail liveDetail) {
        super.setHostData(liveDetail);
        ensureMicUsersDialog();
        micUsersDialog.updateAnchor(getHostUid(), getAnchorName(), false);
        if (getRoomStatus() == 1) {
            startPreview();
        }

        if (inviteMenuDialog != null) {
            inviteMenuDialog.dismiss();
            inviteMenuDialog = null;
        }
        // Removing the earlier task first leaves one pending at a time; the task reaches the
        // component through a WeakReference, so the main queue does not hold it strongly.
        TaskScheduler.removeMain(mRefreshTask);
        TaskScheduler.postMainDelayed(mRefreshTask = new UiUpdateRunnable(new WeakReference<>(this)), 1200);
    }

    /**
     * Host first, then the session anchors; an empty list when no session is tracked. E.g. host 1
     * with anchors [2, 3] gives [1, 2, 3].
     */
    @Override
    public List<Anchor> getAnchors2() {
        List<Anchor> anchors = new ArrayList<>();
        if (mAnchorsListOfPK != null) {
            Anchor otherAnchor = new Anchor();
            otherAnchor.setUid(getHostUid());
            otherAnchor.setName(getAnchorName());
            anchors.add(otherAnchor);
            anchors.addAll(mAnchorsListOfPK);
        }
        TraceLogger.Default.log("多人连麦弹窗数据-连麦", anchors.toString());
        return anchors;
    }

    /**
     * Resets everything tied to the old room: cancels the slide and zeroes the render view offset,
     * feeds a closed MicStatus through micStateListener so the link-closed path runs, clears the
     * PK cache, counters, score and anchor list, hides the panel and cancels the follow check.
     */
    @Override
    public void onSwitchRoom(long roomId, @Nullable Bundle bundle) {
        super.onSwitchRoom(roomId, bundle);
        View renderView = null;
        if (videoPlayer != null && videoPlayer.getPlayerView() != null) {
            renderView = videoPlayer.getPlayerView().getRenderView();
        }
        if (animating) {
            if (translationAnimator != null) {
                translationAnimator.cancel();
            }
        }
        if (renderView != null) {
            renderView.setTranslationX(0);
        }
        MicStatus micStatus = new MicStatus();
        micStatus.isOpen = false;
        micStateListener.onMicStatusChanged(micStatus);
        anchorCount = 1;
        needUpdateMicPkAnchorInfo = false;
        ignoredPK = false;
        mMicPkUsers.clear();
        mPkStatusOfMicAnchorListInfo = 0;
        mMicPkPanelScore = null;
        startPreview();
        mMicPkShow = false;
        onKickedOut();
        TaskScheduler.removeMain(checkFollowRunnable);
        followDialogShown = false;
        mAnchorsListOfPK = null;
        LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--micpk", "switchroom");
    }

    /**
     * True once unfollowed anchors were found for this room; reset on room switch.
     */
    @Override
    public boolean isFollowDialogShown() {
        return followDialogShown;
    }

    /**
     * Anchor count including the host, so 1 outside a multi-anchor session.
     */
    @Override
    public int getOnlineCount() {
        return anchorCount;
    }

    @Override
    public void setUserInfo(LiveUserInfo liveUserInfo) {
    }

    @Override
    public void onLiveStart() {
        super.onLiveStart();
        startPreview();
    }

    /**
     * Only video rooms (media type 2) parse the string as JSON, and only a type 1 payload is
     * converted to LiveMediaSideInfo and handled like a side-info event. Any parse error, or a
     * missing live detail, is caught and logged.
     */
    @Override
    public void onSeiData(String namespace, int type) {
        try {
            // 视频直播下 type 为 1 的 SEI 为媒体侧信息
            if (getLiveDetail().getMediaType() == 2) {
                JSONObject mediaSideInfo = new JSONObject(namespace);
                int typeSEI = mediaSideInfo.optInt("type");
                if (typeSEI == 1) {
                    onRecMediaSideInfo(JsonUtils.fromJson(namespace, LiveMediaSideInfo.class));
                }
            }
        } catch (Exception e) {
            Logger.e("SEI", "receive other sei:" + namespace);
            Logger.e("SEI", e.getMessage());
        }
    }

    /**
     * Opens the join-type menu. Returns while the UI cannot update, refuses when the viewer is the
     * host, and when the streaming SDK is not yet initialised queries mic permission first and
     * calls itself again on success.
     */
    @Override
    public void showLoading() {
        if (!canUpdateUi() || getActivity() == null) {
            return;
        }

        if (getHostUid() == UserInfoManager.getUid2()) {
            ToastUtil.showToast("不能与自己进行连麦哦~");
            return;
        }

        if (!SDKUtils.isInited() && micComponent != null) {
            micComponent.queryMicPermission(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    showLoading();
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtil.showToast("本地推流模块初始化失败！");
                }
            });
            return;
        }

        // Item order fixes the meaning of position: live type 2 gives [video, audio], any other
        // type just [audio], which is why position 0 means video only for type 2.
        if (inviteMenuDialog == null) {
            List<BottomMenuClickDialog.MenuItem> menuItems = new ArrayList<>();
            BottomMenuClickDialog.MenuItem item;
            if (getLiveType() == 2) {
                item = new BottomMenuClickDialog.MenuItem( "视频连线", Color.parseColor("#333333"), 16, DrawableIds.live_ic_mic_video_type, 20);
                menuItems.add(item);
            }
            item = new BottomMenuClickDialog.MenuItem( "语音连线", Color.parseColor("#333333"), 16, DrawableIds.live_ic_mic_audio_type, 20);
            menuItems.add(item);

            inviteMenuDialog = new BottomMenuClickDialog.Builder(getActivity() )
                    .setTitle(null)
                    .setShowClose(true)
                    .setItems(menuItems)
                    .setListener(( view,  position) -> {
                        int type;
                        if (position == 0 && getLiveType() == 2) {
                            // 视频连线
                            type = MicTypeConstants.videoMicType;
                            traceDialogClick(33397, "视频连线");
                        } else {
                            // 语音连线
                            type = MicTypeConstants.audioMicType;
                            traceDialogClick(33397, "语音连线");
                        }

                        // Either choice sends a join request with the chosen mic type;
                        // JoinAnchorCallback turns the reply into a toast.
                        if (micComponent != null) {
                            micComponent.requestJoinAnchor(1, UserMicType.fromValue(type),  new JoinAnchorCallback(AudienceComponent.this));
                        }
                        if (inviteMenuDialog != null) {
                            inviteMenuDialog.dismiss();
                        }
                    }).build();
        }
        if (inviteMenuDialog != null && !inviteMenuDialog.isShowing()) {
            inviteMenuDialog.show();
            traceDialogView(33396);
        }
    }

    /**
     * Shows a one-item sheet for leaving the queue; choosing it calls quitJoinAnchor and closes
     * the sheet without waiting, with a toast only when the send succeeds.
     */
    @Override
    public void resetState() {
        if (canUpdateUi() && getActivity() != null) {
            if (cancelApplyDialog == null) {
                List<BottomMenuClickDialog.MenuItem> items = new ArrayList<>(1);
                items.add(new BottomMenuClickDialog.MenuItem("取消申请", Color.parseColor("#FF3B30"), 16, -1, -1));
                cancelApplyDialog = new BottomMenuClickDialog.Builder(getActivity())
                        .setTitle("已在连线申请队列中，请耐心等待")
                        .setShowClose(true)
                        .setItems(items)
                        .setListener(new BottomMenuClickDialog.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (position == 0) {
                                    if (micComponent != null) {
                                        micComponent.quitJoinAnchor(new ISendCallback() {
                                            @Override
                                            public void onSendError(int code, String message) {
                                            }

                                            @Override
                                            public void onSendSuccess() {
                                                ToastUtil.showToast("已成功取消连线申请");
                                            }
                                        });
                                    }
                                    if (cancelApplyDialog != null) {
                                        cancelApplyDialog.dismiss();
                                    }
                                }
                            }
                        })
                        .build();
            }
            if (cancelApplyDialog != null && !cancelApplyDialog.isShowing()) {
                cancelApplyDialog.show();
            }
        }
    }

    /**
     * Opens the mic users dialog; allowJoin is recomputed from lastMicStatus, and the apply button
     * shows only when joining is allowed and the viewer is not already on mic.
     */
    @Override
    public void refreshRoom() {
        if (canUpdateUi() && getActivity() != null && lastMicStatus != null && getFragment() != null) {
            ensureMicUsersDialog();
            micUsersDialog.setUserStatus(userStatus);
            allowJoin = lastMicStatus.isOpen && lastMicStatus.isAllowJoin;
            micUsersDialog.setMicApplyVisible(allowJoin && userStatus != UserStatus.USER_STATUS_MICING);
            micUsersDialog.show(getFragment().getChildFragmentManager(), "MicUserDialog");
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33398)
                    .setServiceId("dialogView")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    /**
     * Builds the users dialog once and wires trace clicks and actions: its close action reopens
     * the join menu, quitting goes through a confirmation while a game is running, and muting goes
     * straight to the mic service.
     */
    private void ensureMicUsersDialog() {
        if (micUsersDialog == null) {
            micUsersDialog = new MicUsersDialog();
            micUsersDialog.setHangUpClickListener(view ->
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33400)
                            .setServiceId("dialogClick")
                            .put("item", "结束连麦")
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace()
            );
            micUsersDialog.setMuteClickListener(view ->
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33400)
                            .setServiceId("dialogClick")
                            .put("item", "关闭声音")
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace()
            );
            micUsersDialog.setListener(new MicUsersDialog.MicUserActionListener() {
                @Override
                public void onClose() {
                    showLoading();
                }

                @Override
                public void quitJoinAnchor(@NonNull ISendCallback callback) {
                    if (hasActiveGame()) {
                        quitJoinAnchorWithConfirm(callback);
                    } else {
                        micComponent.quitJoinAnchor(callback);
                    }
                }

                @Override
                public void onUserSelected(long uid) {

                    AudienceComponentInteraction interaction = findComponent(AudienceComponentInteraction.class);
                    HeaderActionListener eventPanelListener = findComponent(HeaderActionListener.class);
                    // When the room reports isLiveRoomActive, only the viewer's own card and the
                    // host's card open; any other uid gets a toast instead.
                    boolean bRoomActivity = interaction != null ? interaction.isLiveRoomActive() : false;
                    if (bRoomActivity && UserInfoManager.getUid2() != uid && getHostUid() != uid) {
                        ToastManager2.showBasic("因主播设置不支持查看他人资料");
                    } else {
                        if (eventPanelListener != null) {
                            eventPanelListener.showUserCard(uid);
                        }

                    }

                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33399)
                            .setServiceId("dialogClick")
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();

                }

                @Override
                public void muteSelf(boolean muteSelf, @NonNull ISendCallback callback) {
                    micComponent.muteSelf(muteSelf, callback);
                }
            });
        }
    }

    /**
     * Without a room fragment or context nothing can host the dialog, so quitting proceeds at
     * once; otherwise quitting waits for the positive button, and outside taps do not cancel.
     */
    private void quitJoinAnchorWithConfirm(@NonNull ISendCallback callback) {
        BaseRoomFragment baseRoomFragment = getFragment() instanceof BaseRoomFragment ? (BaseRoomFragment) getFragment() : null;
        if (baseRoomFragment == null || baseRoomFragment.getContext() == null) {
            micComponent.quitJoinAnchor(callback);
            return;
        }
        baseRoomFragment.getChildFragmentManager();
        SimpleConfirmDialog.create(baseRoomFragment.getContext(), baseRoomFragment.getChildFragmentManager(),
                new ConfirmEventAdapter() {
                    @Override
                    public void onPositiveClicked() {
                        micComponent.quitJoinAnchor(callback);
                    }

                    @Override
                    public void onConfigure(@NonNull SimpleConfirmParams configure) {
                        configure.setContent("结束连线将退出小游戏，是否确认？");
                        configure.setPositiveBtnContent("确认");
                        configure.setNegativeBtnContent("取消");
                        configure.setCanceledOnTouchOutside(false);
                    }
                });
    }

    /**
     * Logs the preview exposure trace with the room's live and request params each time the
     * preview is shown.
     */
    private void reportSlipPage() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33402)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
                .createTrace();
    }

    /**
     * Cancels any running slide and zeroes the render view offset, tears down the users dialog and
     * its listeners, detaches the mic state listener and player callback, then lets the base class
     * finish.
     */
    @Override
    public void onDetachRoom() {
        if (translationAnimator != null && animating) {
            translationAnimator.cancel();
        }
        View renderView = null;
        VideoPlayerView videoPlayer = this.videoPlayer;
        if (videoPlayer != null && videoPlayer.getPlayerView() != null) {
            renderView = videoPlayer.getPlayerView().getRenderView();
        }
        if (animating) {
            if (translationAnimator != null) {
                translationAnimator.cancel();
            }
        }
        if (renderView != null) {
            renderView.setTranslationX(0);
        }
        if (micUsersDialog != null) {
            micUsersDialog.dismiss();
            micUsersDialog.setHangUpClickListener(null);
            micUsersDialog.setMuteClickListener(null);
            micUsersDialog.setListener(null);
            micUsersDialog = null;
        }
        if (micComponent != null) {
            micComponent.setMicStateListener(null);
        }

        LiveVideoPlayerManager.getInstance().removeCallback(this);
        super.onDetachRoom();
    }

    /**
     * Hiding only hides the preview; showing again replays the last cached online-user list
     * through micStateListener, which rebuilds the preview as if that sync had just arrived.
     */
    @Override
    public void onToggle(boolean hidden) {
        this.hidden = hidden;
        if (micPreview != null) {
            if (hidden) {
                micPreview.setVisibility(View.GONE);
                return;
            }
            // 重新显示时按最近一次的麦上用户刷新
            if (onlineUsersResult != null && micStateListener != null) {
                micStateListener.onOnlineUsersInfo(onlineUsersResult);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (micUsersDialog != null) {
            micUsersDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the pending refresh task so it does not run after the view is gone.
        super.onDestroyView();
        TaskScheduler.removeMain(mRefreshTask);
    }

    /**
     * Clears the stored task reference and asks the view model, if one exists, to load PK buff and
     * prop info.
     */
    public void loadPkBuffInfo() {
        mRefreshTask = null;
        if (mViewModel != null) {
            mViewModel.loadPkBuffAndPropInfo();
        }
    }

    /**
     * Finds the views, hides the preview and registers micStateListener with the live_mic service
     * before the player views are initialised. With a fragment, the mode observer switches the mic
     * service between PiaXi and default business mode, and the buff observer forwards progress
     * icons to the panel.
     */
    @Override
    public void onViewCreated(@Nullable View view) {
        super.onViewCreated(view);
        if (getRoomCore() != null && LiveVideoPlayerManager.getInstance() != null)
            LiveVideoPlayerManager.getInstance().addCallback(this);

        videoPlayer = (VideoPlayerView) findViewById(LiveViewIds.live_video_player);
        nicknameView = (TextView) findViewById(LiveViewIds.live_tv_mic_nickname);
        micPreview = (QuataTixView) findViewById(LiveViewIds.live_mic_preview);
        micPreview.setClickCallback(this::onMicPreviewClicked);
        micPreview.setVisibility(View.GONE);

        micComponent = (QuataTixController) getRoomCore().getService("live_mic");
        if (micComponent != null) {
            micComponent.setMicStateListener(micStateListener);
        }
        LiveVideoPlayerManager.getInstance().addCallback(this);
        initPlayerViews();
        if (getFragment() != null) {
            RoomModeManager.getInstance().getModeSwitchLiveData().observe(getFragment(), isPiaXi ->{
                        LiveClientManager.getInstance().attachMicService().setBusinessMode(isPiaXi? XmBusinessMode.PiaXi: XmBusinessMode.Default);
                    }
            );
            mViewModel = new ViewModelProvider(getFragment()).get(PkBuffViewModel.class);
            mViewModel.getPkBuffInfo().observe(getFragment(), pkBuffAndPropInfo -> {
                handleProgressIcon(pkBuffAndPropInfo);
            });
        }
    }

    /**
     * Only a non-null progress icon model reaches the panel.
     */
    private void handleProgressIcon(PkBuffAndPropInfo pkBuffAndPropInfo) {
        if (pkBuffAndPropInfo.getProgressIconModel() != null) {
            MicPkPanelCallback roomPanel = findComponent(MicPkPanelCallback.class);
            if (roomPanel != null) {
                roomPanel.showPkProgressIcon(pkBuffAndPropInfo.getProgressIconModel());
            }

        }

    }

    /**
     * In landscape the header's play mode changes first; then the users dialog opens and a click
     * trace records an audio (1) or video (2) link.
     */
    private void onMicPreviewClicked() {
        if (isLandscape()) {
            HeaderActionListener panel = findComponent(HeaderActionListener.class);
            if (panel != null) {
                panel.setPlayMode(1);
            }
        }
        refreshRoom();
        new ZalviDorManager.TraceBuilder()
                .click(33401)
                .put("currPage", "liveRoom")
                .put("connectType", audioConnect ? "1" : "2")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put(LiveRoomInfoManager.getInstance().getRequestHeaders())
                .createTrace();
    }

    /**
     * Receives all mic-service events for this component; registered in onViewCreated and removed
     * in onDetachRoom.
     */
    private final MicStateListener micStateListener = new MicStateListener() {

        // Nothing changes, lastMicStatus included, unless the PK panel component exists. With
        // linking open it reacts only to a change of allow-join; with linking closed it ends any
        // link, resets status to offline and clears preview and players. micOpen and allowJoin are
        // stored last because both branches compare against the previous allowJoin.
        @Override
        public void onMicStatusChanged(@Nullable MicStatus micStatus) {
            MicPkPanelCallback panelListener = findComponent(MicPkPanelCallback.class);
            if (panelListener != null) {
                lastMicStatus = micStatus;
                if (micStatus.isOpen) {
                    // allowJoin still holds the previous value here, so tips change only on a real
                    // switch; when joining stops, the second argument is false for a queued or
                    // on-mic viewer and true otherwise.
                    if (allowJoin != micStatus.isAllowJoin) {
                        if (micStatus.isAllowJoin) {
                            panelListener.setChatTipsNeeded(true);

                        } else {
                            if (userStatus == UserStatus.USER_STATUS_WAITING) {
                                panelListener.setChatTipsAndLineButton(true, false);
                            } else if (userStatus == UserStatus.USER_STATUS_MICING) {
                                panelListener.setChatTipsAndLineButton(true, false);
                            } else {
                                panelListener.setChatTipsAndLineButton(true, true);
                            }
                        }
                    }
                } else {
                    if (userStatus == UserStatus.USER_STATUS_MICING) {
                        ToastUtil.showToast("本次连线已结束");
                        if (!micStatus.isAllowJoin) {
                            panelListener.setChatTipsAndLineButton(false, true);
                        }


                    }
                    panelListener.setFlvOpened(true);
                    // The closed path always ends the viewer's link locally, whatever the last
                    // sync said.
                    userStatus = UserStatus.USER_STATUS_OFFLINE;
                    // 主播连麦开关是关闭的，状态重置
                    resetMicPreview();

                    if (micUsersDialog != null) {
                        micUsersDialog.dismiss();
                    }
                    if (canUpdateUi() && cameraPlayer != null) {
                        panelListener.setFlvOpened(true);
                        cameraPlayer.setVisibility(View.GONE);
                        desktopPlayer.setVisibility(View.GONE);
                    }
                    desktopStreamActive = false;

                    if (allowJoin != micStatus.isAllowJoin && !micStatus.isAllowJoin) {
                        panelListener.setChatTipsAndLineButton(true, true);

                    }

                }
                micOpen = micStatus.isOpen;
                // Joining counts as allowed only while linking is open; closed with allow-join
                // true still gives false.
                allowJoin = micOpen && micStatus.isAllowJoin;
                if (micUsersDialog != null) {
                    micUsersDialog.setMicApplyVisible(allowJoin && userStatus != UserStatus.USER_STATUS_MICING);
                }
            }
        }

        @Override
        public void onMediaSideInfoChanged(@Nullable LiveMediaSideInfo liveMediaSideInfo) {
            onRecMediaSideInfo(liveMediaSideInfo);
        }

        @Override
        public void onGroupOnlineUsersChanged(@Nullable GroupOnlineUserListSyncResult micSyncResult) {
            // A null or empty list returns before any caching or retry.
            if (micSyncResult == null || micSyncResult.mOnlineUsers == null || micSyncResult.mOnlineUsers.isEmpty()) {
                return;
            }

            // Only users with normal group mic status are cached; the anchor update is retried
            // afterwards if an earlier pass was waiting for them or a score is held.
            for (GroupOnlineUser groupOnlineUser : micSyncResult.mOnlineUsers) {
                if (groupOnlineUser.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_NORMAL) {
                    mMicPkUsers.put(groupOnlineUser.userId, groupOnlineUser);
                }
            }
            LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--micpk", "onGroupOnlineUsersChanged:anchorCount=" + micSyncResult.mOnlineUsers.size() + "  needUpdateMicPkAnchorInfo=" + needUpdateMicPkAnchorInfo + "   mMicPkPanelScoreInfo != null:" + (mMicPkPanelScore != null));
            if (needUpdateMicPkAnchorInfo || mMicPkPanelScore != null) {
                needUpdateMicPkAnchorInfo = false;
                updateMicPkAnchorInfo();
            }
            MicPkPanelCallback panelListener = findComponent(MicPkPanelCallback.class);
            if (panelListener != null) {
                panelListener.onGroupOnlineUsers(micSyncResult);
            }
        }

        @Override
        public void onOnlineUsersInfo(@Nullable OnlineUserListSyncResult onlineUserListSyncResult) {
            // Caches the list for onToggle and forwards it to the panel. If the logged-in viewer
            // is listed, the preview shows the list for audio or pending users for video. If not
            // and linking is open, a video link slides the player and shows a nickname, an audio
            // link shows the list. An empty list tears the link UI down unless the preview does
            // not show the viewer while userStatus is still on mic.
            if (onlineUserListSyncResult != null) {
                onlineUsersResult = onlineUserListSyncResult;
                MicPkPanelCallback panelListener = findComponent(MicPkPanelCallback.class);
                if (panelListener != null) {
                    panelListener.onOnlineUsersInfo(onlineUserListSyncResult);
                }
                if (canUpdateUi()) {
                    ensureMicUsersDialog();
                    if (onlineUserListSyncResult.mOnlineUsers != null) {
                        micUsersDialog.updateMicUsers(onlineUserListSyncResult.mOnlineUsers);
                    }
                    if (onlineUserListSyncResult.mOnlineUsers != null && !onlineUserListSyncResult.mOnlineUsers.isEmpty() ) {
                        // 观众连麦状态-连接成功，更新界面
                        OnlineUser onlineUser = onlineUserListSyncResult.mOnlineUsers.get(0);
                        // Scans the whole list for the viewer's uid, while only the first entry's
                        // mic type and nickname decide the layout.
                        boolean findUser = false;
                        for (OnlineUser user : onlineUserListSyncResult.mOnlineUsers) {
                            if (user.userId == UserInfoManager.getUid2()) {
                                findUser = true;
                                break;
                            }
                        }
                        if (UserInfoManager.isLoggedIn() && findUser) {   //针对恢复自己连麦流，只判断自己
                            if (onlineUser.userMicType == UserMicType.USER_MIC_TYPE_AUDIO) {
                                // 语音连线
                                audioConnect = true;
                                micPreview.updateMicUsers(onlineUserListSyncResult.mOnlineUsers);
                            } else {
                                // 视频连线
                                audioConnect = false;
                                micPreview.showPendingUsers(onlineUserListSyncResult.mOnlineUsers);
                            }
                            MicPkPanelCallback panelListener2 = findComponent(MicPkPanelCallback.class);
                            if (!hidden) {
                                micPreview.show();
                                if (panelListener2 != null) {
                                    // 更新是否隐藏拖拽view逻辑
                                    panelListener2.setShowFlag(true);
                                }
                                reportSlipPage();
                            }
                        }  else if (canUpdateUi() && !findUser && micOpen) {
                            // Another viewer's video link: the player slides left, the first
                            // user's nickname is shown and the preview is emptied.
                            if (onlineUser.userMicType == UserMicType.USER_MIC_TYPE_VIDEO) {
                                // 视频连线
                                audioConnect = false;
                                animatePlayerTranslation(true);
                                showMicNickname(onlineUser.nickname);
                                micPreview.clear();
                            } else {
                                audioConnect = true;
                                nicknameView.setVisibility(View.GONE);
                                hasPendingText = false;
                                micPreview.updateMicUsers(onlineUserListSyncResult.mOnlineUsers);
                                if (!hidden) {
                                    micPreview.show();
                                }
                            }
                            MicPkPanelCallback panelListener2 = findComponent(MicPkPanelCallback.class);
                            if (!hidden) {
                                if (panelListener2 != null) {
                                    // 更新是否隐藏拖拽view逻辑
                                    panelListener2.setShowFlag(true);
                                }
                                reportSlipPage();
                            }

                        }
                        Logger.i("AudienceMicComponent", "IXmSingleRoomMicEventListener.onOnlineUsersInfo, onlineUserListSyncResult = " + onlineUserListSyncResult);
                    } else if (micPreview.isSelfOnMic()) {
                        // The viewer was on mic in the preview but the list is now empty, so the
                        // player slides back and nickname and preview are cleared.
                        if (!canUpdateUi()) {
                            return;
                        }
                        // 观众连麦状态-断开连接，更新界面
                        animatePlayerTranslation(false);
                        nicknameView.setVisibility(View.GONE);
                        hasPendingText = false;
                        micPreview.clear();
                        MicPkPanelCallback panelListener2 = findComponent(MicPkPanelCallback.class);
                        if (panelListener2 != null) {
                            panelListener2.setShowFlag(false);
                        }
                    } else {
                        if (!canUpdateUi()) {
                            return;
                        }
                        // Keeps the current UI while this viewer is still marked on mic, so an
                        // empty sync does not clear an active link.
                        if (userStatus != UserStatus.USER_STATUS_MICING) {
                            animatePlayerTranslation(false);
                            nicknameView.setVisibility(View.GONE);
                            hasPendingText = false;
                            micPreview.clear();
                            MicPkPanelCallback panelListener2 = findComponent(MicPkPanelCallback.class);
                            if (panelListener2 != null) {
                                panelListener2.setShowFlag(false);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onReceiveInviteMsg(@Nullable InviteMicNotify inviteMicNotify) {
            // Shows at most one invite dialog at a time; invites arriving while one is showing are
            // dropped, and the component itself is the dialog's callback.
            if (!canUpdateUi() || getChildFragmentManager() == null || inviteMicNotify == null) {
                return;
            }


            if (inviteDialog == null || !inviteDialog.isShowing()) {
                inviteDialog = MicInviteDialog.newInstance(inviteMicNotify.nickname, inviteMicNotify.userId);
                inviteDialog.setCallback(AudienceComponent.this);
                inviteDialog.show(getChildFragmentManager(), MicInviteDialog.class.getName());
                TraceLogger.Default.log("邀请连麦   nickname:", inviteMicNotify.nickname + "  userId:" + inviteMicNotify.userId + "  tip:" + inviteMicNotify.tip + "  mReason:" + inviteMicNotify.mReason);
            }
        }

        @Override
        public void onStreamExtraInfoUpdate(@NonNull StreamInfo streamInfo) {
            // Sets camera visibility from the stream's extra info: hidden when the info is absent
            // or audio only, shown and bound to the stream otherwise; screen-share info leaves the
            // camera view untouched.
            if (streamInfo != null) {
                initPlayerViews();
                Logger.i("AudienceMicComponent", "onStreamExtraInfoUpdate, extraInfo = " + streamInfo);
                StreamExtraInfo extraInfo = StreamExtraInfo.parse(streamInfo.extraInfo);
                if (extraInfo == null) {
                    cameraPlayer.setVisibility(View.GONE);
                } else if (!extraInfo.isScreen) {
                    if (extraInfo.isOnlyAudio) {
                        cameraPlayer.setVisibility(View.GONE);
                    } else {
                        cameraPlayer.setVisibility(View.VISIBLE);
                        if (micComponent != null && !extraInfo.isScreen) {
                            micComponent.updatePlayView(streamInfo.streamId, cameraPlayer);
                        }
                    }
                }
            }
        }

        @Override
        public void onUserJoinMic(@Nullable String userId, @Nullable String streamId, @Nullable String extraInfo) {
            initPlayerViews();
            notifySeatUser(userId, true);
            Logger.i("AudienceMicComponent", "onUserJoinMic, uid = " + userId + ", streamId = " + streamId + ", extraInfo = " + extraInfo);
            if (streamId == null) {
                streamId = "";
            }
            StreamExtraInfo streamExtraInfo = StreamExtraInfo.parse(extraInfo);
            if (streamExtraInfo == null) {
                if (micComponent != null) {
                    micComponent.startPlayAudioStream(streamId);
                }
            } else if (streamExtraInfo.isScreen) {
                desktopStreamActive = true;
                cameraPlayer.setLayoutParams(cameraLayoutParams);
                ViewUtils.setVisibilityAll(View.VISIBLE, desktopPlayer);
                if (micComponent != null) {
                    micComponent.startPlayVideoStream(streamId, desktopPlayer);
                }
            } else if (streamExtraInfo.isOnlyAudio) {
                if (micComponent != null) {
                    micComponent.startPlayAudioStream(streamId);
                }
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, cameraPlayer);
                cameraPlayer.setLayoutParams(desktopStreamActive ? cameraLayoutParams : desktopLayoutParams);
                if (micComponent != null) {
                    micComponent.startPlayVideoStream(streamId, cameraPlayer);
                }
            }
        }

        @Override
        public void onUserLeaveMic(@Nullable String userId, @Nullable String streamId, @Nullable String extraInfo) {
            initPlayerViews();
            notifySeatUser(userId, false);
            // Only the host leaving a desktop stream ends the share state and returns the camera
            // view to the desktop params; the uid is compared as a decimal string.
            if (!TextUtils.isEmpty(userId) && String.valueOf(getHostUid()).equals(userId) && StreamExtraInfo.isDesktopStream(extraInfo)) {
                desktopStreamActive = false;
                cameraPlayer.setLayoutParams(desktopLayoutParams);
            }

            Logger.i("AudienceMicComponent", "IXmSingleRoomMicEventListener.onUserLeaveMic, uid = " + userId + ", streamId = " + streamId + ", extra = " + extraInfo);
        }

        @Override
        public void onUserMicTypeChanged(@Nullable UserMicType userMicType) {
            // A switch to video clears the preview's pending list; for either type the preview is
            // shown and traced unless the component is hidden.
            if (userMicType == UserMicType.USER_MIC_TYPE_VIDEO) {
                micPreview.showPendingUsers(null);
            }
            MicPkPanelCallback panel = findComponent(MicPkPanelCallback.class);
            if (!hidden) {
                if (panel != null) {
                    // 更新是否隐藏拖拽view逻辑
                    panel.setShowFlag(true);
                }
                reportSlipPage();
                micPreview.show();
            }

        }

        // Tells the panel about a seat join or leave by numeric uid; empty ids are ignored and
        // non-numeric ones are logged and ignored.
        private void notifySeatUser(@Nullable String userId, boolean joined) {
            if (!TextUtils.isEmpty(userId)) {
                long cUserId;
                try {
                    cUserId = Long.parseLong(userId);
                } catch (NumberFormatException e) {
                    Logger.i("AudienceMicComponent", "notifyMicSeatUserChanged parse uid error: " + userId);
                    return;
                }
                MicPkPanelCallback eventListener = findComponent(MicPkPanelCallback.class);
                if (eventListener != null) {
                    if (joined) {
                        eventListener.onUserJoined(cUserId);
                    } else {
                        eventListener.onUserLeft(cUserId);
                    }
                }
            }
        }

        @Override
        public void onUserStatusChanged(@Nullable UserStatusSyncResult userStatusSyncResult) {
            handleUserStatus(userStatusSyncResult);
            // Checked after handleUserStatus, so this toast appears only when that call left
            // userStatus on mic, for instance while micOpen is false, no panel exists or the mic
            // type is neither audio nor video.
            if (userStatus == UserStatus.USER_STATUS_MICING) {
                if (userStatusSyncResult != null && userStatusSyncResult.userStatus == UserStatus.USER_STATUS_OFFLINE) {
                    ToastUtil.showToast("本次连线已结束");
                }
            }
            Logger.i("AudienceMicComponent", "IXmSingleRoomMicEventListener.onUserStatusChanged, userStatusSyncResult = " + userStatusSyncResult);
        }

        @Override
        public View getMicView() {
            // Null until onViewCreated has found the preview.
            if (micPreview == null) {
                return null;
            }
            return micPreview.getVideoPreview();
        }
    };
    /**
     * Camera view's own layout params, saved by initPlayerViews before the camera is given
     * desktopLayoutParams.
     */
    private RelativeLayout.LayoutParams cameraLayoutParams;
    private RelativeLayout.LayoutParams desktopLayoutParams;
    /**
     * True while a screen share is playing; decides which params a new camera stream uses.
     */
    private boolean desktopStreamActive;
    /**
     * The live_mic service taken from the room core in onViewCreated; it may be null, so most
     * calls check it first.
     */
    private QuataTixController micComponent;

    @Override
    public void reloadContent() {
        super.reloadContent();
        // While isOverlayActive (landscape, per onOrientationChanged2) the work is postponed by
        // setting shouldRefresh; onOrientationChanged2 calls back here once the orientation leaves
        // landscape.
        if (isOverlayActive) {
            shouldRefresh = true;
            return;
        }
        shouldRefresh = false;
        if (hasPendingText) {
            showMicNickname(pendingText);
        }
    }

    /**
     * Stores the nickname as pending before the portrait check, so reloadContent can show it
     * later; in portrait rooms the view stays hidden, otherwise the 1280x720 design canvas yields
     * a square size, right margin and bottom margin.
     */
    private void showMicNickname(String nickname) {
        LiveRoomPlayerView roomView = findComponent(LiveRoomPlayerView.class);
        if (canUpdateUi() && roomView != null) {
            pendingText = nickname;
            hasPendingText = true;
            if (LayoutUtils.isPortrait(roomView.getRoomInfo())) {
                nicknameView.setVisibility(View.GONE);
                return;
            }
            float mDesignWidthInLandscape = 1280f;
            float mDesignHeightInLandscape = 720f;
            float marginbottomSingleIndupixel = LayoutSizes.marginSmall;//像素数
            float marginbottomOne = LayoutSizes.marginMedium;//像素数
            float margin = LayoutSizes.paddingTiny;//像素数
            float device_width = DensityUtils.getScreenWidth(getActivityContext());
            float device_height = DensityUtils.getScreenHeight(getActivityContext());

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nicknameView.getLayoutParams();
            nicknameView.setText(nickname);
            float scaledDesignHeight = device_height * mDesignHeightInLandscape;
            // Narrower than 16:9 scales by height, size = marginSmall/1280*height; otherwise size
            // = marginSmall/720*width and the bottom margin loses the letterbox gap, as in
            // setVideoEnabled.
            boolean ratioFlag = device_width * mDesignWidthInLandscape < scaledDesignHeight;
            //此时按高缩放
            if (ratioFlag) {
                lp.height = (int) ((marginbottomSingleIndupixel) / mDesignWidthInLandscape * device_height);
                lp.width = lp.height;
                lp.bottomMargin = (int) (marginbottomOne * device_height / mDesignWidthInLandscape)
                        - DensityUtils.dp2px(getActivityContext(), isScaled ? 95.0F : 55.0F);
                lp.rightMargin = (int) (device_height * margin / mDesignWidthInLandscape);
            } else {
                lp.width = (int) (marginbottomSingleIndupixel / mDesignHeightInLandscape * device_width);
                lp.height = lp.width;
                lp.rightMargin = (int) (margin * device_width / mDesignHeightInLandscape);
                float contentHeight = scaledDesignHeight / device_width;
                float mGapPixels = (mDesignWidthInLandscape - contentHeight) / 2;
                lp.bottomMargin = (int) ((marginbottomOne - mGapPixels) * device_height / contentHeight)
                        - DensityUtils.dp2px(getActivityContext(), isScaled ? 95.0F : 55.0F);
            }
            nicknameView.setLayoutParams(lp);
            nicknameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecMediaSideInfo(@Nullable LiveMediaSideInfo mediaSideInfo) {
        // After the base class runs, volume updates happen on the main thread, directly when
        // already there and posted otherwise; null info or content stops here.
        super.onRecMediaSideInfo(mediaSideInfo);
        if (mediaSideInfo == null) {
            return;
        }

        LiveMediaSideInfo.MediaSideInfoContent mediaSideInfoContent = mediaSideInfo.getContent();
        if (mediaSideInfoContent == null) {
            return;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            updateMicUsersVolume(mediaSideInfoContent);
        } else {
            TaskScheduler.postMain(new Runnable() {
                @Override
                public void run() {
                    updateMicUsersVolume(mediaSideInfoContent);
                }
            });
        }
    }


    /**
     * True while the screen is landscape; postpones reloadContent.
     */
    private boolean isOverlayActive;
    /**
     * Set when reloadContent was postponed, so the return to portrait replays it.
     */
    private boolean shouldRefresh;
    /**
     * True while a linked user's nickname should be on screen; cleared wherever the nickname view
     * is hidden.
     */
    private boolean hasPendingText;
    /**
     * Nickname shown again by reloadContent.
     */
    private String pendingText;

    @Override
    public void onPkAndMicInfoChanged(PkAndMicInfo pkAndMicInfo) {
        // Messages with a null type are dropped.
        if (pkAndMicInfo == null || pkAndMicInfo.getType() == null) {
            return;
        }
        Integer infoType = pkAndMicInfo.getType();
        if (infoType == 4) {
            //主播之间连麦
            handlePkAndMicInfo(pkAndMicInfo);
        }
    }

    @Override
    public void stopLive() {
        // Dismisses a pending invite without state-loss checks and resets the mic service state.
        if (inviteDialog != null) {
            inviteDialog.dismissAllowingStateLoss();
        }
        if (micComponent != null) {
            micComponent.resetMicState();
        }
    }

    @Override
    public void onOrientationChanged2(int orientation, boolean isReverse) {
        // Landscape dismisses every open mic dialog and postpones nickname reloads; turning back
        // out of landscape runs a postponed reload.
        super.onOrientationChanged2(orientation, isReverse);
        if (canUpdateUi()) {
            isOverlayActive = orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (!isOverlayActive && shouldRefresh) {
                reloadContent();
            }
            if (isOverlayActive && inviteMenuDialog != null) {
                inviteMenuDialog.dismiss();
            }
            if (isOverlayActive && cancelApplyDialog != null) {
                cancelApplyDialog.dismiss();
            }
            if (isOverlayActive && micUsersDialog != null) {
                micUsersDialog.dismiss();
            }
            if (isOverlayActive && inviteDialog != null) {
                inviteDialog.dismiss();
            }
        }
    }

    /**
     * 一直拒绝
     *
     * @param b
     */
    @Override
    public void onResult(boolean b) {
        // Sends the dialog's always-reject flag to the mic service; on failure the returned
        // message is shown in a toast.
        if (micComponent != null) {
            micComponent.setRejectInviteMicLimit(b, new ISendCallback() {
                @Override
                public void onSendError(int i, String s) {
                    ToastManager2.showSuccess(s);
                    TraceLogger.Default.log("邀请连麦：", "onWantDirectRefuse-onSendError " + i);
                }

                @Override
                public void onSendSuccess() {
                    TraceLogger.Default.log("邀请连麦：", "onWantDirectRefuse-onSendSuccess");
                }
            });
        }
    }


    @Override
    public void startPreview() {
        // Clears the shown flag and held score so the next anchor message shows the panel again.
        mMicPkShow = false;
        mMicPkPanelScore = null;
    }

    @Override
    public void onTimeout() {
        // Declines the invite and logs the same click trace with the decline label.
        if (micComponent != null) {
            micComponent.respondToInvite(false);
        }
        // 统计代码
        Map<String, String> additions = new HashMap<>();
        additions.put("uid", "" + UserInfoManager.getUid2());
        new ZalviDorManager.TraceBuilder()
                .click(41434)
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().fillLiveParams(additions))
                .put("Item", "暂不接受")
                .createTrace();
    }

    /**
     * Fills each anchor with nickname, room id and mic type from the cached group users. An anchor
     * not yet cached sets needUpdateMicPkAnchorInfo, so onGroupOnlineUsersChanged retries later.
     * Anchors go to the panel either way, and a held score is converted, shown once and cleared.
     */
    private void updateMicPkAnchorInfo() {
        if (mAnchorsListOfPK == null || mAnchorsListOfPK.isEmpty()) {

            return;
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--micpk", "updateMicPkAnchorInfo");
        Iterator<Anchor> iterator = mAnchorsListOfPK.iterator();
        while (iterator.hasNext()) {
            Anchor micAnchor = iterator.next();
            // Anchors without a uid are left as they are.
            if (micAnchor.getUid() == null) continue;
            if (mMicPkUsers != null) {
                GroupOnlineUser groupOnlineUser = mMicPkUsers.get(micAnchor.getUid());
                if (groupOnlineUser == null) {
                    // 信令未到，等信令到达后再更新
                    LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--micpk", "等信令来了更新主播信息");
                    needUpdateMicPkAnchorInfo = true;
                } else {
                    micAnchor.setName(groupOnlineUser.nickname);
                    micAnchor.setRoomId(groupOnlineUser.roomId);
                    micAnchor.setUserMicType(groupOnlineUser.userMicType);
                }
            }
        }
        MicPkPanelCallback roomMicEventPanelListener = findComponent(MicPkPanelCallback.class);
        if (roomMicEventPanelListener != null) {
            roomMicEventPanelListener.showPkAnchors(mAnchorsListOfPK, getHostUid(), getLiveType());
        }
        if (mMicPkPanelScore != null) {
            List<CommonPkAnchorInfo> pkInfo = new ArrayList<>();
            for (CommonMicPkScores scores : mMicPkPanelScore.getMicPkScores()) {
                CommonPkAnchorInfo anchorInfo = new CommonPkAnchorInfo();
                anchorInfo.mUid = scores.mUid;
                anchorInfo.score = scores.getScore();
                // The score's rank is carried in pkStatus.
                anchorInfo.pkStatus = scores.getRank();
                pkInfo.add(anchorInfo);
            }
            if (roomMicEventPanelListener != null) {
                roomMicEventPanelListener.showAnchorInfos(pkInfo);//去展示主播信息
            }
            mMicPkPanelScore = null;
        }

    }

    /**
     * Current slide animator, kept so room switch and detach can cancel it.
     */
    private ObjectAnimator translationAnimator;
    /**
     * Slide duration in milliseconds.
     */
    private static final int ANIM_TIME = 1200;

    /**
     * 当麦上存在视频流的时候，把画面往左移动一段距离
     */
    @SuppressLint("NewApi")
    private void animatePlayerTranslation(boolean isVideoConnection) {
        View view = null;
        if (videoPlayer != null && videoPlayer.getPlayerView() != null) {
            view = videoPlayer.getPlayerView().getRenderView();
        }
        if (view == null || animating) {
            return;
        }
        if (!canUpdateUi()) {
            return;
        }
        // Slides by half of how much wider the render view is than the screen; 2400 px on a 1080
        // px screen gives 660. A view no wider than the screen is never moved. Video links move to
        // -distance, disconnects back to 0, and a view already at its target stays put.
        int distance = (view.getMeasuredWidth() - DensityUtils.getScreenWidth(getActivityContext())) / 2;
        if (distance > 0) {
            translationAnimator = null;
            if (isVideoConnection) {
                if (view.getTranslationX() == (float) -distance) {
                    return;
                }
                translationAnimator = ObjectAnimator
                        .ofFloat(view, "translationX", 0, -distance)
                        .setDuration(ANIM_TIME);
            } else {
                if (view.getTranslationX() == 0) {
                    return;
                }
                translationAnimator = ObjectAnimator
                        .ofFloat(view, "translationX", -distance, 0)
                        .setDuration(ANIM_TIME);
            }

            // animating is cleared in onAnimationEnd, which Android also calls after cancel(), so
            // a cancelled slide does not block the next one.
            translationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            translationAnimator.start();

        }

    }


    /**
     * Last computed allow-join state; always false while linking is closed.
     */
    private boolean allowJoin = false;
    /**
     * Whether the anchor has linking open; user-status syncs are ignored while false.
     */
    private boolean micOpen = false;
    /**
     * Set when anchor info could not be completed or forced by handlePkAndMicInfo; cleared before
     * each retry.
     */
    private boolean needUpdateMicPkAnchorInfo = false;
    /**
     * Last non-null online-user sync, replayed by onToggle.
     */
    private OnlineUserListSyncResult onlineUsersResult;

    @Override
    public void onStreamEvent(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp) {
        // Passes a panel sync to the PK panel together with any score still held.
        MicPkPanelCallback panelListener = findComponent(MicPkPanelCallback.class);
        if (panelListener != null) {
            panelListener.updatePkPanel(commonMicPkPanelSyncRsp, mMicPkPanelScore);
        }
    }

    /**
     * 保存最新的分数，等连麦主播信息到达后一起更新
     *
     * @param commonMicPkPanelScore
     */
    @Override
    public void onPlayerEvent(CommonMicPkPanelScore commonMicPkPanelScore) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--micpk", "观众端--onMicPkPanelScoreResult：" + commonMicPkPanelScore);
        // Kept until updateMicPkAnchorInfo merges it into anchor info, while the panel also gets
        // it at once.
        mMicPkPanelScore = commonMicPkPanelScore;
        MicPkPanelCallback roomMicEventPanelListener = findComponent(MicPkPanelCallback.class);

        if (roomMicEventPanelListener != null) {
            roomMicEventPanelListener.updatePkScore(mMicPkPanelScore);
        }

    }


    @Override
    public void onKickedOut() {
        // Hides the PK panel; setMicEnabled and onSwitchRoom use it to end the session view.
        MicPkPanelCallback roomMicEventPanelListener = findComponent(MicPkPanelCallback.class);
        if (roomMicEventPanelListener != null) {
            roomMicEventPanelListener.setPanelVisible2(false);
        }
    }

    @Override
    public void onAttachRoom() {
        // Attaches the mic service from LiveClientManager after the base attach.
        super.onAttachRoom();
        setMicService(LiveClientManager.getInstance().attachMicService());
    }
}
