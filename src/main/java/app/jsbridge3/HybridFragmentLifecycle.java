/*
 * Hybrid plugin that mirrors web-view attach and detach onto a hosting NativeHybridFragment and
 * substitutes a component id for the page URL. Each lifecycle hook runs the default plugin
 * behaviour first, then notifies the fragment and updates its detached flag.
 */
package app.jsbridge3;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.DefaultHybridPlugin;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.HybridHost;

public class HybridFragmentLifecycle extends DefaultHybridPlugin {

    @Override
    public void onAttach(HybridHost hybridView) {
        super.onAttach(hybridView);
        // Only fragments of this type are notified; other hosts get only the default behaviour.
        if (hybridView.getAttachFragment() instanceof NativeHybridFragment) {
            NativeHybridFragment f = (NativeHybridFragment) hybridView.getAttachFragment();
            if (f != null) {
                f.onHybridAttach();
                // The attach callback runs before the detached flag is cleared, so the fragment
                // still reads as detached inside onHybridAttach.
                f.setHybridDetached(false);
            }
        }
    }

    @Override
    public String transform(HybridHost hybridView, String url) {
        // When the view is a HybridView2 holding a component, the component id is returned in
        // place of the URL; in every other case the default transform decides.
        if (hybridView instanceof HybridView2) {
            Component component = ((HybridView2) hybridView).getComp();
            if (component != null) {
                return component.getCompId();
            }
        }
        return super.transform(hybridView, url);
    }

    @Override
    public void onDetach(HybridHost hybridView) {
        super.onDetach(hybridView);
        if (hybridView.getAttachFragment() instanceof NativeHybridFragment) {
            NativeHybridFragment f = (NativeHybridFragment) hybridView.getAttachFragment();
            if (f != null) {
                f.onHybridDetach();
                // Set after onHybridDetach, so the fragment still reads as attached while its
                // detach callback runs.
                f.setHybridDetached(true);
            }
        }
    }
}
