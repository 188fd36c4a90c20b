/*
 * Binds the base live-room component host to a Fragment and a Live1v1RoomBlock room. It names
 * Live1v1ComponentInteraction as the interaction class the base host asks for. Refresh only
 * delegates to the base class and adds no steps of its own.
 */
package com.obratec.live.velralix.fragment.room.componentconfig;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obratec.live.velralix.fragment.components.config.Live1v1ComponentInteraction;
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost;
import com.obratec.ting.android.live.lifecycle.HostAwareComponent;

import app.live.velralix.Live1v1RoomBlock;

public class Live1v1ComponentHost extends LiveRoomComponentHost<Live1v1RoomBlock> {

    public Live1v1ComponentHost(@NonNull Fragment fragment, Live1v1RoomBlock room) {
        // The fragment and room are handed straight to the base host, which owns them from here
        // on.
        super(fragment, room);
    }

    @Override
    public Class<? extends HostAwareComponent> getInteractionClass() {
        return Live1v1ComponentInteraction.class;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

}
