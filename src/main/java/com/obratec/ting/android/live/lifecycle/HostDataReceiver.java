package com.obratec.ting.android.live.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * A component that takes the host's data (the room detail) and follows the room-level changes the
 * host hands on.
 */
public interface HostDataReceiver<T> {

    void setHostData(@NonNull T hostData);

    /**
     * Called by ComponentHost.dispatchHostData for every component.
     */
    default void receiveHostData(T hostData) {
        if (hostData != null) {
            setHostData(hostData);
        }
    }

    void resetHostData();

    void onOrientationChanged(int orientation, boolean isLivePlaying);

    void onHalfModeChanged(boolean halfMode);

    void onInputShowChanged(boolean show);

    void onSwitchSameRoom();

    void onSwitchRoom(long roomId, Bundle bundle);

    void onLiveStatusChanged(int liveStatus);

    /**
     * The forms in which the host hands the room changes on; components forward them.
     */
    void onSwitchRoom2(long roomId, Bundle bundle);

    void onSwitchSameRoom2();

    void onOrientationChanged2(int orientation, boolean isSameOrientation);
}
