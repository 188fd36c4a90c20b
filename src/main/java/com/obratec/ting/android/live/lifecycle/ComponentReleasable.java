package com.obratec.ting.android.live.lifecycle;

/**
 * Released by the ComponentRegistry when its host is destroyed.
 */
public interface ComponentReleasable {

    /**
     * Starts what the releasable does, e.g. a ComponentLoader loading its components.
     */
    default void load() {
    }

    void release();
}
