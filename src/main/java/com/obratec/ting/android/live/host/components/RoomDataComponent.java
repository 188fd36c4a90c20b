/*
 * Extends the shared room-component state with data taken from a BaseRoomDetail. Setting host data
 * caches the media type, room id and status, and the current user, anchor info and room flags are
 * loaded from the component host's data store. The setters compare by identity or against the old
 * value, and only then notify the MVI host view and the room listener. Most other getters read
 * either the bound detail, returning 0, -1 or "" when none is bound, or the hosting fragment when
 * it implements RoomPageInfo.
 */
package com.obratec.ting.android.live.host.components;

import android.view.View;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.fragment.room.RoomPageInfo;
import com.obratec.ting.android.live.lifecycle.ComponentHost;
import com.obratec.ting.android.live.lifecycle.ComponentHostConfig;
import com.obratec.ting.android.live.lifecycle.LifecycleHost;

import app.chat.message.LoginCallback;
import app.config3.SchemeConfig;
import app.live.mvi.MviView;
import live.mic.BaseVirtualRoom;
import live.room.ui.LiveRoomStateView;

public class RoomDataComponent<T extends BaseRoomDetail> extends RoomComponentBase<T> implements LoginCallback {
    private LiveUserInfo currentUserInfo;
    private int mediaType;
    private int roomStatus;
    protected boolean piaMode;
    private LiveUserInfo anchorInfo;
    private boolean officialRoom = false;

    public long getHostUid() {
        if (getLiveDetail() != null)
            return getLiveDetail().getHostUid();

        return 0;
    }

    public void setCurrentUserInfo(LiveUserInfo info) {
        // Compared by reference: passing the same object again sends no notifications, while an
        // equal but different object does.
        if (currentUserInfo != info) {
            currentUserInfo = info;
            notifyUserInfoChanged(currentUserInfo);
            if (getRoomListener() != null) {
                getRoomListener().onUserUpdated(info);
            }
        }

    }

    protected void setMediaType(int type) {
        mediaType = type;
    }

    public void onLiveStart() {
    }

