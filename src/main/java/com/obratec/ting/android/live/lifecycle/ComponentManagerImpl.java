/*
 * Drives a page's components through a lifecycle that follows their host. The constructor
 * registers the manager with the host; addComponent wires a component to the host's fragment,
 * dispatcher and data bundle, brings it up to the host's current state with an AddOperation, then
 * lists it. Afterwards dispatchState and onLifecycleEvent move every listed component with an
 * UpdateOperation, which takes at most one step and only from the state it expects. Each component
 * is given the shared dispatcher, which forwards whatever step it reports to every registered
 * ComponentCallback.
 */
package com.obratec.ting.android.live.lifecycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个页面，对应一个 ComponentHost<?> host，对应一个  ComponentManagerImpl
 */
public abstract class ComponentManagerImpl implements ComponentManager {

    /**
     * 组件生命周期回调
     */
    public interface ComponentCallback {
        /**
         * All methods default to no-ops, so a callback overrides only the steps it needs.
         */
        default void onComponentCreated(Component component) {
        }

        /**
         * Receives only the component; the dispatcher drops the created view.
         */
        default void onComponentViewCreated(Component component) {

        }

        /**
         * 组件绑定到host页面
         */
        default void onComponentAttached(Component component, View container) {
        }

        default void onComponentStarted(Component component) {
        }

        default void onComponentResumed(Component component) {
        }

        default void onComponentPaused(Component component) {
        }

        default void onComponentStopped(Component component) {
        }

        default void onComponentDestroyed(Component component) {
        }

    }

    /**
     * Copy-on-write, so loops iterate a snapshot: a component added during a dispatch is not
     * visited in that pass.
     */
    protected List<Component> components = new CopyOnWriteArrayList<>();

    protected ComponentHost<?> host;

    /**
     * Also copy-on-write, so a callback may register or unregister others while an event is being
     * delivered.
     */
    protected CopyOnWriteArrayList<ComponentCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public ComponentHost<?> getHost() {
        return host;
    }

    public ComponentManagerImpl(ComponentHost<?> host) {
        this.host = host;
        // The host is told about its manager here, so the host must be non-null and usable while
        // this constructor runs.
        host.setComponentManager(this);
    }

    @Override
    public List<Component> getComponents() {
        return components;
    }

    @Override
    public void dispatchState(ComponentState targetState) {
        // Each component takes at most one step toward targetState; for example a VIEW_CREATED
        // component sent RESUMED does nothing, because only STARTED or PAUSED components resume.
        if (this.components != null && components.size() > 0) {
            Iterator iterator = this.components.iterator();
            // 统一 更新状态 标记
            // update不一定每个组件都会走createView，具体要看组件当前的状态
            while (iterator.hasNext()) {
                Component component = (Component) iterator.next();
                (new UpdateOperation(this.host, component, targetState)).execute();
            }
        }
    }

    @Override
    public void onLifecycleEvent(Lifecycle.Event event) {
        // ON_CREATE maps to CREATED, which only builds views for INITIALIZING components; ON_ANY
        // maps to NONE, which does nothing.
        ComponentState targetState = LifecycleStateMapper.fromEvent(event);
        Iterator iterator = this.components.iterator();
        while (iterator.hasNext()) {
            Component component = (Component) iterator.next();
            (new UpdateOperation(this.host, component, targetState)).execute();
        }
    }

    public void addComponent(Component component) {
        // The component works in the host fragment (its getFragment) and that fragment's activity
        // (its getActivity and getContext).
        Fragment fragment = this.host.getComponentContext().getFragment();
        // Without an attached fragment and activity the component skips initializing and gets no
        // fragment, but is still added.
        if (fragment != null && fragment.getActivity() != null) {
            component.dispatchInitializing(fragment.getActivity());
            component.setFragment(fragment);
        }
        // Starting every component at NONE is what lets AddOperation run dispatchCreate in the
        // CREATED, STARTED and RESUMED cases.
        component.setState(ComponentState.NONE);
        component.setDispatcher(this.dispatcher);
        component.setHost(this.host);
        component.setDataBundle(this.host.getComponentContext().getDataBundle());
        (new AddOperation(this.host, component, this.host.getState())).execute();
        // Listed only after AddOperation has caught it up, so state dispatches reach it only once
        // it matches the host.
        addComponentToList(component);
    }

    protected void addComponentToList(Component component) {
        components.add(component);
    }

    /**
     * Brings a fresh component from NONE to the host's state in one pass, running every step on
     * the way; for a RESUMED host that is create, data bundle, view creation, start and resume.
     */
    static class AddOperation extends ComponentManagerImpl.ComponentOperation {

        public AddOperation(ComponentHost<?> host, Component component, ComponentState targetState) {
            super(host, component, targetState);
        }

