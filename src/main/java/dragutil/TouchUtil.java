package dragutil;

import android.graphics.PointF;
import android.view.View;

/**
 * Hit tests for drag and drop: a point (in screen coordinates) is on a view when it lies inside
 * the view's on-screen bounds.
 */
public class TouchUtil {

    /** True when the shown view contains the point. */
    public static boolean canDragAt(View target, PointF point) {
        return isPointInView(target, point);
    }

    /** True when dropping is enabled and the shown view contains the point. */
    public static boolean canDropAt(View target, PointF point, boolean enabled) {
        return enabled && isPointInView(target, point);
    }

    private static boolean isPointInView(View target, PointF point) {
        if (target == null || point == null || !target.isShown()) {
            return false;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return point.x >= location[0] && point.x < location[0] + target.getWidth()
                && point.y >= location[1] && point.y < location[1] + target.getHeight();
    }
}
