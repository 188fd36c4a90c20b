/*
 * Implements the course-room actions for the live module. It opens the paid live list and the
 * course home page through MainActivity's ManageFragment, and it fetches a course room detail and
 * passes it to a RequestCallback along with the live id. It also supplies the room fragment, room
 * core and gift loader used for course rooms. Navigation only happens when the activity is a
 * MainActivity that isActivityAlive accepts and that has a ManageFragment. Fragment lookups by fid
 * go through a fixed two-entry SparseArray.
 */
package app.live.ids;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.host.fragment.paidlist.PaidLiveListFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftLoader;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.live.video.fragment.CourseRoomFragment;
import com.obratec.ting.android.live.video.fragment.home.IxbeVexHomePageFragment;

import course.room.CoursePlaybackRecordService;
import course.room.CourseRoomCore;
import callback.ResultCallback;
import course.CourseAction;
import livebase.BaseLiveAction;
import app.mediapath.DrabeVanCommonUtil;
import app.live.room.LiveRoomPlayDispatcher;
import app.live.player2.LiveVideoPlayerManager;
import live.request.RequestCallback;

@SuppressWarnings("rawtypes")
public class IxbeVexDelegate extends BaseLiveAction implements CourseAction {

	@Override
	public void openPaidLiveList(Activity activity) {
		// Any other Activity type is silently ignored, as is a dead activity or a null
		// ManageFragment.
		if (activity instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) activity;
			if (!DrabeVanCommonUtil.isActivityAlive(mainActivity))
				return;
			ManageFragment manageFragment = mainActivity.getManageFragment();
			if (manageFragment != null) {
				manageFragment.startFragment(PaidLiveListFragment.create());
			}
		}
	}

	@Override
	public void getCourseDetail(Bundle args, final RequestCallback<BaseRoomDetail> listener) {
		// Bundle.getLong returns 0 when "live_id" is absent, so the request then runs with liveId
		// 0.
		final long liveId = args.getLong("live_id");

		// Both outcomes pass liveId back so the listener can match the answer to its request; on
		// success the detail object may be null.
		CommonRequestForIxbeVex.getVideoLiveRecordDetail(liveId, new ResultCallback<CourseRoomDetail>() {
			@Override
			public void onSuccess(@Nullable CourseRoomDetail object) {
				listener.onSuccess(liveId, object);
			}

			@Override
			public void onError(int code, String message) {
				listener.onError(liveId, code, message);
			}
		});
	}

	@Override
	public void openCourseHomePage(Activity activity, int categoryId, int subcategoryId) {
		if (activity instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) activity;
			if (!DrabeVanCommonUtil.isActivityAlive(mainActivity))
				return;
			ManageFragment manageFragment = mainActivity.getManageFragment();
			if (manageFragment != null) {
				Fragment homePageFragment = IxbeVexHomePageFragment.newInstance(categoryId, subcategoryId);
				// The new fragment is started with its own arguments, the CourseRoomFragment
				// canonical name, and the slide-in-from-right and slide-out-to-left animation
				// resources.
				manageFragment.startFragment(homePageFragment, homePageFragment.getArguments(),
						CourseRoomFragment.class.getCanonicalName(),
						AnimRes.host_slide_in_from_right, AnimRes.host_slide_out_to_left);
			}
		}
	}

	@Override
	public void restorePlaybackMode() {
		CoursePlaybackRecordService.restorePlaybackMode();
	}

	@Override
	public Class getRoomFragmentClass() {
		return CourseRoomFragment.class;
	}

	@Override
	public LiveRoomPlayDispatcher createRoomCore() {
		return new CourseRoomCore();
	}

	@Override
	public BaseFragment createRoomFragment(long title, boolean isLivePlaying, long audioId, int position) {
		// All four arguments are forwarded unchanged; note that title is a long here.
		return CourseRoomFragment.newInstance(title, isLivePlaying, audioId, position);
	}

	@Override
	public boolean isLandscapeRoom(Fragment fragment) {
		boolean isRoomFragment = false;
		// Returns true only for a LiveScrollFragment whose current room is a CourseRoomFragment
		// reporting isLandscape(); every other case returns false.
		if (fragment instanceof LiveScrollFragment) {
			BaseScrollRoomFragment curFragment = ((LiveScrollFragment) fragment).getCurrentRoomFragment();
			if (!(curFragment instanceof CourseRoomFragment))
				return false;
			isRoomFragment = true;
			if (isRoomFragment) {
				CourseRoomFragment courseRoomFragment = (CourseRoomFragment) curFragment;
				boolean isLandscape = courseRoomFragment.isLandscape();
				return isLandscape;
			}
		}
		return false;
	}

	@Override
	public Object getGiftLoader() {
		// The shared gift panel loader instance is looked up by the CourseVideoGiftLoader class.
		return GiftPanelLoader.getInstance(CourseVideoGiftLoader.class);
	}

	@Override
	public boolean isRoomFragment(Fragment fragment) {
		return fragment instanceof CourseRoomFragment;
	}

	@Override
	public Class findLiveBundleFragmentClassByFid(int fid) {
		// SparseArray.get returns null for any fid other than 1001 or 1014.
		return fragmentClassMap.get(fid);
	}

	/**
	 * The anonymous subclass fills the map in an instance initialiser with capacity 2, so both
	 * entries exist as soon as the delegate is constructed.
	 */
	private final SparseArray<Class<? extends BaseFragment>> fragmentClassMap = new SparseArray<Class<? extends BaseFragment>>(2) {
		{
			put(1001, IxbeVexHomePageFragment.class);
			put(1014, CourseRoomFragment.class);
		}
	};

	@Override
	public void pauseLiveVideo() {
		// Delegates to applyPlaybackState on the player manager instance.
		LiveVideoPlayerManager.getInstance().applyPlaybackState();
	}

}
