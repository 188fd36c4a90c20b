package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import media.video.PlaybackListener;

/**
 * Stand-in for the SVGA player's view (SVGAImageView; the library is served by no registry): an
 * ImageView that shows the drawable it is given. With no SVGA renderer behind it, a started
 * animation has no frames: it tells the callback it started and finished at once.
 * The minified names the app calls: m() isAnimating, r() startAnimation, t() stopAnimation.
 */
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean animating;
    private PlaybackListener callback;
    private boolean clearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean m() {
        return isAnimating();
    }

    /** startAnimation */
    public void r() {
        animating = true;
        if (callback != null) {
            callback.onStart();
        }
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** stopAnimation */
    public void t() {
        boolean wasAnimating = animating;
        animating = false;
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
        if (wasAnimating && callback != null) {
            callback.onStop();
        }
    }
}
