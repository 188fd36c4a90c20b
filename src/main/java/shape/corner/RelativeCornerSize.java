/*
 * Uses a requested radius but caps it at half the shorter side of the bounds, so a corner never
 * grows past a fully rounded end. fromFixedSize copies a FixedCornerSize value into this capped
 * form.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RelativeCornerSize implements CornerSize {
    private final float size;

    public RelativeCornerSize(float size) {
        this.size = size;
    }

    @NonNull
    public static RelativeCornerSize fromFixedSize(@NonNull FixedCornerSize fixedCornerSize) {
        return new RelativeCornerSize(fixedCornerSize.getSize());
    }

    private static float getMaxCornerSize(@NonNull RectF bounds) {
        return Math.min(bounds.width() / 2.0F, bounds.height() / 2.0F);
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // A size of 30 on a 100 by 40 rectangle gives min(30, min(50, 20)) = 20. On a 100 by 80
        // rectangle the cap is 40, so the radius stays 30.
        return Math.min(this.size, getMaxCornerSize(bounds));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RelativeCornerSize)) {
            return false;
        } else {
            RelativeCornerSize that = (RelativeCornerSize)obj;
            return this.size == that.size;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.size});
    }
}
