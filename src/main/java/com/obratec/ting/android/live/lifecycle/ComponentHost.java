package com.obratec.ting.android.live.lifecycle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The page (activity/fragment side) that owns the components: hands them its state, its data
 * store and the views they are bound to.
 */
public interface ComponentHost<C extends ComponentHostConfig> {

    interface ComponentAttachListener {
        void onComponentAttached(Component component);
    }

    /**
     * Called around a component's inflate and create.
     */
    interface Hook {
        default void beforeInflate(Component component) {
        }

        default void afterInflate(Component component) {
        }

        default void beforeCreate(Component component) {
        }

        default void afterCreate(Component component) {
        }
    }

    interface ViewFinder {
        @Nullable
        <V extends View> V find(int id);
    }

    Hook NO_HOOK = new Hook() {
    };

    boolean hasActiveComponent();

    <H> H getInteraction(Class<H> interactionClass) throws Exception;

    ComponentRegistry2 getRegistry();

    @NonNull
    ComponentBundleApi getDataStore();

    <D> void dispatchHostData(D hostData);

    ComponentState getState();

    <V extends View> V findViewById(int id);

    ComponentManager getComponentManager();

    void setComponentManager(ComponentManager componentManager);

    void notifyComponentAttached(Component component, View view);

    @NonNull
    C getViewContainer();

    @NonNull
    default C getHost() {
        return getViewContainer();
    }

    /**
     * Where components find their container views, arguments and saved state.
     */
    @NonNull
    default C getComponentContext() {
        return getViewContainer();
    }

    default Hook getHook() {
        return NO_HOOK;
    }

    default ViewFinder getViewFinder() {
        return new ViewFinder() {
            @Nullable
            @Override
            public <V extends View> V find(int id) {
                return findViewById(id);
            }
        };
    }

    /**
     * The first component of the manager that is an instance of the class, else the interaction
     * implementation the host has for it (the shared default interaction only when it is an
     * instance of the class; else null).
     */
    @Nullable
    default <T> T getComponent(Class<T> componentClass) throws Exception {
        ComponentManager manager = getComponentManager();
        if (manager != null) {
            for (Component component : manager.getComponents()) {
                if (componentClass.isInstance(component)) {
                    return componentClass.cast(component);
                }
            }
        }
        T interaction = getInteraction(componentClass);
        return componentClass.isInstance(interaction) ? interaction : null;
    }

    /**
     * A component has bound the host data: it is kept in the data store, where components that
     * join later read it.
     */
    default <D> void bindHostData(D hostData) {
        getDataStore().put("host_data", hostData);
    }

    /**
     * True when the host itself takes the back key.
     */
    default boolean handleBack() {
        return false;
    }

    /**
     * A component's view was inflated and placed.
     */
    default void bindView(Component component, View view) {
        notifyComponentAttached(component, view);
    }
}
