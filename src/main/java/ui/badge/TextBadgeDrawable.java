/*
 * Draws a pill-shaped badge in a fixed intrinsic area of 311 by 30 dp. The rounded background, a
 * solid colour or a horizontal gradient, is centred horizontally, and its text is drawn in two
 * runs: white up to splitStart and highlightColor from splitStart to splitEnd. The constructor
 * measures the text width and height once, and draw derives every position from those values, the
 * padding and the intrinsic width.
 */
package ui.badge;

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
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;

import com.obratec.ting.android.framework.BaseApplication;

import app.stats2.DensityUtils;

import org.jetbrains.annotations.NotNull;

public class TextBadgeDrawable extends Drawable {

    private final int radius;
    private final int paddingX;
    private final int paddingY;
    /**
     * text must satisfy 0 <= splitStart <= splitEnd <= text.length(), or substring throws in
     * drawText; characters after splitEnd are not drawn.
     */
    private String text;
    private Paint backgroundPaint;
    private TextPaint textPaint;
    private int textWidth;
    private int textHeight;
    private int[] colors;
    private int splitStart;
    private int splitEnd;
    private int highlightColor;

    public TextBadgeDrawable(Context context, @ColorInt int backgroundColor,
                             String text, int splitStart, int splitEnd , @ColorInt int highlightColor, float textSize) {
        this(context, new int[]{backgroundColor}, text, splitStart,splitEnd, highlightColor, textSize);
    }


    /**
     * getBounds() returns the drawable's own Rect, so this set call replaces its bounds with the
     * background box before it is drawn.
     */
    private void drawBackground(Canvas canvas) {
        if (backgroundPaint == null) {
            return;
        }
        RectF rectF = new RectF();
        Rect rect = getBounds();
        rect.set(getBackgroundLeft(), 0, getBackgroundLeft() + getBackgroundWidth(), textHeight + paddingY * 2);
        rectF.set(rect);
        canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);
    }


    /**
     * Centres the background horizontally. Example: at density 3, 311 dp is 933 px, and a 200 px
     * text plus 2 x 36 px padding gives a 272 px background, so the left edge is (933 - 272) / 2 =
     * 330.
     */
    private int getBackgroundLeft() {
        return (getIntrinsicWidth() - getBackgroundWidth()) / 2;
    }


    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);
        Rect rectF = getTextBounds();
        // This simplifies to paddingX + getBackgroundLeft(); in the example above x = 36 + 330 =
        // 366.
        float x = (rectF.right - rectF.left - textWidth) / 2.0f + getBackgroundLeft();
        // This simplifies to paddingY - fontMetrics.top; top is negative, so the baseline sits the
        // font's top extent below the top padding.
        float y = (rectF.bottom - rectF.top - textHeight)/ 2.0f - fontMetrics.top;
        String front = text.substring(0, splitStart);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(front, x , y , textPaint);
        String end = text.substring(splitStart, splitEnd);
        // The paint switches to highlightColor for the highlighted part; the first part is set back
        // to white on each draw.
        textPaint.setColor(highlightColor);
        // The highlighted run starts where the white run ends, at its measured width truncated to
        // whole pixels.
        canvas.drawText(end, x+(int) textPaint.measureText(front) , y , textPaint);
    }

    private int getBackgroundWidth() {
        return textWidth + paddingX * 2;
    }

    /**
     * This also overwrites the drawable's bounds Rect, here with the background box anchored at
     * 0,0.
     */
    private Rect getTextBounds() {
        Rect rect = getBounds();
        rect.set(0, 0, textWidth + paddingX * 2, textHeight + paddingY * 2);
        return rect;
    }


    @Override
    public void draw(@NotNull Canvas canvas) {
        drawBackground(canvas);
        drawText(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return DensityUtils.dp2px(BaseApplication.getMyApplicationContext(),30);
    }


    @Override
    public int getIntrinsicWidth() {
        return DensityUtils.dp2px(BaseApplication.getMyApplicationContext(),311);
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT means callers may not treat any pixel of the badge as opaque.
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Applies to both paints; a null background paint (no colours given) is skipped.
     */
    @Override
    public void setAlpha(int i) {
        if (backgroundPaint != null) {
            backgroundPaint.setAlpha(i);
        }
        textPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@NotNull ColorFilter colorFilter) {
        if (backgroundPaint != null) {
            backgroundPaint.setColorFilter(colorFilter);
        }
        textPaint.setColorFilter(colorFilter);
    }


    /**
     *
     * @param splitStart 分割线
     * @param highlightColor 高亮文字的颜色
     * @param backgroundColor 底色，多种颜色时为线性渐变
     */
    public TextBadgeDrawable(Context context, @ColorInt int[] backgroundColor,
                             String text, int splitStart, int splitEnd , @ColorInt int highlightColor, float textSize) {
        radius = DensityUtils.dp2px(context, 15);
        paddingX = DensityUtils.dp2px(context, 12);
        paddingY = DensityUtils.dp2px(context, 3);
        this.text = text;
        this.splitStart = splitStart;
        this.splitEnd = splitEnd;
        this.highlightColor = highlightColor;

        // A null colour array leaves backgroundPaint null, and drawBackground then draws nothing.
        // An array of one colour gives a solid fill, and an empty array leaves the paint's default
        // colour.
        if (backgroundColor != null) {
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //一种颜色时设置
            if(backgroundColor.length == 1){
                backgroundPaint.setColor(backgroundColor[0]);
            }
        }
        this.colors = backgroundColor;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textWidth = (int) textPaint.measureText(text);
        // The text height uses the full font box from top to bottom, not the bounds of the actual
        // glyphs, so it does not vary with the characters in the text.
        textHeight = textPaint.getFontMetricsInt().bottom - textPaint.getFontMetricsInt().top;
        Rect textRect = getTextBounds();

        //多种颜色时设置,线性渐变
        if(backgroundPaint != null && this.colors!=null && colors.length > 1){
            // The gradient runs along the vertical centre from x 0 to the background width, and
            // CLAMP repeats the end colours beyond that span.
            LinearGradient lg = new LinearGradient(textRect.left,
                    textRect.centerY(),
                    textRect.right,
                    textRect.centerY(),
                    colors, null,
                    Shader.TileMode.CLAMP);
            backgroundPaint.setShader(lg);
        }

    }




}
