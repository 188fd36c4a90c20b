/*
 * Room-mode block that owns one mic PK container view and forwards PK, anchor and online-user
 * updates to it. onInit chooses the container class by whether the room context is closed. It
 * binds callbacks that send PK target changes and group-anchor mute requests to the mode helper.
 * Most forwarding methods check for a null container, so calls made before onInit, or after onInit
 * returned early, do nothing. The container joins modeContainer lazily, only while it has no
 * parent. Resets always hide the panel and then reload it.
 */
package melviren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.view.mic.LiveAnchorMicPkContainerView;
import com.obratec.ting.android.calravio.view.mic.CalraVioMicPkContainerView;
import com.obratec.ting.android.calravio.view.mic.LiveBaseMicPkContainerView;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.mic.api.IXmMultiRoomMicService;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import java.util.List;

import app.livestream.LiveClientManager;
import app.live.position.AVPlayBizConfig;
import galdara.PkBlockState;
import live.chat3.LiveRoomControl;
import live.pk.PrileTecHelper;

import live.bgsound.player.BaseRoomModeBlock;
import live.bgsound.player.RoomContext;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorInfo;

public class MelviRenBlock extends BaseRoomModeBlock implements MelviRenView {

    /**
     * Set only by setPkEnabled and cleared by reset; turning it on also shows the countdown, but
     * turning it off does not hide it.
     */
    private boolean pkEnabled = false;
    /**
     * Created once in onInit; stays null if the room context was null then.
     */
    private LiveBaseMicPkContainerView pkContainerView;

