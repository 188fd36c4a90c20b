/*
 * Handles the result of loading an MH function button's icon. If no bitmap arrives, it posts
 * DefaultIconRunnable to the main thread to restore the default icon. If the view now holds a
 * FrameSequenceDrawable, it stores that drawable in the host, sets it to play once, and gives it a
 * GifEndListener so the host drives later loops.
 */
package app.liveroom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.widget.ImageView;

import app.async.TaskScheduler;

import com.obratec.ting.android.framework.manager.ImageManager;

class ButtonIconCallback implements ImageManager.DisplayListener {

    final FunctionButtonsCallback callback;
    final ImageView view;

    ButtonIconCallback(FunctionButtonsCallback callback, ImageView view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onCompleteDisplay(String s, Bitmap bitmap) {
        if (bitmap == null) {
            TaskScheduler.postMain(new DefaultIconRunnable(this));
        } else {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof FrameSequenceDrawable) {
                // There is one shared slot, and each load overwrites it, so only the most recently
                // loaded animated icon is looped.
                callback.host.gifDrawable = (FrameSequenceDrawable) drawable;
                callback.host.gifDrawable.setLoopBehavior(1);
                callback.host.gifDrawable.setLoopCount(1);
                callback.host.gifDrawable.setHandleSetVisible(false);
                callback.host.gifDrawable.setOnFinishedListener(new GifEndListener(this));
                view.setImageDrawable(callback.host.gifDrawable);
            }
        }
    }
}
