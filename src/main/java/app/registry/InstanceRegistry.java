/*
 * Creates one instance per class on first request from a registered one-shot factory, caches it in
 * instances, and fires an optional per-class callback once after creation. Lookups read the
 * concurrent map without locking; creation runs under the class-wide lock.
 */
package app.registry;

import java.util.concurrent.ConcurrentHashMap;

/*
里面的类进行映射
 */
public class InstanceRegistry {

    public static final ConcurrentHashMap<Class, Object> instances;
    public static final ConcurrentHashMap<Class, Factory<?>> factories;
    public static final ConcurrentHashMap<Class, InstanceCallback> callbacks;

    static {
        instances = new ConcurrentHashMap<>();
        factories = new ConcurrentHashMap<>();
        callbacks = new ConcurrentHashMap<>();
    }

    /**
     * The factory is removed even when it returns null, so a null result is final: later calls
     * find neither instance nor factory and return null. Keys must be non-null because
     * ConcurrentHashMap rejects null keys.
     */
    public static <T> T getInstance(Class<T> key) {

        T instance = (T) instances.get(key);

        if (instance == null) {

            synchronized (InstanceRegistry.class) {

                Factory<T> factory = (Factory<T>) factories.get(key);
                if (factory != null) {
                    instance = factory.create();
                    factories.remove(key);

                    if (instance != null) {
                        instances.put(key, instance);
                        InstanceCallback callback = callbacks.get(key);
                        if (callback != null) {
                            callback.onCreated(instance);
                            callbacks.remove(key);
                        }
                    }
                } else {
                    // another thread may have created the instance meanwhile
                    instance = (T) instances.get(key);
                }
            }
        }
        return instance;
    }
}
