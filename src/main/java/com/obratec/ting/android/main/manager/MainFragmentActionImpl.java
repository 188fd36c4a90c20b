/*
 * Supplies fragment instances and classes to the host through the main-module fragment action
 * interface. Only a few factories build real fragments: child platform, QR scan, deal record,
 * recharge diamond and report. Most others return null and the two tab-switch methods do nothing,
 * so callers must handle a null result. Anchor-space requests are forwarded to the live bundle's
 * fragment action, obtained through BundleRouter, and all three overloads end in the (uid,
 * position) variant.
 */
package com.obratec.ting.android.main.manager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obratec.live.xmchildprotection.ChildPlatformFragment;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.main.QRCodeScanFragment;
import com.obratec.ting.android.main.ReportFragment;
import com.obratec.ting.android.main.payModule.recharge.DealRecordFragment;
import com.obratec.ting.android.main.payModule.recharge.RechargeDiamondFragment;

import app.share4.ShareData;

import app.jsbridge2.PayJsModule;

import app.router.BundleRouter;

import bundle.FragmentCreateException;

/**
 * 这里是主模块通过IMainFragmentAction对外功能类的实现
 */
public class MainFragmentActionImpl implements IMainFragmentAction {

    @Override
    public BaseFragment2 newChildPlatformFragment() {
        return ChildPlatformFragment.newDefaultInstance();
    }

    @Override
    public BaseFragment2 newChildAchievementFragment(long uid, String childNickName, long childUid, boolean fromLogin, String childProtectModeStr) {
        // Callers get null here, so any navigation to this screen must check the result before
        // using it.
        return null;
    }

    @Override
    public BaseFragment2 newPushSettingFragment() {
        return null;
    }

    @Override
    public BaseFragment2 newChildProtectionSettingFragment() {
        return null;
    }

    @Override
    public BaseFragment2 newChildProtectionRemindFragment(ChildProtectInfo childProtectInfo) {
        return null;
    }

    @Override
    public BaseFragment2 openChildProtectTipFragment() {
        return null;
    }

    @Override
    public BaseFragment newFeedBackMainFragment() {
        return null;
    }

    @Override
    public BaseFragment2 getFeedBackMainFragment() {
        return null;
    }

    /**
     * Although it is declared to throw FragmentCreateException, it constructs the fragment
     * directly. getQrCodeScanFragment returns the same class for callers that build it themselves.
     */
    @Override
    public BaseFragment newQrCodeScanFragment() throws FragmentCreateException {
        return new QRCodeScanFragment();
    }

    @Override
    public BaseFragment newDealRecordFragment() {
        return new DealRecordFragment();
    }

    @Override
    public BaseFragment newRechargeDiamondFragment(int redirectType, double lossDiamondNum) throws FragmentCreateException  {
        // redirectType and lossDiamondNum are passed unchanged to
        // RechargeDiamondFragment.newInstance.
        return RechargeDiamondFragment.newInstance(redirectType, lossDiamondNum);
    }

    @Override
    public BaseDialogFragment newPayResultSimpleDialog(boolean success) {
        return null;
    }

    @Override
    public BaseDialogFragment newH5PayDialog(String payUrl, double h5LossDiamondNum, double payAmount, PayJsModule.PayDialogStub mPayDialogStub) {
        return null;
    }

    @Override
    public BaseFragment newManageCenterFragment() {
        return null;
    }

    @Override
    public BaseFragment newMyDetailFragment() {
        return null;
    }

    @Override
    public BaseFragment newQRShareFragment(ShareData shareData) {
        return null;
    }

    @Override
    public BaseFragment newReportFragment(Bundle bundle) {
        // The caller's bundle is handed to ReportFragment.newInstance as the source of its
        // arguments.
        return ReportFragment.newInstance(bundle);
    }

    @Override
    public Class getPlayFragmentClass() {
        return null;
    }

    @Override
    public Class<?> getQrCodeScanFragment() {
        return QRCodeScanFragment.class;
    }

    @Override
    public BaseFragment2 newRechargeFragment(int entrySource, double lossAmount) {
        return null;
    }

    @Override
    public BaseFragment newChildProtectForgetPwdFragment() {
        return null;
    }

    @Override
    public BaseFragment newDownloadCacheFragment() {
        return null;
    }

    @Override
    public BaseFragment2 newAccessibilityModeHomePageFragment() {
        return null;
    }

    @Override
    public BaseFragment2 newAccessibilityModeMineFragment() {
        return null;
    }

    @Override
    public BaseFragment2 newAccessibilityModeSubscribeFragment() {
        return null;
    }

    @Override
    public BaseFragment2 newAccessibilityModeImportFragment() {
        return null;
    }

    /**
     * The body is empty, so calling it leaves the shown tab unchanged; switchTabWithId below is
     * empty too.
     */
    @Override
    public void switchTabWithName(Fragment fragment, String tabName) {

    }

    @Override
    public void switchTabWithId(Fragment fragment, String tabId) {

    }

    @Override
    public BaseFragment newAnchorSpaceFragment(long uid, boolean isMyAnchorSpace) {
        // isMyAnchorSpace is ignored; this overload and the uid-only one both use position 0.
        return newAnchorSpaceFragment(uid, 0);
    }

    @Override
    public BaseFragment newAnchorSpaceFragment(long uid) {
        return newAnchorSpaceFragment(uid, 0);
    }

    @Override
    public BaseFragment newAnchorSpaceFragment(long uid, int position) {
        // Stays null when the live router lookup or a cast fails, so callers may receive null.
        BaseFragment fragment = null;
        try {
            // Looks up the router registered as "live", casts it to LiveActionRouter and its
            // fragment action to ILiveAppFragmentAction. Only uid reaches newUserSpaceFragment;
            // position is not passed on. A missing router or a wrong type raises an exception that
            // is caught below.
            fragment = ((ILiveAppFragmentAction)((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()).newUserSpaceFragment(uid);
        } catch (Exception e) {
            // Any exception is printed and swallowed rather than propagated.
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public Class findClassByFid(int fragmentKey) {
        // Returns null for every fragment key.
        return null;
    }

    @Override
    public boolean switchChildTabInFindingFragment(Fragment parentFragment, String title) {
        // Always reports that no child tab was switched.
        return false;
    }
}
