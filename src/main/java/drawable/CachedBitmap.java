/*
 * Paints a bitmap through a BitmapShader, clipped to an oval or a rounded rectangle, inside a
 * stroked border. On a bounds change it recomputes the border and image rectangles and sets a
 * shader matrix that stretches the bitmap over the image area. With CENTER_CROP, setBounds then
 * replaces that matrix with a cover-and-centre one, so the order onBoundsChange then
 * applyScaleType matters.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap with rounded corners (or as an oval) and an optional border; instances are
 * shared through app.stats2.BitmapCache.
 */
public class CachedBitmap extends Drawable {

    private final Bitmap bitmap;
    private final float cornerRadius;
    private final int borderWidth;
    private final boolean oval;
    /**
     * Anti-aliasing smooths the curved edges of the clipped image and of the border stroke.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bitmapRect = new RectF();
    private final RectF drawRect = new RectF();
    private final RectF borderRect = new RectF();

    public CachedBitmap(Bitmap bitmap, float cornerRadius, int borderWidth, int borderColor, boolean oval) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.oval = oval;
        // The shader paints the bitmap wherever bitmapPaint fills a shape, so draw only has to
        // give the shape.
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Colour of the border drawn around the bitmap.
     */
    public void setColor(int color) {
        borderPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        borderRect.set(bounds);
        // A stroke straddles its path, so the border path sits half a width inside the bounds and
        // the stroke ends at the edge; the image rect moves in another half width to start at the
        // stroke's inner edge. Example: bounds 0..100 with borderWidth 4 give borderRect 2..98 and
        // drawRect 4..96.
        borderRect.inset(borderWidth / 2f, borderWidth / 2f);
        drawRect.set(borderRect);
        drawRect.inset(borderWidth / 2f, borderWidth / 2f);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // FILL maps the whole bitmap onto drawRect, scaling width and height separately, so the
        // aspect ratio may change.
        matrix.setRectToRect(bitmapRect, drawRect, android.graphics.Matrix.ScaleToFit.FILL);
        bitmapPaint.getShader().setLocalMatrix(matrix);
    }

    private android.widget.ImageView.ScaleType scaleType;

    /**
     * CENTER_CROP scales the bitmap to cover the drawn area and centres it, cutting the overflow;
     * any other type (and the default) stretches it to fill the area.
     */
    public void setScaleType(android.widget.ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        applyScaleType();
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Runs after super.setBounds, whose onBoundsChange has just set the FILL matrix, so the
        // crop matrix replaces it.
        applyScaleType();
    }

    private void applyScaleType() {
        // Before the first bounds drawRect is empty, so the crop waits for the next setBounds.
        if (scaleType != android.widget.ImageView.ScaleType.CENTER_CROP
                || drawRect.isEmpty() || bitmapRect.isEmpty()) {
            return;
        }
        // The larger ratio makes the image cover both sides: a 200x100 bitmap in a 92x92 drawRect
        // at (4,4) gets scale max(0.46, 0.92) = 0.92, giving 184x92, shifted to x = 4 + (92 - 184)
        // / 2 = -42 and y = 4, so 46 px overflow each side.
        float scale = Math.max(drawRect.width() / bitmapRect.width(), drawRect.height() / bitmapRect.height());
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(drawRect.left + (drawRect.width() - bitmapRect.width() * scale) / 2f,
                drawRect.top + (drawRect.height() - bitmapRect.height() * scale) / 2f);
        bitmapPaint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            canvas.drawOval(drawRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawOval(borderRect, borderPaint);
            }
        } else {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the image takes the alpha; the border paint keeps its own.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners or the oval leave transparent pixels within the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
