/*
 * Draws only a soft shadow outline: a rounded rectangle carrying a shadow layer, with its own
 * interior clipped away. The white fill is therefore never painted, and only the offset shadow
 * outside the rectangle shows. Software layering is set in the constructor so that setShadowLayer
 * works on shape drawing.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import app.stats2.DensityUtils;

public class ShadowImageView extends View {
    private Paint shadowPaint = new Paint();

    //圆角值
    int cornerRadius ;

    //阴影偏移量
    int shadowOffset ;

    //阴影范围
    int shadowRadius ;

    RectF bounds;

    private Path clipPath;

    public ShadowImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        shadowPaint.setColor(Color.WHITE);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        cornerRadius = DensityUtils.dp2px(context, 3);
        shadowOffset = DensityUtils.dp2px(context, 2);
        shadowRadius = DensityUtils.dp2px(context, 1);
        bounds = new RectF();
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Width and height are shrunk by the corner radius, which leaves room at the right and
        // bottom for the shadow shifted by the offset. For example, a 100 by 50 view with a 6 px
        // radius gives bounds of 94 by 44.
        bounds.set(0, 0, getMeasuredWidth() - cornerRadius, getMeasuredHeight() - cornerRadius);
        //剪除圆角矩形内部，只绘制外侧阴影，剔除白色背景的绘制
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        shadowPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor("#2F000000"));
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
    }

}
