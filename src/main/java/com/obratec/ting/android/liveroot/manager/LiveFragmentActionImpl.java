/*
 * Base fragment action for the live module. It resolves fragment classes by fid across several
 * live bundle actions, and it builds or starts live pages by delegating to LiveRouter's Lamia and
 * new-anchor actions. Most delegating methods catch any exception, print it and return null or do
 * nothing, so callers get null whenever the delegated call throws. Two dialog requests are sent as
 * local broadcasts with MainActivity as context, and startAdvertiseLiveRoom refuses to jump while
 * AvSdk reports the user as both publishing and anchor.
 */
package com.obratec.ting.android.liveroot.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFragmentAction;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaAuthorDetailFragment;
import com.obratec.ting.android.live.biz.pia.drama.fragment.PiaDetailFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.share.ShareLiveRoomPosterFragment;

import java.util.HashMap;
import java.util.Map;

import live.autojoin.AutoJoinRoomHelper;
import av.AvSdk;
import broadcast.LocalBroadcastHelper;
import app.share4.ShareData;
import app.stats2.ToastUtil;

public class LiveFragmentActionImpl implements ILiveFragmentAction {

    /**
     * This map is checked first in findLiveBundleFragmentClassByFid, and its anonymous subclass
     * body adds no entries, so it starts empty.
     */
    private final Map<Integer, Class<? extends BaseFragment>> fragmentMap = new HashMap<Integer, Class<? extends BaseFragment>>() {
    };

    /**
     * Finds the fragment class for the given fid, first in the local map, then through the live bundles' actions.
     */
    @Override
    public Class findLiveBundleFragmentClassByFid(int fid) {
        Class fragment = fragmentMap.get(fid);
        // fid 1001 gets an extra lookup through the home action, but only when
        // AutoJoinRoomHelper.shouldAutoJoinRoom() is true. Otherwise it goes straight to the
        // shared fallback chain below.
        if (fid == 1001) {
            if (AutoJoinRoomHelper.shouldAutoJoinRoom()) {
                if (fragment != null) {
                    return fragment;
                }
                try {
                    fragment = LiveRouter.getHomeAction().findLiveBundleFragmentClassByFid(fid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The fallback chain is Lamia, then Hall, then Course, and each step runs only if every
        // earlier one gave null. An exception in a step is printed and treated as not found. For
        // example, if the fid is not in the map, Lamia throws and Hall returns a class, then that
        // class is returned and Course is never asked.
        if (fragment == null) {
            try {
                fragment = LiveRouter.getLamiaAction().findLiveBundleFragmentClassByFid(fid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment == null) {
            try {
                fragment = LiveRouter.getHallAction().findLiveBundleFragmentClassByFid(fid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fragment == null) {
            try {
                fragment = LiveRouter.getCourseAction().findLiveBundleFragmentClassByFid(fid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is null when the map and every queried action miss.
        return fragment;
    }

    @Override
    public boolean isCurrentLiveFragment() {
        Activity activity = BaseApplication.getTopActivity();
        // The result is false unless the top activity is a MainActivity whose current top fragment
        // is a LiveScrollFragment.
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        return ((MainActivity) activity).getCurrentTopFragment() instanceof LiveScrollFragment;
    }

    @Override
    public BaseFragment newAdminManagerFragment(long anchorUid) {
        try {
            return LiveRouter.getNewAnchorAction().newAdminManagerFragment(anchorUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment newCategoryListFragment() {
        try {
            return LiveRouter.getLamiaAction().newCategoryListFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment newCategoryListFragment(long albumId) {
        try {
            return LiveRouter.getLamiaAction().newCategoryListFragment(albumId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isNeedLogin is passed straight through as the argument of createRoomFragment.
     */
    @Override
    public BaseFragment newLiveAudioFragment(boolean isNeedLogin) {
        try {
            return LiveRouter.getLamiaAction().createRoomFragment(isNeedLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment newLiveCategoryViewPagerFragmentWithPlaySource(int playSource, int from) {
        try {
            return LiveRouter.getLamiaAction().newLiveCategoryViewPagerFragmentWithPlaySource(playSource, from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment newLiveEntranceFragment() {
        try {
            return LiveRouter.getNewAnchorAction().newLiveEntranceFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment newLiveHomeFragment(boolean isInit) {
        // isInit goes to the same createRoomFragment call as newLiveAudioFragment's isNeedLogin,
        // so the two methods return the same kind of fragment for the same flag.
        try {
            return LiveRouter.getLamiaAction().createRoomFragment(isInit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment newLiveQRShareFragment(ShareData extra) {
        return ShareLiveRoomPosterFragment.Companion.newInstance(extra);
    }

    @Override
    public void startMyLivesFragment(MainActivity mainActivity) {
        try {
            LiveRouter.getLamiaAction().startMyLivesFragment(mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProvideForH5CustomerDialog(MainActivity mainActivity, Bundle map) {
        // If either argument is null, no broadcast is sent.
        if (mainActivity == null || map == null) {
            return;
        }
        Intent intent = new Intent("com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG");
        // The caller's bundle travels under PageParamKeys.bundleKey for whichever receiver is
        // registered for this action with LocalBroadcastHelper.
        intent.putExtra(PageParamKeys.bundleKey, map);
        LocalBroadcastHelper.getInstance(mainActivity).sendBroadcast(intent);
    }

    @Override
    public void showListenAwardDialog(MainActivity mainActivity, String url) {
        // A null activity or a null or empty url sends nothing.
        if (mainActivity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent("com.ximalaya.ting.android.live.OPEN_LISTEN_AWARD");
        intent.putExtra("extra_url", url);
        LocalBroadcastHelper.getInstance(mainActivity).sendBroadcast(intent);
    }

    @Override
    public void startAdvertiseLiveRoom(MainActivity mainActivity, int roomType, long roomId) {
        if (mainActivity == null) {
            // A null activity produces only a debug toast and no jump.
            ToastUtil.showDebug("mainActivity 为空");
            return;
        }
        // The jump is blocked only when isPublish and isAnchor are both true, so a publishing
        // non-anchor or an idle anchor can still jump.
        if (AvSdk.getInstance().isPublish() && AvSdk.getInstance().isAnchor()) {
            ToastUtil.showToast("正在直播中，无法跳转");
            return;
        }

        try {
            LiveRouter.getLamiaAction().startAdvertiseLiveRoom(mainActivity, roomType, roomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseFragment2 newPiaScriptDetailFragment(int dramaId) {
        // Any exception while creating the fragment is printed and null is returned, and the
        // author page below follows the same rule.
        try {
            return PiaDetailFragment.newInstance(dramaId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseFragment2 newPiaAuthorDetailFragment(long authorId) {
        try {
            return PiaAuthorDetailFragment.newInstance(authorId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
