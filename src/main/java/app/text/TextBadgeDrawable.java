/*
 * Draws a short text label on a rounded rectangle, filled with a solid color or a horizontal
 * gradient and sized to fit the text plus padding. Builder collects the text, colors and sizes and
 * converts padding and text size to pixels. build() then constructs the drawable and applies the
 * padding, the fixed height and the shadow choice in that order. The text is measured once in the
 * constructor, and each padding or height setter recomputes the bounds from that measure as a
 * rectangle anchored at 0,0.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;

import app.chatlist.model.ChatColors;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;

import org.jetbrains.annotations.NotNull;

/**
 * 一个带背景色、文字的 Drawable。
 */
public class TextBadgeDrawable extends Drawable {

    private final TextPaint textPaint;
    private final RectF backgroundRect;
    private final String text;
    /**
     * Measured once from the final text, so later typeface changes do not update it.
     */
    private final int textWidth;
    private final int textHeight;
    private final float dpScale;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Kept in dp and converted to pixels on every draw.
     */
    private float cornerRadius;
    /**
     * This stays null only when the constructor gets a null color array, and then no background is
     * drawn.
     */
    private Paint backgroundPaint;
    /**
     * A value above zero replaces text height plus vertical padding; it is in pixels, because the
     * builder does not convert it.
     */
    private int fixedHeight;
    /**
     * This is the same array as the background colors: one entry means a solid fill set in the
     * constructor, and two or more mean a gradient.
     */
    private int[] gradientColors;

