package course;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;

import app.live.room.LiveRoomPlayDispatcher;
import app.preload.RoomPreloader;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import live.request.RequestCallback;

/**
 * What the course (video live) part hands the rest of the live bundle through
 * LiveRouter.getCourseAction(): its room, room page and pages, and its room detail request.
 */
public interface CourseAction {

    void openPaidLiveList(Activity activity);

    /** Loads the course room's detail for the room that {@code bundle} names. */
    void getCourseDetail(Bundle bundle, RequestCallback<BaseRoomDetail> callback);

    void openCourseHomePage(Activity activity, int categoryId, int subcategoryId);

    void restorePlaybackMode();

    Class getRoomFragmentClass();

    LiveRoomPlayDispatcher createRoomCore();

    BaseFragment createRoomFragment(long title, boolean isLivePlaying, long audioId, int position);

    boolean isLandscapeRoom(Fragment fragment);

    Object getGiftLoader();

    boolean isRoomFragment(Fragment fragment);

    Class findLiveBundleFragmentClassByFid(int fid);

    void pauseLiveVideo();

    /** The course room's detail preloader; null when the course bundle has none. */
    default RoomPreloader<CourseRoomDetail> getRoomPreloader() {
        return null;
    }

    /** Called once when the live bundle starts its app; nothing to do unless the course part needs it. */
    default void onInitApp() {
    }
}
