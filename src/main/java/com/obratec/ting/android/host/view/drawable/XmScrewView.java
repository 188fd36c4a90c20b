/*
 * Renders a content bitmap warped into a trapezoid and lays a mask image over it. The mask is
 * chosen by style and decoded into static caches that every instance shares. onSizeChanged builds
 * the warp matrix from the view's height and ratio, along with the rectangle the mask is stretched
 * into. draw then paints the content through that matrix and the mask on top, but only when both
 * bitmaps exist.
 */
package com.obratec.ting.android.host.view.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.util.common.CommonUtils;

import app.stats2.DensityUtils;

public class XmScrewView extends View {
    private final Matrix polyMatrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private Bitmap contentBitmap;
    private Rect clipRect;
    private float ratio;
    /**
     * Filled lazily on the first draw that needs each style, then reused by every view in the
     * process.
     */
    private static Bitmap defaultMaskBitmap;
    private static Bitmap styleOneMaskBitmap;
    private int style = 0;

    public XmScrewView(Context context) {
        super(context);
    }

    public XmScrewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XmScrewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Style 1 selects the alternate mask and any other value selects the default; each is decoded
     * from the app context once.
     */
    private Bitmap getMaskBitmap() {
        if (style == 1) {
            if (styleOneMaskBitmap == null) {
                styleOneMaskBitmap = ((BitmapDrawable) ContextCompat.getDrawable(CommonUtils.getAppContext(), DrawableIds.host_icon_album_xiejiao_clothes_style1)).getBitmap();
            }
            return styleOneMaskBitmap;
        }

        if (defaultMaskBitmap == null) {
            defaultMaskBitmap = ((BitmapDrawable) ContextCompat.getDrawable(CommonUtils.getAppContext(), DrawableIds.host_icon_album_xiejiao_clothes)).getBitmap();
        }
        return defaultMaskBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Bitmap maskBitmap = getMaskBitmap();
        if (contentBitmap != null && maskBitmap != null) {
            canvas.drawBitmap(contentBitmap, polyMatrix, null);
            // The mask is drawn second so it sits above the warped content, scaled to fill
            // clipRect.
            canvas.drawBitmap(maskBitmap, null, clipRect, maskPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int wval = DensityUtils.dp2px(getContext(), 80);
        int hval = DensityUtils.dp2px(getContext(), 0);
        float halfPolyH = h * ratio;
        float[] destPlac = new float[]{
                0, 0
                , wval, 0
                , wval, wval
                , 0, wval
        };
        float[] destPoly = new float[]{
                0, halfPolyH
                , w, 0
                , w, h
                , 0, h - halfPolyH
        };
        // Maps the corners of an 80dp square onto a trapezoid whose right edge spans the full
        // height and whose left edge is inset by halfPolyH at top and bottom. For example, h=200
        // and ratio=0.1 give halfPolyH=20, so the left edge runs from y=20 to y=180. A new ratio
        // takes effect when this matrix is rebuilt.
        polyMatrix.setPolyToPoly(destPlac, 0, destPoly, 0, 4);
        clipRect = new Rect(0, hval, w, h - hval);

        invalidate();
    }

    public void setContentBitmap(Bitmap contentBitmap) {
        this.contentBitmap = contentBitmap;
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
