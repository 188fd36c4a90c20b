/*
 * Static entry points that open pages from the live module and hold no state. They look up a
 * module's action router by name through BundleRouter, ask it for a fragment (anchor space,
 * recharge or chat), and start that fragment on MainActivity. Scheme strings are sent to
 * LiveUrlUtils.routeScheme. Web pages open as a NativeHybridFragment only after the login and
 * scheme checks pass. The two router getters rethrow failures unchecked, while the page starters
 * print the exception and return quietly or null.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;

import app.chat.message.ReflectiveDispatcher;
import app.config3.SchemeConfig;
import app.liveurl.LiveUrls;
import app.navigation.LiveUrlUtils;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import login.UserInfoManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveRouterUtil {
        /**
         * Source-only int constants naming the tab a rank jump should open; 1 to 7 are consecutive
         * and 100 stands apart.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DrabeVanRankJumpTab {

            int TYPE_HOUR = 1;
            int TYPE_MOOD = 2;
            int TYPE_NEWER = 3;
            int TYPE_RANK_HOUR = 4;
            int TYPE_RANK_DAY = 5;
            int TYPE_RANK_WEEK = 6;
            int TYPE_RANK_MONTH = 7;
            /**跳转到亲密度榜*/
            int TYPE_RANK_INTIMACY_WEEK = 100;
        }


    /**
     * Any failure of the lookup is rethrown as a RuntimeException, so callers crash instead of
     * getting null; getMainActionRouter behaves the same way for the main router.
     */
    public static LiveActionRouter getLiveActionRouter() {
        LiveActionRouter liveActionRouter;
        try {
            liveActionRouter = BundleRouter.getActionRouter("live");
            return liveActionRouter;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MainActionRouter getMainActionRouter() {
        MainActionRouter mainActionRouter;
        try {
            mainActionRouter = BundleRouter.getActionRouter("main");
            return mainActionRouter;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * baseFragment serves only as a null guard; the popup opens by routing a fixed scheme string
     * with the record-home URL appended as extraUrl.
     */
    public static void openBottomPopupA(BaseFragment2 baseFragment) {
        if (baseFragment != null) {
            String url = "iting://open?msg_type=184&position=bottom&width=375&height=516&animationFrom=bottom&corner=20&transparent=0&showClose=0&extraUrl=" + LiveUrls.sharedInstance().liveRecordHomeUrl();
            LiveUrlUtils.routeScheme(url);
        }
    }

    /**
     * Identical to openBottomPopupA except that the appended extraUrl is homeV2Url.
     */
    public static void openBottomPopupB(BaseFragment2 baseFragment) {
        if (baseFragment != null) {
            String url = "iting://open?msg_type=184&position=bottom&width=375&height=516&animationFrom=bottom&corner=20&transparent=0&showClose=0&extraUrl=" + LiveUrls.sharedInstance().homeV2Url();
            LiveUrlUtils.routeScheme(url);
        }
    }

    /**
     * 打开个人空间
     */
    public static BaseFragment getAnchorSpaceFragment(long targetUid, int type) {
        // Stays null when the router lookup or fragment creation throws; the exception is only
        // printed.
        BaseFragment anchorSpaceFragment = null;
        try {
            MainActionRouter mainActionRouter = BundleRouter.getActionRouter("main");
            anchorSpaceFragment = mainActionRouter.getFragmentAction().newAnchorSpaceFragment(targetUid, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return anchorSpaceFragment;
    }

    /**
     * Lookup, creation and start all sit inside the try block, so a null activity or a router
     * failure is printed and nothing opens.
     */
    public static void startAnchorSpace(MainActivity activity, long targetUid, int type) {
        try {
            MainActionRouter mainActionRouter = BundleRouter.getActionRouter("main");
            BaseFragment fragment = mainActionRouter.getFragmentAction().newAnchorSpaceFragment(targetUid, type);
            activity.startFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动充值页
     */
    public static Class startRechargeDiamond(MainActivity mainActivity, int targetUid, ReflectiveDispatcher reflectiveCallback) {
        // Same as startRechargeDiamondWithAmount with postAmount 0; targetUid is not forwarded by
        // either method.
        return startRechargeDiamondWithAmount(mainActivity, targetUid, reflectiveCallback, 0);
    }

    /**
     * 启动充值页
     */
    public static Class startRechargeDiamondWithAmount(MainActivity mainActivity, int targetUid, ReflectiveDispatcher reflectiveCallback, double postAmount) {

        // The result is null when the activity is null or any step throws; otherwise it is the
        // class of the fragment just started.
        Class fragmentClz = null;
        if (mainActivity == null) {
            // The toast appears only in debug mode; release builds return null silently.
            if (SchemeConfig.debugMode) {
                ToastUtil.showDebug("activity null");
            }
            return fragmentClz;
        }
        try {
            MainActionRouter mainActionRouter = BundleRouter.getActionRouter("main");
            // Every caller of this path gets the fixed argument 7801 together with the requested
            // amount.
            BaseFragment newRechargeDiamondFragment = mainActionRouter.getFragmentAction().newRechargeDiamondFragment(7801, postAmount);
            // The finish callback is attached only when the fragment is a BaseFragment2; for any
            // other type reflectiveCallback is dropped.
            if (newRechargeDiamondFragment instanceof BaseFragment2) {
                ((BaseFragment2) newRechargeDiamondFragment).setCallbackFinish(reflectiveCallback);
            }
            mainActivity.startFragment(newRechargeDiamondFragment);
            // Read after startFragment, so if starting throws, the method returns null even though
            // the fragment was created.
            fragmentClz = newRechargeDiamondFragment.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentClz;
    }

    /**
     * 启动聊天页
     */
    public static void startTalkView(MainActivity mainActivity, long receiverUid, String receiverNickname, String receiveravatar) {
        // Router lookup, fragment creation and start failures, including a null activity, are
        // printed and leave the screen unchanged.
        try {
            ChatActionRouter chatActionRouter = BundleRouter.getActionRouter("chat");
            BaseFragment newRechargeDiamondFragment = chatActionRouter.getFragmentAction().newTalkViewFragment(receiverUid, receiverNickname, receiveravatar);
            mainActivity.startFragment(newRechargeDiamondFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the app's main activity is null or not a MainActivity, since instanceof is
     * false in both cases.
     */
    public static void startFragmentOnMain(Fragment fragment) {
        if (BaseApplication.getMainActivity() instanceof MainActivity) {
            ((MainActivity)BaseApplication.getMainActivity()).startFragment(fragment);
        }
    }

    /**
     * Shortcut that always shows the title bar.
     */
    public static void openWebPage(MainActivity activity, String url, boolean check_login) {
        openWebPageWithTitle(activity,url,check_login,true);
    }

    /**
     * Checks run in order, and each failing check ends the call. A null activity shows a toast.
     * When check_login is set and the user is logged out, the login flow starts and the page is
     * not opened afterwards, so the caller must open it again. A scheme URL is routed instead of
     * loaded. Only then is a web fragment built.
     */
    public static void openWebPageWithTitle(MainActivity activity, String url, boolean check_login,boolean showTitle) {
        if (activity == null) {
            ToastUtil.showToast("activity 为空");
            return;
        }

        if (check_login && !UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity);
            return;
        }

        if (NativeHybridFragment.isSchemeUrl(url)) {
            LiveUrlUtils.routeScheme(url);
            return;
        }

        // extra_url is always set, even when the URL is null or empty, while loadUrl is added as a
        // parsed Uri only for a non-empty URL.
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            bundle.putParcelable("loadUrl", uri);
        }
        bundle.putBoolean("show_title",showTitle);
        NativeHybridFragment supportFragment = NativeHybridFragment.newInstance(bundle);

        activity.startFragment(supportFragment);
    }

}
