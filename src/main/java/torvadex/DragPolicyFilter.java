/*
 * Decides whether a view can be dragged or dropped. A delegate, when set, decides outright;
 * otherwise TouchUtil checks the stored point, and the enabled flag is passed only to the drop
 * check.
 */
package torvadex;

import android.graphics.PointF;
import android.view.View;

import app.event.DragPolicy;

import dragutil.TouchUtil;

public class DragPolicyFilter implements DragPolicy {
    public boolean enabled = true;
    public PointF point;

    public DragPolicy delegate;
    
    @Override
    public boolean canDrag(View target) {
        if (delegate != null) {
            return delegate.canDrag(target);
        }
        return TouchUtil.canDragAt(target, point);
    }

    @Override
    public boolean canDrop(View target) {
        if (delegate != null) {
            return delegate.canDrop(target);
        }
        return TouchUtil.canDropAt(target, point, enabled);
    }
}
