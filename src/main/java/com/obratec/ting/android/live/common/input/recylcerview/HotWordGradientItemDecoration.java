/*
 * Fades a RecyclerView's content through a gradient mask. onDraw opens an offscreen layer before
 * the items draw, and onDrawOver paints a gradient rectangle over them with DST_IN. That keeps the
 * drawn pixels scaled by the gradient's alpha, then restores the layer. The two calls pair up
 * through the shared layerId. doTopGradualEffect attaches one instance and marks the view's tag so
 * that repeated calls add nothing.
 */
package com.obratec.ting.android.live.common.input.recylcerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;

import androidx.recyclerview.widget.RecyclerView;

import app.stats2.DensityUtils;

/**
 * 给RecyclerView 绘制渐变遮罩效果
 */
public class HotWordGradientItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    private Paint mPaint = new Paint();
    private LinearGradient linearGradient;
    private final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private int gradientWidthPx;
    private int layerId;

    private HotWordGradientItemDecoration(Context context) {
        mPaint.setXfermode(xfermode);
        gradientWidthPx = DensityUtils.dp2px(context, 200.0F);
        this.mContext = context;
    }

    public static void doTopGradualEffect(Context context, RecyclerView recyclerView) {
        // A Boolean true tag marks the view as already decorated; setting it replaces any other
        // tag the view held.
        if (recyclerView.getTag() != null
                && recyclerView.getTag() instanceof Boolean && (Boolean) recyclerView.getTag()) return;
        recyclerView.setTag(true);
        recyclerView.addItemDecoration(new HotWordGradientItemDecoration(context));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        layerId = canvas.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        mPaint.setXfermode(xfermode);
        // The gradient is transparent at the bottom-right and opaque at a top point
        // gradientWidthPx left of the right edge. CLAMP keeps full opacity beyond that point, so
        // content fades out toward the bottom-right corner only.
        linearGradient = new LinearGradient(parent.getRight(), parent.getBottom(), parent.getRight() - gradientWidthPx, 0
                , new int[]{0x00000000, 0xFF000000},
                null, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        canvas.drawRect(0, 0, parent.getRight(), parent.getHeight(), mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }
}
