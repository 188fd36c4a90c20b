/*
 * Storage contract for components keyed by id, implemented by the database, memory, preset and
 * debug stores; add may fail with ComponentWriteException.
 */
package app.manager;

import app.component.store.ComponentWriteException;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.List;

public interface ComponentRepository {

    Component get(String compId);

    List<Component> getAll();

    boolean saveAll(List<Component> comps);

    boolean add(Component component) throws ComponentWriteException;

    boolean contains(String compId);

    boolean remove(Component component);
}
