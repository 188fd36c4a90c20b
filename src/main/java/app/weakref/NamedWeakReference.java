/*
 * Weak reference to a non-null object, registered with a required queue and tagged with a key, a
 * name and its creation time in milliseconds.
 */
package app.weakref;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class NamedWeakReference extends WeakReference<Object> {
    public final String key;
    public final String name;
    public final long createdAt;
    /**
     * Weakly refers to a fresh object that nothing else holds, so the collector may clear it
     * whenever it runs, and sentinel.get() returning null shows a clearing has happened.
     */
    public final WeakReference<Object> sentinel;

    public NamedWeakReference(Object referent, String key, String name,
                              ReferenceQueue<Object> referenceQueue) {
        super(checkNotNull(referent, "referent"),
                checkNotNull(referenceQueue, "referenceQueue"));
        this.key = checkNotNull(key, "key");
        this.name = checkNotNull(name, "name");
        this.createdAt = System.currentTimeMillis();
        this.sentinel = new WeakReference<Object>(new Object());
    }

    /**
     * Returns its argument so that it can be used inside the super call, where no statement may
     * come first.
     */
    public static <T> T checkNotNull(T nonNull, String name) {
        if (nonNull == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return nonNull;
    }
}
