/*
 * A ConstraintLayout that paints a blurred, rounded-rectangle shadow behind its background and
 * children. Attributes set the colour, corner radius, blur and offset, and the paint is configured
 * from them once at construction. On each draw the background is wrapped in an InsetDrawable so it
 * shrinks to the padded area. The shadow is then drawn in that padded area shifted by the offsets,
 * and normal drawing runs on top, so the padding acts as the margin the blur spreads into.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratec.ting.android.host.HostStyleables;

public class ShadowConstraintLayout extends ConstraintLayout {
    //阴影色值
    private int shadowColor = Color.argb(21, 0, 0, 0);
    //阴影发散程度
    private float shadowBlur = 30;
    //阴影圆角
    private float shadowRadius = 0;
    //阴影x轴偏移
    private float shadowDx = 0;
    //阴影y轴偏移
    private float shadowDy = 0;
    //阴影画笔
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Delegates through the three-argument constructor so that attribute reading and paint setup
     * happen in one place.
     */
    public ShadowConstraintLayout(@NonNull Context context) {
        this(context,null);
    }

    public ShadowConstraintLayout(@NonNull Context context,
                                  @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    public ShadowConstraintLayout(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initPaint();
    }

    /**
     * 获取阴影的位置范围
     */
    private RectF getRectF(){
        // The shadow occupies the content box inside the padding, moved by dx and dy. For example,
        // width 200, side paddings of 20 and dx 4 give left 24 and right 184.
        return new RectF(getPaddingLeft() + shadowDx,
                getPaddingTop() + shadowDy,
                (getWidth() - getPaddingRight()) + shadowDx,
                (getHeight() - getPaddingBottom()) + shadowDy);
    }

    /**
     * 读取自定义参数
     */
    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, HostStyleables.ShadowConstraintLayout);
        // Each read falls back to the field's current value, so the field initializers act as the
        // defaults.
        shadowColor = typedArray.getColor(HostStyleables.ShadowConstraintLayout_cs_shadow_color, shadowColor);
        shadowRadius = typedArray.getDimension(HostStyleables.ShadowConstraintLayout_cs_shadow_radius, shadowRadius);
        shadowBlur = typedArray.getDimension(HostStyleables.ShadowConstraintLayout_cs_shadow_blur, shadowBlur);
        shadowDx = typedArray.getDimension(HostStyleables.ShadowConstraintLayout_cs_shadow_dx, shadowDx);
        shadowDy = typedArray.getDimension(HostStyleables.ShadowConstraintLayout_cs_shadow_dy, shadowDy);
        typedArray.recycle();
    }

    /**
     * 用InsetDrawable包裹背景，使背景按内边距缩进
     */
    private void applyInsetBackground(){
        Drawable background = getBackground();
        // The instanceof check stops the wrap from nesting on every draw, since after the first
        // wrap getBackground returns the InsetDrawable. The insets use the padding as it stood at
        // that first wrap.
        if (background != null && !(background instanceof InsetDrawable)) {
            setBackground(new InsetDrawable(background, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()));
        }
    }

    /**
     * 画笔初始化
     */
    private void initPaint(){
        // The blur mask filter needs software rendering for the blur to show, so the whole view is
        // layered in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        // The paint takes the colour and blur only here; setShadowColor and setShadowBlur just
        // store new values in the fields.
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL));
    }

    /**
     * 绘制阴影并绘制背景色和子视图
     */
    @Override
    public void draw(Canvas canvas) {
        applyInsetBackground();
        RectF rectF = getRectF();
        // The shadow is drawn before super.draw so the background and children cover it, leaving
        // only the blur visible around the edges.
        canvas.drawRoundRect(rectF, shadowRadius, shadowRadius, shadowPaint);
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        // Reporting non-opaque makes the framework draw whatever lies behind this view, since the
        // shadow and inset background leave parts of it transparent.
        return false;
    }

    public void setShadowBlur(float shadowBlur) {
        this.shadowBlur = shadowBlur;
    }

    public float getShadowBlur() {
        return shadowBlur;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Offsets and radius are read again on each draw through getRectF and drawRoundRect.
     */
    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

}
