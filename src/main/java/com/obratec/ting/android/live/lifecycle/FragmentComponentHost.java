package com.obratec.ting.android.live.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentHost bound to a fragment: follows the fragment's lifecycle, resolves interfaces to the
 * interaction class the subclass names, and is the root of the fragment's components.
 */
public abstract class FragmentComponentHost<C extends ComponentHostConfig> extends BaseComponentHost<C, Fragment> {

    /**
     * The fragment whose lifecycle and visibility the components follow.
     */
    protected final Fragment fragment;

    public FragmentComponentHost(@NonNull Fragment fragment, C config) {
        super(fragment.getLifecycle(), fragment, config);
        this.fragment = fragment;
        config.attachFragment(fragment);
        registerInteractions();
    }

    /**
     * The interaction class that interfaces without a registration of their own resolve to.
     */
    public Class<? extends HostAwareComponent> getInteractionClass() {
        return getHostComponentClass();
    }

    /**
     * The bridge class between the components and the host fragment; null when there is none.
     */
    @Nullable
    public Class<? extends HostAwareComponent> getHostComponentClass() {
        return null;
    }

    @Override
    public Class<? extends HostAwareComponent> getDefaultInteractionClass() {
        return getInteractionClass();
    }

    /**
     * Called once from the constructor; subclasses add their interface-to-implementation mappings
     * after calling super.
     */
    protected void registerInteractions() {
        Class<? extends HostAwareComponent> interactionClass = getInteractionClass();
        if (interactionClass != null) {
            registerInteraction(HostAwareComponent.class, interactionClass);
        }
    }

    /**
     * Maps an interface (or a host type) to the class that implements it for the components.
     */
    public void registerHostComponent(Class<?> hostClass, Class<?> implClass) {
        registerInteraction(hostClass, implClass);
    }

    @NonNull
    public Fragment getVisibleHint() {
        return fragment;
    }

    @NonNull
    public ComponentBundleApi getSharedData() {
        return getDataStore();
    }

    /**
     * The host is the root of its components.
     */
    @NonNull
    public FragmentComponentHost<C> getRootComponent() {
        return this;
    }

    @NonNull
    public FragmentComponentHost<C> getComponentContainer() {
        return this;
    }

    /**
     * A copy of the components the manager holds, empty before a manager is set.
     */
    @NonNull
    public List<Component> getChildComponents() {
        if (componentManager == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(componentManager.getComponents());
    }

    /**
     * The calls logged by the last host-data dispatch (debug builds only), else null.
     */
    @Nullable
    public StringBuilder getCalled() {
        return debugLog;
    }

    @NonNull
    public Statistics getStatistics() {
        return new Statistics(getChildComponents());
    }

    /**
     * Sends the last host data again to every component.
     */
    public void refresh() {
        Object hostData = getDataStore().get("host_data");
        if (hostData != null) {
            dispatchHostData(hostData);
        }
    }

    /**
     * Stops following the fragment and drops the interaction instances made so far.
     */
    public void onRelease() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        implInstances.clear();
        interactionImpl = null;
    }

    /**
     * Counts of the host's components by state, for the room logs.
     */
    public static class Statistics {
        private final List<Component> components;

        Statistics(List<Component> components) {
            this.components = components;
        }

        public String summary() {
            int active = 0;
            int viewCreated = 0;
            for (Component component : components) {
                if (component.isActive()) {
                    active++;
                }
                if (component.isViewCreated()) {
                    viewCreated++;
                }
            }
            return "components=" + components.size() + " active=" + active + " viewCreated=" + viewCreated;
        }
    }
}
