package com.obratec.ting.android.live.hall.components2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment;
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.HostAwareComponent;

import live.hall.pgc.BaseLiveComponent;
import pgcroom.LivePgcHostData;
import live.hall.pgc.LivePgcRoomBridge;
import live.hall.pgc.DrabeVanFragment;

public class EntComponentHost extends LiveRoomComponentHost<LivePgcHostData> {

    protected LivePGCRoomFragment pgcRoomFragment;

    /**
     * The fragment passed in must be a LivePGCRoomFragment, because the cast below throws
     * ClassCastException for any other fragment type.
     */
    public EntComponentHost(@NonNull Fragment fragment, LivePgcHostData hallRewardViewData) {
        super(fragment, hallRewardViewData);
        // The host bridge is registered under DrabeVanFragment before the fragment field is
        // assigned, so registration does not depend on that field.
        registerHostComponent(DrabeVanFragment.class, getHostComponentClass());
        pgcRoomFragment = (LivePGCRoomFragment) fragment;
    }

    @Override
    public Class<? extends HostAwareComponent> getHostComponentClass() {
        return LivePgcRoomBridge.class;
    }

    /**
     * Tells every BaseLiveComponent about the new mode first, then stores the mode under
     * "ebt_room_mode" in shared data. Listeners therefore run before readers of shared data can
     * see the new value.
     */
    public void setRoomMode(int mode) {
        for (Component component : getComponentManager().getComponents()) {
            if (component instanceof BaseLiveComponent) {
                ((BaseLiveComponent) component).onRoomModeChanged(mode);
            }
        }
        getSharedData().put("ebt_room_mode", mode);
    }

    /**
     * The room page's slide switch (BaseRoomFragment.onSlideEnabledChanged), kept under
     * "slide_enabled" in shared data for the components, as the room mode is.
     */
    public void onSlideEnabledChanged(boolean enabled) {
        getSharedData().put("slide_enabled", enabled);
    }

    /**
     * Does nothing when the fragment reference is null.
     */
    public void finishRoomFragment() {
        if (pgcRoomFragment != null) {
            pgcRoomFragment.finishFragment();
        }
    }
}
