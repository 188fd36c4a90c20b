/*
 * Draws the dim overlay for a guide step and erases a see-through hole over the step's target. The
 * overlay is painted into an offscreen layer sized to the screen at construction. The hole is
 * drawn with a CLEAR transfer mode, and the layer is then composited back. Nothing is drawn until
 * setStep supplies a step.
 */
package com.obratec.ting.android.host.view.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.host.HostColorIds;

import app.stats2.DensityUtils;

import to.GuideStep;

public class GuideMask extends View {
    private Paint paint;
    private static final PorterDuff.Mode clearMode = PorterDuff.Mode.CLEAR;
    private PorterDuffXfermode xfermode;
    private int layerWidth;
    private int layerHeight;
    private GuideStep step;
    private Context context;

    public GuideMask(Context context) {
        this(context, null);
    }

    public GuideMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(clearMode);
        initLayerSize();
    }

    public void setStep(GuideStep step,Activity activity) {
        this.step = step;
        this.context = activity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (step == null) {
            return;
        }
        // The layer keeps the CLEAR paint working on the overlay alone, so the hole shows what is
        // drawn beneath this view.
        int layerId = canvas.saveLayer(0, 0, layerWidth, layerHeight, null, Canvas.ALL_SAVE_FLAG);

        canvas.drawColor(ContextCompat.getColor(context,HostColorIds.host_guide_bg_color));
        paint.setXfermode(xfermode);
        // 0: circular hole, 1: rounded rect hole
        if (step.getType() == 0) {
            drawCircleHole(canvas);
        }
        // Any type other than 0 or 1 leaves the screen dimmed with no hole.
        if(step.getType() == 1){
            drawRectHole(canvas);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    private int getLocationH(){
        return 0;
    }

    private void initLayerSize() {
        layerWidth = DensityUtils.getScreenWidth(context);
        layerHeight = DensityUtils.getScreenHeight(context);
    }

    private void drawCircleHole(Canvas canvas) {
        float statusBarHeight = 0;
        // The status-bar shift needs both a non-full-screen guide and a positive getLocationH.
        // Because getLocationH returns 0, statusBarHeight stays 0 here.
        if(!CommonGuideFragment.fullScreen){
            if (getLocationH() > 0) {
                statusBarHeight = DensityUtils.getStatusBarHeight(context);
            }
        }
        if (step.getTargetView() != null) {
            int x[] = new int[2];
            step.getTargetView().getLocationOnScreen(x);// 拿到控件在屏幕坐标系中的坐标,即相对于屏幕左上角（0,0）
            // The centre is the target's midpoint and the radius is half its width, using integer
            // division. For example, a 60x40 view at screen position (100,300) gives centre
            // (130,320) and radius 30.
            canvas.drawCircle(x[0] + step.getTargetView().getWidth() / 2, x[1] + step.getTargetView().getHeight() / 2 - statusBarHeight, step.getTargetView().getWidth() / 2, paint);
        } else {
            // Without a target view, the step supplies the centre and diameter directly.
            canvas.drawCircle(step.getCenterX(), step.getCenterY() - statusBarHeight, step.getDiameter() / 2.0F, paint);
        }
    }

    private void drawRectHole(Canvas canvas) {
        float statusBarHeight = 0;
        if(!CommonGuideFragment.fullScreen){
            if (getLocationH() > 0) {
                statusBarHeight = DensityUtils.getStatusBarHeight(context);
            }
        }
        // A hole is cut only when the step has a target view; otherwise the overlay stays solid.
        if (step.getTargetView() != null) {
            int x[] = new int[2];
            step.getTargetView().getLocationOnScreen(x);// 拿到控件在屏幕坐标系中的坐标,即相对于屏幕左上角（0,0）
            int rectWidth = step.getTargetView().getWidth();
            // Builds a pill shape from two end circles of radius half the height plus a rectangle
            // between their centres. For example, a 200x60 view at (20,500) gives circles at x=50
            // and x=190 (y=530, radius 30) and a rectangle from x=50 to 190, y=500 to 560.
            int rectHeight = step.getTargetView().getHeight();
            //矩形的圆角半径为高度的一半
            int radius = rectHeight/2;
            //画左侧的圆
            canvas.drawCircle(x[0]+radius,x[1]+radius-statusBarHeight,radius,paint);
            //画右侧的圆
            canvas.drawCircle(x[0] + rectWidth - radius, x[1] + radius - statusBarHeight, radius, paint);
            //在矩形中画透明区域
            canvas.drawRect(x[0]+radius, x[1] -statusBarHeight
                , x[0] + rectWidth - radius, x[1] + rectHeight - statusBarHeight,paint);
        }
    }


}
