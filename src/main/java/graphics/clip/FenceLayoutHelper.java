package graphics.clip;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import fencespec.FenceSpec;

/**
 * Clips a target view to a fence: the bars between the rows x columns cells of a FenceSpec. The
 * clip is drawn by the target's parent (a ResultListener, e.g. ClipPathConstraintLayout), which
 * attach() hands this helper to; mode is ClipPathHelper's clip type (0 keeps the bars, 1 cuts them).
 */
public class FenceLayoutHelper {
    private final FenceSpec spec;
    private final View target;
    private final boolean enabled;
    private final int mode;

    private FenceLayoutHelper(FenceLayoutBuilder builder) {
        this.spec = builder.spec;
        this.target = builder.target;
        this.enabled = builder.enabled;
        this.mode = builder.mode;
    }

    public View getTarget() {
        return target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMode() {
        return mode;
    }

    public FenceSpec getSpec() {
        return spec;
    }

    /**
     * Hands this helper to the target's parent, which clips the target's drawing with it.
     */
    public void attach() {
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (parent instanceof ResultListener) {
            ((ResultListener) parent).onResult(this);
        }
        target.invalidate();
    }

    /**
     * The fence path in the target's own coordinates: its bounds less every cell (even-odd fill).
     */
    public Path buildPath(int width, int height) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, width, height, Path.Direction.CW);
        int rows = Math.max(1, spec.rowCount);
        int cols = Math.max(1, spec.columnCount);
        float cellWidth = (width - spec.horizontalGap * (cols - 1)) / cols;
        float cellHeight = (height - spec.verticalGap * (rows - 1)) / rows;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return path;
        }
        RectF cell = new RectF();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                float left = c * (cellWidth + spec.horizontalGap);
                float top = r * (cellHeight + spec.verticalGap);
                cell.set(left, top, left + cellWidth, top + cellHeight);
                path.addRect(cell, Path.Direction.CW);
            }
        }
        return path;
    }

    public static class FenceLayoutBuilder {
        private final FenceSpec spec;
        private final View target;
        private boolean enabled;
        private int mode;

        public FenceLayoutBuilder(FenceSpec spec, View target) {
            this.spec = spec;
            this.target = target;
        }

        public FenceLayoutBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public FenceLayoutBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FenceLayoutHelper build() {
            return new FenceLayoutHelper(this);
        }
    }
}
