/*
 * Draws a filled down arrow across the bounds, with its tip at bottom centre, its wings at the
 * side edges at mid-height and a shaft up to the top. The outline is cached in one Path and
 * rebuilt only when the size changes.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ui.loading.AbstractPaintDrawable;

public class DownArrowDrawable extends AbstractPaintDrawable {
    private int lastWidth = 0;
    private int lastHeight = 0;


    private final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Both sizes start at 0, so the first draw with non-empty bounds builds the path.
        if (lastWidth != width || lastHeight != height) {
            computeCanvasSize(width, height);
        }
        canvas.drawPath(path, paint);
    }


    private void computeCanvasSize(int width, int height) {
        // The shaft width is width * 30 / 225 in int arithmetic, so a width of 225 gives 30 and
        // 100 gives 13. delta and bigSide are that width times and divided by cos 45°, about 21.2
        // and 42.4 for 30.
        float side = width * 30 / 225;
        path.reset();
        float delta = side * (float) Math.cos(Math.PI / 4);
        float bigSide = side / (float) Math.cos((float) (Math.PI / 4));
        path.moveTo(width / 2f, height);
        path.lineTo(0, height / 2f);
        path.lineTo(delta, height / 2f - delta);
        path.lineTo(width / 2f - side / 2, height - bigSide - side / 2);
        path.lineTo(width / 2f - side / 2, 0);
        path.lineTo(width / 2f + side / 2, 0);
        path.lineTo(width / 2f + side / 2, height - bigSide - side / 2);
        path.lineTo(width - delta, height / 2f - delta);
        path.lineTo(width, height / 2f);
        path.close();
        lastWidth = width;
        lastHeight = height;
    }

}
