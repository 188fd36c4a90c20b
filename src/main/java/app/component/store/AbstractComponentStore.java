/*
 * Base for component repositories that keeps an in-memory cache of components keyed by component
 * id. Subclasses fill the cache through the add methods after they load or write, and read it
 * through the getters before going to their own storage.
 */
package app.component.store;

import com.obratec.ting.android.hybridview.component.Component;

import app.manager.ComponentRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽象的组件存储
 */
public abstract class AbstractComponentStore implements ComponentRepository {

    /**
     * Stays null until the first non-null add, and each reader below checks for that.
     */
    private Map<String, Component> components;

    protected void addComponent(Component component) {
        if (component == null) {
            return;
        }
        if (components == null) {
            components = new HashMap<>();
        }
        // A second component with the same id replaces the first one.
        components.put(component.getCompId(), component);
    }

    protected void addComponents(List<Component> components) {
        if (components == null || components.isEmpty()) {
            return;
        }
        for (Component component : components) {
            addComponent(component);
        }
    }

    protected List<Component> getComponents() {
        if (components == null || components.isEmpty()) {
            // Returns null rather than an empty list when nothing is cached, so callers treat null
            // as empty.
            return null;
        }
        // A fresh list, so a caller can change it without touching the map; its order follows
        // HashMap iteration, which is not insertion order.
        List<Component> comps = new ArrayList<>(components.size());
        for (Component component : components.values()) {
            comps.add(component);
        }
        return comps;
    }

    protected Component getComponent(String compId) {
        if (components == null) {
            return null;
        }
        return components.get(compId);
    }

    protected void removeComponent(String compId) {
        if (components != null) {
            components.remove(compId);
        }
    }
}
