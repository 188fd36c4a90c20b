/*
 * Receives the result of a grid icon load for one GridHolder. A null bitmap posts
 * PlaceholderRunnable to the main thread. An animated FrameSequenceDrawable already on the icon is
 * set to play once and gets an AnimationEndListener, which starts the delayed replay cycle. Any
 * other result is shown as the plain bitmap.
 */
package com.obratec.ting.android.calravio.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import android.support.rastermill.FrameSequenceDrawable;

import app.async.TaskScheduler;

import com.obratec.ting.android.framework.manager.ImageManager;

class ImageLoadCallback implements ImageManager.DisplayListener {
    final GridRecyclerAdapter adapter;
    final GridRecyclerAdapter.GridHolder holder;

    ImageLoadCallback(GridRecyclerAdapter adapter, GridRecyclerAdapter.GridHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCompleteDisplay(String url, Bitmap bitmap) {
        if (bitmap == null) {
            TaskScheduler.postMain(new PlaceholderRunnable(this));
        } else {
            Drawable drawable = holder.icon.getDrawable();
            if (drawable instanceof FrameSequenceDrawable) {
                FrameSequenceDrawable frameSequenceDrawable = (FrameSequenceDrawable)drawable;
                frameSequenceDrawable.setLoopBehavior(1);
                // With a loop count of 1 playback ends after one pass, so the finished listener
                // set below can fire.
                frameSequenceDrawable.setLoopCount(1);
                frameSequenceDrawable.setHandleSetVisible(false);
                frameSequenceDrawable.setOnFinishedListener(new AnimationEndListener(this, frameSequenceDrawable));
                holder.icon.setImageDrawable(frameSequenceDrawable);
            } else {
                holder.icon.setImageBitmap(bitmap);
            }
        }
    }
}
