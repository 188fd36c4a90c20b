/*
 * Component repository that builds debug components on demand and stores nothing. Only get does
 * any work: it constructs a DebugComponent for the id and returns it if its configuration loads.
 * getAll returns null, and contains, saveAll, remove and add all return false.
 */
package app.component.store;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;

import app.manager.ComponentRepository;

import java.util.List;

public class DebugComponentStore implements ComponentRepository {

    @Override
    public List<Component> getAll() {
        return null;
    }

    @Override
    public boolean contains(String compId) {
        return false;
    }

    @Override
    public boolean saveAll(List<Component> components) {
        return false;
    }

    @Override
    public boolean remove(Component component) {
        return false;
    }

    @Override
    public Component get(String compId) {
        try {
            return createDebugComponent(compId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean add(Component component) throws ComponentWriteException {
        return false;
    }

    // ----------------------------前面为对外提供的方法------------------------------

    public Component createDebugComponent(String compId) throws ComponentReadException {
        Component component = new DebugComponent(compId, null);
        // A component whose configuration fails to load is returned as null, and get also turns
        // any exception thrown here into null.
        return component.ensureConfigLoaded() ? component : null;
    }

}
