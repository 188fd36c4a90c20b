package com.obratec.ting.android.calravio.adapter;

import android.support.rastermill.FrameSequenceDrawable;

/**
 * When the animation finishes, the drawable is stopped and handed back to the adapter, which
 * schedules the next replay.
 */
class AnimationEndListener implements FrameSequenceDrawable.f_2 {
    final ImageLoadCallback imageLoadCallback;
    final FrameSequenceDrawable drawable;

    AnimationEndListener(ImageLoadCallback imageLoadCallback, FrameSequenceDrawable frameSequenceDrawable) {
        this.imageLoadCallback = imageLoadCallback;
        this.drawable = frameSequenceDrawable;
    }

    @Override
    public void a(FrameSequenceDrawable finished) {
        drawable.stop();
        GridRecyclerAdapter.restartAnim(this.imageLoadCallback.adapter, drawable);
    }
}
