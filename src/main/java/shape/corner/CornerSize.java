/*
 * Computes a corner radius from the bounds of the shape being drawn.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface CornerSize {
    float getCornerSize(@NonNull RectF bounds);
}
