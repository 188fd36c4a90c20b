/*
 * Runs the host side of mic linking in a live room, covering audience members on the host's mic
 * and other anchors joined across rooms. onAttachRoom registers stream, mic-room and group-invite
 * listeners, an auto-play policy and a mix-layout provider with LiveClientManager, and
 * onDetachRoom removes them all. Incoming events update three things: the mic preview view, the
 * mic dialog, and the QuataTixView2 component. Audience-mic settings live in micSettingLiveData,
 * which is shared with the dialog. Other anchors are kept in joinHostMicUsers, which drives the
 * anchor-mic record, encoder settings and mix layout. Pulling their streams needs both the group
 * list and roomJoined, so whichever of onJoinRoom or onGroupOnlineUsersChanged arrives second
 * starts it.
 */
package app.playback4;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.async.TaskScheduler;
import app.audience.mic.MediaSideInfoComponent;
import app.audience.mic.MicPkPanelCallback;
import app.abtest.ConfigCenterImpl;
import chatroom.exception.ExceptionType;
import events.GuideEvents;
import app.support2.JsonUtils;
import app.priletec.DrabeVanMicViewModel;
import app.live.ids2.LiveViewIds;
import live.service.LiveServiceUtil;
import app.livestream.AutoPlayPolicy;
import app.livestream.GroupInviteListener;
import app.livestream.LiveClientManager;
import app.livestream.LiveStreamListener;
import app.livestream.MicEventListener;
import app.livestream.MixStreamLayoutProvider;
import login.UserInfoManager;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import app.live.mic2.LayoutSizes;
import app.live.mode.RoomModeManager;
import app.liveurl.PublishExceptionReporter;
import callback.ResultCallback;
import app.liveroom.RoomStateProvider;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import app.listview.TraceLogger;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.live.lib.stream.medainfo.data.AnchorMic;
import com.obratec.ting.android.live.quatatix.QuataTixView;
import com.obratec.ting.android.liveanchor.data.model.QuataTixSettingInfo;
import com.obratec.ting.android.liveanchor.dialog.HostMicInviteImmDialog;
import com.obratec.ting.android.liveanchor.dialog.DrabeVanMicDialogFragment;
import com.obratec.ting.android.calravio.data.model.anchor.QuataTixUserInfo;
import com.obratec.ting.android.calravio.data.model.mic.AnchorMicConfig;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus;
import com.obratec.ting.android.liveim.micmessage.constants.InviteResult;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements PlaybackController, whose methods here open the mic dialog (start), toggle visibility
 * (onToggle), hang up (onDuration), invite users and take PK panel data. It also implements the
 * avatar-cache listener, so a mix refresh happens once an avatar that was missing from the mix
 * layout has loaded.
 */
public class HostMicComponent extends MediaSideInfoComponent implements PlaybackController, ChatUserAvatarCache.OnNotifyListener {
    /**
     * Output size given by onMixConfig. While it is null, the full-frame host slot in both the
     * single-room and multi-room layouts falls back to 720x1280.
     */
    private MixStreamConfig mixStreamConfig;
    /**
     * Shared with the mic dialog through its constructor. It holds the anchor and multi-anchor
     * enable flags from the auth config, plus the audience open and allow-apply flags.
     * onAttachRoom replaces it with a fresh instance, so handlers that read getValue() before
     * attach see null and skip their updates.
     */
    private final MutableLiveData<QuataTixSettingInfo> micSettingLiveData = new MutableLiveData<>();
    /**
     * Created on the first cross-room invite and reused. Each later invite only refreshes its
     * invite info before showing it again.
     */
    private HostMicInviteImmDialog inviteDialog;

    /**
     * Total mic count (group members + 1), stored when a group sync shows this host as invited.
     * onAccept uses it and resets it to 0 when it is above 1, so a stale count is not applied to a
     * later accept.
     */
    private int pendingCount;
    /**
     * A single runnable that sends the accept response. It is built once and reposted on each
     * accept, and removed and nulled in onDetachRoom.
     */
    private Runnable delayedInviteTask;
    /**
     * Audience mic users from the last online-user sync, converted to QuataTixUserInfo.
     * getMicUserCount, isVideoMicing, inviteUserJoinMic (at most five) and onToggle all read it.
     */
    private List<QuataTixUserInfo> micUsers = new ArrayList<>();
    // 是否已经拉取过主播连麦权限能力
    private boolean authLoaded = false;
    /**
     * True while an auth-config request is in flight, so repeated initMicDialog calls send no
     * duplicate. It is reset on success and on error, so a null config or a failure lets a later
     * call try again.
     */
    private boolean authRequested = false;
    /**
     * Built only inside initMicDialog. Handlers that use it without a null check either call
     * initMicDialog first or run after attach and setHostData have created it.
     */
    private DrabeVanMicDialogFragment micDialog;
    /**
     * Found in onAttachRoom. The mic-room and group listeners call it directly, so they depend on
     * attach having run before events arrive.
     */
    private QuataTixView micView;
    private boolean audienceMicOpen = false;   // 连麦开关
    private boolean audienceAllowJoin = false; // 连麦方式（是否允许申请上麦）
    /**
     * Set by onToggle. While it is true, user-join and online-sync handlers skip micView.show(),
     * so the preview stays hidden.
     */
    private boolean hidden = false;
    /**
     * True from a successful onJoinRoom until onLeaveRoom. Until then, a group sync with other
     * anchors only logs and defers pulling their streams.
     */
    private boolean roomJoined = false;
    /**
     * Recomputed on each group sync: true only if some member has invited status. It keeps its
     * previous value when the sync has no list, and starts as true. It is passed to the dialog as
     * setAnchorInvited.
     */
    private boolean allowApply = true;
    /**
     * The last group member list, including this host, as given by onGroupOnlineUsersChanged.
     */
    private List<GroupOnlineUser> onlineUsers;
    /**
     * Other anchors in normal group status, excluding this host. Its size plus one is the mic
     * count used for encoder settings, mix grid choice and getMicCount.
     */
    private List<JoinHostMicUserInfo> joinHostMicUsers;
    /**
     * The mode from the last PK panel sync. Values 3 and 4 count as PK mode, and stop() resets it
     * to 0. It is sent with the anchor list in the AnchorMic record.
     */
    private int micType;
    /**
     * Built once on the first video-link conflict and shown again on later conflicts, with its
     * button texts reset on each show.
     */
    private com.obratec.ting.android.liveanchor.dialog.ConfirmDialog confirmDialog = null;
    /**
     * The last PK score given to setCallback. It is replayed once other anchors' streams are
     * pulled and then cleared. stop() also clears it.
     */
    private CommonMicPkPanelScore micLinkInfo;

    /**
     * Forbids automatic stream playback unless mode 2 is active or a primary mode exists. For
     * example, with neither present it returns true and auto-play is blocked.
     */
    private final AutoPlayPolicy autoStreamPlayCallback = new AutoPlayPolicy() {
        @Override
        public boolean isForbidAutoStreamPlay() {
            return !RoomModeManager.isMode2Active() && !RoomModeManager.hasPrimaryMode();
        }
    };

    /**
     * LiveClientManager asks this provider for mix layouts: a general mic layout, a multi-room
     * grid, and a single-room picture-in-picture layout.
     */
    private final MixStreamLayoutProvider mixStreamLayoutCallback = new MixStreamLayoutProvider() {
        @Override
        public MixStreamLayoutInfo[] getMicMixStreamInfo(StreamInfo streamInfo, List<StreamInfo> allStreamInfo) {
            // With zero or one stream (0 or 1), QuataTixView2 builds the layout itself when that
            // component exists.
            if (allStreamInfo != null && allStreamInfo.size() <= 1 && findComponent(QuataTixView2.class) != null) {
                return findComponent(QuataTixView2.class).buildMixStreamLayout(streamInfo, allStreamInfo);
            }

            // The count is the other streams plus the host's stream. For example, three other
            // streams give four entries: the host at index 0 over 720x1280, and the rest carrying
            // only their stream ids with rectangle fields left at their defaults.
            int sidStreamInfoCount = (allStreamInfo != null ? allStreamInfo.size() : 0) + 1;
            MixStreamLayoutInfo[] mixStreamLayoutInfo = new MixStreamLayoutInfo[sidStreamInfoCount];
            MixStreamLayoutInfo info = new MixStreamLayoutInfo();
            info.streamID = streamInfo.streamId;
            info.right = 720;
            info.bottom = 1280;
            mixStreamLayoutInfo[0] = info;
            int index = 1;
            // A null list gives a count of 1, so this guard keeps the loop from iterating a null
            // list.
            if (sidStreamInfoCount > 1) {
                for (StreamInfo sidStreamInfo : allStreamInfo) {
                    MixStreamLayoutInfo sidInfo = new MixStreamLayoutInfo();
                    sidInfo.streamID = sidStreamInfo.streamId;
                    mixStreamLayoutInfo[index] = sidInfo;
                    ++index;
                }
            }
            return mixStreamLayoutInfo;
        }

        @Override
        public MixStreamLayoutInfo[] getMultiRoomMicMixStreamInfo(StreamInfo streamInfo, List<StreamInfo> allStreamInfo) {
            //判空
            if (getLiveDetail() == null) {
                return null;
            }
            // 连麦主播数与流数一致时，按连麦主播的顺序排列流
            if (allStreamInfo != null
                    && joinHostMicUsers != null
                    && joinHostMicUsers.size() == allStreamInfo.size()
            ) {
                // Reorders the streams to follow the anchor list. For each anchor it takes the
                // first stream whose userId equals the uid as a string. For example, anchors [B,
                // A] and streams [A, B] give [B, A]. A stream with no matching anchor is left out
                // of the reordered list.
                List<StreamInfo> psStreamInfos = new ArrayList<>();
                for (JoinHostMicUserInfo joinHostMicUser : joinHostMicUsers) {
                    for (StreamInfo streamInfo1 : allStreamInfo) {
                        if (("" + joinHostMicUser.uid).equals(streamInfo1.userId)) {
                            psStreamInfos.add(streamInfo1);
                            break;
                        }
                    }
                }
                return getMultiRoomMixStreamInfo(streamInfo, psStreamInfos);
            }
            return getMultiRoomMixStreamInfo(streamInfo, allStreamInfo);

        }

        @Override
        public MixStreamLayoutInfo[] getSingleRoomMicMixStreamInfo(StreamInfo streamInfo, List<StreamInfo> allStreamInfo) {
            // Delegates to the single-room layout, which returns null when there are no other
            // streams.
            return getSingleRoomMixStreamInfo(streamInfo, allStreamInfo);
        }
    };

