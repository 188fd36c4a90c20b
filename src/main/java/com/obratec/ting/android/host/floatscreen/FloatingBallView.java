package com.obratec.ting.android.host.floatscreen;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.stats2.DensityUtils;
import player.PlayerManager;

/**
 * The floating live mini-room ball: a round ball (a click opens the room) with a small close
 * button at its top right (a click closes the room). refresh() shows whether the room's sound
 * is playing: full colour while it plays, faded otherwise.
 */
public class FloatingBallView extends FrameLayout {
    public final ImageView closeView;
    private final ImageView ballView;

    public FloatingBallView(Context context) {
        super(context);
        int size = DensityUtils.dpToPx(context, 63f);
        ballView = new ImageView(context);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(0xFFFF4444);
        ballView.setImageDrawable(ball);
        LayoutParams ballParams = new LayoutParams(size, size, Gravity.CENTER);
        addView(ballView, ballParams);

        int closeSize = DensityUtils.dpToPx(context, 18f);
        closeView = new ImageView(context);
        GradientDrawable close = new GradientDrawable();
        close.setShape(GradientDrawable.OVAL);
        close.setColor(0xFF999999);
        closeView.setImageDrawable(close);
        closeView.setContentDescription("close");
        addView(closeView, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        setLayoutParams(new LayoutParams(size + closeSize / 2, size + closeSize / 2));
    }

    public void refresh() {
        boolean playing = PlayerManager.getInstance(getContext()).isPlaying();
        ballView.setAlpha(playing ? 1f : 0.6f);
    }
}
