/*
 * Reserves a fixed horizontal gap in text: the span measures as the given width and leaves the
 * line's font metrics untouched.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedWidthSpan extends ReplacementSpan {

    private final int width;

    public FixedWidthSpan(int width) {
        this.width = width;
    }

    /**
     * Drawing nothing hides the replaced characters, so only the blank width shows.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return this.width;
    }
}
