package app.registry;

/**
 * InstanceRegistry calls this at most once per registration and then drops it.
 */
public interface Factory<T> {

    /*
    factory producer method
     */
    T create();
}
