/*
 * Declares the middle-layer live factories and hooks the host calls: pages built from room,
 * category, share or script ids, a fid-to-class lookup, and entry points that act on a
 * MainActivity. It also fixes the broadcast action strings and extras keys, which senders and
 * receivers must share exactly.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

import android.os.Bundle;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.share4.ShareData;
import action.FragmentAction;

/**
 * ILiveFragmentAction中包含直播中间层的fragment
 */


public interface ILiveFragmentAction extends FragmentAction {

	boolean isCurrentLiveFragment();
	BaseFragment newAdminManagerFragment(long roomId);
	BaseFragment newLiveQRShareFragment(ShareData shareData);
	BaseFragment newLiveCategoryViewPagerFragmentWithPlaySource(int gotoPos, int playSource);

	/**
	 * Overloaded: this form takes no category, while the next one narrows the list to categoryId.
	 */
	BaseFragment newCategoryListFragment();

	BaseFragment newCategoryListFragment(long categoryId);

	BaseFragment newLiveAudioFragment(boolean isFirstLoad);

	BaseFragment newLiveEntranceFragment();

	BaseFragment newLiveHomeFragment(boolean fromMainActivity);

	BaseFragment2 newPiaAuthorDetailFragment(long authorId);

	BaseFragment2 newPiaScriptDetailFragment(int scriptId);

	/**
	 * Extras key that goes with the broadcast action below; both sides must use these exact
	 * strings.
	 */
	public static final String USER_ENTER_LIVE_NOTICE_EXTRA_KEY = "enter_live_notice_extra_data";
	public static final String USER_ENTER_LIVE_NOTICE_BROADCAST_ACTION = "enter_live_notice_action";


	/**
	 * 开播分类
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface LiveType {
	}
	/**
	 * Sits outside the empty LiveType annotation, which has SOURCE retention, so nothing ties this
	 * int to it at runtime.
	 */
	public static final int LIVE_TYPE_AUDIO = 0;

	public static final String LOCAL_BROADCAST_ACTION_OPEN_INPUT_COMPONENT =
			"local_broadcast_action_open_input_component";
	public static final String LOCAL_BROADCAST_ACTION_SHARE_ROOM = "local_broadcast_action_share_room";
	/**
	 * Unlike the two short actions above, this string and the ones that follow are fully
	 * qualified; a receiver must match each one exactly.
	 */
	public static final String LOCAL_BROADCAST_ACTION_OPEN_CUSTOMER_DIALOG =
			"com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG";
    public static final String LOCAL_BROADCAST_ACTION_GIFT_DIALOG = "com.ximalaya.ting.android.live.giftDialog";
    public static final String LOCAL_BROADCAST_ACTION_OPEN_LISTEN_AWARD =
            "com.ximalaya.ting.android.live.OPEN_LISTEN_AWARD";
    public static final String LOCAL_BROADCAST_ACTION_CLICK_FREE_DANMAKU_MSG =
            "com.ximalaya.ting.android.live.CLICK_FREE_DANMAKU_MSG";
    /**
     * Extras key paired with the free danmaku click action just above.
     */
    public static final String KEY_ACTION_CLICK_FREE_DANMAKU_MSG =
            "com.ximalaya.ting.android.live.KEY_CLICK_FREE_DANMAKU_MSG";

	/**
	 * Returns a raw Class for a fid rather than a page instance.
	 */
	Class findLiveBundleFragmentClassByFid(int fid);
	void startAdvertiseLiveRoom(MainActivity mainActivity, int adOriginType, long roomQueryId);

    void showProvideForH5CustomerDialog(MainActivity activity, Bundle bundle);

    void startMyLivesFragment(MainActivity mainActivity);

    /**
     * 展示听友奖励
     */
    void showListenAwardDialog(final MainActivity activity, final String clientLiveAward);
}
