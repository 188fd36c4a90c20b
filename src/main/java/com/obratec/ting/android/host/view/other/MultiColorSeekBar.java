/*
 * A RichSeekBar that paints two extra bands over the track when a limit value below the total is
 * set. A solid band runs from the limit to the played position, and a translucent band runs from
 * the limit, or from just past the thumb, to the right end. Callers set maxProgress and
 * volumeMaxProgress separately from SeekBar's max. Nothing extra is drawn while either is zero or
 * the limit is not below the total.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.stats2.DensityUtils;

public class MultiColorSeekBar extends RichSeekBar {

    private int volumeMaxProgress;

    private Paint basePaint;
    private Paint overlayPaint;

    private RectF progressRect;

    /**
     * Height in pixels of both bands, centred vertically; it stays 0, giving zero-height bands,
     * until setProgressHeight is called.
     */
    private int progressHeight;

    private int maxProgress;

    public MultiColorSeekBar(Context context) {
        super(context);
        initPaints();
    }

    public MultiColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MultiColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setColor(Color.parseColor("#ff4c41"));

        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        overlayPaint.setDither(true);
        overlayPaint.setColor(Color.parseColor("#33ffffff"));

        progressRect = new RectF();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maxProgress > 0 && volumeMaxProgress > 0 && maxProgress > volumeMaxProgress) {
            int progress = getProgress();

            // Pixel x of the limit; e.g. width 1000, maxProgress 200 and volumeMaxProgress 100
            // give 500.
            float volumeEndpoint = getWidth() * 1.0f * volumeMaxProgress / maxProgress;

            //先绘制base部分，再绘制覆盖部分
            if (progress > volumeMaxProgress) {
                // Ends at the progress pixel or the thumb's left, whichever is smaller, so the
                // band never runs under the thumb. getProgress is RichSeekBar's value, which
                // follows the finger during a drag.
                float baseEndpoint = Math.min(getWidth() * 1.0f * progress / maxProgress, getThumbPositionAddOffset());

                if (baseEndpoint > volumeEndpoint) {
                    progressRect.set(volumeEndpoint, (float) (getHeight() / 2.0 - progressHeight / 2.0), baseEndpoint, (float) (getHeight() / 2.0 + progressHeight / 2.0));
                    canvas.drawRect(progressRect, basePaint);
                }
            }

            // Begins at the limit or 12 dp past the thumb's left, whichever is further right.
            float overlayStartPoint = Math.max(volumeEndpoint, getThumbPositionAddOffset() + DensityUtils.dip2px(getContext(), 12));
            float overlayEndPoint = getWidth();
            if (overlayEndPoint > overlayStartPoint) {
                progressRect.set(overlayStartPoint, (float) (getHeight() / 2.0 - progressHeight / 2.0), overlayEndPoint, (float) (getHeight() / 2.0 + progressHeight / 2.0));
                canvas.drawRect(progressRect, overlayPaint);
            }
        }
    }

    public void setVolumeMaxProgress(int volumeMaxProgress) {
        this.volumeMaxProgress = volumeMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgressHeight(int h) {
        this.progressHeight = h;
    }
}