    /**
     * Returns false here, so no login listener is registered unless a subclass overrides it. The
     * value must not change between attach and detach, or the add and remove calls will not pair
     * up.
     */
    protected boolean isListenRoomEnabled() {
        return false;
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        if (isListenRoomEnabled()) {
            UserInfoManager.getCurrentInstance().addListener(this);
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        if (isListenRoomEnabled()) {
            UserInfoManager.getCurrentInstance().removeListener(this);
        }
    }

    protected void onAnchorInfoChanged(LiveUserInfo anchorInfo) {

    }

    private void setRoomStatus(int liveStatus) {
        // With no bound detail, the call changes nothing, roomStatus included.
        if (getLiveDetail() != null) {
            getLiveDetail().setLiveStatus(liveStatus);
            roomStatus = liveStatus;
        }
    }

    @Override
    public void onLiveStatusChanged(int liveStatus) {
        setRoomStatus(liveStatus);
        // Status value 1 also triggers onLiveStart, after the status is stored.
        if (liveStatus == 1) {
            onLiveStart();
        }
    }

    @Override
    public void setHostData(@NonNull T liveDetail) {

        // The superclass stores the detail and binds the listener first, so bindHostData runs
        // before mediaType, roomId and roomStatus below are updated from it.
        super.setHostData(liveDetail);
        LifecycleHost host = getLifecycleHost();
        if (host instanceof MviView) {
            ((MviView) host).onHostDataChanged(liveDetail);
        }
        mediaType = liveDetail.getMediaType();
        setRoomId(liveDetail.getRoomId());
        roomStatus = liveDetail.getStatus();
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public long getLiveId() {
        if (getLiveDetail() != null) {
            return getLiveDetail().getLiveId();
        }
        return 0;
    }

    public long getChatId() {
        if (getLiveDetail() != null) {
            return getLiveDetail().getChatId();
        }

        return 0;
    }


    public int getRoomBizType() {
        if (getLiveDetail() != null) {
            return getLiveDetail().getRoomBizType();
        }
        // Returns -1 when no detail is bound, unlike the 0 the other getters use.
        return -1;
    }

    protected boolean isWebRoomMode() {
        return isWebRoom();
    }

    public boolean isWebRoom() {
        // True only when the fragment implements LiveRoomStateView and reports the room as locked.
        return getFragment() instanceof LiveRoomStateView && ((LiveRoomStateView) getFragment()).isRoomLocked();
    }


    public void setOfficialRoom(boolean isOfficialRoom) {

        boolean old = this.officialRoom;
        this.officialRoom = isOfficialRoom;
        // onRoomShown or onRoomHidden fires only on a change, but the listener's setLoading runs
        // on every call. For example, false to true calls onRoomShown then setLoading(true), while
        // true to true only calls setLoading(true).
        if (old != isOfficialRoom) {//状态发生了变化
            if (isOfficialRoom) {
                onRoomShown();
            } else {
                onRoomHidden();
            }
        }
        if (getRoomListener() != null) {
            getRoomListener().setLoading(isOfficialRoom);
        }

    }

    public void onRoomShown() {

    }

    public void onRoomHidden() {

    }

    @Override
    public void resetView() {
    }

    /**
     * The view this component inflated into its container (null before inflation).
     */
    public View getComponentView() {
        return getSelectedItem();
    }

    public boolean isLiving() {
        // Reports the officialRoom flag, set by setOfficialRoom or loaded from isOfficialRoomFlag.
        return officialRoom;
    }

    public boolean isClosed() {
        // Casts the host to FragmentHostComponent, so it throws if the host is any other type;
        // returns the host's playback-mode flag.
        return ((FragmentHostComponent) getComponentHost().getHost()).isPlaybackMode();
    }

    public boolean isRecording() {
        if (getFragment() instanceof RoomPageInfo) {
            return ((RoomPageInfo) getFragment()).isOfficialRoomFlag();
        }
        return false;
    }

    /**
     * 是否是主播
     *
     * @return true: 是主播, false: 不是主播
     */
    public boolean isAnchor() {
        // Uses the same cast as isClosed; the result is the host's isAudienceMode() value.
        return ((FragmentHostComponent) getComponentHost().getHost()).isAudienceMode();
    }

    public String getRoomName() {
        if (getFragment() instanceof RoomPageInfo) {
            // Gives the fragment's live cid, or "" when the fragment is not a RoomPageInfo.
            return ((RoomPageInfo) getFragment()).getLiveCid();
        }
        return "";
    }

    public void setPlayerState(boolean recording, boolean enableInteract) {
        if (getRoomListener() != null) {
            // Forwards both flags to the listener's setControlsState; nothing happens without a
            // listener.
            getRoomListener().setControlsState(recording, enableInteract);
        }
    }

    public void setPlayerMute(boolean muted) {
        if (getRoomListener() != null) {
            // The muted flag is passed on as the listener's recording-enabled value.
            getRoomListener().setRecordingEnabled(muted);
        }
    }

    public void setPiaMode(boolean piaMode) {
        this.piaMode = piaMode;
        if (getRoomListener() != null) {
            // The flag is stored even without a listener; only the input toggle is skipped.
            getRoomListener().setInputEnabled(piaMode);
        }
    }

    public String getRoomCoverUrl() {
        if (getFragment() instanceof RoomPageInfo) {
            return ((RoomPageInfo) getFragment()).getLiveAdPayload();
        }
        return "";
    }

    public void startRoomFragment(Fragment fragment) {
        // Starts the fragment through the hosting fragment when it is a BaseFragment2, otherwise
        // through a MainActivity. With neither, the fragment is not started.
        if (getFragment() instanceof BaseFragment2) {
            ((BaseFragment2) getFragment()).startFragment(fragment);
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).startFragment(fragment);
            }
        }
    }


    public int getLiveType() {
        return mediaType;
    }

    public long getLiveStartTime() {
        if (getFragment() instanceof RoomPageInfo) {
            // Reads getOwnerUid from the fragment, and returns 0 when the fragment is not a
            // RoomPageInfo.
            return ((RoomPageInfo) getFragment()).getOwnerUid();
        }
        return 0;
    }

    /**
     * 获取主播昵称
     *
     * @return nickname
     */
    public String getAnchorName() {
        if (getLiveDetail() != null) {
            return getLiveDetail().getAnchorName();
        }
        return "";
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModel) {


    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModel) {

    }

