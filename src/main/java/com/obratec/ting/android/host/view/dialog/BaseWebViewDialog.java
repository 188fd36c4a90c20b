/*
 * Hosts a NativeHybridFragment inside a dialog fragment. When the content view is set up, it
 * builds the web fragment from the url and showTitle fields, passes it to the
 * onHybridFragmentReady hook, and then places it in the subclass's container. A subclass must
 * supply getContainerId() and set url before initContentView runs.
 */
package com.obratec.ting.android.host.view.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.xmutil.Logger;

public abstract class BaseWebViewDialog extends BaseLoadDialogFragment {

    protected NativeHybridFragment hybridFragment;
    protected String url ;
    protected boolean showTitle  = false;

    public BaseWebViewDialog() {
        // Turns off the base dialog fragment's common background for every web dialog.
        showCommonBackground = false;
    }

    private void attachFragment(FragmentActivity activity, BaseFragment fragment, int in, int out, int container) {
        // Attaching is skipped when the fragment is null, is already marked as added, or the
        // container id is not positive. setIsAdd(true) is set before the commit, so a second call
        // for the same fragment does nothing.
        if (fragment != null && fragment.isAddFix() == false && container > 0) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            fragment.setIsAdd(true);
            FragmentManager supportFragmentManager = getChildFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Custom animations are used only when both ids are non-zero. initContentView
                // passes 0 and 0, so the fragment appears without them.
                if (!(0 == in || 0 == out)) {
                    transaction.setCustomAnimations(in, out, in, out);
                }
                transaction.replace(container, fragment, "webview_container");
                // commitAllowingStateLoss also commits after the host state has been saved. The
                // transaction may then be missing when that state is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }


    /**
     * The web fragment is configured entirely through these Bundle arguments. It is told that its
     * parent is a dialog fragment, and it always gets fullscreen true.
     */
    private NativeHybridFragment createHybridFragment(String url) {
        Logger.d("BaseWebViewDialog",url);

        Bundle hybridArg = new Bundle();
        hybridArg.putString("extra_url", url);
        hybridArg.putBoolean("parentIsDialogFrag", true);
        hybridArg.putBoolean("show_title", showTitle);

        //默认全屏
        hybridArg.putBoolean("fullscreen", true);
        return NativeHybridFragment.newInstance(hybridArg);
    }

    /**
     * 放置webview fragment的容器ID
     */
    protected   abstract int getContainerId() ;

    /**
     * 用于需要修改hybridFragment属性
     */
    protected void onHybridFragmentReady(NativeHybridFragment nativeHybridFragment) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initContentView(View view, Bundle bundle) {

        // The url is read at this point, so changes to the field after the view is created have no
        // effect on the loaded page.
        hybridFragment = createHybridFragment(url);
        onHybridFragmentReady(hybridFragment);
        attachFragment(getActivity(), hybridFragment, 0, 0, getContainerId());
    }


}
