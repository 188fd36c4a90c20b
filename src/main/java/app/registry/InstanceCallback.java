package app.registry;

/**
 * Told once, by InstanceRegistry, when the instance registered for its class has been created.
 */
public interface InstanceCallback {

    void onCreated(Object instance);
}
