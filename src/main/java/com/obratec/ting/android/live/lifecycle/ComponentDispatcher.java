/*
 * Receives a component's lifecycle steps in two forms: the past-tense callbacks an implementation
 * must supply, and present-tense defaults that forward to them, so an implementation only has to
 * supply the past-tense ones.
 */
package com.obratec.ting.android.live.lifecycle;

import android.view.View;

/**
 * Told by each component as it moves through its lifecycle.
 */
public interface ComponentDispatcher {

    void dispatchCreated(Component component);

    void dispatchViewCreated(Component component, View view);

    void dispatchStarted(Component component);

    void dispatchAttached(Component component, View view);

    void dispatchResumed(Component component);

    void dispatchPaused(Component component);

    void dispatchStopped(Component component);

    void dispatchDestroyed(Component component);

    default void dispatchInit(Component component) {
    }

    /**
     * Create reports created first and attached second, and only when there is a view; a component
     * created with a null view is never reported attached here.
     */
    default void dispatchCreate(Component component, View view) {
        dispatchCreated(component);
        if (view != null) {
            dispatchAttached(component, view);
        }
    }

    default void dispatchStart(Component component) {
        dispatchStarted(component);
    }

    default void dispatchResume(Component component) {
        dispatchResumed(component);
    }

    default void dispatchPause(Component component) {
        dispatchPaused(component);
    }

    default void dispatchStop(Component component) {
        dispatchStopped(component);
    }

    default void dispatchDestroyView(Component component) {
    }
}
