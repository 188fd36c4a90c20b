/*
 * Adds the upper-layer live pages to the middle-layer factories it inherits from
 * ILiveFragmentAction, so an implementation must supply both sets. Most methods return a ready
 * BaseFragment2 for the caller to show, while requestFriendTabCheck and the goto and start methods
 * return nothing.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

import android.os.Bundle;

import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.util.List;

/**
 * ILiveAppFragmentAction中包含直播上层的fragment
 */


public interface ILiveAppFragmentAction extends ILiveFragmentAction {

    public static final String SOURCE_TYPE_CHAT = "im";
    public static final String SOURCE_TYPE_UNKNOWN = "";

	/**
	 * The answer arrives through FriendTabCheckCallback, since the method itself returns nothing.
	 */
	void requestFriendTabCheck(FriendTabCheckCallback callback);

	public interface FriendTabCheckCallback {
		/** Whether the friend tab exists, and whether it opens by default. */
		void onRequestResult(boolean hasFriendTab, boolean friendTabDefault);

		void onRequestError(int code, String message);
	}

    /**
     * userStatusList is typed List<Object>, so the types of its elements are not checked at
     * compile time.
     */
    BaseFragment2 new1v1HomepageFragment(int originPage,
                                         List<Object> userStatusList,
                                         int flagFinish);

    void goto1v1RandomMatchFragment(int matchType, long uid, int source, Bundle bundle);

    BaseFragment2 new1v1RoomFragment(boolean isCaller, boolean isVideo, long roomId, long uid, String source, Bundle bundle);

    /**
     * Takes the same arguments as new1v1RoomFragment but returns nothing, leaving the not-in-room
     * check to the implementation.
     */
    void start1v1RoomFragmentIfNotInRoom(boolean isCaller, boolean isVideo, long roomId, long uid, String source, Bundle bundle);

    BaseFragment2 newChildProtectionSettingFragment();

    BaseFragment2 newCompleteUserInfoFragment();

    BaseFragment2 newDynamicDetailFragment(long dynamicId, long uid, long commentId);

    BaseFragment2 newDynamicEditFragment();

    BaseFragment2 newDynamicFragment();

    BaseFragment2 newDynamicListFragment();

    BaseFragment2 newDynamicMediaMultiPickFragment(int maxCount, boolean allowVideo, float widthRatio, float heightRatio);

    BaseFragment2 newDynamicNoticeFragment();

    BaseFragment2 newFansNoticeFragment();

    BaseFragment2 newInteractionNoticeFragment();

    BaseFragment2 newLivePrivateSessionListFragment();

    BaseFragment2 newLiveRoleCardDialog();

    BaseFragment2 newMakeFriendFragment();

    BaseFragment2 newMineHomeFragment();

    BaseFragment2 newMyAttentionFragment(int tab);

    BaseFragment2 newSearchFragment();

    /**
     * Takes a boxed Long, unlike the primitive long ids used by the other factories.
     */
    BaseFragment2 newUserSpaceFragment(Long uid);

}
