/*
 * Binds a set of components to an Activity or Fragment lifecycle. setComponentManager registers
 * the host as a lifecycle observer. Each event from the owner is then mapped to a ComponentState,
 * pushed to every component through the ComponentManager and finally passed to an overridable
 * hook. Interaction implementations are resolved on demand from registered class mappings or a
 * default class, and each one is created once and cached. Components share data through the
 * dataStore, where dispatchHostData also stores the latest host data. componentManager must be set
 * before lifecycle events, hasActiveComponent or dispatchHostData use it.
 */
package com.obratec.ting.android.live.lifecycle;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util3.AppForegroundUtil;
import androidx.collection.ArrayMap;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * ComponentHost绝大多数通过自己持有的ComponentManager来处理Component生命周期，同分发组件在屏幕中的状态（展示/滚出等），
 * 只重点处理和Activity/Fragment生命周期相关的逻辑。
 */
public abstract class BaseComponentHost<C extends ComponentHostConfig, T extends LifecycleOwner>
        implements ComponentHost<C>, LifecycleEventObserver {
    protected StringBuilder debugLog;
    protected Lifecycle lifecycle;
    // 持有lifecycle的activity/fragment
    protected LifecycleOwner owner;
    // 对Activity/fragment rootView的包装层，用于查找View。
    @NonNull
    protected C viewContainer;
    // Component的生命周期管理器
    protected ComponentManager componentManager;
    // 用来承载ComponentHost中其他dataStore内容
    @NonNull
    protected ComponentBundleApi dataStore;
    // Component 状态分发时对registry的引用
    private ComponentRegistry2 registry;
    protected ComponentState state;
    protected HashSet<ComponentHost.ComponentAttachListener> listeners = new HashSet<>();
    /**
     * Interaction interface to implementation class, filled by registerInteraction.
     */
    protected ArrayMap<Class<?>, Class<?>> implMappings = new ArrayMap<>();
    /**
     * Cache of implementations created from implMappings, so each mapped interface gets a single
     * instance.
     */
    protected ArrayMap<Class<?>, Object> implInstances = new ArrayMap<>();
    protected Class<?> defaultImplClass;
    /**
     * Lazily created instance of defaultImplClass, shared by every interface without a mapping.
     */
    protected Object interactionImpl;

    public BaseComponentHost(Lifecycle lifecycle, T owner,
                             @NonNull C viewContainer) {
        // This abstract method runs before the subclass constructor body, so overrides must not
        // depend on subclass fields.
        defaultImplClass = getDefaultInteractionClass();
        this.dataStore = createDataStore();
        this.lifecycle = lifecycle;
        this.owner = owner;
        this.viewContainer = viewContainer;
        // The initial state comes from the lifecycle given to the constructor.
        this.state = LifecycleStateMapper.fromLifecycle(lifecycle);
    }

    /**
     * Component是否存在正在观察页面状态的。
     */
    @Override
    public boolean hasActiveComponent() {
        List<Component> components = componentManager.getComponents();
        // Sorts a copy so the manager's own list is not reordered; the first active component ends
        // the scan with true.
        List<Component> sortedComponents = new ArrayList<>(components);
        Collections.sort(sortedComponents);
        boolean hasActive = false;
        for (Component info : sortedComponents) {
            if (info.isActive()) {
                return true;
            }
        }
        return hasActive;
    }

    @Override
    public <H> H getInteraction(Class<H> interactionClass) throws Exception {
        // Lookup order: cached instance, then a mapping to the host's own class (returns the
        // host), then a new instance of the mapped class, then the shared default instance, and
        // finally the host itself.
        if (implInstances.get(interactionClass) != null) {
            return (H) implInstances.get(interactionClass);
        }

        Class<?> implClass = implMappings.get(interactionClass);
        if (implClass == getClass()) {
            return (H) this;
        }

        if (implClass != null) {
            Object impl;
            try {
                // Calls the constructor at index 0 of getConstructors() with no arguments, so the
                // class needs a public no-argument constructor there.
                impl = implClass.getConstructors()[0].newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
                // In debug builds the failure is shown as a toast and written to a dump file
                // before being rethrown.
                if (ComponentEnv.isDebug && ComponentEnv.getActivity() != null) {
                    Toast.makeText(ComponentEnv.getActivity(), "TEST:getInteractionImpl 4 error"+e, Toast.LENGTH_SHORT).show();
                    ComponentViewUtil.dumpToFile("getInteractionImpl 4 "+e.getMessage()+ AppForegroundUtil.getDebugInfo());
                }
                throw e;
            }
            implInstances.put(interactionClass, impl);

            // Components that know their host get the host and the view container's bundle right
            // after construction.
            if (impl instanceof HostAwareComponent) {
                HostAwareComponent component = ((HostAwareComponent) impl);
                component.setHost(this);
                component.setConfig(getViewContainer().getBundle());
            }
            return (H) impl;
        }

        // Created once; later lookups of unmapped interfaces reuse the same object.
        if (interactionImpl == null && defaultImplClass != null) {
            try {
                interactionImpl = defaultImplClass.getConstructors()[0].newInstance();
                if (interactionImpl instanceof HostAwareComponent) {
                    ((HostAwareComponent) interactionImpl).setHost(this);
                    ((HostAwareComponent) interactionImpl)
                            .setConfig(getViewContainer().getBundle());
                }
            } catch (Exception e) {
                if (ComponentEnv.isDebug && ComponentEnv.getActivity() != null) {
                    Toast.makeText(ComponentEnv.getActivity(), "TEST:getInteractionImpl 1 error"+e, Toast.LENGTH_SHORT).show();
                    ComponentViewUtil.dumpToFile("getInteractionImpl 1 "+e.getMessage()+ AppForegroundUtil.getDebugInfo());
                }
                throw e;
            }
        }
        if(interactionImpl!=null){
            return (H) interactionImpl;
        }
        // Unchecked cast; it only works if the host itself implements the requested type.
        return (H) this;
    }

    public abstract Class<? extends HostAwareComponent> getDefaultInteractionClass();

    @Override
    public ComponentRegistry2 getRegistry() {
        // Created lazily on first request and reused after that.
        if (registry == null) {
            registry = new ComponentRegistry2();
        }
        return registry;
    }

    @NonNull
    @Override
    public ComponentBundleApi getDataStore() {
        return dataStore;
    }

    @Override
    public <D> void dispatchHostData(D hostData) {
        if (ComponentEnv.isDebug && debugLog == null) {
            debugLog = new StringBuilder();
        }
        // Stored under "host_data" before dispatch, so components can also read the latest value
        // from the data store later.
        getDataStore().put("host_data", hostData);
        for (Component component : componentManager.getComponents()) {
            System.currentTimeMillis();
            // Only components that implement HostDataReceiver are notified.
            if (component instanceof HostDataReceiver) {
                HostDataReceiver dataReceiver = (HostDataReceiver) component;
                dataReceiver.receiveHostData(hostData);
            }
        }
    }

    public boolean isStateReady() {
        return getViewContainer().isReady();
    }

    /**
     * 创建ComponentBundle，而又不是直接new，方便子类自定义。
     *
     * @return ComponentBundle
     */
    @NonNull
    protected ComponentBundleApi createDataStore() {
        return new ComponentBundle();
    }

    public void onOtherStateChanged() {

    }

    public void onCreate() {

    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * @param interactionClass 如果注册为HostAwareComponent.class,则为defaultInteractionClass。
     */
    public void registerInteraction(Class<?> interactionClass, Class<?> implClass) {
        implMappings.put(interactionClass, implClass);
        // Registering under HostAwareComponent.class replaces the default class. A default
        // instance that was already created is kept, because it is only built while
        // interactionImpl is null.
        if (interactionClass == HostAwareComponent.class) {
            defaultImplClass = implClass;
        }
    }

    @Override
    public ComponentState getState() {
        return state;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LifecycleLog.log("ActivityComponentParent onStateChanged " + event);
        // Ignores events from any lifecycle owner other than the one this host was built with.
        if (owner != source) {
            return;
        }
        // Components receive the new state before the host's own hook runs for the event.
        state = LifecycleStateMapper.fromEvent(event);
        //保证ComponentHost和Component维持同样的状态。
        componentManager.dispatchState(state);
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate();
        } else if (event == Lifecycle.Event.ON_START)
        {
            onStart();
        } else if (event == Lifecycle.Event.ON_RESUME)
        {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_STOP)
        {
            onStop();
        } else if (event == Lifecycle.Event.ON_DESTROY)
        {
            onDestroy();
        } else {
            onOtherStateChanged();
        }
    }


    protected void onDestroy() {
        // Stops observing so no further events reach this host; overrides should call super.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }


    @Override
    public <V extends View> V findViewById(int id) {
        return viewContainer.findViewById(id);
    }

    @Override
    public ComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public void notifyComponentAttached(Component component, View view) {
        if (listeners.size() > 0) {
            // HashSet iteration gives no guaranteed order among listeners.
            for (ComponentAttachListener listener : listeners) {
                listener.onComponentAttached(component);
            }
        }
    }

    @NonNull
    @Override
    public C getViewContainer() {
        return viewContainer;
    }

    @Override
    public void setComponentManager(ComponentManager componentManager) {
        // Assigned before addObserver, because registering can immediately deliver catch-up events
        // to onStateChanged, and that method uses componentManager.
        this.componentManager = componentManager;
        lifecycle.addObserver(this);
    }

}
