/*
 * Draws its drawable vertically centred between the line's top and bottom rather than on the
 * baseline. The width it reports to the layout is the drawable's right bound plus extraWidth.
 */
package app.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  居中的ImageSpan
 */
public class CenteredImageSpan  extends ImageSpan {
    private int extraWidth;

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     *
     * @param text 文本
     * @param start text开始的位置
     * @param end text结束的位置
     * @param x 绘制文本的左边
     * @param y 文本的baseline
     * @param canvas
     * @param paint
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,  float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        paint.getFontMetricsInt();
        // 图片在当前行的top与bottom之间垂直居中
         int transY = (( bottom - top  - drawable.getBounds().bottom) / 2 + top );
        // 垂直居中为transY  左边为x
        canvas.save();
        // The bounds are expected to start at 0, so bounds.bottom is the image height; e.g. top 0,
        // bottom 60 and height 40 place the image at y 10.
        canvas.translate(x, transY );
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * fm is left untouched, so this span never enlarges the line's ascent or descent.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,  @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        return rect.right + extraWidth;
    }
}