    protected void notifyUserInfoChanged(LiveUserInfo currentUserInfo) {
        LifecycleHost host = getLifecycleHost();
        if (host instanceof MviView) {
            ((MviView) host).onLoginUserChanged(currentUserInfo);
        }
    }

    @Override
    protected void loadBundleParams() {
        // The superclass loads host data and display flags first; as there, each key below sits in
        // its own try.
        super.loadBundleParams();
        if (getComponentHost() != null) {
            try {
                boolean isOfficialRoomFlag = getComponentHost().getDataStore().get("isOfficialRoomFlag");
                // Set directly, so loading this flag fires neither onRoomShown/onRoomHidden nor
                // setLoading, unlike setOfficialRoom.
                officialRoom=isOfficialRoomFlag;
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                boolean piaMode = getComponentHost().getDataStore().get("isPiaMode");
                // Likewise bypasses setPiaMode, so the listener's input state is not updated.
                this.piaMode=piaMode;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                LiveUserInfo userInfo = getComponentHost().getDataStore().get("current_user_info");
                // Goes through the setter, so a new user object does notify the MVI host and the
                // listener.
                setCurrentUserInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                LiveUserInfo anchorInfo = getComponentHost().getDataStore().get("current_anchor_info");
                setAnchorInfo(anchorInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    // 横屏时媒体类型 2 不算竖屏可用
    public boolean isPortraitAllowed() {
        // Example: landscape with type 2 gives false; landscape with type 1, or portrait with any
        // type, gives true.
        return !isLandscape() || getLiveType() != 2;
    }

    public void setAnchorInfo(LiveUserInfo info) {
        // Compared by reference, as in setCurrentUserInfo; onAnchorInfoChanged runs before the
        // listener's showUserCard.
        if (anchorInfo != info) {
            anchorInfo = info;
            onAnchorInfoChanged(info);
            if (getRoomListener() != null) {
                getRoomListener().showUserCard(info);
            }
        }
    }

    public boolean isPiaMode() {
        return piaMode;
    }

    @Override
    public void prepareAnimPlay() {
        super.prepareAnimPlay();
        if (SchemeConfig.debugMode) {
            // This debug-only check comes after the superclass call, so that call has already run
            // when an off-thread use is reported.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LiveCommonUtils2.throwDebugCrash("runAfterViewInflate 不能在子线程调用 " + Thread.currentThread().getName());
            }
        }
    }

    @Override
    public void runAfterInflate(Runnable callback) {
        // Same debug-only main-thread check as prepareAnimPlay, again made after the superclass
        // call.
        super.runAfterInflate(callback);
        if (SchemeConfig.debugMode) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LiveCommonUtils2.throwDebugCrash("runAfterViewInflate 不能在子线程调用 " + Thread.currentThread().getName());
            }
        }
    }

    @Override
    public void resetHostData() {
        super.resetHostData();

    }

    @Override
    public void onHostAttached(ComponentHost<? extends ComponentHostConfig> host) {
        super.onHostAttached(host);
    }

    @Nullable
    public final RoomComponentContract getRoomComponentInterface() {
        try {
            // Exceptions from the lookup are printed and turned into null.
            return getComponent(RoomComponentContract.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public BaseVirtualRoom getRoomCore() {
        try {
            // A missing component makes the chained call throw; the exception is caught and null
            // is returned.
            return getComponent(RoomComponentContract.class).getRoomCore();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public LiveUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    @Override
    public LiveRoomComponentHost<? extends FragmentHostComponent> getComponentHost() {
        // A host of any other type fails this cast with a ClassCastException.
        return (LiveRoomComponentHost) super.getComponentHost();
    }

    @Override
    @Nullable
    public HostRoomCallback<?> getRoomListener() {
        return (HostRoomCallback) super.getRoomListener();
    }

    @Override
    public Context getActivityContext() {
        Context context = super.getActivityContext();
        // Falls back to the application context when there is no activity context.
        if (context == null)
            context = BaseApplication.getMyApplicationContext();
        return context;
    }

    protected void traceClick(int type) {
        // Builds a click trace tagged with the type, currPage=liveRoom and the room params from
        // LiveRoomInfoManager, then creates it.
        new com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder().click(type).put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }
}
