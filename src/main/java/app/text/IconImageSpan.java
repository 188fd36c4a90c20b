/*
 * Draws an image inline with text, centered on the line's glyphs, and grows the line's font
 * metrics when the image is taller than the font. getSize takes its width and height from the
 * drawable's bounds, so those bounds must be set before layout. The name and the margins are only
 * stored and returned; draw and getSize never read them.
 */
package app.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class IconImageSpan extends ImageSpan {

    private String  name;
    private int marginLeft = 0;
    private int marginTop = 0;

    public IconImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    public String getName() {
        return name;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IconImageSpan(@NonNull Drawable d){
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Center the drawable vertically on the text line.
        int transY = (y + (fmPaint.ascent + fmPaint.descent) / 2 - b.getBounds().height() / 2);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        int drawableHeight = d.getBounds().height();

        // When fm is null, only the width is reported and the line metrics are left alone.
        if(fm != null){
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;

            // Example: a font height of 38 and a drawable of 50 give offset 6, so ascent and top
            // move up 6 and descent and bottom move down 6.
            if(drawableHeight > fontHeight){
                int offset = (drawableHeight - fontHeight) / 2;
                fm.ascent = fmPaint.ascent - offset;
                fm.top = fmPaint.top - offset;
                fm.bottom = fmPaint.bottom + offset;
                fm.descent = fmPaint.descent + offset;
            }else{
                fm.ascent = fmPaint.ascent;
                fm.top = fmPaint.top;
                fm.bottom = fmPaint.bottom;
                fm.descent = fmPaint.descent;
            }
        }

        // The width is bounds.right, which equals the drawable's width only when its left bound is
        // 0.
        int right = d.getBounds().right;
        return right;
    }
}
