/*
 * Builds styled text for one TextView through chained calls on one SpannableStringBuilder. Each
 * append, appendSpace or appendImage stores where its segment starts. setClickSpan,
 * setForegroundColor and setFontSize then cover the range from that start to the current end, so
 * they must come after the append they style. create puts the text on the view and, if any click
 * span was added, installs the movement method that lets taps reach it.
 */
package com.obratec.ting.android.host.util.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds a styled text for one TextView: each append starts a segment, and the set* calls that
 * follow style that last segment; create() puts the text on the view.
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the last appended segment; every set* call spans from here to the builder's
     * end.
     */
    private int segmentStart;
    /**
     * Set once setClickSpan has run, so create knows to install LinkMovementMethod.
     */
    private boolean clickable;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // segmentStart moves even for null text, so a following set* call styles none of the
        // earlier text.
        segmentStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /** A blank of size px, filled with color (0 leaves it clear). */
    public SpanUtils appendSpace(int size, int color) {
        segmentStart = builder.length();
        // One space carries the span, and SpaceSpan replaces its width with size.
        builder.append(' ');
        builder.setSpan(new SpaceSpan(size, color), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** align: ImageSpan's 0 bottom, 1 baseline, 2 center. */
    public SpanUtils appendImage(int drawableRes, int align) {
        segmentStart = builder.length();
        builder.append(' ');
        builder.setSpan(new ImageSpan(textView.getContext(), drawableRes, align), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** A drawable at its own size (when it has no bounds yet); align as above. */
    public SpanUtils appendImage(android.graphics.drawable.Drawable drawable, int align) {
        segmentStart = builder.length();
        builder.append(' ');
        // A null drawable still leaves the placeholder space, which then shows as a plain blank.
        if (drawable != null) {
            // ImageSpan measures and draws by the drawable's bounds, so empty bounds would give
            // zero width. Intrinsic size fills them; for example, a 24x24 icon gets bounds
            // 0,0,24,24.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            builder.setSpan(new ImageSpan(drawable, align), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** color 0 keeps the text's own colour. */
    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        clickable = true;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (color != 0) {
                    ds.setColor(color);
                }
                ds.setUnderlineText(underline);
            }
        }, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** isSp: size in sp (scaled), else px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        builder.setSpan(new AbsoluteSizeSpan(size, isSp), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            if (clickable) {
                // Without LinkMovementMethod the click spans get no touch events. The transparent
                // highlight keeps a tapped segment from being tinted.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
            // With a null view nothing is set, but the builder is still returned for the caller to
            // use.
            textView.setText(builder);
        }
        return builder;
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int width;
        private final int color;

        SpaceSpan(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is fixed at the given size whatever character is replaced. fm is left
            // untouched, so line height comes from the surrounding text.
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // Color 0 draws nothing, leaving a clear gap of the given width.
            if (color == 0) {
                return;
            }
            // The paint is shared with the rest of the line, so its style and colour are restored
            // after the fill.
            Paint.Style style = paint.getStyle();
            int oldColor = paint.getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // Fills the span's width from the line's top to its bottom.
            canvas.drawRect(x, top, x + width, bottom, paint);
            paint.setStyle(style);
            paint.setColor(oldColor);
        }
    }
}
