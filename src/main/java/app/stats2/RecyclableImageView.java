/*
 * A weak reference whose equality and hash follow the referent's own equals and hashCode through
 * the strong copy kept in value, so wrappers of equal objects match in sets and maps.
 */
package app.stats2;

import java.lang.ref.WeakReference;

public class RecyclableImageView<T> extends WeakReference<T> {
    // Strong reference used for equals and hashCode
    private T value;

    public RecyclableImageView(T referent) {
        super(referent);
        value = referent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecyclableImageView<?> that = (RecyclableImageView<?>) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
