/*
 * Keeps one listener of each kind for a MediaPlayer2 and forwards player events to them through
 * the notify methods that subclasses call. Each setter replaces the earlier listener of that kind.
 * Each notify method checks for null first, so an event fired before its listener is set is
 * dropped, and the boolean ones then return false.
 */
package app.player.api2;

public abstract class BasePlayer implements MediaPlayer2 {
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnVideoStartListener videoStartListener;
    private OnCompletionListener completionListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnInfoListener infoListener;

    /**
     * Returns false when no error listener is set, otherwise the listener's own answer; the &&
     * short-circuit keeps a null listener from being called.
     */
    public final boolean notifyError(int what, int extra) {
        return this.errorListener != null && this.errorListener.onError(this, what, extra);
    }

    /**
     * Goes through the completion listener's onPlaybackStateChanged, which does nothing by
     * default, so a completion listener sees these events only if it overrides that method.
     */
    public final void notifyPlaybackStateChanged(){
        if (this.completionListener !=null){
            completionListener.onPlaybackStateChanged(this);
        }
    }



    public final void notifyPrepared() {
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(this);
        }

    }

    /**
     * All four values reach the listener unchanged.
     */
    public final void notifyVideoSizeChanged(int width, int height, int videoScaleMode, int rotation) {
        if (this.videoSizeChangedListener != null) {
            this.videoSizeChangedListener.onVideoSizeChanged(this, width, height, videoScaleMode, rotation);
        }

    }






    public final void notifyCompletion() {
        if (this.completionListener != null) {
            this.completionListener.onCompletion(this);
        }

    }

    /**
     * Same contract as notifyError: false without a listener, else the listener's result.
     */
    public final boolean notifyInfo(int what, int extra) {
        return this.infoListener != null && this.infoListener.onInfo(this, what, extra);
    }


    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }


    /**
     * The listener set here receives both notifyCompletion and notifyPlaybackStateChanged.
     */
    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public final void setOnVideoStartListener(OnVideoStartListener listener) {
        this.videoStartListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }




    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }




}
