/*
 * Draws an edge into a ShapePath. getEdgePathForCornerSize first resolves the CornerSize against
 * the given bounds, then passes the resulting radius as the last argument of getEdgePath.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class EdgeTreatment {
    public void getEdgePathForCornerSize(@NonNull ShapePath bounds, float leftInsetDifference, float rightInsetDifference, @NonNull RectF bounds2, @NonNull CornerSize cornerSize) {
        getEdgePath(bounds, leftInsetDifference, rightInsetDifference, cornerSize.getCornerSize(bounds2));
    }

    public void getEdgePath(@NonNull ShapePath bounds, float leftInsetDifference, float verticalOffset, float interpolation) {
        throw null;
    }
}
