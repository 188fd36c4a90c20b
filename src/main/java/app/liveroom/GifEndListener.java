/*
 * Ends the first play of an animated button icon: it stops the drawable and hands looping to
 * host.startGifPlay, which replays it 10 s later.
 */
package app.liveroom;

import android.support.rastermill.FrameSequenceDrawable;

class GifEndListener implements FrameSequenceDrawable.OnFinishedListener {

    final ButtonIconCallback iconCallback;

    GifEndListener(ButtonIconCallback iconCallback) {
        this.iconCallback = iconCallback;
    }

    @Override
    public void onFinished(FrameSequenceDrawable drawable) {
        iconCallback.callback.host.gifDrawable.stop();
        iconCallback.callback.host.startGifPlay();
    }
}
