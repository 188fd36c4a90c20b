/*
 * Draws a bitmap clipped to a rounded rectangle, with an optional stroke. Either constructor turns
 * the source into a clamped BitmapShader. onBoundsChange and setScaleType recompute the shader's
 * local matrix, so the bitmap is mapped into the content rect by the chosen scale type. draw fills
 * a round rect with the shader, paints square patches over corners whose bit in cornerFlags is
 * clear, and strokes arcs and edges when strokeWidth is positive. Bounds must be set before draw,
 * because the content rect stays empty until then.
 */
package app.widget.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 用于绘制圆角图片的Drawable
 */
public class RoundedDrawable extends Drawable {
    /**
     * Shader paint for the image; alpha and color filter are applied to it only, not to
     * strokePaint.
     */
    private Paint paint;
    private Paint strokePaint;
    private Bitmap bitmap;
    private BitmapShader shader;
    private float cornerRadius;
    /**
     * Bit mask of rounded corners as read by draw: 0x01 top-left, 0x02 top-right, 0x04
     * bottom-left, 0x08 bottom-right; a clear bit gives a square corner.
     */
    private int cornerFlags;
    private final RectF bounds = new RectF();
    /**
     * Source rect at the origin sized to the bitmap; used for the matrix math and for the
     * intrinsic size.
     */
    private RectF bitmapRect;
    /**
     * Drawing area at the origin with the bounds' width and height; the bounds' left and top
     * offsets are not applied.
     */
    private RectF contentRect = new RectF();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * Reused on every update and reset to identity first, so no transform from an earlier scale
     * type carries over.
     */
    private final Matrix matrix = new Matrix();
    private int strokeColor;
    private float strokeWidth;

    /**
     * 从普通Drawable创建RoundedDrawable
     *
     * @param drawable               要绘制的Drawable
     * @param cornerRadius          圆角半径
     * @param cornerFlags     指定哪些角是圆角
     * @return 创建的RoundedDrawable，drawable为null时返回null
     */
    public static RoundedDrawable fromDrawable(Drawable drawable, int cornerRadius, int cornerFlags) {
        if (drawable != null) {
            return new RoundedDrawable(drawable, cornerRadius, cornerFlags);
        }
        return null;
    }

