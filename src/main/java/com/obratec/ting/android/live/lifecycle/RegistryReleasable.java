package com.obratec.ting.android.live.lifecycle;

/**
 * Drops the registry's waiting component callbacks when released.
 */
public class RegistryReleasable implements ComponentReleasable {

    private final ComponentRegistry registry;

    public RegistryReleasable(ComponentRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void release() {
        registry.clearPendingCallbacks();
    }
}
