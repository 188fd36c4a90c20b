/*
 * Recycles objects: create hands back the earliest released instance first and calls the supplier
 * only when none is waiting.
 */
package app.live.util2;

import java.util.LinkedList;

public class ObjectPool<T> {

    private final LinkedList<T> pool = new LinkedList<>();
    private final ObjectSupplier<T> factory;

    public interface ObjectSupplier<T> {
        T create();
    }

    public ObjectPool(ObjectSupplier<T> factory) {
        this.factory = factory;
    }

    public T create() {
        return pool.isEmpty() ? factory.create() : pool.removeFirst();
    }

    /**
     * Objects are stored as given, without reset or deduplication, so releasing the same object
     * twice lets create return it twice.
     */
    public void release(T t) {
        pool.addLast(t);
    }
}
