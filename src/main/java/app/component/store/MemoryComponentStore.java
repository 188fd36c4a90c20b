/*
 * Component repository that holds a list passed in through saveAll and searches it linearly by id.
 * The list reference is kept as given, so later changes to the caller's list show up here. Before
 * saveAll is called, listing and lookup return null. add, remove and contains do nothing and
 * return false.
 */
package app.component.store;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.component.Component;

import app.manager.ComponentRepository;

import java.util.List;

public class MemoryComponentStore implements ComponentRepository {

    private List<Component> components;

    @Override
    public List<Component> getAll() {
        try {
            return loadComponents();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean contains(String compId) {
        return false;
    }

    @Override
    public boolean saveAll(List<Component> components) {
        // Replaces any earlier list; a null argument empties the store and still returns true.
        this.components = components;
        return true;
    }

    @Override
    public boolean remove(Component component) {
        return false;
    }

    @Override
    public Component get(String compId) {
        try {
            return findComponent(compId);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean add(Component component) {
        return false;
    }

    // -----------------------------以上是公开方法-------------------------------------

    public List<Component> loadComponents() throws ComponentReadException {
        return components;
    }

    public Component findComponent(String compId) throws ComponentReadException {
        // A null or empty id gives null without a scan.
        if (TextUtils.isEmpty(compId)) {
            return null;
        }

        List<Component> comps = this.loadComponents();
        if (comps == null) {
            return null;
        }

        // Returns the first component whose id equals compId, so with duplicate ids the later
        // entries are never found.
        for (Component comp : comps) {
            if (compId.equals(comp.getCompId())) {
                return comp;
            }
        }
        return null;
    }
}