    /**
     * Creates the dialog once, then on every call refreshes its room id and anchor uid so it
     * follows the current room. It sends at most one auth-config request at a time, and stops
     * requesting once a non-null config has loaded.
     */
    private void initMicDialog() {
        if (micDialog == null) {
            micDialog = new DrabeVanMicDialogFragment(micSettingLiveData, getMicService());
            micDialog.setMicStateCallback(new DrabeVanMicDialogFragment.MicStateCallback() {
                @Override
                public boolean isAnchorMicLinking() {
                    // Reports multi-room linking only while the UI can update and a mic service
                    // exists. Otherwise it reports false.
                    return canUpdateUi() && getMicService() != null && getMicService().isMultiRoomMicing();
                }

                @Override
                public void onUnreadCountChanged(int unreadCount) {
                    // Forwards the dialog's unread count to QuataTixView2 when that component
                    // exists. Otherwise the count is dropped.
                    if (findComponent(QuataTixView2.class) != null) {
                        findComponent(QuataTixView2.class).updateUnreadCount(unreadCount);
                    }
                }
            });
        }
        micDialog.setRoomId(getRoomId());
        micDialog.setAnchorUid(getLiveId());
        // Requests only when no config has loaded and none is pending. For example, a second call
        // while the first request is outstanding skips the request.
        if (!authLoaded && !authRequested) {
            authRequested = true;
            CommonRequestForLive.getUserMicAuthConfig(new ResultCallback<AnchorMicConfig>() {
                @Override
                public void onSuccess(@Nullable AnchorMicConfig anchorMicConfig) {
                    authRequested = false;
                    if (anchorMicConfig != null) {
                        authLoaded = true;
                        // Reuses the current settings object so the audience flags already in it
                        // are kept. A new one is made only when none has been set yet.
                        QuataTixSettingInfo micSettingInfo = micSettingLiveData.getValue();
                        if (micSettingInfo == null) {
                            micSettingInfo = new QuataTixSettingInfo();
                        }
                        // Any positive value enables the feature. For example, acceptanchor 0
                        // disables anchor mic and acceptgroupmic 1 enables multi-anchor mic.
                        micSettingInfo.setAnchorMicEnable(anchorMicConfig.acceptanchor > 0);
                        micSettingInfo.setMultiAnchorMicEnable(anchorMicConfig.acceptgroupmic > 0);
                        // The same object is set back after it was changed in place, so LiveData
                        // observers such as the dialog are notified.
                        micSettingLiveData.setValue(micSettingInfo);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    authRequested = false;
                }
            });
        }
    }

    private DrabeVanMicViewModel micViewModel;

    /**
     * Stream-level events from LiveClientManager. Most of them are passed on to QuataTixView2 when
     * that component is present.
     */
    private final LiveStreamListener micEventListener = new LiveStreamListener() {


        @Override
        public void onError(int errorCode, String errorMsg) {
            // Every error is logged first. Only codes 6 and 5 go on to an exception report, as a
            // mix-stream and a network exception. Other codes are logged only.
            LiveXdcsReporter.postXdcsLog("HostMicComponent", "onError, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            switch (errorCode) {
                case 6: {
                    PublishExceptionReporter.report(ExceptionType.MIX_STREAM_EXCEPTION);
                    break;
                }
                case 5: {
                    PublishExceptionReporter.report(ExceptionType.NETWORK_EXCEPTION);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onDisconnect() {
            // Disconnects are forwarded as onLeaveMic. Without QuataTixView2 nothing else happens.
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).onLeaveMic();
            }
        }

        @Override
        public void onKickOut() {
            // A kick-out resets the mic view and tells guide events that the mic disconnected,
            // even when QuataTixView2 is absent.
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).resetMicView();
            }
            GuideEvents.getInstance().onMicDisconnected();
        }

        @Override
        public void onReconnect() {
            // A reconnect is forwarded as onMicClosed on QuataTixView2.
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).onMicClosed();
            }
        }

        @Override
        public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {

        }

        @Override
        public void onCaptureSoundLevel(int soundLevel) {
            // Captured sound level goes to the base class's onSoundLevel, which the
            // media-side-info component handles.
            HostMicComponent.super.onSoundLevel(soundLevel);
        }

        @Override
        public void onMixStreamFailed(int errorCode) {
            // Mix failures are only forwarded. This component does not retry.
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).onMixStreamFailed(errorCode);
            }
        }

        @Override
        public void onNetworkQuality(int txQuality, float lossRate, int delay) {
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).onNetworkQuality(txQuality, lossRate, delay);
            }
        }

        @Override
        public void onMicStatusChanged(MicStatus data, boolean isInit) {
            // These flags mark a change against the cached state. For example, cached
            // open=true/allow=false and incoming open=true/allow=true set only hadAllowJoin, so
            // the cache updates and QuataTixView2 is notified.
            boolean hadOpen = audienceMicOpen != data.isOpen;
            boolean hadAllowJoin = audienceAllowJoin != data.isAllowJoin;
            if (hadOpen || hadAllowJoin) {
                audienceMicOpen = data.isOpen;
                audienceAllowJoin = data.isAllowJoin;
                // QuataTixView2 is told only when the allow-join setting changes, not when only the
                // open flag changes.
                if (hadAllowJoin && findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).onMicStatusSynced(data, isInit);
                }

                // Once the audience mic is closed, both the waiting list and the online list in
                // the dialog are emptied.
                if (!audienceMicOpen) {
                    micDialog.updateAudienceMicUserList(new ArrayList<>());
                    micDialog.updateOnlineUser(new ArrayList<>());
                }
            }

            // Runs on every status call, even when nothing changed. Open comes from the cached
            // flag and allow-apply straight from the message, which at this point equal each
            // other.
            if (micSettingLiveData.getValue() != null) {
                micSettingLiveData.getValue().setAudienceMicFunctionOpen(audienceMicOpen);
                micSettingLiveData.getValue().setIsAllowAudienceApply(data.isAllowJoin);
            }
        }

        @Override
        public void onRecvMediaSideInfo(String info) {
            // Parses the side info JSON and sends it down the same path as a direct
            // onRecMediaSideInfo call.
            LiveMediaSideInfo mediaSideInfo = JsonUtils.fromJson(info, LiveMediaSideInfo.class);
            onRecMediaSideInfo(mediaSideInfo);
        }

    };

    private final MicEventListener micRoomListener = new MicEventListener() {
        @Override
        public void onJoinRoom(int error) {
            // The connect state is forwarded before the error check, so QuataTixView2 also sees
            // failed joins.
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).onConnectStateChanged(error);
            }
            if (error != 0) {
                // 上报直播错误xdcs日志
                LiveXdcsReporter.postXdcsLog("HostMicComponent", "onJoinRoom, errorCode=" + error);
                return;
            }
            // Live type 1 starts the live notification here, and onLeaveRoom ends it for the same
            // type.
            if (getLiveType() == 1) {
                LiveServiceUtil.startLiveNotification();
            }
            roomJoined = true;
            //收到连上新麦的通知后再开始拉其他主播的流
            if (joinHostMicUsers != null && !joinHostMicUsers.isEmpty() && getMicCount() > 1) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("xm_live", "onJoinRoom 加入房间，开始拉连麦主播的流");
                if (findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).joinMicSession(
                            joinHostMicUsers.size() + 1, joinHostMicUsers, getMicService(), getLiveType() == 2, getActivityContext());
                }
                // Publishes the anchor list without refreshing the mix.
                updateAnchorMic(false);
                // Sizes the encoder for all anchors. For example, two other anchors give
                // setVideoConfig(3), which is 360x640 at 600000 bps.
                setVideoConfig(joinHostMicUsers.size() + 1);
                // Replays a PK score that came in before the streams were pulled. setCallback
                // stores it again, so it is cleared afterwards.
                if (micLinkInfo != null) {
                    setCallback(micLinkInfo);
                    micLinkInfo = null;
                }
            }
            GuideEvents.getInstance().onMicConnected();
        }

        @Override
        public void onLeaveRoom(int error) {
            if (getLiveType() == 1) {
                LiveServiceUtil.endLiveNotification();
            }
            // Cleared here so a later group sync defers pulling anchor streams until the room is
            // joined again.
            roomJoined = false;
            TraceLogger.log("邀请连麦：", "" + error);
            GuideEvents.getInstance().onMicDisconnected();
        }

        @Override
        public void onRequestJoinAnchorCancel(WaitUser user) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onRequestJoinAnchorCancel: ");
            if (user != null) {
                // The dialog must exist before it is used. The cancel is applied only while the
                // audience mic function is on.
                initMicDialog();
                if (micSettingLiveData.getValue() != null && micSettingLiveData.getValue().isAudienceMicFunctionOpen()) {
                    micDialog.updateAudienceMicUser(toMicUserInfo(user), false);
                }
            }
        }

        @Override
        public void onRequestJoinAnchor(WaitUser waitUser) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onRequestJoinAnchor: ");
            if (waitUser != null) {
                initMicDialog();
                if (micSettingLiveData.getValue() != null && micSettingLiveData.getValue().isAudienceMicFunctionOpen()) {
                    // The flag is true for a new request and false for a cancel. QuataTixView2 is
                    // told about requests even when the function is off.
                    micDialog.updateAudienceMicUser(toMicUserInfo(waitUser), true);
                }
                if (findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).onRequestJoinAnchor(waitUser);
                }
            }
        }

        @Override
        public void onWaitUsersInfo(WaitUserList waitUserList) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onWaitUsersInfo: ");
            initMicDialog();
            // The dialog's waiting list is replaced only while the function is on and the list is
            // non-null.
            if (micSettingLiveData.getValue() != null && micSettingLiveData.getValue().isAudienceMicFunctionOpen() && waitUserList != null) {
                micDialog.updateAudienceMicUserList(toMicUserInfoList(waitUserList.mWaitUserList));
            }
        }

        @Override
        public void onOnlineUsersInfo(OnlineUserListSyncResult onlineUserListSyncResult) {
            // Without QuataTixView2 the whole sync is ignored, including the update of micUsers.
            if (onlineUserListSyncResult != null && findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).onOnlineUsersInfo(onlineUserListSyncResult);
                micUsers = toMicUserInfoList(onlineUserListSyncResult.mOnlineUsers);
                initMicDialog();
                micDialog.updateOnlineUser(micUsers);
                // Audio mode is decided from the first user only. For example, a first user of
                // audio type switches the preview to audio with the raw online list.
                if (!micUsers.isEmpty() && micUsers.get(0).mMicType == UserMicType.USER_MIC_TYPE_AUDIO.getValue()) {
                    micView.updateMicUsers(onlineUserListSyncResult.mOnlineUsers);
                    micView.setAudioMic(true);
                }

                // An empty list clears the preview and hides the panel. Otherwise the preview is
                // shown unless the component is hidden.
                if (micUsers.isEmpty()) {
                    micView.clear();
                    findComponent(QuataTixView2.class).setMicPanelVisible(false);
                } else {
                    if (!hidden) {
                        micView.show();
                    }
                }
                // This passes every current mic user to onUserLeft on QuataTixView2.
                for (QuataTixUserInfo info : micUsers) {
                    if (info != null) {
                        findComponent(QuataTixView2.class).onUserLeft(info.uid);
                    }
                }
            }
        }

        @Override
        public void onUserLeaveMic(String uid, String liveId, String extraInfo) {
            // An empty uid is ignored. A uid that does not parse as a long throws, which is caught
            // and printed.
            if (!TextUtils.isEmpty(uid)) {
                if (findComponent(QuataTixView2.class) != null) {
                    try {
                        findComponent(QuataTixView2.class).onUserJoined(Long.parseLong(uid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onUserJoinMic(String uid, String streamId, String extraInfo) {
            // Ignored while no audience mic users are known from the last online sync.
            if (micUsers != null && !micUsers.isEmpty()) {
                boolean isOnlyAudio = true;
                // extraInfo is JSON, and isOnlyAudio defaults to true. For example,
                // {"isOnlyAudio":false} picks video, while empty or unparsable extras keep audio.
                if (!TextUtils.isEmpty(extraInfo)) {
                    try {
                        isOnlyAudio = new JSONObject(extraInfo).optBoolean("isOnlyAudio", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Audio streams play through the mic service. Video streams play inside the
                // preview view using that service.
                if (isOnlyAudio) {
                    if (getMicService() != null) {
                        getMicService().startPlayAudioStream(streamId);
                    }
                } else {
                    micView.playVideoStream(streamId, getMicService());
                }
                // The preview's audio mode and visibility are updated only while the component is
                // not hidden. The panel is shown regardless.
                if (!hidden) {
                    micView.setAudioMic(isOnlyAudio);
                    micView.show();
                }

                if (findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).setMicPanelVisible(true);
                }
                // This call is made without checking for null. A missing QuataTixView2 component
                // throws and lands in the catch, the same as a bad uid does.
                try {
                    findComponent(QuataTixView2.class).onUserLeft(Long.parseLong(uid));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onUserStatusChanged(UserStatusSyncResult userStatusSyncResult) {
        }

        @Override
        public void onReceiveInviteMsg(InviteMicNotify notification) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onReceiveInviteMsg: ");
        }

        @Override
        public void onReceiveInviteResultMsg(InviteResultNotify notification) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onReceiveInviteResultMsg: ");
            // For any result other than accept, the server's tip is shown as a toast.
            if (notification.resultType.getValue() != InviteResult.INVITE_ACCEPT.getValue()) {
                ToastManager2.showBasic(notification.resultTip);
            }
        }

        @Override
        public void onRequestJoinAnchorAccept(UserMicType userMicType) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onRequestJoinAnchorAccept: ");
        }

        @Override
        public void onExitMic(UserMicType userMicType) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("HostMicComponent_2", "onExitMic: ");
        }
    };

    private final GroupInviteListener groupInviteListener = new GroupInviteListener() {
        @Override
        public void onInviteGroupRoomMic(GroupInviteInfo info) {
            //连上麦后就不接收多房间连麦的邀请
            if (micView.isShown()) {
                return;
            }
            // The mic dialog is closed so the invite dialog is not stacked over it.
            if (micDialog != null) {
                micDialog.dismiss();
            }
            if (inviteDialog == null) {
                inviteDialog = HostMicInviteImmDialog.newInstance(getActivity(), getHostUid(), getRoomId());
                inviteDialog.setListener(inviteDialogListener);
            }
            inviteDialog.setInviteInfo(info.groupMicId, info.userId, info.nickName, info.anchorLevel, info.gender);
            inviteDialog.show(getChildFragmentManager(), "HostMicComponent_2");
            // Records a trace of the invite dialog being shown, with the inviter uid and room
            // fields from LiveRoomInfoManager.
            new ZalviDorManager.TraceBuilder().setMetaId(33541).setServiceId("dialogView").
                    put("uid", "" + info.userId).
                    put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId()).
                    put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId()).
                    put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle()).
                    put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType()).
                    put("isLiveAnchor", "" + (!LiveRoomInfoManager.getInstance().isAnchor() ? 1 : 0)).
                    put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState()).
                    put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId()).
                    createTrace();
        }

        @Override
        public void onInviteGroupRoomMicResult(GroupInviteResult result) {
            if (getLiveDetail() == null || result == null) {
                return;
            }
            // Accept shows nothing. Reject and timeout share one message, and cancel confirms the
            // cancellation.
            InviteResult resultType = InviteResult.fromValue(result.resultType);
            switch (resultType) {
                case INVITE_ACCEPT:
                    break;
                case INVITE_REJECT:
                case INVITE_TIMEOUT:
                    ToastUtil.showToast("对方主播目前不方便接受邀请，请稍后再邀请");
                    break;
                case INVITE_CANCEL:
                    ToastUtil.showSuccessToast("取消邀请成功");
                    break;
            }
        }

        @Override
        public void onGroupOnlineUsersChanged(GroupOnlineUserListSyncResult result) {
            // Without live detail or QuataTixView2 the sync is dropped, because the steps below
            // use that component.
            if (getLiveDetail() == null || findComponent(QuataTixView2.class) == null) {
                return;
            }

            initMicDialog();
            // Only groups of more than one member set the sub flag to size + 1 and check for a
            // pending invite to this host.
            if (result != null && result.mOnlineUsers != null && result.mOnlineUsers.size() > 1) {
                LiveRoomInfoManager.getInstance().setSubFlag(result.mOnlineUsers.size() + 1);
                for (GroupOnlineUser user : result.mOnlineUsers) {
                    if (user.userId == UserInfoManager.getUid2()) {
                        // 自己被邀请时记下连麦人数，接受邀请时再使用
                        if (user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_INVITED) {
                            // For example, three listed members store 4. The early return skips
                            // the dialog and stream updates for this sync until the invite is
                            // answered.
                            pendingCount = result.mOnlineUsers.size() + 1;
                            return;
                        }
                        break;
                    }
                }
            }

            if (micDialog != null) {
                if (result != null && result.mOnlineUsers != null) {
                    // With no list, allowApply keeps its last value. It is reset to false and
                    // turned true only when some member is invited.
                    allowApply = false;
                    for (GroupOnlineUser user : result.mOnlineUsers) {
                        if (user != null && user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_INVITED) {
                            allowApply = true;
                            break;
                        }
                    }
                }
                micDialog.setAnchorInvited(allowApply);
                micDialog.updateOnlineUsers(result);
            }

            if (result != null && result.mOnlineUsers != null) {
                onlineUsers = result.mOnlineUsers;
                // Turns the member list into the anchors to link with. Only members in normal
                // status, other than this host, are kept.
                joinHostMicUsers = toJoinHostMicUsers(onlineUsers);
                if (!joinHostMicUsers.isEmpty()) {
                    // When other anchors are present, this host's own video view is hidden and the
                    // streams take its place.
                    ViewUtils.hideViews(findComponent(QuataTixView2.class).getVideoView());
                    // 主播还未推流时暂不拉连麦主播的流
                    if (getMicService() != null && roomJoined) {
                        if (findComponent(QuataTixView2.class) != null) {
                            findComponent(QuataTixView2.class).joinMicSession(
                                    joinHostMicUsers.size() + 1, joinHostMicUsers, getMicService(), getLiveType() == 2, getActivityContext());
                        }
                        updateAnchorMic(false);
                        setVideoConfig(joinHostMicUsers.size() + 1);
                        if (micLinkInfo != null) {
                            setCallback(micLinkInfo);
                            micLinkInfo = null;
                        }
                    } else {
                        LiveCommonUtils2.LiveLog.logInfoWithTag("jdoe--micpk", "主播还未推流，稍后再拉连麦主播的流");
                    }
                } else {
                    // With no other anchors, the component returns to solo state. It hides the PK
                    // panel, sets full-size encoding, clears the anchor record and shows the local
                    // view again. For media type 2 it also restarts the local preview.
                    resetHostMic();
                    // The anchor list is empty here, so this is setVideoConfig(1): 720x1280 at
                    // 2000000 bps.
                    setVideoConfig(joinHostMicUsers.size() + 1);
                    if (findComponent(QuataTixView2.class) != null) {
                        findComponent(QuataTixView2.class).refreshMicPanel();
                    }
                    LiveClientManager.getInstance().setAnchorMic(null);
                    ViewUtils.showViews(findComponent(QuataTixView2.class).getVideoView());
                    if (getLiveDetail() != null && getLiveDetail().getMediaType() == 2 && getMicService() != null) {
                        getMicService().startLocalPreview(findComponent(QuataTixView2.class).getVideoView());
                    }
                }
                // The first flag means the group has more than one member. The second means at
                // least one other anchor is linked.
                findComponent(QuataTixView2.class).updateMicState(onlineUsers.size() > 1, joinHostMicUsers != null && !joinHostMicUsers.isEmpty());
                if (findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).showGroupOnlineUsers(result, !joinHostMicUsers.isEmpty());
                }
            } else {
                if (findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).refreshMicPanel();
                }
                // With no usable member list, the panel is refreshed, the mic state is set to not
                // linked and the anchor record is cleared. The mix is then rebuilt so it no longer
                // holds other anchors.
                findComponent(QuataTixView2.class).updateMicState(false, false);
                LiveClientManager.getInstance().setAnchorMic(null);
                if (getMicService() != null) {
                    getMicService().updateMixStreamInfo();
                }
            }
        }

        @Override
        public void onCancelInviteGroupRoomMic(GroupInviteInfo groupInviteInfo) {
            if (getLiveDetail() == null) {
                return;
            }
            if (inviteDialog != null) {
                inviteDialog.dismiss();
            }
        }
    };

    private final HostMicInviteImmDialog.InviteActionListener inviteDialogListener = new HostMicInviteImmDialog.InviteActionListener() {
        @Override
        public void onRejectAndBlock(long groupMicId, long inviterUid) {
            if (getLiveDetail() == null) {
                return;
            }
            // Blocks the inviter first. The reject is sent only when the server confirms the block
            // with true, and a block error shows its message instead.
            CommonRequestForLive.setInviterBlackList(getLiveDetail().getLiveId(), inviterUid, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean success) {
                    if (success != null && success && getMicService() != null) {
                        getMicService().responseInviteRoomMic(false, new ISendCallback() {
                            @Override
                            public void onSendError(int i, String s) {
                                // An empty error text falls back to a generic network message.
                                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "网络异常，请稍后再试" : s);
                                LiveXdcsReporter.postXdcsLog("HostMicComponent_2", "rejectAnchor failed:" + s);
                            }

                            @Override
                            public void onSendSuccess() {
                                ToastUtil.showSuccessToast("已拒绝");
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtil.showFailToast(message);
                }
            });
        }

        @Override
        public void onReject(long groupMicId, long inviterUid) {
            if (getMicService() != null) {
                // Plain reject: no blocking, and nothing happens without a mic service.
                getMicService().responseInviteRoomMic(false, new ISendCallback() {
                    @Override
                    public void onSendError(int i, String s) {
                        ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "网络异常，请稍后再试" : s);
                        LiveXdcsReporter.postXdcsLog("HostMicComponent_2", "rejectAnchor failed:" + s);
                    }

                    @Override
                    public void onSendSuccess() {
                        ToastUtil.showSuccessToast("已拒绝");
                    }
                });
            }
        }

        @Override
        public void onAccept(long groupMicId, long inviterUid) {
            // Uses the count stored when this host showed as invited in a group sync. It stays 0
            // if no such sync arrived.
            int micCount = pendingCount;
            int delay = 0;
            // 多人连麦时先调整视频配置，再延迟接通
            if (micCount > 1) {
                setVideoConfig(pendingCount);
                pendingCount = 0;
                delay = ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_mic_delayed_chaining_time", 200);
            }
            // The runnable is built once. Later accepts repost the same instance, and each run
            // sends its own accept response.
            if (delayedInviteTask == null) {
                delayedInviteTask = new Runnable() {
                    @Override
                    public void run() {
                        if (getMicService() != null) {
                            getMicService().responseInviteRoomMic(true, new ISendCallback() {
                                @Override
                                public void onSendError(int i, String s) {
                                    ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "网络异常，请稍后再试" : s);
                                    LiveXdcsReporter.postXdcsLog("HostMicComponent_2", "connectAnchor failed:" + s);
                                }

                                @Override
                                public void onSendSuccess() {
                                    ToastUtil.showToast("接通成功");
                                    // After a successful accept, a visible mic dialog is closed.
                                    if (micDialog != null && micDialog.isVisible()) {
                                        micDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                };
            }
            // Posted to the main thread. onDetachRoom removes it if it has not run yet.
            TaskScheduler.postMainDelayed(delayedInviteTask, delay);
        }
    };

    public boolean isMicRoomJoined() {
        return roomJoined;
    }

    @Override
    public void notify(int avatarType, boolean success) {
        ChatUserAvatarCache.self().removeAvatarNotifyListener(this);
        getMicService().updateMixStreamInfo();
    }

    private <T extends WaitUser> QuataTixUserInfo toMicUserInfo(T user) {
        // A null user gives an empty info object rather than null.
        QuataTixUserInfo info = new QuataTixUserInfo();
        if (user != null) {
            info.uid = user.userId;
            // For an OnlineUser, the type is read from that class's own userMicType field. Other
            // users use the WaitUser field.
            if (user instanceof OnlineUser) {
                info.mMicType = ((OnlineUser) user).userMicType.getValue();
            } else {
                info.mMicType = user.userMicType.getValue();
            }
            // 未指定连麦类型时按音频处理
            if (info.mMicType == 0) {
                info.mMicType = UserMicType.USER_MIC_TYPE_AUDIO.getValue();
            }
            info.mNickName = user.nickname;
            info.mWealthLevel = user.wealthLevel;
            // A tag value of 3 in the user's tags marks the user as admin. The full tag list is
            // also copied.
            info.isAdmin = user.tags.contains(3);
            info.tags = user.tags;
            if (user instanceof OnlineUser) {
                // Mute type exists only for online users, so waiting users keep the default.
                info.mMuteType = ((OnlineUser) user).muteType.getValue();
            }
        }
        return info;
    }

    private <T extends WaitUser> List<QuataTixUserInfo> toMicUserInfoList(List<T> users) {
        // Never returns null. A null or empty input gives an empty list.
        List<QuataTixUserInfo> infoList = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (T user : users) {
                infoList.add(toMicUserInfo(user));
            }
        }
        return infoList;
    }

    private List<JoinHostMicUserInfo> toJoinHostMicUsers(List<GroupOnlineUser> onlineUsers) {
        List<JoinHostMicUserInfo> infoList = new ArrayList<>();
        for (GroupOnlineUser user : onlineUsers) {
            // Members with any other group status, such as invited, are skipped. So is this host,
            // matched by its uid.
            if (user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_NORMAL && user.userId != UserInfoManager.getUid2()) {
                JoinHostMicUserInfo info = new JoinHostMicUserInfo(
                        user.userId, user.nickname, user.roomId, user.streamId, user.isMute, user.userMicType
                );
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * Builds a grid with the host stream first. hasVideo is true if the host or any other stream
     * publishes video. In that case every audio-only slot gets the user's avatar image.
     */
    private MixStreamLayoutInfo[] getMultiRoomMixStreamInfo(StreamInfo streamInfo, List<StreamInfo> allStreamInfo) {
        int sidStreamInfoCount = 1;
        boolean hasVideo = false;
        if (!(allStreamInfo == null || allStreamInfo.isEmpty())) {
            sidStreamInfoCount = allStreamInfo.size() + 1;
            for (StreamInfo sidStreamInfo0 : allStreamInfo) {
                if (sidStreamInfo0 != null && !sidStreamInfo0.isOnlyAudioPublish) {
                    hasVideo = true;
                    break;
                }
            }
        }
        // The host's own video also counts. For example, a video host with all guests audio-only
        // gives guests avatar slots.
        if (!streamInfo.isOnlyAudioPublish) {
            hasVideo = true;
        }

        MixStreamLayoutInfo[] mixStreamLayoutInfo = new MixStreamLayoutInfo[sidStreamInfoCount];
        MixStreamLayoutInfo sidInfo0 = new MixStreamLayoutInfo();
        sidInfo0.streamID = streamInfo.streamId;
        setMixStreamAvatar(hasVideo, streamInfo.isOnlyAudioPublish, sidInfo0, String.valueOf(getHostUid()));
        // The layout depends on the total count. One stream fills the frame, two sit side by side
        // 360 wide, and three put the host on the left with two stacked on the right. Four form a
        // 2x2 grid, five or six use 240-wide columns in two rows, and seven to nine use a 3x3
        // grid.
        switch (sidStreamInfoCount) {
            case 1: {
                sidInfo0.left = 0;
                sidInfo0.top = 0;
                if (mixStreamConfig != null) {
                    sidInfo0.right = mixStreamConfig.outputWidth;
                    sidInfo0.bottom = mixStreamConfig.outputHeight;
                } else {
                    sidInfo0.right = 720;
                    sidInfo0.bottom = 1280;
                }
                mixStreamLayoutInfo[0] = sidInfo0;
                return mixStreamLayoutInfo;
            }
            case 2: {
                sidInfo0.left = 0;
                // Both halves share the same vertical span, from panelWidth to panelHeight, split
                // at x=360.
                sidInfo0.top = LayoutSizes.panelWidth;
                sidInfo0.right = 360;
                sidInfo0.bottom = LayoutSizes.panelHeight;
                mixStreamLayoutInfo[0] = sidInfo0;

                MixStreamLayoutInfo sidInfo1 = new MixStreamLayoutInfo();
                sidInfo1.streamID = allStreamInfo.get(0).streamId;
                sidInfo1.left = 360;
                sidInfo1.top = LayoutSizes.panelWidth;
                sidInfo1.right = 720;
                sidInfo1.bottom = LayoutSizes.panelHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(0).isOnlyAudioPublish, sidInfo1, allStreamInfo.get(0).userId);
                mixStreamLayoutInfo[1] = sidInfo1;

                return mixStreamLayoutInfo;
            }
            case 3: {
                sidInfo0.left = 0;
                sidInfo0.top = LayoutSizes.avatarSize;
                sidInfo0.right = 360;
                sidInfo0.bottom = LayoutSizes.bannerHeight;
                mixStreamLayoutInfo[0] = sidInfo0;

                MixStreamLayoutInfo sidInfo1 = new MixStreamLayoutInfo();
                sidInfo1.streamID = allStreamInfo.get(0).streamId;
                sidInfo1.left = 360;
                sidInfo1.top = LayoutSizes.avatarSize;
                sidInfo1.right = 720;
                // The split line is the midpoint of the band from avatarSize to bannerHeight. The
                // two right slots share that band equally.
                sidInfo1.bottom = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(0).isOnlyAudioPublish, sidInfo1, allStreamInfo.get(0).userId);
                mixStreamLayoutInfo[1] = sidInfo1;

                MixStreamLayoutInfo sidInfo2 = new MixStreamLayoutInfo();
                sidInfo2.streamID = allStreamInfo.get(1).streamId;
                sidInfo2.left = 360;
                sidInfo2.top = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                sidInfo2.right = 720;
                sidInfo2.bottom = LayoutSizes.bannerHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(1).isOnlyAudioPublish, sidInfo2, allStreamInfo.get(1).userId);
                mixStreamLayoutInfo[2] = sidInfo2;
                return mixStreamLayoutInfo;
            }
            case 4: {
                sidInfo0.left = 0;
                sidInfo0.top = LayoutSizes.avatarSize;
                sidInfo0.right = 360;
                // With four streams, the host takes the top-left cell and the two rows meet at the
                // midpoint of the band.
                sidInfo0.bottom = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                mixStreamLayoutInfo[0] = sidInfo0;

                MixStreamLayoutInfo sidInfo1 = new MixStreamLayoutInfo();
                sidInfo1.streamID = allStreamInfo.get(0).streamId;
                sidInfo1.left = 360;
                sidInfo1.top = LayoutSizes.avatarSize;
                sidInfo1.right = 720;
                sidInfo1.bottom = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(0).isOnlyAudioPublish, sidInfo1, allStreamInfo.get(0).userId);
                mixStreamLayoutInfo[1] = sidInfo1;

                MixStreamLayoutInfo sidInfo2 = new MixStreamLayoutInfo();
                sidInfo2.streamID = allStreamInfo.get(1).streamId;
                sidInfo2.left = 360;
                sidInfo2.top = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                sidInfo2.right = 720;
                sidInfo2.bottom = LayoutSizes.bannerHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(1).isOnlyAudioPublish, sidInfo2, allStreamInfo.get(1).userId);
                mixStreamLayoutInfo[2] = sidInfo2;

                MixStreamLayoutInfo sidInfo3 = new MixStreamLayoutInfo();
                sidInfo3.streamID = allStreamInfo.get(2).streamId;
                sidInfo3.left = 0;
                sidInfo3.top = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                sidInfo3.right = 360;
                sidInfo3.bottom = LayoutSizes.bannerHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(2).isOnlyAudioPublish, sidInfo3, allStreamInfo.get(2).userId);
                mixStreamLayoutInfo[3] = sidInfo3;
                return mixStreamLayoutInfo;
            }
            case 5:
            case 6: {
                sidInfo0.left = 0;
                sidInfo0.top = LayoutSizes.avatarSize;
                // The columns are 0-240, 240-480 and 480-720. The first row holds the host and two
                // guests.
                sidInfo0.right = 240;
                sidInfo0.bottom = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                mixStreamLayoutInfo[0] = sidInfo0;

                MixStreamLayoutInfo sidInfo1 = new MixStreamLayoutInfo();
                sidInfo1.streamID = allStreamInfo.get(0).streamId;
                sidInfo1.left = 240;
                sidInfo1.top = LayoutSizes.avatarSize;
                sidInfo1.right = 480;
                sidInfo1.bottom = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(0).isOnlyAudioPublish, sidInfo1, allStreamInfo.get(0).userId);
                mixStreamLayoutInfo[1] = sidInfo1;

                MixStreamLayoutInfo sidInfo2 = new MixStreamLayoutInfo();
                sidInfo2.streamID = allStreamInfo.get(1).streamId;
                sidInfo2.left = 480;
                sidInfo2.top = LayoutSizes.avatarSize;
                sidInfo2.right = 720;
                sidInfo2.bottom = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(1).isOnlyAudioPublish, sidInfo2, allStreamInfo.get(1).userId);
                mixStreamLayoutInfo[2] = sidInfo2;

                MixStreamLayoutInfo sidInfo3 = new MixStreamLayoutInfo();
                sidInfo3.streamID = allStreamInfo.get(2).streamId;
                sidInfo3.left = 0;
                sidInfo3.top = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                sidInfo3.right = 240;
                sidInfo3.bottom = LayoutSizes.bannerHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(2).isOnlyAudioPublish, sidInfo3, allStreamInfo.get(2).userId);
                mixStreamLayoutInfo[3] = sidInfo3;

                MixStreamLayoutInfo sidInfo4 = new MixStreamLayoutInfo();
                sidInfo4.streamID = allStreamInfo.get(3).streamId;
                sidInfo4.left = 240;
                sidInfo4.top = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                sidInfo4.right = 480;
                sidInfo4.bottom = LayoutSizes.bannerHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(3).isOnlyAudioPublish, sidInfo4, allStreamInfo.get(3).userId);
                mixStreamLayoutInfo[4] = sidInfo4;

                // A sixth stream fills the last cell of the second row. With five streams that
                // cell stays empty.
                if (sidStreamInfoCount == 6) {
                    MixStreamLayoutInfo sidInfo5 = new MixStreamLayoutInfo();
                    sidInfo5.streamID = allStreamInfo.get(4).streamId;
                    sidInfo5.left = 480;
                    sidInfo5.top = (LayoutSizes.bannerHeight + LayoutSizes.avatarSize) / 2;
                    sidInfo5.right = 720;
                    sidInfo5.bottom = LayoutSizes.bannerHeight;
                    setMixStreamAvatar(hasVideo, allStreamInfo.get(4).isOnlyAudioPublish, sidInfo5, allStreamInfo.get(4).userId);
                    mixStreamLayoutInfo[5] = sidInfo5;
                }

                return mixStreamLayoutInfo;
            }
            case 7:
            case 8:
            case 9: {
                sidInfo0.left = 0;
                sidInfo0.top = LayoutSizes.avatarSize;
                sidInfo0.right = 240;
                // Rows split at cardWidth and cardHeight. The third row runs down to bannerHeight.
                sidInfo0.bottom = LayoutSizes.cardWidth;
                mixStreamLayoutInfo[0] = sidInfo0;

                MixStreamLayoutInfo sidInfo1 = new MixStreamLayoutInfo();
                sidInfo1.streamID = allStreamInfo.get(0).streamId;
                sidInfo1.left = 240;
                sidInfo1.top = LayoutSizes.avatarSize;
                sidInfo1.right = 480;
                sidInfo1.bottom = LayoutSizes.cardWidth;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(0).isOnlyAudioPublish, sidInfo1, allStreamInfo.get(0).userId);
                mixStreamLayoutInfo[1] = sidInfo1;

                MixStreamLayoutInfo sidInfo2 = new MixStreamLayoutInfo();
                sidInfo2.streamID = allStreamInfo.get(1).streamId;
                sidInfo2.left = 480;
                sidInfo2.top = LayoutSizes.avatarSize;
                sidInfo2.right = 720;
                sidInfo2.bottom = LayoutSizes.cardWidth;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(1).isOnlyAudioPublish, sidInfo2, allStreamInfo.get(1).userId);
                mixStreamLayoutInfo[2] = sidInfo2;

                MixStreamLayoutInfo sidInfo3 = new MixStreamLayoutInfo();
                sidInfo3.streamID = allStreamInfo.get(2).streamId;
                sidInfo3.left = 0;
                sidInfo3.top = LayoutSizes.cardWidth;
                sidInfo3.right = 240;
                sidInfo3.bottom = LayoutSizes.cardHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(2).isOnlyAudioPublish, sidInfo3, allStreamInfo.get(2).userId);
                mixStreamLayoutInfo[3] = sidInfo3;

                MixStreamLayoutInfo sidInfo4 = new MixStreamLayoutInfo();
                sidInfo4.streamID = allStreamInfo.get(3).streamId;
                sidInfo4.left = 240;
                sidInfo4.top = LayoutSizes.cardWidth;
                sidInfo4.right = 480;
                sidInfo4.bottom = LayoutSizes.cardHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(3).isOnlyAudioPublish, sidInfo4, allStreamInfo.get(3).userId);
                mixStreamLayoutInfo[4] = sidInfo4;

                MixStreamLayoutInfo sidInfo5 = new MixStreamLayoutInfo();
                sidInfo5.streamID = allStreamInfo.get(4).streamId;
                sidInfo5.left = 480;
                sidInfo5.top = LayoutSizes.cardWidth;
                sidInfo5.right = 720;
                sidInfo5.bottom = LayoutSizes.cardHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(4).isOnlyAudioPublish, sidInfo5, allStreamInfo.get(4).userId);
                mixStreamLayoutInfo[5] = sidInfo5;

                MixStreamLayoutInfo sidInfo6 = new MixStreamLayoutInfo();
                sidInfo6.streamID = allStreamInfo.get(5).streamId;
                sidInfo6.left = 0;
                sidInfo6.top = LayoutSizes.cardHeight;
                sidInfo6.right = 240;
                sidInfo6.bottom = LayoutSizes.bannerHeight;
                setMixStreamAvatar(hasVideo, allStreamInfo.get(5).isOnlyAudioPublish, sidInfo6, allStreamInfo.get(5).userId);
                mixStreamLayoutInfo[6] = sidInfo6;
                // Seven streams leave the last two cells empty, and eight fill one of them. The
                // index order follows the stream list.
                if (sidStreamInfoCount == 8 || sidStreamInfoCount == 9) {
                    MixStreamLayoutInfo sidInfo7 = new MixStreamLayoutInfo();
                    sidInfo7.streamID = allStreamInfo.get(6).streamId;
                    sidInfo7.left = 240;
                    sidInfo7.top = LayoutSizes.cardHeight;
                    sidInfo7.right = 480;
                    sidInfo7.bottom = LayoutSizes.bannerHeight;
                    setMixStreamAvatar(hasVideo, allStreamInfo.get(6).isOnlyAudioPublish, sidInfo7, allStreamInfo.get(6).userId);
                    mixStreamLayoutInfo[7] = sidInfo7;
                }
                if (sidStreamInfoCount == 9) {
                    MixStreamLayoutInfo sidInfo8 = new MixStreamLayoutInfo();
                    sidInfo8.streamID = allStreamInfo.get(7).streamId;
                    sidInfo8.left = 480;
                    sidInfo8.top = LayoutSizes.cardHeight;
                    sidInfo8.right = 720;
                    sidInfo8.bottom = LayoutSizes.bannerHeight;
                    setMixStreamAvatar(hasVideo, allStreamInfo.get(7).isOnlyAudioPublish, sidInfo8, allStreamInfo.get(7).userId);
                    mixStreamLayoutInfo[8] = sidInfo8;
                }
                return mixStreamLayoutInfo;
            }
            default:
                return mixStreamLayoutInfo;
        }
    }

    private MixStreamLayoutInfo[] getSingleRoomMixStreamInfo(StreamInfo streamInfo, List<StreamInfo> allStreamInfo) {
        // Returns null when no other streams exist, so the caller gets no single-room layout.
        if (allStreamInfo == null || allStreamInfo.isEmpty()) {
            return null;
        }
        int sidStreamInfoCount = allStreamInfo.size() + 1;
        MixStreamLayoutInfo[] mixStreamLayoutInfo = new MixStreamLayoutInfo[sidStreamInfoCount];
        MixStreamLayoutInfo sidInfo0 = new MixStreamLayoutInfo();
        sidInfo0.streamID = streamInfo.streamId;
        sidInfo0.left = 0;
        sidInfo0.top = 0;
        // The host fills the whole output, as configured or 720x1280.
        if (mixStreamConfig != null) {
            sidInfo0.right = mixStreamConfig.outputWidth;
            sidInfo0.bottom = mixStreamConfig.outputHeight;
        } else {
            sidInfo0.right = 720;
            sidInfo0.bottom = 1280;
        }
        mixStreamLayoutInfo[0] = sidInfo0;

        int index = 1;
        MixStreamLayoutInfo sidInfo;
        StreamInfo sidStreamInfo;
        while (index - 1 < allStreamInfo.size()) {
            sidInfo = new MixStreamLayoutInfo();
            sidStreamInfo = allStreamInfo.get(index - 1);
            sidInfo.streamID = sidStreamInfo.streamId;
            // Audio-only guests get a zero rectangle, so they take no visible space.
            if (sidStreamInfo.isOnlyAudioPublish) {
                sidInfo.left = sidInfo.right = sidInfo.top = sidInfo.bottom = 0;
            } else {
                // A video guest gets a square of side marginSmall in the host frame's
                // bottom-right. It is inset paddingTiny from the right and marginMedium from the
                // bottom. For example, with a 720 width the right edge is 720 - paddingTiny.
                sidInfo.right = sidInfo0.right - LayoutSizes.paddingTiny;
                sidInfo.left = sidInfo.right - LayoutSizes.marginSmall;
                sidInfo.bottom = sidInfo0.bottom - LayoutSizes.marginMedium;
                sidInfo.top = sidInfo.bottom - LayoutSizes.marginSmall;
            }
            mixStreamLayoutInfo[index] = sidInfo;
            ++index;
        }
        return mixStreamLayoutInfo;
    }

    private boolean isVideoMicing() {
        // Decided from the first audio mic user only. An empty list means not video.
        return !micUsers.isEmpty() && micUsers.get(0).mMicType == UserMicType.USER_MIC_TYPE_VIDEO.getValue();
    }

    private void onPkBuffAndPropInfoChanged(PkBuffAndPropInfo pk) {
        // The progress icon is shown only when one is present. A missing panel component throws
        // and is caught.
        if (pk.getProgressIconModel() != null) {
            try {
                getComponentOrThrow(MicPkPanelCallback.class).showPkProgressIcon(pk.getProgressIconModel());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void resetHostMic() {
        // Only the PK panel is hidden. Anchor records and encoder settings are handled by the
        // callers.
        if (findComponent(QuataTixView2.class) != null) {
            findComponent(QuataTixView2.class).hideMicPkPanel();
        }
    }

    private void inviteJoinMic2(long uid, String streamId) {
        if (getMicService() != null) {
            // A send error shows the server message. Success shows that the invite was sent, and
            // both outcomes are logged.
            getMicService().inviteJoinMic(uid, streamId, new ISendCallback() {
                @Override
                public void onSendError(int i, String s) {
                    ToastManager2.showBasic(s);
                    TraceLogger.log("邀请连麦：", "主播-inviteUserJoinMic-onSendError" + i + "  " + s);
                }

                @Override
                public void onSendSuccess() {
                    ToastManager2.showBasic("邀请已发出");
                    TraceLogger.log("邀请连麦：", "主播-inviteUserJoinMic-onSendSuccess" + uid + "  " + streamId);
                }
            });
        }
    }

    private void setMixStreamAvatar(boolean hasVideo, boolean onlyAudio, MixStreamLayoutInfo mixStreamLayoutInfo, String uid) {
        // The avatar is used only when the mix has video and this stream is audio-only. Otherwise
        // imageUrl is left untouched.
        if (hasVideo && onlyAudio) {
            mixStreamLayoutInfo.imageUrl = ChatUserAvatarCache.self().getMixStreamAvatarUrl(uid);
            // 头像尚未缓存时，监听加载完成后刷新混流
            if (TextUtils.isEmpty(mixStreamLayoutInfo.imageUrl)) {
                ChatUserAvatarCache.self().addAvatarNotifyListener(this);
            }
        }
    }

    private void showVideoLinkConfirm(long uid, String streamId) {
        // Built on first use. Its listeners read micUsers when pressed, so they always see the
        // current list.
        if (confirmDialog == null) {
            confirmDialog = new com.obratec.ting.android.liveanchor.dialog.ConfirmDialog(getActivity() == null ? BaseApplication.getMainActivity() : getActivity(), "提示",
                    "您当前正在进行视频连线，若继续邀请，视频连线将会被断开",
                    new com.obratec.ting.android.liveanchor.dialog.ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            // The first mic user is kicked out, and the invite is sent only after
                            // the kick succeeds. With no mic users the invite goes straight out.
                            if (!micUsers.isEmpty()) {
                                kickOutJoinAnchor2(micUsers.get(0).uid, new ISendCallback() {
                                    @Override
                                    public void onSendError(int i, String s) {
                                        ToastManager2.showBasic(s);
                                    }

                                    @Override
                                    public void onSendSuccess() {
                                        inviteJoinMic2(uid, streamId);
                                    }
                                });
                            } else {
                                inviteJoinMic2(uid, streamId);
                            }
                        }
                    });
            confirmDialog.setCanceledOnTouchOutside(false);
        }
        // Button texts are set on every show, not only when the dialog is first built.
        confirmDialog.setConfirmText("继续邀请");
        confirmDialog.setCancelText("取消邀请");
        confirmDialog.show();
    }

    private void updateAnchorMic(boolean updateMix) {
        List<Anchor> anchorList = new ArrayList<>();
        if (joinHostMicUsers != null) {
            for (JoinHostMicUserInfo userInfo : joinHostMicUsers) {
                // A muted anchor is sent as 1 and an unmuted one as null. The remaining fields are
                // left null.
                anchorList.add(new Anchor(userInfo.uid, userInfo.isMute ? 1 : null, null, null, userInfo.userMicType));
            }
        }
        // The record carries the current micType. A null list gives an empty anchor list, not a
        // null record.
        LiveClientManager.getInstance().setAnchorMic(new AnchorMic(anchorList, micType));
        // 更新混流
        if (getMicService() != null && updateMix) {
            getMicService().updateMixStreamInfo();
        }
    }

    private void setVideoConfig(int micUserCount) {
        VideoAvConfig videoAvConfig = new VideoAvConfig();
        LiveCommonUtils2.LiveLog.logInfoWithTag("hostMickComponent", "micUserCount:" + micUserCount);
        // Encoder tiers by total mic count: 1 gives 720x1280 at 2000000 bps, 2-4 give 360x640 at
        // 600000, and 5 or more give 270x480 at 300000. Zero or a negative count leaves
        // VideoAvConfig at its defaults.
        if (micUserCount == 1) {
            videoAvConfig.mVideoBitrate = 2000000;
            videoAvConfig.mVideoEncodeResolutionWidth = 720;
            videoAvConfig.mVideoEncodeResolutionHeight = 1280;
            videoAvConfig.mVideoCaptureResolutionWidth = 720;
            videoAvConfig.mVideoCaptureResolutionHeight = 1280;
        } else if (micUserCount == 2 || micUserCount == 3 || micUserCount == 4) {
            videoAvConfig.mVideoBitrate = 600000;
            videoAvConfig.mVideoEncodeResolutionWidth = 360;
            videoAvConfig.mVideoEncodeResolutionHeight = 640;
            videoAvConfig.mVideoCaptureResolutionWidth = 360;
            videoAvConfig.mVideoCaptureResolutionHeight = 640;
        } else if (micUserCount >= 5) {
            videoAvConfig.mVideoBitrate = 300000;
            videoAvConfig.mVideoEncodeResolutionWidth = 270;
            videoAvConfig.mVideoEncodeResolutionHeight = 480;
            videoAvConfig.mVideoCaptureResolutionWidth = 270;
            videoAvConfig.mVideoCaptureResolutionHeight = 480;
        }
        // A rejected config is only reported. The previous encoder settings stay in place.
        if (!getMicService().updateVideoAvConfig(videoAvConfig)) {
            XDCSCollectUtil.statErrorToXDCS("HostMicComponent_2", "updateVideoAvConfig fail");
        }
    }

    private void onVolumeChanged(long uid, long volume, double mins) {
        if (findComponent(QuataTixView2.class) != null) {
            findComponent(QuataTixView2.class).onVolumeChanged(uid, volume, mins);
        }
    }

    @Override
    public void onClick2(View.OnClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        com.obratec.ting.android.liveanchor.dialog.ConfirmDialog confirmDialog = new com.obratec.ting.android.liveanchor.dialog.ConfirmDialog(getActivity(), "提醒", "当前连麦功能开启中，若开启PK，连麦将关闭。确认开启PK吗？",
                new com.obratec.ting.android.liveanchor.dialog.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                });
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("开启PK");
        confirmDialog.show();
    }

    @Override
    public void setHostData(@NonNull PersonLiveDetail detail) {
        // A fresh detail sets the dialog's mic mode from its media type. PK buff info is reloaded
        // once the view model exists, which happens after the first attach.
        super.setHostData(detail);
        if (detail != null) {
            initMicDialog();
            micDialog.setMicMode(detail.getMediaType());
        }
        if (micViewModel != null) {
            micViewModel.loadPkBuffAndPropInfo();
        }
    }

    @Override
    public void onDetachRoom() {
        if (micView != null) {
            micView.setClickCallback(null);
        }
        LiveClientManager.getInstance().setAnchorMic(null);
        // The mic is stopped when audience users are on the mic or the audience mic function is
        // on. The preview and panel are then cleared.
        if (getMicUserCount() > 0 || (micSettingLiveData.getValue() != null && micSettingLiveData.getValue().isAudienceMicFunctionOpen())) {
            if (getMicService() != null) {
                getMicService().stopMic(new ISendCallback() {
                    @Override
                    public void onSendError(int i, String s) {

                    }

                    @Override
                    public void onSendSuccess() {
                        ToastUtil.showToast("已关闭连麦");
                    }
                });
            }
            if (micView != null) {
                micView.clear();
            }
            if (findComponent(QuataTixView2.class) != null) {
                findComponent(QuataTixView2.class).setMicPanelVisible(false);
            }
        }
        // Unregistering everything here stops LiveClientManager from calling into this component
        // after detach.
        LiveClientManager.getInstance().setMixLayoutProvider(null);
        LiveClientManager.getInstance().setAutoPlayPolicy(null);
        LiveClientManager.getInstance().removeLiveListener(micEventListener);
        LiveClientManager.getInstance().removeMicListener(micRoomListener);
        LiveClientManager.getInstance().removeGroupMicListener(groupInviteListener);

        // A pending accept is cancelled. Nulling it makes the next accept build a new runnable.
        TaskScheduler.removeMain(delayedInviteTask);
        delayedInviteTask = null;
        // The base class detaches last, after this component's own cleanup.
        super.onDetachRoom();
    }

    @Override
    public void start() {
        // Shows the mic dialog with the latest invited state, creating it if needed.
        initMicDialog();
        micDialog.setAnchorInvited(allowApply);
        micDialog.show(getChildFragmentManager(), "VideoHostMicDialogFragment");
    }

    @Override
    public void onToggle(boolean hidden) {
        this.hidden = hidden;
        if (micView != null) {
            if (hidden) {
                micView.setVisibility(View.GONE);
                if (findComponent(QuataTixView2.class) != null) {
                    findComponent(QuataTixView2.class).setMicPanelVisible(false);
                }
            } else {
                if (micUsers != null && !micUsers.isEmpty()) {
                    micView.setVisibility(View.VISIBLE);
                    if (findComponent(QuataTixView2.class) != null) {
                        findComponent(QuataTixView2.class).setMicPanelVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void stop() {
        // Only a non-zero mode is reset. The anchor record is then republished with a mix refresh,
        // and the stored PK score is always dropped.
        if (micType != 0) {
            micType = 0;
            updateAnchorMic(true);
        }
        micLinkInfo = null;
    }

    @Override
    public void onMixConfig(MixStreamConfig config) {
        mixStreamConfig = config;
    }

    @Override
    public void onDuration(long uid) {
        if (getMicService() != null) {
            getMicService().kickOutJoinAnchor(uid, new ISendCallback() {
                @Override
                public void onSendError(int i, String s) {
                    ToastManager2.showBasic(s);
                    TraceLogger.log("邀请连麦：", "主播-hangUpMic-onSendError" + i + "  " + s);
                }

                @Override
                public void onSendSuccess() {
                    TraceLogger.log("邀请连麦：", "主播-hangUpMic-onSendSuccess" + uid);
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        return getMicService() != null && getMicService().isMultiRoomMicing();
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public void onRecMediaSideInfo(@org.jetbrains.annotations.Nullable LiveMediaSideInfo liveMediaSideInfo) {
        // The base class handles the side info first. The volume content is then handled on the
        // main thread, and dropped if QuataTixView2 is missing when that task runs.
        super.onRecMediaSideInfo(liveMediaSideInfo);
        if (liveMediaSideInfo != null) {
            LiveMediaSideInfo.MediaSideInfoContent mediaSideInfoContent = liveMediaSideInfo.getContent();
            if (mediaSideInfoContent != null) {
                TaskScheduler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (findComponent(QuataTixView2.class) == null) {
                            return;
                        }
                        findComponent(QuataTixView2.class).onVolumeChanged(mediaSideInfoContent.uid, mediaSideInfoContent.roomId, mediaSideInfoContent.volume);
                        onVolumeChanged(mediaSideInfoContent.uid, mediaSideInfoContent.roomId, mediaSideInfoContent.volume);
                    }
                });
            }
        }
    }

    public void kickOutJoinAnchor2(long userId, ISendCallback iSendCallback) {
        // Does nothing without a mic service, so the callback is never called in that case.
        if (getMicService() != null) {
            getMicService().kickOutJoinAnchor(userId, iSendCallback);
        }
    }

    @Override
    public void setPosition(long position) {
        // Treats the position as a uid and asks the dialog to request that user's join. Nothing
        // happens before the dialog exists.
        if (micDialog != null) {
            micDialog.requestMicJoinForUid(position);
        }
    }

    @Override
    public void setCallback(CommonMicPkPanelScore socketRoom) {
        // The score is shown with the current mode and kept, so it can be replayed when anchor
        // streams start.
        if (findComponent(QuataTixView2.class) != null) {
            findComponent(QuataTixView2.class).updateMicPkScore(socketRoom, micType);
        }
        micLinkInfo = socketRoom;
    }

    @Override
    public void onMicPkPanelSync(CommonMicPkPanelSyncRsp syncRsp) {
        // The panel is updated first, using the previous micType and the stored score. A missing
        // panel throws and is caught.
        try {
            getComponentOrThrow(QuataTixView2.class).updateMicPkPanel(syncRsp, micType, micLinkInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int syncType = syncRsp.mode;
        // For example, going from mode 3 to mode 1 calls stop(), which sets 0 and updates the mix.
        // Then 1 differs from 0, so micType becomes 1 with another update. Going from 3 to 4 skips
        // stop and updates once.
        if (syncType != 3 && syncType != 4) {
            stop();
        }
        int newType = syncRsp.mode;
        if (newType != micType) {
            micType = newType;
            updateAnchorMic(true);
        }
    }

    @Override
    public boolean isPkMode() {
        // Modes 3 and 4 are PK. Everything else, including 0 after stop, is not.
        return micType == 3 || micType == 4;
    }

    @Override
    public int getMicUserCount() {
        // Counts audience mic users from the last sync, or returns 0 for a null list.
        if (micUsers == null) {
            return 0;
        }
        return micUsers.size();
    }

    public int getMicCount() {
        // Counts this host plus the other anchors. It is 1 without a mic service or before any
        // group sync.
        if (getMicService() == null) {
            return 1;
        }
        if (joinHostMicUsers == null) {
            return 1;
        }
        return joinHostMicUsers.size() + 1;
    }

    public void updateMicStatus(MicStatus status) {
        // Writes the given flags into the shared settings and refreshes the dialog's switch. The
        // cached flags used by onMicStatusChanged stay unchanged.
        if (micSettingLiveData.getValue() != null) {
            micSettingLiveData.getValue().setAudienceMicFunctionOpen(status.isOpen);
            micSettingLiveData.getValue().setIsAllowAudienceApply(status.isAllowJoin);
        }
        if (micDialog != null) {
            micDialog.refreshAudienceSwitch();
        }
    }

    @Override
    public void inviteUserJoinMic(long uid, String streamId) {
        if (micUsers != null && micUsers.size() >= 5) {
            ToastManager2.showToast("麦位已满");
            return;
        }
        if (getMicService() != null && getMicService().isMultiRoomMicing()) {
            ToastManager2.showToast("当前处于主播连线中，无法进行观众连麦");
            return;
        }
        if (isVideoMicing()) {
            showVideoLinkConfirm(uid, streamId);
            return;
        }
        inviteJoinMic2(uid, streamId);
    }

    @Override
    public void onAttachRoom() {
        // The mic service is set before the base attach. So setHostData, which the base attach
        // triggers, builds the dialog with that service.
        if (findComponent(RoomStateProvider.class) != null) {
            setMicService(findComponent(RoomStateProvider.class).getMicService3());
        }
        // The room's host data comes in here (setHostData makes the mic dialog with the service).
        super.onAttachRoom();
        // These listeners and providers are registered here and removed in onDetachRoom, so each
        // attach needs a matching detach.
        LiveClientManager.getInstance().addLiveListener(micEventListener);
        LiveClientManager.getInstance().addMicListener(micRoomListener);
        LiveClientManager.getInstance().addGroupMicListener(groupInviteListener);
        LiveClientManager.getInstance().setAutoPlayPolicy(autoStreamPlayCallback);
        LiveClientManager.getInstance().setMixLayoutProvider(mixStreamLayoutCallback);

        // The preview is looked up after the base attach, so the view tree is expected to exist by
        // then.
        micView = (QuataTixView) findViewById(LiveViewIds.live_mic_preview);

        QuataTixView.ClickCallback clickCallback = new QuataTixView.ClickCallback() {
            @Override
            public void onClick() {
                initMicDialog();
                micDialog.showDialog(getChildFragmentManager(), "VideoHostMicDialogFragment");
            }
        };
        micView.setClickCallback(clickCallback);
        // Replaces any earlier settings with an empty instance. An auth callback that arrives
        // later writes onto this instance, because it reads getValue() when it runs.
        micSettingLiveData.setValue(new QuataTixSettingInfo());

        RoomModeManager.getInstance().getModeSwitchLiveData().observe(getFragment(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean modeIsActive) {
                // When the mode switch is active, the mic service is put in the PiaXi business
                // mode. Otherwise it uses the default mode.
                LiveClientManager.getInstance().attachMicService().setBusinessMode(modeIsActive.booleanValue() ? XmBusinessMode.PiaXi : XmBusinessMode.Default);
            }
        });
        // The view model is scoped to the fragment. Its PK buff info drives the progress icon
        // through onPkBuffAndPropInfoChanged.
        micViewModel = new ViewModelProvider(getFragment()).get(DrabeVanMicViewModel.class);
        micViewModel.getPkBuffInfo().observe(getFragment(), this::onPkBuffAndPropInfoChanged);
    }


}
