/*
 * Adapts a fragment host component to the live room fragment. It keeps the fragment as a
 * LiveRoomBaseFragment when setFragment receives one, answers both mode queries from that
 * fragment, and holds a header component set from outside.
 */
package com.obratec.ting.android.calravio.components.component2;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.host.components.FragmentHostComponent;
import com.obratec.ting.android.calravio.components.header.AudienceHeaderComponent;
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment;

public class AudienceRoomFragmentBridge extends FragmentHostComponent {
    /**
     * Assigned only in setFragment and only for a LiveRoomBaseFragment, and null otherwise; both
     * mode queries below need it to be set first.
     */
    protected LiveRoomBaseFragment roomFragment;
    /**
     * The header component whose own host (AudienceHeaderHost) this bridge configures; its
     * interaction (AudienceHeaderInteraction) reads it.
     */
    protected AudienceHeaderComponent headerComponent;

    public void setHeaderComponent(AudienceHeaderComponent headerComponent) {
        this.headerComponent = headerComponent;
    }

    public AudienceHeaderComponent getHeaderComponent() {
        return headerComponent;
    }

    @Override
    public void setFragment(Fragment fragment) {
        super.setFragment(fragment);
        if (fragment instanceof LiveRoomBaseFragment) {
            this.roomFragment = (LiveRoomBaseFragment) fragment;
        }
    }

    @Override
    public boolean isAudienceMode() {
        return roomFragment.isAdminRoom();
    }

    @Override
    public boolean isPlaybackMode() {
        return roomFragment.isHostFragment();
    }
}