    /**
     * 构造函数（从Drawable创建）
     *
     * @param drawable               要绘制的Drawable
     * @param cornerRadius          圆角半径
     * @param cornerFlags     指定哪些角是圆角
     */
    public RoundedDrawable(Drawable drawable, int cornerRadius, int cornerFlags) {
        if (drawable == null) return;
        this.bitmap = toBitmap(drawable);
        this.cornerRadius = cornerRadius;
        this.cornerFlags = cornerFlags;
        // CLAMP repeats the edge pixels of the bitmap wherever the mapped image does not cover the
        // content rect.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(shader);

        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 将Drawable转换为Bitmap
     *
     * @param drawable 要转换的Drawable
     * @return 转换后的Bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly, so later changes to that bitmap show
            // up in this drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        // Drawables without an intrinsic size, which report -1 as a plain ColorDrawable does, are
        // rendered into a 1x1 bitmap.
        if (width <= 0 || height <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The source drawable's bounds are set to the bitmap size so it fills it; this changes the
        // bounds of the drawable that was passed in.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 构造函数
     *
     * @param bitmap                要绘制的图片
     * @param cornerRadius          圆角半径
     * @param cornerFlags 指定哪些角是圆角
     */
    public RoundedDrawable(Bitmap bitmap, int cornerRadius, int cornerFlags) {
        if (bitmap == null) return;
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.cornerFlags = cornerFlags;
        // 创建BitmapShader用于绘制圆角图片
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 设置图片的矩形范围
        this.bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 初始化画笔
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(shader);
        // 初始化描边画笔
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置图片的缩放类型
     *
     * @param scaleType 缩放类型
     */
    public void setScaleType(@Nullable ImageView.ScaleType scaleType) {
        // Null falls back to FIT_XY. The matrix is recomputed only when the type really changes,
        // and no invalidate is requested.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateMatrix();
        }
    }

    /**
     * 当Drawable的边界发生变化时调用
     *
     * @param bounds 新的边界矩形
     */
    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the width and height matter here, because updateMatrix rebuilds contentRect at the
        // origin.
        this.bounds.set(bounds);
        updateMatrix();
    }

    /**
     * 更新变换矩阵
     */
    private void updateMatrix() {
        this.contentRect.set(0, 0, bounds.width(), bounds.height());
        this.matrix.set(null);
        float scale, dx, dy;
        switch (scaleType) {
            // CENTER keeps the bitmap unscaled and rounds the offset: content 200x100 with bitmap
            // 100x100 gives 50.5 and 0.5, cast down to a translate of (50, 0).
            case CENTER:
                // 居中显示
                this.matrix.setTranslate((int) ((contentRect.width() - bitmapRect.width()) * 0.5f + 0.5f), (int) ((contentRect.height() - bitmapRect.height()) * 0.5f + 0.5f));
                break;
            // CENTER_CROP compares aspect ratios by cross-multiplying, then scales so the bitmap
            // covers the content and centers the overflow. Bitmap 400x200 into content 100x100:
            // 400*100 > 100*200, so scale 0.5, dx = (100 - 200)*0.5 = -50 and dy 0.
            case CENTER_CROP:
                // 居中裁剪
                if (bitmapRect.width() * contentRect.height() > contentRect.width() * bitmapRect.height()) {
                    scale = contentRect.height() / bitmapRect.height();
                    dx = (contentRect.width() - bitmapRect.width() * scale) * 0.5f;
                    dy = 0;
                } else {
                    scale = contentRect.width() / bitmapRect.width();
                    dx = 0;
                    dy = (contentRect.height() - bitmapRect.height() * scale) * 0.5f;
                }
                this.matrix.setScale(scale, scale);
                this.matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                break;
            // Every other scale type, FIT_CENTER included, stretches the bitmap to fill the
            // content rect without keeping its aspect ratio.
            default:
                // 其他类型使用FILL
                this.matrix.setRectToRect(bitmapRect, contentRect, Matrix.ScaleToFit.FILL);
                break;
        }
        // 应用变换矩阵
        shader.setLocalMatrix(this.matrix);
    }

    /**
     * 获取内部使用的Bitmap
     *
     * @return 内部使用的Bitmap
     */
    public Bitmap getBitmap3() {
        // Returns the held bitmap itself, which may be the source BitmapDrawable's bitmap.
        return bitmap;
    }

    /**
     * 获取当前的缩放类型
     *
     * @return 缩放类型
     */
    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * 绘制圆角图片
     * @param canvas 绘制的画布
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        // 绘制主要内容
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, paint);
        // 处理非圆角部分
        int flags = ~cornerFlags & 0xF;
        // 左上角不需要圆角
        if ((flags & 0x01) != 0) {
            // flags holds the complement of cornerFlags in four bits, so each set bit is a square
            // corner; a radius-sized rect drawn with the shader paint covers the rounded cut
            // there. cornerFlags 0x03 gives flags 0x0C, squaring both bottom corners.
            canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
        }
        // 右上角不需要圆角
        if ((flags & 0x02) != 0) {
            canvas.drawRect(contentRect.right - cornerRadius, 0, contentRect.right, cornerRadius, paint);
        }
        // 左下角不需要圆角
        if ((flags & 0x04) != 0) {
            canvas.drawRect(0, contentRect.bottom - cornerRadius, cornerRadius, contentRect.bottom, paint);
        }
        // 右下角不需要圆角
        if ((flags & 0x08) != 0) {
            canvas.drawRect(contentRect.right - cornerRadius, contentRect.bottom - cornerRadius, contentRect.right, contentRect.bottom, paint);
        }

        // 绘制边框
        if (strokeWidth > 0) {
            // 从图片边缘向内缩进一半描边宽度
            final float offset = strokeWidth / 2;
            // A stroke is centered on its path, so insetting by half its width keeps it inside
            // contentRect: width 4 insets 2 on each side.
            final RectF inset = new RectF(
                contentRect.left + offset,
                contentRect.top + offset,
                contentRect.right - offset,
                contentRect.bottom - offset
            );

            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);