    private void drawBackground(Canvas canvas) {
        if (backgroundPaint != null) {
            Rect r = getBounds();
            if (gradientColors != null && gradientColors.length > 1) {
                // The gradient is rebuilt on each draw so that it spans the current left-to-right
                // bounds.
                Shader s = new LinearGradient(r.left, r.centerY(), r.right, r.centerY(), gradientColors, null, Shader.TileMode.CLAMP);
                backgroundPaint.setShader(s);
            }
            backgroundRect.set(r);
            float radius = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(),cornerRadius);
            canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        }
    }

    private void drawText(Canvas canvas) {
        Rect r = getBounds();
        Paint.FontMetrics f = new Paint.FontMetrics();
        textPaint.getFontMetrics(f);
        // Centers the text horizontally: a bounds width of 60 with a text width of 40 gives x =
        // 10.
        float x = (r.right - r.left - textWidth) / 2F;
        // This reduces to (height - textHeight) / 2 - ascent. For a height of 30, a textHeight of
        // 20 and an ascent of -16, the baseline is at 5 + 16 = 21.
        float y = (r.bottom - r.top - textHeight) / 2F - f.top - (f.ascent - f.top);
        canvas.drawText(text, x, y, textPaint);
    }

    private void updateBounds() {
        Rect bounds = getBounds();
        // Example: text 40x20 with padding 8, 4, 8, 4 gives 56x28, and a fixedHeight of 30 makes
        // it 56x30.
        int height = fixedHeight > 0 ? fixedHeight : textHeight + paddingTop + paddingBottom;
        bounds.set(0, 0, textWidth + paddingLeft + paddingRight, height);
        setBounds(bounds);
    }

    //清除text阴影
    public void clearShadow() {
        textPaint.clearShadowLayer();
    }

    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
        updateBounds();
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        drawBackground(canvas);
        drawText(canvas);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        updateBounds();
    }

    public void setTypeface(Typeface typeface) {
        // The constructor calls this before measuring, so only that first typeface affects
        // textWidth.
        if (textPaint != null && typeface != null) {
            if (textPaint.getTypeface() != typeface) {
                textPaint.setTypeface(typeface);
            }
        }
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since rounded corners and alpha can leave pixels partly
        // covered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is applied to both paints so the background and the text fade together.
        if (backgroundPaint != null) {
            backgroundPaint.setAlpha(alpha);
        }
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@NotNull ColorFilter colorFilter) {
        if (backgroundPaint != null) {
            backgroundPaint.setColorFilter(colorFilter);
        }
        textPaint.setColorFilter(colorFilter);
    }

    private TextBadgeDrawable(Context context, @ColorInt int backgroundColor, float cornerRadius, String text, @ColorInt int textColor, float textSize, Typeface typeface) {
        // Wraps the single color in a one-element array, which the other constructor treats as a
        // solid fill.
        this(context, new int[]{backgroundColor}, cornerRadius, text, textColor, textSize, typeface);
    }

    private TextBadgeDrawable(Context context, @ColorInt int[] backgroundColor, float cornerRadius, String text, @ColorInt int textColor, float textSize, Typeface typeface) {
        this.dpScale = DensityUtils.dpToPx(context, 1.0F);
        this.text = text;
        this.backgroundRect = new RectF();
        if (backgroundColor != null) {
            this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // For longer arrays the paint color is left unset and the shader set in drawBackground
            // supplies the fill.
            if (backgroundColor.length == 1) {
                backgroundPaint.setColor(backgroundColor[0]);
            }
            this.backgroundPaint.setStyle(Paint.Style.FILL);
        }
        this.gradientColors = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(textColor);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.setTypeface(typeface);

        // A soft dark shadow is on by default, and build() clears it when the builder has shadows
        // disabled.
        textPaint.setShadowLayer(1.0f, 0.0f, 0.5f, ChatColors.blackAlpha80);
        // Size and typeface must already be set here, because both sizes are fixed from this
        // single measurement.
        this.textWidth = (int)this.textPaint.measureText(this.text);
        this.textHeight = this.textPaint.getFontMetricsInt().descent - this.textPaint.getFontMetricsInt().ascent;
        // These first bounds have no padding, and the builder's setPadding call replaces them.
        this.updateBounds();
    }

    public static class Builder {
        private final Context context;
        @ColorInt

        private int textColor = Color.WHITE;
        @ColorInt
        private int backgroundColor = Color.TRANSPARENT;

        private float textSize;
        /**
         * setText must be called before build(), because the constructor measures this text.
         */
        private String text;
        private float cornerRadius = (float)0.0;
        private Typeface typeface;
        private int paddingLeft = 0;
        private int paddingTop = 0;
        private int paddingRight = 0;
        private int paddingBottom = 0;
        private int fixedHeight = 0;
        private boolean shadowEnabled = true;

        public Builder(Context context) {
            this.context = context;
        }

        public TextBadgeDrawable build() {
            // The bounds are recomputed after each setter, so the last call, setFixedHeight,
            // decides the final height.
            TextBadgeDrawable drawable = new TextBadgeDrawable(this.context, this.backgroundColor, this.cornerRadius, this.text, this.textColor, this.textSize, this.typeface);
            drawable.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            drawable.setFixedHeight(fixedHeight);
            if (!this.shadowEnabled) {
                drawable.clearShadow();
            }

            return drawable;
        }

        /**
         * Taken as pixels as given, unlike the padding values.
         */
        public Builder setFixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            // The padding is converted from dp to pixels here, at the builder's density.
            this.paddingLeft = DensityUtils.dpToPx(context, (float)left);
            this.paddingTop = DensityUtils.dpToPx(context, (float)top);
            this.paddingRight = DensityUtils.dpToPx(context, (float)right);
            this.paddingBottom = DensityUtils.dpToPx(context, (float)bottom);
            return this;
        }

        public Builder setBackground(@ColorInt int color, float corner) {
            this.backgroundColor = color;
            // The corner radius stays in dp and is converted only when the badge is drawn.
            this.cornerRadius = corner;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder disableShadow() {
            this.shadowEnabled = false;
            return this;
        }

        public Builder setText(String text, @ColorInt int textColor, float textSize) {
            this.text = text;
            this.textColor = textColor;
            // The text size is converted from sp to pixels before it is stored.
            this.textSize = DensityUtils.spToPx(context, textSize);
            return this;
        }
    }
}
