/*
 * Wraps a BaseFragment2 so it can be registered as a PayListenerRegistry.ListenerMarker; it only
 * stores the fragment for package access.
 */
package app.jsbridge.host;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.pay.PayListenerRegistry;

public class PayFragmentAdapter implements PayListenerRegistry.ListenerMarker {
    final BaseFragment2 fragment;

    public PayFragmentAdapter(BaseFragment2 fragment) {
        this.fragment = fragment;
    }
}