            // 判断各个角是否需要圆角
            final boolean topLeft = (cornerFlags & 0x01) != 0;
            // The stroke reads cornerFlags directly, so its arcs fall on the same corners as the
            // rounded fill above.
            final boolean topRight = (cornerFlags & 0x02) != 0;
            final boolean bottomRight = (cornerFlags & 0x08) != 0;
            final boolean bottomLeft = (cornerFlags & 0x04) != 0;

            // 绘制圆角
            if (topLeft) {
                final RectF oval = new RectF(inset.left, inset.top, inset.left + cornerRadius * 2, inset.top + cornerRadius * 2);
                // Angles run clockwise from the positive x axis; a start of 180 with a 90 sweep
                // traces the top-left quarter of an oval twice the radius wide.
                canvas.drawArc(oval, 180, 90, false, strokePaint);
            }
            if (topRight) {
                final RectF oval = new RectF(inset.right - cornerRadius * 2, inset.top, inset.right, inset.top + cornerRadius * 2);
                canvas.drawArc(oval, 270, 90, false, strokePaint);
            }
            if (bottomRight) {
                final RectF oval = new RectF(inset.right - cornerRadius * 2, inset.bottom - cornerRadius * 2, inset.right, inset.bottom);
                canvas.drawArc(oval, 0, 90, false, strokePaint);
            }
            if (bottomLeft) {
                final RectF oval = new RectF(inset.left, inset.bottom - cornerRadius * 2, inset.left + cornerRadius * 2, inset.bottom);
                canvas.drawArc(oval, 90, 90, false, strokePaint);
            }

            // 绘制直线
            // Every edge is stroked. It stops at the radius point next to a rounded corner and
            // reaches the content edge next to a square one, so square corners are filled.
            canvas.drawLine(topLeft ? inset.left + cornerRadius : contentRect.left, inset.top, topRight ? inset.right - cornerRadius : contentRect.right, inset.top, strokePaint);
            canvas.drawLine(inset.right, topRight ? inset.top + cornerRadius : contentRect.top, inset.right, bottomRight ? inset.bottom - cornerRadius : contentRect.bottom, strokePaint);
            canvas.drawLine(bottomLeft ? inset.left + cornerRadius : contentRect.left, inset.bottom, bottomRight ? inset.right - cornerRadius : contentRect.right, inset.bottom, strokePaint);
            canvas.drawLine(inset.left, topLeft ? inset.top + cornerRadius : contentRect.top, inset.left, bottomLeft ? inset.bottom - cornerRadius : contentRect.bottom, strokePaint);
        }
    }

    /**
     * 设置描边颜色
     * @param color 描边颜色
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        // Stroke and corner setters invalidate so the next draw picks up the value; setAlpha and
        // setColorFilter below do not.
        invalidateSelf();
    }

    /**
     * 设置描边宽度
     * @param width 描边宽度
     */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        invalidateSelf();
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度(0-255)
     */
    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches only the image paint; the stroke keeps the alpha of its own color.
        paint.setAlpha(alpha);
    }

    /**
     * 设置颜色过滤器
     *
     * @param colorFilter 颜色过滤器
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * 获取透明度
     *
     * @return 透明度值
     */
    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, since pixels outside the rounded corners are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 获取固有宽度
     *
     * @return 图片的宽度
     */
    @Override
    public int getIntrinsicWidth() {
        // Intrinsic size is the bitmap's pixel size, or 1x1 when a drawable without an intrinsic
        // size was converted.
        return (int) bitmapRect.width();
    }

    /**
     * 获取固有高度
     *
     * @return 图片的高度
     */
    @Override
    public int getIntrinsicHeight() {
        return (int) bitmapRect.height();
    }

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     */
    public void setCornerRadius(float radius) {
        // The radius is used for both axes of every rounded corner and also sizes the square
        // patches and stroke arcs.
        this.cornerRadius = radius;
        invalidateSelf();
    }

    /**
     * 设置圆角标志
     * @param flags 圆角标志
     */
    public void setCornerFlags(int flags) {
        this.cornerFlags = flags;
        invalidateSelf();
    }
}
