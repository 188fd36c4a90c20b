/*
 * Header component for course rooms. It keeps the attached fragment when that fragment is a
 * CourseRoomFragment, and takes audience mode from that room's special mode.
 */
package live.course;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.host.components.FragmentHostComponent;
import com.obratec.ting.android.live.video.fragment.CourseRoomFragment;

public class CourseHeaderComponent extends FragmentHostComponent {
    protected CourseRoomFragment courseRoom;
    public CourseHeaderComponent() {
        super();
    }

    @Override
    public void attachFragment(Fragment baseFragment) {
        super.attachFragment(baseFragment);
        if (baseFragment instanceof CourseRoomFragment) {
            courseRoom = (CourseRoomFragment) baseFragment;
        }
    }

    @Override
    public boolean isAudienceMode() {
        // Requires an earlier attachFragment call with a CourseRoomFragment, since courseRoom is
        // only assigned there.
        return courseRoom.isSpecialRoomMode();
    }
}
