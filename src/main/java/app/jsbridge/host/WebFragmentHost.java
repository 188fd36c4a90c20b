/*
 * Contract through which JS bridge code reaches the fragment that hosts a web page. It covers the
 * fragment and web view, JS evaluation and the JsBridge, the file chooser, and share and pay
 * helpers held by the host. It also covers title, loading and refresh controls, and the Android
 * context and fragment managers.
 */
package app.jsbridge.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.manager.share.ShareDialog;

import app.share3.ShareHelper;
import app.jsbridge2.PayJsModule;
import web.jsbridge.JsBridge;

public interface WebFragmentHost {

    BaseFragment2 getFragment();

    WebView getWebView();

    String getUrl();

    void refresh();

    /**
     * The callback is a raw ValueCallback, so this interface does not fix the type of value passed
     * back.
     */
    void openFileChooser(int requestCode, ValueCallback callback);

    void setOnRightClickListener(View.OnClickListener onRightClickListener);

    PayJsModule.PayResultStub getPayCallback();

    JsBridge getJsBridge();

    void evaluateJs(String js);

    boolean isAdded();

    ShareDialog getShareInfo();

    void setShareInfo(ShareDialog dialog);

    ShareHelper getShareHelper();

    void setRefreshEnabled(boolean enable);

    PayActionHelper getPayActionHelper();

    void setPayActionHelper(PayActionHelper helper);

    Activity getActivity();

    Context getContext();

    FragmentManager getFragmentManager();

    FragmentManager getChildFragmentManager();

    void hideLoading();

    void setTitle(String title);

    String getTitle();

    void startIntent(Intent intent);

    /**
     * PlayerStatusListener's stop handler checks this before it touches the web view.
     */
    boolean canUpdateUi();

    /** The page called notifyApp. */
    void onAppNotified();
}
