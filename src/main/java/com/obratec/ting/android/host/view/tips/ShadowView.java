/*
 * Covers the area it spans with shadowColor and opens highlighted regions in it, each described by
 * a ShadowItem. onDraw works in an offscreen layer. It first draws each item's shape into a bitmap
 * that is the screen's width by the view's height, then composites a solid shadowColor mask over
 * those shapes with a PorterDuff mode chosen by mode. In MODE_HOLLOW each item is a soft-edged
 * radial gradient circle; in MODE_ALL_SHADOW each item is a hard shape left clear. onTouchEvent
 * consumes touches except an ACTION_DOWN inside an item marked touchThrough.
 */
package com.obratec.ting.android.host.view.tips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ShadowView extends View {

    private int shadowColor;
    private Paint shadowPaint;
    /**
     * Defaults to 0, which is MODE_HOLLOW.
     */
    private int mode;
    public static final int MODE_HOLLOW = 0;
    public static final int MODE_ALL_SHADOW = 1;


    private List<ShadowItem> shadows = new ArrayList<>();

    public ShadowView(Context context) {
        super(context);
        shadowColor = Color.parseColor("#80000000");
        initPaint();
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shadowColor = Color.parseColor("#80000000");
        initPaint();
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowColor = Color.parseColor("#80000000");
        initPaint();
    }

    /**
     * Builds a new bitmap for every item on every draw, sized to the screen width rather than the
     * view width, with the item drawn at its own coordinates.
     */
    private Bitmap renderShadow(ShadowItem shadow){
        int w = DensityUtils.getScreenWidth(getContext());
        int h = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w , h , Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(mode == MODE_HOLLOW){
            paint.setColor(Color.RED);
            //画透明区域
            int radius =  Math.max(shadow.width/2,shadow.height/2);
            //画圆
            RadialGradient gradient = new RadialGradient(shadow.centerX, shadow.centerY, radius, new int[]{Color.WHITE, shadowColor}, new float[]{0.6f, 1f}, Shader.TileMode.MIRROR);
            // White up to 60% of the radius, fading to shadowColor at the edge; the radius is the
            // larger half-size, so 80x40 gives 40.
            paint.setShader(gradient);
            cv.drawCircle(shadow.centerX,shadow.centerY,radius,paint);
        }else if(mode == MODE_ALL_SHADOW){
            // This paint is opaque black and serves only as coverage, because SRC_OUT later clears
            // the mask wherever these shapes are; shape values outside 0 to 3 draw nothing.
            if (shadow.shape==0) {
                //方形
                RectF rect = new RectF(shadow.centerX - shadow.width/2 + shadow.offsetX, shadow.centerY - shadow.height/2 + shadow.offsetY, shadow.centerX + shadow.width/2 - shadow.offsetX, shadow.centerY + shadow.height/2 - shadow.offsetY);
                // Shapes 0 and 2 shrink their box by the offsets on each side: centerX 100, width
                // 40 and offsetX 5 give left 85 and right 115.
                cv.drawRect(rect,paint);
            }else if(shadow.shape==1){
                //圆
                int radius =  Math.max(shadow.width/2,shadow.height/2);
                //画圆
                cv.drawCircle(shadow.centerX,shadow.centerY,radius+shadow.offsetX,paint);
            }else if(shadow.shape==2){
                //椭圆
                RectF rectF = new RectF(shadow.centerX - shadow.width/2 + shadow.offsetX, shadow.centerY - shadow.height/2 + shadow.offsetY, shadow.centerX + shadow.width/2 - shadow.offsetX, shadow.centerY + shadow.height/2 - shadow.offsetY);
                cv.drawOval(rectF,paint);
            }else if(shadow.shape==3){
                //圆角矩形
                RectF rectF = new RectF(shadow.centerX - shadow.width/2 - shadow.offsetX, shadow.centerY - shadow.height/2 - shadow.offsetY, shadow.centerX + shadow.width/2 + shadow.offsetX, shadow.centerY + shadow.height/2 + shadow.offsetY);
                // Shape 3 instead grows the box by the offsets (75 to 125 for the same numbers)
                // and uses radius for both corner radii.
                cv.drawRoundRect(rectF,shadow.radius,shadow.radius,paint);
            }
        }
        return bitmap;
    }

    private Bitmap renderMask(){
        int w = DensityUtils.getScreenWidth(getContext());
        int h = getHeight();
        // A solid shadowColor fill over the same screen-width area, used as the blend source in
        // onDraw.
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.getScreenWidth(getContext()) , h , Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(shadowColor);
        cv.drawRect(new Rect(0,0,w,h),paint);
        return bitmap;
    }

    public void initPaint(){
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0xff000000);
        shadowPaint.setFilterBitmap(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer makes the blend below combine only the shadows and the mask, not
        // whatever lies behind the view.
        canvas.saveLayer(0, 0, DensityUtils.getScreenWidth(getContext()), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //画shadow
        for (ShadowItem item:shadows) {
            Bitmap shadow = renderShadow(item);
            canvas.drawBitmap(shadow,0,0,shadowPaint);
        }

        //画前景mask
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.DST_ATOP;
        // DST_ATOP keeps the drawn circles where the mask covers them and fills everything else
        // with the mask; SRC_OUT shows the mask only where no shape was drawn, leaving the shapes
        // as clear holes. Any other mode value falls back to DST_ATOP.
        if(mode == MODE_HOLLOW){
            porterDuffMode = PorterDuff.Mode.DST_ATOP;
        }else if(mode == MODE_ALL_SHADOW){
            porterDuffMode = PorterDuff.Mode.SRC_OUT;
        }
        shadowPaint.setXfermode(new PorterDuffXfermode(porterDuffMode));
        Bitmap mask = renderMask();
        canvas.drawBitmap(mask,0,0,shadowPaint);
        // Reset so that the next frame's shadow bitmaps draw without the blend.
        shadowPaint.setXfermode(null);

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            for (ShadowItem item : shadows) {
                // Hit testing uses each item's plain bounding box with strict edges, ignoring
                // shape and offsets, and the first item that contains the point decides. Returning
                // false on ACTION_DOWN passes the gesture to the views beneath.
                if(x> (item.centerX - item.width/2) && x<(item.centerX + item.width/2)) {
                    if(y>item.centerY - item.height/2 && y < item.centerY + item.height/2){
                        if(item.touchThrough){
                            return false;
                        }else{
                            return true;
                        }
                    }
                }
            }
        }
        //消费事件
        return true;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so no background is drawn; the colour instead becomes the mask
        // colour and the gradient's edge colour from the next draw on.
        shadowColor = color;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ShadowView.
     */
    public class ShadowItem{
        public float centerX; //中心点x
        public float centerY; //中心点y
        public int width; //宽度
        public int height; //高度
        /**
         * Read only for shape 3.
         */
        public int radius = 0; //圆角，0或者1，无圆角
        public int offsetX = 0; //阴影水平偏移
        public int offsetY = 0; //阴影垂直偏移
        public int shape = 0; //形状 0：方，1：圆形，2：椭圆，3：圆角矩形
        public boolean touchThrough=false;
    }
}
