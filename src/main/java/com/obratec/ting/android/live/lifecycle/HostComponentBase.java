package com.obratec.ting.android.live.lifecycle;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base of a host's interaction implementation: it keeps the host and the arguments the host hands
 * it when it makes it.
 */
public abstract class HostComponentBase implements HostAwareComponent {

    @Nullable
    protected ComponentHost<?> componentHost;
    @Nullable
    protected Bundle config;

    @Override
    public final void setHost(ComponentHost<?> host) {
        attachHost(host);
    }

    /**
     * Subclasses that take more from the host override this and call super.
     */
    public void attachHost(ComponentHost<?> host) {
        this.componentHost = host;
    }

    @Nullable
    public ComponentHost<?> getComponentHost() {
        return componentHost;
    }

    @Override
    public void setConfig(@Nullable Bundle config) {
        this.config = config;
    }

    @Nullable
    public Bundle getConfig() {
        return config;
    }
}
