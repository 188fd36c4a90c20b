/*
 * Abstraction of a page host that exposes its WebView, its activity and attached fragment, a flag
 * for whether it is still attached, and a set of lifecycle listeners that callers register and
 * remove.
 */
package com.obratec.ting.android.hybridview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;

import java.util.Set;

public interface HybridHost {
    WebView getWebView();
    FragmentActivity getActivityContext();
    Fragment getAttachFragment();

    /**
     * @return whether this host is still attached to its WebView
     */
    boolean isAttached();

    Set<ILifeCycleListener> getLifeCycleListeners();

    void registerLifeCycleListener(ILifeCycleListener listener);

    void removeLifeCycleListener(ILifeCycleListener listener);
}
