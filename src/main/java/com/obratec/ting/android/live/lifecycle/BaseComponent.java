package com.obratec.ting.android.live.lifecycle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of a host's interaction class that works on the host's page: the host it is handed
 * (HostComponentBase) and the fragment of that host.
 */
public abstract class BaseComponent extends HostComponentBase {

    /**
     * The page (fragment) of the host, or null before the host is set.
     */
    @Nullable
    public Fragment getFragment() {
        ComponentHost<?> host = getComponentHost();
        if (host == null || host.getHost() == null) {
            return null;
        }
        return host.getHost().getFragment();
    }

    /**
     * The host's component of that name, or null when the host has none (yet).
     */
    @Nullable
    public Component findComponent(String name) {
        ComponentHost<?> host = getComponentHost();
        if (host == null || host.getComponentManager() == null) {
            return null;
        }
        try {
            return host.getComponentManager().findComponent(name);
        } catch (Exception e) {
            return null;
        }
    }
}
