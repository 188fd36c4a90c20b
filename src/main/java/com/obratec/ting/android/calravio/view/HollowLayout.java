/*
 * Draws a full-size translucent mask over this frame layout and punches transparent circles
 * through it: one per child whose layout params carry a positive radius, plus one per entry in
 * holes. onLayout allocates the mask bitmap and its canvas at the view's current size. onDraw
 * repaints the mask, clears the circles and draws the bitmap onto the view's canvas. Until a
 * layout with nonzero size has happened, onDraw skips the mask. The mask color comes from the
 * live_background_color attribute or setBackgroundColor, and initDrawing normalises it.
 */
package com.obratec.ting.android.calravio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.res.StyleableIds;

import java.util.Set;

import store.BaseStore;

@SuppressLint("CustomViewStyleable")
public class HollowLayout extends FrameLayout {

    private Context context;
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    /**
     * Mask color, not the view background. Color.WHITE is never kept, because initDrawing turns it
     * into translucent black.
     */
    public int backgroundColor;
    /**
     * Paint in CLEAR mode: anything it draws sets mask pixels to fully transparent, so its circles
     * become holes.
     */
    private Paint clearPaint;

    /**
     * 额外挖空的圆形区域
     */
    private Set<HollowCircle> holes = new BaseStore<>();

    public HollowLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        initDrawing();
    }

    public HollowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.LiveHollowLayout);
        // When the attribute is absent, the default Color.WHITE is returned, which initDrawing
        // then swaps for the translucent black.
        backgroundColor = typedArray.getColor(StyleableIds.LiveHollowLayout_live_background_color, Color.WHITE);
        typedArray.recycle();

        initDrawing();
    }

    public HollowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    private void initDrawing() {
        setWillNotDraw(false);

        // 未指定颜色（-1）时使用默认的半透明黑色
        if (backgroundColor == Color.WHITE) {
            backgroundColor = Color.parseColor("#8C000000");
        }
        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass. Other params go through generateLayoutParams(p), so
        // the cast in onDraw cannot fail.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskCanvas == null) {
            return;
        }
        //根据取色涂色
        maskCanvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);
        //遍历所有子View
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            //当圆半径大于0时进行绘制
            if (params.radius > 0) {
                // getX/getY are the child's left and top edges including translation, so the hole
                // is centred on the child's top-left corner, not its middle.
                float centerX = view.getX();
                float centerY = view.getY();
                //用清除画笔在遮罩上挖出圆形空洞
                maskCanvas.drawCircle(centerX, centerY, params.radius, clearPaint);
            }
        }
        for (HollowCircle hollowCircle : holes) {
            maskCanvas.drawCircle(hollowCircle.centerX, hollowCircle.centerY, hollowCircle.radius, clearPaint);
        }

        // Drawn in onDraw, which runs before children are dispatched, so the children appear on
        // top of the mask.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() <= 0 || getHeight() <= 0) {
            maskBitmap = null;
            maskCanvas = null;
            return;
        }
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskBitmap.eraseColor(Color.TRANSPARENT);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides View.setBackgroundColor without calling it, so the view's own background stays
        // unchanged and only the mask color changes. Passing Color.WHITE yields #8C000000 after
        // initDrawing.
        this.backgroundColor = backgroundColor;
        initDrawing();
        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(),attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * Hole radius in pixels; only values above 0 cut a hole. The XML default is -1, and params
         * copied from other params keep 0, so neither cuts one.
         */
        public float radius;

        public LayoutParams(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            TypedArray typedArray = context.obtainStyledAttributes(attrs,StyleableIds.LiveHollowLayout_Layout);
            radius = typedArray.getDimension(StyleableIds.LiveHollowLayout_Layout_live_hollow_radius,-1);
            typedArray.recycle();
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * 添加圆
     */
    public static class HollowCircle {
        int centerX;
        int centerY;
        int radius;
    }
}
