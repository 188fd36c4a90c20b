/*
 * Supplies one constant corner radius that ignores the bounds it is given, so a size of 8 yields 8
 * for any rectangle. Two instances are equal when their sizes compare equal with ==, and the hash
 * is built by boxing that same size.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    private final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return this.size;
    }

    public float getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FixedCornerSize)) {
            return false;
        } else {
            FixedCornerSize that = (FixedCornerSize)o;
            return this.size == that.size;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.size});
    }
}
