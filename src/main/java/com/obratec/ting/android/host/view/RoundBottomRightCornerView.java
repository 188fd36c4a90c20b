/*
 * An image view that draws a badge bitmap in its bottom-right corner on top of RoundImageView's
 * drawing. The badge can be set from a drawable resource id, a BitmapDrawable or any Drawable, and
 * each setter caches the bitmap and its size and then calls invalidate. onSizeChanged records the
 * view size, and onDraw combines the two to place the badge. Passing null, or the id -1, removes
 * it.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.stats2.ImageCompressor;

import com.obratec.ting.android.framework.view.image.RoundImageView;

public class RoundBottomRightCornerView extends RoundImageView {
    private Bitmap cornerBitmap;//绘制在视图右下角的位图
    private Paint cornerPaint;//使用此画笔绘制角标位图
    private int viewWidth;//视图的宽度大小
    private int viewHeight;//视图的高度大小
    private int bitmapWidth;//位图的宽度大小
    private int bitmapHeight;//位图的高度大小
    /**
     * In pixels; only setCornerDrawableId changes it, including through
     * setDrawableIdToCornerBitmap, which passes 0, so the other setters keep the last margin.
     */
    private int marginRight;//角标位图距视图右边缘的偏移距离

    public RoundBottomRightCornerView(Context context) {
        this(context,null);
    }

    public RoundBottomRightCornerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundBottomRightCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    //初始化画笔
    private void initPaint() {
        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
    }
    //根据图片Id设置角标位图
    public void setCornerDrawableId(int topicTypeDrawableId,int marginRight) {
        // The margin is stored before the checks, so it is kept even when the badge is cleared.
        this.marginRight = marginRight;
        if(topicTypeDrawableId==-1||getContext()==null){
            cornerBitmap=null;
        }else{
            Drawable drawable = ContextCompat.getDrawable(getContext(),topicTypeDrawableId);
            if (drawable != null) {
                // Resources that are not a BitmapDrawable, for example a vector or shape, are
                // converted to a bitmap.
                cornerBitmap = drawable instanceof BitmapDrawable
                        ? ((BitmapDrawable) drawable).getBitmap()
                        : ImageCompressor.drawableToBitmap(drawable);
                bitmapWidth = cornerBitmap.getWidth();
                bitmapHeight = cornerBitmap.getHeight();
            }else{
                cornerBitmap = null;
            }
        }
        invalidate();
    }
    //在绘制到屏幕时调用，先让父类进行绘制，然后再针对性的绘制小的位图
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cornerBitmap != null) {
            // The left edge is view width minus bitmap width minus margin, and the top is view
            // height minus bitmap height: a 200×100 view with a 40×20 badge and margin 8 draws it
            // at (152, 80), flush with the bottom edge.
            canvas.drawBitmap(cornerBitmap, viewWidth - bitmapWidth-marginRight,
                    viewHeight - bitmapHeight, cornerPaint);
        }
    }
    //在尺寸发生变化时调用，设置视图的大小的属性
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for onDraw's badge position; both stay 0 until the first size change.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setBitmapDrawableToCornerBitmap(BitmapDrawable bitmapDrawable){
        if(bitmapDrawable!=null){
            // The drawable's own bitmap is used without conversion, and marginRight keeps its
            // previous value.
            cornerBitmap = bitmapDrawable.getBitmap();
            bitmapWidth = cornerBitmap.getWidth();
            bitmapHeight = cornerBitmap.getHeight();
        }else{
            cornerBitmap = null;
        }
        invalidate();
    }
    public void setDrawableIdToCornerBitmap(int cornerId){

        // Delegates with a zero margin, so any earlier margin is replaced.
        setCornerDrawableId(cornerId,0);

    }
    public void setDrawableToCornerBitmap(Drawable drawable){
        if (drawable != null) {
            // Always converts through ImageCompressor, even for a BitmapDrawable, unlike
            // setCornerDrawableId.
            cornerBitmap =  ImageCompressor.drawableToBitmap(drawable);
            bitmapWidth = cornerBitmap.getWidth();
            bitmapHeight = cornerBitmap.getHeight();
        }else{
            cornerBitmap = null;
        }
        invalidate();
    }
}
