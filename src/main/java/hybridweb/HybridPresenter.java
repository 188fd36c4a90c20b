package hybridweb;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a hybrid web page (a NativeHybridFragment without title bar) in a container of a host
 * fragment: the page is added on the first loadUrl, later urls load into the same page, reset
 * removes it and hides the container.
 */
public class HybridPresenter {
    private BaseFragment2 hostFragment;
    private ViewGroup container;
    private NativeHybridFragment webFragment;

    public void attach(BaseFragment2 fragment, ViewGroup container) {
        this.hostFragment = fragment;
        this.container = container;
    }

    public void detach() {
        removePage();
        hostFragment = null;
        container = null;
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || hostFragment == null || container == null || !hostFragment.isAdded()) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        if (webFragment != null && webFragment.isAdded()) {
            webFragment.loadPageUrl(url);
            return;
        }
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        webFragment = NativeHybridFragment.newInstance(url, false);
        hostFragment.getChildFragmentManager().beginTransaction()
                .replace(container.getId(), webFragment)
                .commitAllowingStateLoss();
    }

    public void reset() {
        removePage();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** Goes back in the page's history while it has one; false when the page is not shown or at its first entry. */
    public boolean canHandleBack() {
        if (webFragment == null || !webFragment.isAdded() || container == null
                || container.getVisibility() != View.VISIBLE) {
            return false;
        }
        WebView webView = webFragment.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void removePage() {
        if (webFragment != null && hostFragment != null && hostFragment.isAdded()) {
            FragmentManager fm = hostFragment.getChildFragmentManager();
            fm.beginTransaction().remove(webFragment).commitAllowingStateLoss();
        }
        webFragment = null;
    }
}
