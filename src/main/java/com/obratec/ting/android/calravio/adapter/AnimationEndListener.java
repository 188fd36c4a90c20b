/*
 * Handles the end of a grid icon's single animation pass: it stops the drawable, then passes it to
 * the adapter's scheduleAnim, which replays it after a delay and installs its own repeat listener.
 */
package com.obratec.ting.android.calravio.adapter;

import android.support.rastermill.FrameSequenceDrawable;

class AnimationEndListener implements FrameSequenceDrawable.OnFinishedListener {
    final ImageLoadCallback imageLoadCallback;
    final FrameSequenceDrawable drawable;

    AnimationEndListener(ImageLoadCallback imageLoadCallback, FrameSequenceDrawable frameSequenceDrawable) {
        this.imageLoadCallback = imageLoadCallback;
        this.drawable = frameSequenceDrawable;
    }

    @Override
    public void onFinished(FrameSequenceDrawable finished) {
        drawable.stop();
        GridRecyclerAdapter.restartAnim(this.imageLoadCallback.adapter, drawable);
    }
}