    private void attachContainerView() {
        if (modeContainer == null) {
            return;
        }
        // Adding only when getParent is null keeps repeated calls from adding the same view twice,
        // which Android rejects for a view that already has a parent.
        if (pkContainerView != null && pkContainerView.getParent() == null) {
            modeContainer.addView(pkContainerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Order matters: the PK UI is released first, then the container view is reset to its initial
     * state.
     */
    private void resetPkState() {
        hidePkPanel();
        reloadPkPanel();
    }

    /**
     * vis is an Android View visibility constant such as View.VISIBLE.
     */
    private void setPkDownTimeVisibility(int vis) {
        if (pkContainerView != null) {
            pkContainerView.setPkDownTimeVisible(vis);
        }
    }

    @Override
    protected void onInit() {
        RoomContext roomContext = this.roomContext;
        if (roomContext == null) {
            return;
        }

        // A closed room gets the LiveAnchor container and any other room gets the CalraVio
        // container; both are driven through the same base-class calls below.
        if (roomContext.isClosed()) {
            pkContainerView = new LiveAnchorMicPkContainerView(getContext7());
        } else {
            pkContainerView = new CalraVioMicPkContainerView(getContext7());
        }
        // The room fragment must be a BaseFragment2 or the cast throws. The callbacks look up the
        // mode helper on every call instead of holding it.
        pkContainerView.bindFragment((BaseFragment2) this.roomContext.getFragment(), this.roomContext.isClosed(), this.roomContext.getHostUid(), new LiveBaseMicPkContainerView.PkViewCallback() {

            @Override
            public void onPkTarget(long levelValue, boolean fromUseProp, long pkStateExtraInfo, long userId) {
                LiveRoomControl liveRoomControl = getModeHelper();
                if (liveRoomControl != null) {
                    // Only the first four values come from the container; the rest are fixed at 0
                    // and null.
                    liveRoomControl.updatePkState(levelValue, fromUseProp, pkStateExtraInfo, userId, 0, null, null);
                }
            }

            @Override
            public void muteGroupAnchor(long uid, String roomId, boolean isMute, ISendCallback callback) {
                LiveRoomControl liveRoomControl = getModeHelper();
                if (liveRoomControl != null) {
                    IXmMultiRoomMicService service = liveRoomControl.getMicService();
                    // If either the mode helper or its mic service is missing, the mute request is
                    // dropped and the callback is never invoked.
                    if (service != null) {
                        service.muteGroupAnchor(uid, roomId, isMute, callback);
                    }
                }
            }
        });
    }

    @Override
    public void refreshOnlineUsers() {
        // Goes through the client manager's mic service directly, so it runs even when no
        // container exists.
        LiveClientManager.getInstance().attachMicService().queryGroupOnlineUsers();
    }

    @Override
    public boolean isPkEnabled() {
        return pkEnabled;
    }

    @Override
    public void setAnchorList(List<Anchor> anchors, long ownAnchorId, int status) {
        if (pkContainerView != null) {
            pkContainerView.showAnchors(anchors, ownAnchorId, status);
        }
    }

    @Override
    public void setPkEnabled(boolean enable) {
        this.pkEnabled = enable;
        // Enabling shows the countdown; disabling leaves its visibility unchanged.
        if (this.pkEnabled) {
            setPkDownTimeVisibility(View.VISIBLE);
        }
    }

    @Override
    public void syncOnlineUsers(GroupOnlineUserListSyncResult data, boolean isNeedShowContainer) {
        // The container is attached before the data is forwarded, so data sent with the show flag
        // lands in a view that is already in the layout. A false flag leaves the attachment as it
        // is.
        if (isNeedShowContainer) {
            attachContainerView();
        }
        if (pkContainerView != null) {
            pkContainerView.onSyncResultWithFlag(data, isNeedShowContainer);
        }
    }

    @Override
    public void syncMicPkPanel(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp,
                               CommonMicPkPanelScore currentPkScore) {
        // Appends whether the container is null, so a missing container logs as
        // "onMicPkPanelSyncRspResult()true".
        AVPlayBizConfig.INSTANCE.logWithModule("onMicPkPanelSyncRspResult()" + (pkContainerView == null),
                "MicMelviRenBlock");
        if (pkContainerView != null) {
            pkContainerView.onPkSyncRspResult(commonMicPkPanelSyncRsp, currentPkScore);
        }
    }

    @Override
    public boolean isPkContainerShowing() {
        // Reports false when the container was never created, instead of asking it.
        if (pkContainerView == null) {
            return false;
        }
        return pkContainerView.isPkInfoShowing();
    }

    @Override
    public void updatePkState(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp, int pkDuration, CommonMicPkPanelScore currentPkScore) {
        if (pkContainerView != null) {
            pkContainerView.onPkPanelUpdate(commonMicPkPanelSyncRsp, pkDuration, currentPkScore);
        }
    }

    @Override
    public void updateViewPosition(LiveViewPositionInfo tag) {
        applyViewPosition(tag);
    }

    /**
     * Needs both the mode container and the PK container; if either is missing, the position info
     * is ignored.
     */
    public void applyViewPosition(LiveViewPositionInfo tag) {
        if (modeContainer == null || pkContainerView == null) {
            return;
        }
        pkContainerView.updateVideoPlayViewInfo(tag);

    }

    @Override
    public void resetPkView() {
        if (pkContainerView != null) {
            pkContainerView.onPkEnd();
        }
    }

    @Override
    public void updateRankList(List<CommonPkAnchorInfo> ownerAnchors) {
        if (pkContainerView != null) {
            pkContainerView.updateMicList(ownerAnchors);
        }
    }

    @Override
    public void updatePkScore(long uid, double scoreCount) {
        if (pkContainerView != null) {
            pkContainerView.updateAnchorProgress(uid, scoreCount);
        }
    }

    @Override
    public void updatePkResultState(CommonMicPkPanelScore currentPkScore, int countDuration) {
        if (pkContainerView != null) {
            pkContainerView.onPkScoreUpdate(currentPkScore, countDuration);
        }
    }

    @Override
    public void stopPkSession() {
        // Does not touch the container; the helper first syncs the mic panel and then starts its
        // panel timer.
        PrileTecHelper.getInstance().syncMicPanel();
        PrileTecHelper.getInstance().startMicPanelTimer();
    }

    @Override
    public void updateMicUsers(int status, List<JoinHostMicUserInfo> joinHostMicUserInfos,
                               IXmMicService micService, boolean enableDragToSmallWindow, Context context) {
        if (pkContainerView != null) {
            pkContainerView.setupMicService(status, joinHostMicUserInfos, micService, enableDragToSmallWindow, context);
        }
    }

    @Override
    public void onPkUserRemoved(CommonMicPkPanelScore currentPkScore) {
        if (pkContainerView != null) {
            pkContainerView.onPkScoreResult(currentPkScore);
        }
    }

    @Override
    public void reloadPkPanel() {
        if (pkContainerView != null) {
            pkContainerView.resetView();
        }
    }

    @Override
    public void setOnlineUsers(GroupOnlineUserListSyncResult data) {
        if (pkContainerView != null) {
            pkContainerView.onSyncResult(data);
        }
    }

    @Override
    public void onRoomStatusChanged(CommonChatRoomStatusChangeMessage data) {
        // Any status other than 9 resets the PK panel; 9 is the only value that leaves it
        // untouched.
        if (data.status != 9) {
            resetPkState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the container receives onPkStart.
        if (pkContainerView != null) {
            pkContainerView.onPkStart();
        }
    }

    @Override
    public void pausePkView() {
        if (pkContainerView != null) {
            pkContainerView.onPkReset();
        }
    }

    @Override
    public void setProgressIcon(PkBuffAndPropInfo.PkProgressIconModel info) {
        // A null icon model is ignored, so the current icon stays.
        if (info != null && pkContainerView != null) {
            pkContainerView.setProgressIconInfo(info);
        }
    }

    @Override
    public void reset() {
        // The panel is cleared before the flag drops; the countdown visibility is left to the
        // container reset.
        resetPkState();
        pkEnabled = false;
    }

    @Override
    public void attachPkContainer() {
        attachContainerView();
    }

    @Override
    public void onEvent(PkBlockState blockEvent) {
        // The interface's default handling runs before the block's own handling.
        MelviRenView.super.onEvent(blockEvent);
        // On every event where the container and room context exist, the host uid is pushed to the
        // container again. The host's avatar is refreshed in the avatar cache when live details
        // are present.
        if (pkContainerView != null){
            if (roomContext != null) {
                pkContainerView.setHostUid(roomContext.getHostUid());
                if (roomContext.getLiveDetail() != null) {
                    ChatUserAvatarCache.self().
                            updateAvatar(roomContext.getHostUid(), roomContext.getLiveDetail().getAnchorAvatar());
                }
            }
        }
        if (blockEvent instanceof PkBlockState.MicPkBlockData) {
            PkBlockState.MicPkBlockData data = (PkBlockState.MicPkBlockData) blockEvent;
            // Only a MicPkBlockData event with live status 1 resets PK state; other events and
            // statuses leave it as it is.
            if (data.getLiveStatus() == 1) {
                resetPkState();
            }
        }
    }

    @Override
    public void hidePkPanel() {
        // Safe to call before onInit; without a container nothing happens.
        if (pkContainerView == null) {
            return;
        }
        pkContainerView.releasePkUi();
    }

}
