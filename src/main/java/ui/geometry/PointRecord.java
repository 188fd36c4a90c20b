/*
 * Immutable, serializable record of a point with a scale and an index. It copies x and y into
 * plain floats because PointF is not Serializable.
 */
package ui.geometry;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PointRecord implements Serializable {
    private final int index;
    private final float scale;
    private final float x;
    private final float y;

    public PointRecord(float scale, @NonNull PointF point, int index) {
        this.scale = scale;
        this.x = point.x;
        this.y = point.y;
        this.index = index;
    }

    @NonNull
    public PointF getPosition() {
        // Returns a fresh PointF on each call, so callers can change it without affecting the
        // record.
        return new PointF(x, y);
    }

    public int getIndex() {
        return index;

    }

    public float getScale() {
        return scale;
    }
}