        @Override
        void moveState(Component component, ComponentState targetState) {
            LifecycleLog.log("AddOperation moveState " + targetState);
            switch (targetState) {
                // NONE and DESTROY leave the component alone.
                case NONE:
                    break;
                case INITIALIZING:
                    component.dispatchCreate(host.getComponentContext().getSavedState());
                    // The data bundle is set again after creation, overwriting the one
                    // addComponent set.
                    component.setDataBundle(host.getComponentContext().getDataBundle());
                    break;
                case CREATED:
                    if (component.getState() == ComponentState.NONE) {
                        component.dispatchCreate(host.getComponentContext().getSavedState());
                        component.setDataBundle(host.getComponentContext().getDataBundle());
                    }
                    this.createView(component);
                    break;
                // A STARTED host also resumes the new component, since both cases share this
                // branch.
                case STARTED:
                case RESUMED:
                    if (component.getState() == ComponentState.NONE) {
                        component.dispatchCreate(host.getComponentContext().getSavedState());
                        component.setDataBundle(host.getComponentContext().getDataBundle());
                    }
                    this.createView(component);
                    component.dispatchStart();
                    component.dispatchResume();
                    break;
                // PAUSED and STOP run the whole chain up to resume before pausing, and for STOP
                // stopping too.
                case PAUSED:
                    component.dispatchCreate(host.getComponentContext().getSavedState());
                    component.setDataBundle(host.getComponentContext().getDataBundle());
                    this.createView(component);
                    component.dispatchStart();
                    component.dispatchResume();
                    component.dispatchPause();
                    break;
                case STOP:
                    component.dispatchCreate(host.getComponentContext().getSavedState());
                    component.setDataBundle(host.getComponentContext().getDataBundle());
                    this.createView(component);
                    component.dispatchStart();
                    component.dispatchResume();
                    component.dispatchPause();
                    component.dispatchStop();
                    break;
                case DESTROY:
            }

        }
    }


    /**
     * Passed to every added component; each method forwards one lifecycle step to every callback
     * in registration order.
     */
    protected ComponentDispatcher dispatcher = new ComponentDispatcher() {
        @Override
        public void dispatchCreated(Component component) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentCreated(component);
            }
        }

        @Override
        public void dispatchViewCreated(Component component, View view) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentViewCreated(component);
            }
        }

        @Override
        public void dispatchStarted(Component component) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentStarted(component);
            }
        }

        @Override
        public void dispatchAttached(Component component, View view) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentAttached(component, view);
            }
            // After the callbacks run, the attach is stamped for debugging; this records only
            // components already known to ComponentEventManager.
            ComponentEventManager.recordGet(component);
        }

        @Override
        public void dispatchResumed(Component component) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentResumed(component);
            }
        }

        @Override
        public void dispatchPaused(Component component) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentPaused(component);
            }
        }

        @Override
        public void dispatchStopped(Component component) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentStopped(component);
            }
        }

        @Override
        public void dispatchDestroyed(Component component) {
            // 统一遍历回调
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ComponentCallback managerImpl = (ComponentCallback) iterator.next();
                managerImpl.onComponentDestroyed(component);
            }
        }
    };


    /**
     * Holds one host, component and target state; execute applies moveState once to that pair.
     */
    static abstract class ComponentOperation {
        ComponentHost<?> host;
        Component component;
        ComponentState state;

        public ComponentOperation(ComponentHost<?> host, Component component, ComponentState targetState) {
            this.host = host;
            this.component = component;
            this.state = targetState;
        }

        abstract void moveState(Component component, ComponentState targetState);

        /**
         * Shared view set-up: before hook, container lookup, view creation into the container,
         * after hook, in that order.
         */
        void createView(Component component) {
            component.beforeCreateView();
            ViewGroup container = null;
            // Reads the id from this.component; execute passes that same component, so both agree.
            // An id of 0 skips the lookup and passes null.
            if (this.component.getContainerId() != 0) {
                try {
                    container = (ViewGroup) host.getComponentContext().findViewById(this.component.getContainerId());
                } catch (Exception e) {
                    XDCSCollectUtil.statErrorToXDCS("liveComponent", "component " + component.getName() + "dispatchComponentCreateAndCreateView error containerId = " + component.getContainerId() + " " + e.getMessage());
                }

            }

            // The component receives null when there is no container id or the lookup failed.
            component.dispatchCreateView(container);
            component.afterCreateView();
        }

        public void execute() {
            moveState(this.component, this.state);
        }
    }

    /**
     * Moves a component one step, and only from the state that step expects; any other pairing is
     * a no-op. For example PAUSED pauses only a RESUMED component, and STOP stops only a PAUSED
     * one.
     */
    static class UpdateOperation extends ComponentOperation {
        public UpdateOperation(ComponentHost<?> host, Component component, ComponentState targetState) {
            super(host, component, targetState);
        }

        @Override
        void moveState(Component component, ComponentState targetState) {
            switch (targetState) {
                case NONE:
                    break;
                case INITIALIZING:
                    if (component.getState() == ComponentState.NONE) {
                        component.dispatchCreate(this.host.getComponentContext().getSavedState());
                    }
                    break;
                case CREATED:
                    if (component.getState() == ComponentState.INITIALIZING) {
                        this.createView(component);
                    }
                    break;
                case STARTED:
                    // STOP is accepted so a stopped component can start again.
                    if (component.getState() == ComponentState.STOP || component.getState() == ComponentState.VIEW_CREATED) {
                        component.dispatchStart();
                    }
                    break;
                case RESUMED:
                    if (component.getState() == ComponentState.STARTED || component.getState() == ComponentState.PAUSED) {
                        component.dispatchResume();
                    }
                    break;
                case PAUSED:
                    if (component.getState() == ComponentState.RESUMED) {
                        component.dispatchPause();
                    }
                    break;
                case STOP:
                    if (component.getState() == ComponentState.PAUSED) {
                        component.dispatchStop();
                    }
                    break;
                // Only a stopped component is destroyed; its view is then detached from its parent
                // and the reference cleared.
                case DESTROY:
                    if (component.getState() == ComponentState.STOP) {
                        component.dispatchDestroy();
                        //移除view
                        ComponentViewUtil.removeFromParent(component.getView());
                        component.setView(null);
                    }
            }

        }
    }
}
