/*
 * Wraps a registry for name lookups; once released it drops the registry, so later lookups return
 * null instead of reaching it.
 */
package com.obratec.ting.android.live.lifecycle;

import androidx.annotation.Nullable;

/**
 * Finds the registry's components by name until it is released.
 */
public class ComponentHelper implements ComponentReleasable {

    @Nullable
    private ComponentRegistry registry;

    public ComponentHelper(ComponentRegistry registry) {
        this.registry = registry;
    }

    @Nullable
    public <T extends Component> T findComponent(String name) throws Exception {
        return registry != null ? registry.<T>findComponent(name) : null;
    }

    @Override
    public void release() {
        // Calling release again just sets null again.
        registry = null;
    }
}
