/*
 * Contract through which other code reaches pages without naming their classes. Some methods
 * return Class objects, others return new fragment or dialog instances, and a few switch tabs
 * inside an existing fragment. It holds no state and fixes no call order.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;

import app.share4.ShareData;

import bundle.FragmentCreateException;

import action.FragmentAction;

import app.jsbridge2.PayJsModule;

public interface IMainFragmentAction extends FragmentAction {

    /**
     * Returns Class<?>, while getPlayFragmentClass and findClassByFid return a raw Class.
     */
    Class<?> getQrCodeScanFragment();

    /**
     * 获取播放页面FragmentClass
     */
    Class getPlayFragmentClass();

    /**
     * 切换 tab
     * @param tabId tab id
     */
    void switchTabWithId(Fragment fragment, String tabId);

    /**
     * 切换 tab
     */
    void switchTabWithName(Fragment fragment, String tabName);

    Class findClassByFid(int fragmentID);

    /**
     * 切换到发现页下的亲子 tab
     * @param switchChildTab 亲子 tab 名称
     */
    boolean switchChildTabInFindingFragment(Fragment fragment, String switchChildTab);

    BaseFragment2 newChildPlatformFragment();

    /**
     * The blacklist page (users the current user blocked), opened from the private message
     * settings; null while the main bundle has no such page.
     */
    default BaseFragment2 newBlacklistFragment() {
        // Because the default returns null, callers must check for null before using the page.
        return null;
    }

    /**
     * 获取设置成长记录提醒模型
     *
     * @param childInfo 孩子个人信息
     */
    BaseFragment2 newChildProtectionRemindFragment(ChildProtectInfo childInfo);

    /**
     * 打开忘记密码页面
     */
    BaseFragment newChildProtectForgetPwdFragment();


    /**
     * 获取设置页面
     */
    BaseFragment2 newChildProtectionSettingFragment();

    BaseFragment2 newPushSettingFragment();

    /**
     * This method and newRechargeDiamondFragment are the only factories here that declare
     * FragmentCreateException.
     */
    BaseFragment newQrCodeScanFragment() throws FragmentCreateException;

    BaseFragment2 newRechargeFragment(int payFlag, double surplusPrice);

    BaseFragment newRechargeDiamondFragment(int payFlag, double surplusPrice) throws FragmentCreateException;

    BaseFragment2 newChildAchievementFragment(long createdTimestamp, String avatarUrl, long subjectId, boolean isFromH5, String albumName);

    BaseDialogFragment newPayResultSimpleDialog(boolean result);


    BaseDialogFragment newH5PayDialog(String params, double mOriginalPrice, double mActualPrice, PayJsModule.PayDialogStub stub);

    BaseFragment newDealRecordFragment();


    BaseFragment newMyDetailFragment();

    BaseFragment newManageCenterFragment();

    BaseFragment newDownloadCacheFragment();

    BaseFragment newReportFragment(Bundle bundle);

    BaseFragment newFeedBackMainFragment();

    BaseFragment2 getFeedBackMainFragment();

    /**
     * 获取分享二维码弹框
     */
    BaseFragment newQRShareFragment(ShareData shareData);

    BaseFragment2 openChildProtectTipFragment();

    /**
     * 老人模式
     */
    BaseFragment2 newAccessibilityModeMineFragment();

    BaseFragment2 newAccessibilityModeSubscribeFragment();

    BaseFragment2 newAccessibilityModeHomePageFragment();

    BaseFragment2 newAccessibilityModeImportFragment();

    /**
     * These are three overloads whose second parameter is a boolean, an int, or absent. Java picks
     * among them by argument type, so passing the literal 1 selects the int version.
     */
    BaseFragment newAnchorSpaceFragment(long anchorId, boolean isLiveAnchor);

    BaseFragment newAnchorSpaceFragment(long anchorId, int type);

    BaseFragment newAnchorSpaceFragment(long anchorId);

    /**
     * Nested classes of an interface are implicitly public and static. This one is therefore an
     * independent abstract BaseFragment2 subclass with no added members.
     */
    public abstract class AbstractHomePageFragment extends BaseFragment2 {

    }

    /**
     * IMainFunctionAction declares classes with these same two names, but they are distinct types.
     * An instance of one never passes an instanceof check for the other.
     */
    public abstract class AbstractNewsFragment extends BaseFragment2 {

    }
}
