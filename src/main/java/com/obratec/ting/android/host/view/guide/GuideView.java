/*
 * Covers the whole view with a translucent background colour and cuts holes in it from a list of
 * hole models, each circular, elliptical or a rounded rectangle. onDraw paints the background into
 * an offscreen layer. A CLEAR-mode paint then erases each hole before the layer is composited
 * back. The setters only store values, which appear on the next draw.
 */
package com.obratec.ting.android.host.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

public class GuideView extends View {

    private List<GuideHoleModel> holeModels;
    /**
     * ARGB black with alpha 0xB3, about 70% opaque, unless setBgColor replaces it.
     */
    private int bgColor = 0xB3000000;
    /**
     * paint for bg
     */
    private Paint bgPaint;
    /**
     * paint for holes
     */
    private Paint holePaint;
    /**
     * Reused for every ellipse and rectangle hole, so drawing allocates nothing per frame.
     */
    private RectF holeRect;

    public GuideView(Context context) {
        super(context);
        initPaints();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setGuideHoleModels(List<GuideHoleModel> guideHoleModels) {
        this.holeModels = guideHoleModels;
    }

    private void initPaints() {
        bgPaint = new Paint();
        holePaint = new Paint();
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // CLEAR sets every pixel a hole covers to fully transparent whatever the paint colour, and
        // anti-aliasing smooths the hole edges.
        holePaint.setXfermode(xfermode);
        holePaint.setAntiAlias(true);

        holeRect = new RectF();
    }

    private void drawHoles(Canvas canvas) {
        // The holes are cleared inside this layer, so CLEAR erases only the background painted
        // here, not anything already on the canvas.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                null, Canvas.ALL_SAVE_FLAG);
        bgPaint.setColor(bgColor);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), bgPaint);
        // A null or empty list leaves a plain dimmed view; null entries in the list are skipped.
        if (!CommonUtils.isCollectionEmpty(holeModels)) {
            for (GuideHoleModel holeModel : holeModels) {
                if (holeModel != null) {
                    switch (holeModel.shape) {
                        case CIRCULAR: {
                            canvas.drawCircle(holeModel.centerX, holeModel.centerY, holeModel.radius, holePaint);
                            break;
                        }
                        case ELLIPSE: {
                            // The ellipse's bounding box is the centre plus or minus the half
                            // sizes on each axis.
                            holeRect.left = holeModel.centerX - holeModel.halfWidth;
                            holeRect.top = holeModel.centerY - holeModel.halfHeight;
                            holeRect.right = holeModel.centerX + holeModel.halfWidth;
                            holeRect.bottom = holeModel.centerY + holeModel.halfHeight;
                            canvas.drawOval(holeRect, holePaint);
                            break;
                        }

                        case RECTANGULAR: {
                            holeRect.left = holeModel.centerX - holeModel.halfWidth;
                            holeRect.right = holeModel.centerX + holeModel.halfWidth;
                            // A positive halfHeight gives a box centred vertically. Otherwise
                            // offsetTop and offsetBottom set an uneven box: centerY=100,
                            // offsetTop=20 and offsetBottom=40 give top 80 and bottom 140.
                            if (holeModel.halfHeight > 0) {
                                holeRect.top = holeModel.centerY - holeModel.halfHeight;
                                holeRect.bottom = holeModel.centerY + holeModel.halfHeight;
                            } else {
                                holeRect.top = holeModel.centerY - holeModel.offsetTop;
                                holeRect.bottom = holeModel.centerY + holeModel.offsetBottom;
                            }
                            // The same cornerRadius is used on both axes, and zero gives sharp
                            // corners.
                            canvas.drawRoundRect(holeRect, holeModel.cornerRadius, holeModel.cornerRadius, holePaint);
                            break;
                        }
                    }
                }
            }
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHoles(canvas);
    }

    public enum HoleShape {
        /**
         * circular shape
         */
        CIRCULAR, /**
         * ellipse shape with different radiusX and radiusY
         */
        ELLIPSE, /**
         * rect shape
         */
        RECTANGULAR
    }
}
