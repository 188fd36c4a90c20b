/*
 * Adds a constant offset to the radius of another CornerSize and never returns less than zero.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {
    private final CornerSize wrapped;
    private final float offset;

    /**
     * For example, new OffsetCornerSize(2, new OffsetCornerSize(3, fixed)) stores fixed as wrapped
     * with an offset of 5. Because nesting collapses this way, equals and hashCode compare a
     * single wrapper.
     */
    public OffsetCornerSize(float offset, @NonNull CornerSize other) {
        // Flatten nested offsets into a single wrapper
        while(other instanceof OffsetCornerSize) {
            offset += ((OffsetCornerSize)other).offset;
            other = ((OffsetCornerSize)other).wrapped;
        }

        this.wrapped = other;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Clamps at zero: a wrapped radius of 4 gives 0 with an offset of -6, and 6 with an offset
        // of 2.
        return Math.max(0.0F, this.wrapped.getCornerSize(bounds) + this.offset);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OffsetCornerSize)) {
            return false;
        } else {
            OffsetCornerSize that = (OffsetCornerSize)obj;
            return this.wrapped.equals(that.wrapped) && this.offset == that.offset;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, this.offset});
    }
}
