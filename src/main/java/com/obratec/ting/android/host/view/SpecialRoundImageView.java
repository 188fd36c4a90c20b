/*
 * An image view that draws its drawable with rounded corners whose horizontal and vertical radii
 * can differ per corner. onDraw paints the drawable into an offscreen bitmap and paints a
 * rounded-rectangle mask into a second bitmap. It then composites the mask onto the image with
 * DST_IN, so only pixels inside the shape keep their alpha, and draws the result. Radii come from
 * XML attributes in init, or from setCornerRadii and setRadii.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.R;

public class SpecialRoundImageView extends RoundImageView {


    /**
     * Per-corner radii in pixels read from XML; they stay 0, giving square corners, when no
     * attributes are supplied.
     */
    private int leftTopX;
    private int leftTopY;
    private int rightTopX;
    private int rightTopY;
    private int rightBottomX;
    private int rightBottomY;
    private int leftBottomX;
    private int leftBottomY;
    private Path clipPath;
    private RectF bounds;
    /**
     * Eight values in the order Path.addRoundRect expects: the x then the y radius for top-left,
     * top-right, bottom-right and bottom-left.
     */
    private float[] radii;

    private Paint maskPaint;
    private Paint layerPaint;
    /**
     * DST_IN keeps the destination pixels (the drawable) scaled by the source (mask) alpha, so
     * everything outside the mask's path becomes transparent.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Both offscreen bitmaps are allocated on the first draw that has a drawable, at the view's
     * size at that moment, and are reused afterwards.
     */
    private Bitmap drawableBitmap, maskBitmap;
    private Canvas drawableCanvas, maskCanvas;

    public void setCornerRadii(int leftTopX, int leftTopY, int rightTopX, int rightTopY, int rightBottomX, int rightBottomY, int leftBottomX, int leftBottomY) {
        // Replaces the whole array rather than editing it; invalidate requests a redraw.
        radii = new float[]{leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX,
                leftBottomY};
        invalidate();
    }


    public SpecialRoundImageView(Context context) {
        this(context, null);
    }

    public SpecialRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpecialRoundImageView);
            leftTopX = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_leftTopRadiusX, 0);
            leftTopY = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_leftTopRadiusY, 0);

            rightTopX = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_rightTopRadiusX, 0);
            rightTopY = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_rightTopRadiusY, 0);

            rightBottomX = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_rightBottomRadiusX, 0);
            rightBottomY = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_rightBottomRadiusY, 0);

            leftBottomX = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_leftBottomRadiusX, 0);
            leftBottomY = typedArray.getDimensionPixelSize(R.styleable.SpecialRoundImageView_leftBottomRadiusY, 0);

            typedArray.recycle();
        }

        // Runs even when attrs is null, so radii is set before onDraw uses it.
        setCornerRadii(leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX,
                leftBottomY);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clipPath = new Path();
        bounds = new RectF(0, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null != drawable) {
            if (drawableBitmap == null) {
                drawableBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            if (drawableCanvas == null) {
                drawableCanvas = new Canvas(drawableBitmap);
            }
            // The reused bitmap is cleared first so that pixels from the previous frame's
            // composite do not show through.
            drawableBitmap.eraseColor(Color.TRANSPARENT);
            // Stretches the drawable over the full view, regardless of the scale type.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(drawableCanvas);

            // The mask is built only when no usable mask bitmap exists; later draws reuse the path
            // already drawn into it.
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                if (maskCanvas == null) {
                    maskCanvas = new Canvas(maskBitmap);
                }
                clipPath.reset();
                bounds.right = getWidth();
                bounds.bottom = getHeight();
                clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
                // maskPaint keeps Paint's default opaque black; only its alpha matters for DST_IN.
                maskCanvas.drawPath(clipPath, maskPaint);
            }
            layerPaint.setXfermode(xfermode);
            drawableCanvas.drawBitmap(maskBitmap, 0, 0, layerPaint);
            // The xfermode is cleared before the final draw, so the composed bitmap is drawn onto
            // the screen canvas with normal blending.
            layerPaint.setXfermode(null);

            canvas.drawBitmap(drawableBitmap, 0, 0, layerPaint);


        }
    }

    /**
     * Sets the same radius on both axes of all four corners.
     */
    public void setRadii(int radii) {
        this.radii = new float[]{radii, radii, radii, radii, radii, radii, radii,
                radii};
        invalidate();
    }
}
