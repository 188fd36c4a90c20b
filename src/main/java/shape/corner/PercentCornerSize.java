/*
 * Scales the shorter side of the bounds by a fraction to get the corner radius; equality and
 * hashing depend on that fraction alone.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {
    private final float percent;

    public PercentCornerSize(@FloatRange(from = 0.0D, to = 1.0D) float percent) {
        this.percent = percent;
    }

    private static float getShorterSide(@NonNull RectF bounds) {
        return Math.min(bounds.width(), bounds.height());
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // With 0.5 on a 100 by 40 rectangle, the shorter side is 40 and the radius is 20. The
        // annotation marks 0 to 1 as the expected range, and the constructor stores the value as
        // given.
        return this.percent * getShorterSide(bounds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PercentCornerSize)) {
            return false;
        } else {
            PercentCornerSize that = (PercentCornerSize)o;
            return this.percent == that.percent;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.percent});
    }
}
