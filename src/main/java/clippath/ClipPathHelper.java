package clippath;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import graphics.clip.FenceLayoutHelper;

/**
 * The clipping part of a clip-path layout: keeps the fence helpers attached to its children and
 * clips each such child's drawing to its fence path (graphics.clip.ClipPathHelper.clipPath).
 */
public class ClipPathHelper {
    private final ViewGroup parent;
    private final Map<View, FenceLayoutHelper> helpers = new HashMap<>();
    private final Map<View, Path> paths = new HashMap<>();
    private final Map<View, Integer> saveCounts = new HashMap<>();

    public ClipPathHelper(ViewGroup parent) {
        this.parent = parent;
    }

    public void onResult(FenceLayoutHelper helper) {
        if (helper == null || helper.getTarget() == null) {
            return;
        }
        helpers.put(helper.getTarget(), helper);
        paths.remove(helper.getTarget());
        parent.invalidate();
    }

    /**
     * Drops the cached paths, so each is rebuilt for the child's size at its next draw.
     */
    public void refreshClipPath() {
        paths.clear();
    }

    public void clipChildCanvas(Canvas canvas, View child, long drawingTime) {
        FenceLayoutHelper helper = helpers.get(child);
        if (helper == null || !helper.isEnabled() || child.getWidth() <= 0) {
            return;
        }
        Path path = paths.get(child);
        if (path == null) {
            path = helper.buildPath(child.getWidth(), child.getHeight());
            paths.put(child, path);
        }
        saveCounts.put(child, canvas.save());
        canvas.translate(child.getLeft(), child.getTop());
        graphics.clip.ClipPathHelper.clipPath(canvas, path, helper.getMode());
        canvas.translate(-child.getLeft(), -child.getTop());
    }

    public void restoreChildCanvas(Canvas canvas, View child, long drawingTime) {
        Integer count = saveCounts.remove(child);
        if (count != null) {
            canvas.restoreToCount(count);
        }
    }
}
