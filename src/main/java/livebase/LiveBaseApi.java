package livebase;

import androidx.fragment.app.Fragment;

/**
 * What every live room bundle's action tells the host about its room pages: the room fragment
 * class, whether a fragment is one of its rooms, and the fragment class registered for a fid.
 */
public interface LiveBaseApi {

    Class getRoomFragmentClass();

    boolean isRoomFragment(Fragment fragment);

    /**
     * The bundle's fragment class for the fid, or null when the bundle has none.
     */
    Class findLiveBundleFragmentClassByFid(int fid);
}
