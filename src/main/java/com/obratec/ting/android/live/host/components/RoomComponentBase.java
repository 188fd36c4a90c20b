/*
 * Holds per-room state shared by room components: host data, the room id, and display flags. The
 * flags are read from the component host's data store on attach and kept current by the
 * orientation, half-mode and input callbacks. Host data from the store is queued and bound only
 * once the view exists, either right away in loadBundleParams or later in onViewCreated. Each
 * state change is also pushed to the room listener when it is a HostRoomCallback. onSwitchRoom
 * runs a fixed reset sequence before storing the new room.
 */
package com.obratec.ting.android.live.host.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.lifecycle.HostDataReceiver;
import com.obratec.ting.android.live.lifecycle.LifecycleComponentBase;
import com.obratec.ting.android.live.lifecycle.LifecycleLog;
import com.obratec.ting.android.xmutil.Logger;

public class RoomComponentBase<T> extends LifecycleComponentBase implements HostDataReceiver<T> {
    private long roomId;//房间Id
    @Nullable
    private T hostData;
    @Nullable
    private T pendingHostData;//受Fragment生命周期影响，数据延后绑定。
    private boolean halfMode;
    private boolean inputShownFlag;
    private boolean inputShow = false;
    protected boolean isLandscape;
    private int orientation;//屏幕方向
    private boolean hostDataPending = false;
    /**
     * True only while applyPendingHostData runs setHostData, so prepareAnimPlay can warn when
     * views are built during binding.
     */
    private boolean bindingInProgress = false;

    /**
     * Reports inputShow, the value from the input_show key or onInputShowChanged, not the flag set
     * by setInputShown.
     */
    public boolean isFullscreen() {
        return inputShow;
    }

    public void setInputShown(boolean shown) {
        inputShownFlag = shown;
    }

    public boolean isInputShown() {
        return inputShownFlag;
    }

    public boolean isHalfMode() {
        return halfMode;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public int getOrientation() {
        return orientation;
    }

    protected void loadBundleParams() {
        if (getComponentHost() != null) {
            // Each key is read in its own try, so a missing or mistyped value only skips that one
            // field and the others still load.
            try {
                pendingHostData = getComponentHost().getDataStore().get("host_data");
                // Before the view exists, the data stays pending and onViewCreated binds it.
                if (isViewCreated()) {
                    applyPendingHostData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.halfMode = getComponentHost().getDataStore().get("halfMode");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.inputShow = getComponentHost().getDataStore().get("input_show");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int orientation = getComponentHost().getDataStore().get("orientation");
                this.orientation = orientation;
                // Example: a stored 2 (Configuration.ORIENTATION_LANDSCAPE) sets isLandscape true;
                // a stored 1 (portrait) sets it false.
                this.isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Nullable
    public T getLiveDetail() {
        // Logs when the data is empty but still returns null, so callers must check.
        if (hostData == null)
            Log.e(getClass().getSimpleName(), "getHostData null");
        return hostData;
    }

    public long getRoomId() {
        // Zero or negative ids are logged, yet returned as they are.
        if (roomId <= 0) {
            Log.e(getClass().getSimpleName(), "getRoomId <=0");
        }
        return roomId;
    }

    public boolean canUpdateUi() {
        return getComponentHost() != null && getComponentHost().getHost().canUpdateUi();
    }

    @Override
    public void onOrientationChanged(int orientation, boolean isLivePlaying) {

        isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.orientation = orientation;
        // Only a HostRoomCallback listener hears of the change; the fields are updated either way.
        if (getRoomListener() instanceof HostRoomCallback) {
            ((HostRoomCallback) getRoomListener()).setPanelState(orientation, isLivePlaying);
        }
    }

    @Override
    public void onHalfModeChanged(boolean halfMode) {
        this.halfMode = halfMode;
        if (getRoomListener() instanceof HostRoomCallback) {
            ((HostRoomCallback) getRoomListener()).setBannerVisible(halfMode);
        }
    }

    @Override
    public void onInputShowChanged(boolean show) {
        inputShow = show;
        if (getRoomListener() instanceof HostRoomCallback) {
            ((HostRoomCallback) getRoomListener()).setSpeakerMuted(show);
        }
    }

    @Override
    public void onSwitchSameRoom() {
        LifecycleLog.log("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onSwitchSameRoom()");
        if (getRoomListener() instanceof HostRoomCallback) {
            ((HostRoomCallback) getRoomListener()).resetHotWords();
        }

    }

    @Override
    public void onSwitchRoom(long roomId, Bundle bundle) {
        LifecycleLog.log("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onSwitchRoom()");
        // Order matters: the old host data is cleared and the view reset before the new id and
        // bundle are stored, and the listener restores state last.
        beforeSwitchRoom();
        resetHostData();
        resetView();
        onRoomChanged(roomId, bundle);
        afterSwitchRoom();
        if (getRoomListener() instanceof HostRoomCallback) {
            ((HostRoomCallback) getRoomListener()).restoreState(roomId, bundle);
        }
    }

    @Override
    public void setHostData(@NonNull T liveDetail) {
        this.hostData = liveDetail;
        if (getRoomListener() != null) {
            getRoomListener().bindHostData(liveDetail);
        }
    }

    protected void applyPendingHostData() {
        // Skips when nothing is pending or the pending object is already bound, so the same data
        // is not bound twice.
        if (pendingHostData != null && pendingHostData != hostData) {
            bindingInProgress = true;
            setHostData(pendingHostData);
            bindingInProgress = false;
            // Cleared after binding, so a later onViewCreated does not rebind it.
            pendingHostData = null;
        }
    }

    protected void onRoomChanged(long roomId, Bundle bundle) {
        this.roomId = roomId;
        updateBundle(bundle);
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        loadBundleParams();
    }


    @Override
    public void resetHostData() {
        super.resetHostData();
        hostData = null;
    }


    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onViewCreated(@Nullable View view) {
        super.onViewCreated(view);
        applyPendingHostData();
    }

    @Override
    public void resetView() {
        // onSwitchRoom calls resetView, so any subclass that can switch rooms must override this
        // or the switch throws.
        throw new RuntimeException("resetView should be implemented by self");
    }

    @Nullable
    public FragmentManager getChildFragmentManager() {
        // Null when the component has no host or the host has no fragment.
        if (getFragment() != null) {
            return getFragment().getChildFragmentManager();
        }
        return null;
    }

    @Override
    @Nullable
    public Fragment getFragment() {
        if (getComponentHost() != null) {
            return getComponentHost().getHost().getFragment();
        }
        return null;
    }

    @Override
    public boolean canHandleBack() {

        if (getRoomListener() instanceof HostRoomCallback) {
            // handleBack runs first; when it returns true, the superclass is not asked.
            boolean hasContent = getRoomListener().handleBack() || super.canHandleBack();
            if (hasContent) {
                return true;
            }
        } else {
            return super.canHandleBack();
        }

        return false;
    }

    @Override
    public void onLiveStatusChanged(int liveStatus) {
    }

    @Override
    public void prepareAnimPlay() {
        // Only warns, with a toast and a logged stack trace; the call still goes on to the
        // superclass.
        if (bindingInProgress) {
            String msg = "bindData 中创建视图，请使用有回调的方法 runAfterViewInflate(Runnable callback)";
            ToastUtil.showToast(msg);
            Logger.e("ComponentGroup", msg + " \n" + Log.getStackTraceString(new Throwable()));
        }
        super.prepareAnimPlay();
    }


}
