/*
 * Host component for a 1v1 room that keeps a typed reference to the attached fragment when it is a
 * Live1v1RoomFragment.
 */
package app.live.velralix;

import androidx.fragment.app.Fragment;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.ting.android.live.host.components.FragmentHostComponent;

public class Live1v1RoomBlock extends FragmentHostComponent {
    protected Live1v1RoomFragment roomFragment;

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        if (fragment instanceof Live1v1RoomFragment) {
            roomFragment = (Live1v1RoomFragment) fragment;
        }
    }

    @Override
    public boolean isAudienceMode() {
        // Needs a Live1v1RoomFragment attached first, since roomFragment is otherwise null.
        return roomFragment.isAnchor();
    }
}
