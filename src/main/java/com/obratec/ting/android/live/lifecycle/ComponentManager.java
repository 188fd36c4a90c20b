/*
 * Declares what a host's component holder offers: the component list, adding components, moving
 * them to a target state or lifecycle event, and looking up or observing a component by name.
 */
package com.obratec.ting.android.live.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.List;

/**
 * Holds the components of one ComponentHost and moves them through its states.
 */
public interface ComponentManager {

    ComponentHost<?> getHost();

    List<Component> getComponents();

    void addComponent(Component component);

    void dispatchState(ComponentState targetState);

    void onLifecycleEvent(Lifecycle.Event event);

    /**
     * By default a dispatched lifecycle event goes straight to onLifecycleEvent.
     */
    default void dispatchLifecycleEvent(Lifecycle.Event event) {
        onLifecycleEvent(event);
    }

    void clearPendingCallbacks();

    <T extends Component> T getComponent(String name) throws Exception;

    <T extends Component> T findComponent(String name) throws Exception;

    void observeComponent(@NonNull String name, @NonNull ComponentCreatedCallback componentCreatedCallback) throws Exception;
}
