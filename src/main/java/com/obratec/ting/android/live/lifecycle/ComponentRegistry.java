/*
 * Adds name-based lookup and lazy creation on top of ComponentManagerImpl. getComponent returns
 * the component registered under a name or, on a miss, has the factory create it and adds it at
 * the host's current state; findComponent only looks. Callers can observe a name before it exists:
 * their callbacks wait in pendingCallbacks and run once when addComponent registers that name. On
 * DESTROY, after the base class passes the state to the components, every registered releasable is
 * released and the set is cleared.
 */
package com.obratec.ting.android.live.lifecycle;

import android.util.Log;

import androidx.annotation.NonNull;

import app.config3.SchemeConfig;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentRegistry extends ComponentManagerImpl {

    protected ComponentFactory componentFactory;

    /**
     * One entry per name; adding a second component with the same name replaces the entry, while
     * the inherited list keeps both.
     */
    protected ArrayMap<String, Component> componentsByName = new ArrayMap<>();
    protected HashSet<ComponentReleasable> releasables = new HashSet();
    /**
     * Callbacks queued by name for components not yet created; each list is removed after it runs.
     */
    private Map<String, CopyOnWriteArrayList<ComponentCreatedCallback>> pendingCallbacks = new ConcurrentHashMap<>();

    public ComponentRegistry(ComponentHost<?> host) {
        super(host);
    }

    private void ensureFactory() {
        if (componentFactory == null && getFactoryClass() != null) {
            try {
                // A failed instantiation is printed and leaves the field null; setComponentFactory
                // can supply a factory directly.
                componentFactory = getFactoryClass().newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearPendingCallbacks() {
        pendingCallbacks.clear();
    }

    @Override
    public <T extends Component> T getComponent(String name) throws Exception {
        return getOrCreateComponent(name, false);
    }

    @Override
    public <T extends Component> T findComponent(String name) throws Exception {
        // Returns null when absent and never creates; observeComponent relies on this to decide
        // whether to queue.
        Component component = componentsByName.get(name);
        if (component == null) {
            return null;
        }
        try {
            return (T) componentsByName.get(name);
        } catch (Exception e) {
            if (ComponentEnv.isDebug) {
                Log.e("ComponentManagerImpl", Log.getStackTraceString(e));
            }

        }
        return null;
    }

    @Override
    public void observeComponent(@NonNull String name, @NonNull ComponentCreatedCallback componentCreatedCallback) throws Exception {
        if (componentCreatedCallback == null) {
            return;
        }
        Component component = findComponent(name);
        if (component != null) {
            componentCreatedCallback.accept(findComponent(name));
            return;
        }
        // 懒加载场景
        CopyOnWriteArrayList<ComponentCreatedCallback> pending = pendingCallbacks.get(name);
        if (pending == null) {
            pending = new CopyOnWriteArrayList<>();
        }
        // New callbacks are appended, so several observers of one name run in the order they
        // asked.
        pending.add(componentCreatedCallback);
        pendingCallbacks.put(name, pending);
    }

    @Override
    public void dispatchState(ComponentState newState) {
        super.dispatchState(newState);
        if (newState == ComponentState.DESTROY) {
            // Releasing happens after super has passed DESTROY to the components.
            for (ComponentReleasable componentReleasable: releasables) {
                componentReleasable.release();
            }
            // Cleared so a second DESTROY does not release the same objects again.
            this.releasables.clear();
        }
    }

    @Override
    public void addComponent(Component component) {
        super.addComponent(component);
        // Registered by name after the base class has caught the component up to the host state,
        // so queued callbacks see a component at that state.
        this.componentsByName.put(component.getName(), component);
        CopyOnWriteArrayList<ComponentCreatedCallback> pending = this.pendingCallbacks.get(component.getName());
        if (pending != null && !pending.isEmpty()) {
            Iterator iterator = pending.iterator();

            while(iterator.hasNext()) {
                ComponentCreatedCallback componentCreatedCallback = (ComponentCreatedCallback) iterator.next();
                if (componentCreatedCallback != null) {
                    componentCreatedCallback.accept(component);
                }
            }

            // Removed after running, so each queued callback fires at most once.
            pendingCallbacks.remove(component.getName());
        }

    }

    public void addReleasable(ComponentReleasable componentReleasable) {
        this.releasables.add(componentReleasable);
    }

    public ComponentReleasable createHelper() {
        return new ComponentHelper(this);
    }

    public ComponentReleasable createReleasable() {
        return new RegistryReleasable(this);
    }

    <T extends Component> T getOrCreateComponent(String name, boolean lazyCreate) throws Exception {
        // Existing components are returned as they are; lazyCreate only matters for new ones.
        Component component = componentsByName.get(name);
        if (component != null) {
            Log.i("组件lazy", "getComponent  "+name+" 存在");
            return (T) component;
        } else {
            ensureFactory();
            // 通过 name 创建对应的component
            component = componentFactory.createComponent(name);
            Log.i("组件lazy", "getComponent  "+name+" 新建");

            component.setLazyCreate(lazyCreate);
            // The adding flag is true only while addComponent runs, including every lifecycle step
            // AddOperation performs.
            component.setAdding(true);
            addComponent(component);
            component.setAdding(false);
            // At the host's state now, the component joins the room (a room component reads the
            // room's last host data from the data store there).
            if (component instanceof LifecycleComponentBase) {
                ((LifecycleComponentBase) component).onAttachRoom();
            }
            // Debug mode records the creation time for ComponentEventManager after the component
            // is added.
            if (SchemeConfig.debugMode) {
                ComponentEventManager.recordInflate(component);
            }
        }
        return (T) component;
    }

    /**
     * Creates the named component if it does not exist yet (a lazy create, as ComponentLoader
     * does after the first ones are shown).
     */
    public void loadComponent(String name) {
        try {
            // Creation errors are logged and dropped rather than thrown.
            getOrCreateComponent(name, true);
        } catch (Exception e) {
            Log.e("ComponentRegistry", "loadComponent error " + name + " " + e);
        }
    }

    public Class<? extends ComponentFactory> getFactoryClass() {
        return ComponentFactory2.class;
    }

    //暂不支持插件
    public ArrayList<ComponentPlugin> getPlugins() {
        return null;
    }

    public ArrayList<ComponentPlugin> getExtraPlugins() {
        return null;
    }

    public void dispatchConfigChange(int changes) {
        // Config changes and memory trims go to every listed component, in the order they were
        // added.
        Iterator iterator = components.iterator();
        while(iterator.hasNext()) {
            Component component = (Component) iterator.next();
            component.onConfigChange(changes);
        }
    }

    public void dispatchMemoryTrim(int level) {
        Iterator iterator = components.iterator();
        while(iterator.hasNext()) {
            Component component = (Component) iterator.next();
            component.onTrimMemory(level);
        }
    }

    public void removeReleasable(ComponentReleasable componentReleasable) {
        this.releasables.remove(componentReleasable);
    }

    public ComponentRegistry setComponentFactory(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
        return this;
    }
}
