/*
 * Dims the view's area with a translucent overlay and lets a list of registered shapes shape that
 * overlay. Each draw opens an offscreen layer, draws one bitmap per shape into it, then composites
 * a full overlay bitmap on top using a Porter-Duff mode chosen by mode. Mode 0 draws
 * radial-gradient circles, and mode 1 draws solid shapes of four types that become holes in the
 * overlay. Touches are tested against shape bounds and reported to the shape's listener.
 */
package com.obratec.ting.android.host.view;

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

public class ShadowView extends View{
    private Paint paint;

    //背景色
    private int backgroundColor = Color.parseColor("#80000000");
    //镂空模式
    private int mode;

    /**
     * Addition order is drawing order; no code here removes shapes.
     */
    private List<ShadowShape> shapes= new ArrayList<>();

    /**
     * A plain data holder: x and y are the centre and width and height the full size, so the
     * bounds are the centre plus or minus half. In mode 1 the offsets shrink rectangles and ovals
     * on each side, while offsetX is added to a circle's radius instead. radius is the corner
     * radius for type 3.
     */
    public class ShadowShape{
        public ShadowTouchListener listener;
        public int radius;
        //矩形偏移量
        public int offsetX;
        public int offsetY;

        //图形类型：0-矩形 1-圆形 2-椭圆 3-圆角矩形
        public int shapeType;
        //长宽
        public int width;
        public int height;
        //中心点坐标
        public float x;
        public float y;

        public ShadowShape(int shapeType, float x, float y, int width, int height){
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.shapeType = shapeType;
        }
    }

    private Bitmap renderShape(ShadowShape shadowShape){
        // Each shape gets its own bitmap as wide as the screen and as tall as the view, allocated
        // on every draw. This lets the shape be drawn at its absolute coordinates and then blitted
        // at 0,0.
        Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(),DensityUtils.getScreenWidth(getContext()), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mode == 0){
            p.setColor(Color.RED);
            // The circle's radius is half the larger side; for example, width 120 and height 80
            // give 60.
            int radius = Math.max(shadowShape.width/2, shadowShape.height/2);
            // White fills the inner 60 percent of the radius and then fades to the overlay colour
            // at the edge, giving a soft spotlight. MIRROR tiling would only apply beyond the
            // radius, which the circle never reaches.
            Shader sweepGradient = new RadialGradient(shadowShape.x, shadowShape.y,radius,
                    new int[]{Color.WHITE, backgroundColor}, new float[]{0.6f, 1f},
                    Shader.TileMode.MIRROR);
            p.setShader(sweepGradient);
            canvas.drawCircle(shadowShape.x,shadowShape.y, radius,p);
        }else if (mode == 1){
            // In this mode the paint keeps its default opaque black, and only its alpha matters
            // for the later composite.
            if (shadowShape.shapeType == 1){
                int radius = Math.max(shadowShape.width/2, shadowShape.height/2);
                canvas.drawCircle(shadowShape.x, shadowShape.y, radius+shadowShape.offsetX, p);
            }else if (shadowShape.shapeType == 0){
                // The offsets are subtracted on both sides, so each axis shrinks by twice its
                // offset. For example, width 100 and offsetX 10 span from x - 40 to x + 40.
                canvas.drawRect(new RectF(shadowShape.x-shadowShape.width/2+shadowShape.offsetX,
                        shadowShape.y-shadowShape.height/2+shadowShape.offsetY,
                        shadowShape.x+shadowShape.width/2-shadowShape.offsetX,
                        shadowShape.y+shadowShape.height/2-shadowShape.offsetY), p);
            }else if (shadowShape.shapeType == 2){
                canvas.drawOval(new RectF(shadowShape.x-shadowShape.width/2+shadowShape.offsetX,
                        shadowShape.y-shadowShape.height/2+shadowShape.offsetY,
                        shadowShape.x+shadowShape.width/2-shadowShape.offsetX,
                        shadowShape.y+shadowShape.height/2-shadowShape.offsetY), p);
            }else if (shadowShape.shapeType == 3){
                canvas.drawRoundRect(new RectF(shadowShape.x-shadowShape.width/2+shadowShape.offsetX,
                        shadowShape.y-shadowShape.height/2+shadowShape.offsetY,
                        shadowShape.x+shadowShape.width/2-shadowShape.offsetX,
                        shadowShape.y+shadowShape.height/2-shadowShape.offsetY),
                        shadowShape.radius,shadowShape.radius,p);
            }
        }
        return bitmap;
    }

    private Bitmap createMaskBitmap(){
        int w = DensityUtils.getScreenWidth(getContext());
        int h = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(),DensityUtils.getScreenWidth(getContext()), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(backgroundColor);
        canvas.drawRect(new Rect(0,0,w,h), p);
        return bitmap;
    }

    public ShadowView(Context context) {
        super(context);
        initPaint();
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void addShape(ShadowShape shadowShape){
        shapes.add(shadowShape);
    }

    public void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setFilterBitmap(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything up to restore goes into an offscreen layer, so the Porter-Duff mask below
        // combines only with the shape bitmaps and not with what lies behind the view.
        canvas.saveLayer(0,0, DensityUtils.getScreenWidth(getContext()), getHeight(),null, Canvas.ALL_SAVE_FLAG);

        for(ShadowShape shadowShape : shapes){
            canvas.drawBitmap(renderShape(shadowShape),0,0,paint);
        }

        // Starts as DST_ATOP so that a mode other than 0 or 1 still has a value.
        PorterDuff.Mode mode = PorterDuff.Mode.DST_ATOP;
        switch (this.mode) {
            /**
             * 1.使用dst中会先绘制dst内容，画上mask的bitmap，再使用交集计算重叠内容
             * 2.使用src_out的话，会先画上src的内容，画上mask的bitmap后，使用交集后，会将该内容去除半透明色部分进行叠图
             */
            case 0:
                // With DST_ATOP the overlay sets the coverage, and inside the drawn circles their
                // gradient colours show instead of the overlay colour.
                mode = PorterDuff.Mode.DST_ATOP;
                break;
            case 1:
                // SRC_OUT keeps the overlay only where the shape bitmaps are transparent, cutting
                // solid holes in the shapes' outlines.
                mode = PorterDuff.Mode.SRC_OUT;
                break;
        }
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(createMaskBitmap(),0,0,paint);
        // The xfermode is cleared so that the next frame's shape bitmaps blend normally.
        paint.setXfermode(null);
        canvas.restore();
    }

    public interface ShadowTouchListener{
        void onClick();
        void onMiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the first shape in the list is tested. A tap inside its bounds calls onClick
            // and returns false, so the down event goes on to views underneath. Any other tap
            // calls onMiss and ends the loop. Non-down events, misses and an empty list all return
            // true.
            for(ShadowShape shape: shapes){
                if (x > shape.x-shape.width/2
                        &&x < shape.x+shape.width/2
                        &&y > shape.y-shape.height/2
                        &&y < shape.y+shape.height/2){
                    if (shape.listener != null){
                        shape.listener.onClick();
                    }
                    return false;
                }
                if (shape.listener != null){
                    shape.listener.onMiss();
                }
                break;
            }

        }
        return true;
    }


    @Override
    public void setBackgroundColor(int color){
        // Overrides the View method only to store the overlay colour, which both draw paths read;
        // the view's own background is left unchanged.
        backgroundColor = color;
    }

    /**
     * 0 selects the gradient spotlight path and 1 the solid shapes; the choice takes effect on the
     * next draw.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

}
