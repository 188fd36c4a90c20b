/*
 * A video view that layers a centered loading indicator and a MediaController over XmVideoView and
 * drives both from the player lifecycle callbacks the superclass invokes. Opening a source shows
 * the loading view and attaches the controller. Buffering, seeking and completion callbacks then
 * hide or show the loading view, and prepare, start, pause, release and completion enable, show or
 * hide the controller. Touch, trackball and key input, accepted only in playback state with a
 * controller set, either toggle the controller's visibility or pause and resume playback. Setting
 * a new controller or loading view replaces the previous one.
 */
package com.obratec.ting.android.player.video.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obratec.ting.android.controller.MediaController;
import com.obratec.ting.android.controller.MediaControllerListener;
import app.player.api2.MediaPlayer2;
import app.player.api2.PlayerConfig;
import app.player.track.PlayerTrack;
import ui.video.VideoRenderView;

public class XmVideoViewWithControl extends XmVideoView implements MediaControllerListener, VideoRenderView {
    private MediaController mediaController;
    private View loadingView;
    private MediaPlayer2.LoadingListener loadingVisibilityListener;
    private boolean loadingShown;
    private int playerType;
    private boolean controllerEnabled;
    private boolean keyControlEnabled;
    private boolean trackballEnabled;
    private boolean autoPlay;

    public XmVideoViewWithControl(Context context, PlayerConfig config) {
        super(context, config);
        this.playerType = 3;
        this.controllerEnabled = true;
        this.keyControlEnabled = true;
        this.trackballEnabled = true;
        this.loadingShown = false;

    }

    /**
     * Returns the view itself, so a render-view consumer adds this whole control view, with its
     * loading view and controller anchor, to its layout.
     */
    @Override
    public View getView() {
        return this;
    }

    public int getPlayerType() {
        return this.playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setRenderViewBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    public MediaPlayer2 getMediaPlayer() {
        return this.mediaPlayer;
    }

    public PlayerTrack[] getTrackInfo() {
        // Gives null rather than an empty array when no player has been created yet.
        return this.mediaPlayer == null ? null : this.mediaPlayer.getTrackInfo();
    }

    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Detaches the previous loading view from whatever parent holds it before adding the new one,
     * so repeated calls leave only the latest indicator centered at wrap-content size.
     */
    public void setLoadingView(View loadingView) {
        if (this.loadingView != null &&
                this.loadingView.getParent() != null) {
            ((ViewGroup) this.loadingView.getParent()).removeView(this.loadingView);
        }

        this.loadingView = loadingView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(this.loadingView, layoutParams);
    }

    /**
     * Does nothing, and does not notify the listener, while no loading view is set. INVISIBLE
     * rather than GONE keeps the indicator's layout space, and the listener hears every call even
     * when the visibility does not change.
     */
    public void setLoadingState(boolean visibility) {
        if (this.loadingView == null) {
            return;
        }
        this.loadingView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        if (this.loadingVisibilityListener != null) {
            this.loadingVisibilityListener.onVisibilityChanged(visibility);
        }
    }

    public void setLoadingViewVisibilityChangeListener(MediaPlayer2.LoadingListener listener){
        this.loadingVisibilityListener = listener;
    }

    /**
     * The outgoing controller is hidden before the swap so it cannot stay on screen unlinked.
     * Passing null just detaches it.
     */
    public void setMediaController(MediaController mediaController) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = mediaController;
        this.attachMediaController();
    }

    /**
     * Anchors the controller to the parent view when there is one, otherwise to this view, and
     * enables it only while in playback state. It runs again from onOpened because the parent may
     * differ from the one at first attach.
     */
    private void attachMediaController() {
        if (this.mediaController != null) {
            this.mediaController.setListener(this);
            View anchorView = this.getParent() instanceof View ?
                    (View) this.getParent() : this;
            this.mediaController.setAnchorView(anchorView);
            this.mediaController.setEnabled(this.isInPlaybackState());
        }

    }

    /**
     * With auto-play on, a newly opened video starts as soon as it is prepared; off (the default),
     * playback begins only through start().
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The loading view shown here stays up until a buffering end, a seek completion or a
     * completion hides it. With auto-play on, start() is called right away instead of waiting for
     * the caller.
     */
    @Override
    protected void onOpened() {
        super.onOpened();
        this.setLoadingState(true);
        this.attachMediaController();
        if (this.autoPlay) {
            this.start();
        }
    }

    /**
     * The controller was possibly attached disabled before preparation, so it is enabled once the
     * player is ready.
     */
    @Override
    protected void onPrepared2(MediaPlayer2 player) {
        super.onPrepared2(player);
        if (this.mediaController != null) {
            this.mediaController.setEnabled(true);
        }

    }

    @Override
    protected void onStarted(MediaPlayer2 player) {
        super.onStarted(player);
        if (this.mediaController != null) {
            this.mediaController.notifyPlaying();
        }

    }

    /**
     * The controller is shown on pause so the user has the play control at hand.
     */
    @Override
    protected void onPaused(MediaPlayer2 player) {
        super.onPaused(player);
        if (this.mediaController != null) {
            this.mediaController.show();
        }

    }

    @Override
    protected void onReleased(MediaPlayer2 player) {
        super.onReleased(player);
        if (this.mediaController != null) {
            this.mediaController.hide();
        }

    }

    /**
     * Clears the loading view as well, since no later buffering-end callback is guaranteed after
     * playback ends.
     */
    @Override
    protected void onCompletion(MediaPlayer2 player) {
        super.onCompletion(player);
        this.setLoadingState(false);
        if (this.mediaController != null) {
            this.mediaController.hide();
        }

    }

    @Override
    protected void onSeekComplete(MediaPlayer2 player, long pos) {
        super.onSeekComplete(player, pos);
        this.setLoadingState(false);
    }

    @Override
    protected void onBufferingStart(MediaPlayer2 player) {
        super.onBufferingStart(player);
        this.setLoadingState(true);
    }

    @Override
    protected void onBufferingEnd(MediaPlayer2 player) {
        super.onBufferingEnd(player);
        this.setLoadingState(false);
    }

    /**
     * A touch only shows or hides the controller; it never starts or pauses playback. Returning
     * false does not consume the gesture, so the view normally receives only the down event of
     * each gesture, and each tap toggles once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isInPlaybackState() && this.mediaController != null) {
            this.togglePlayback();
        }

        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (this.isInPlaybackState() && this.mediaController != null) {
            this.togglePlayback();
        }

        return false;
    }

    /**
     * The local flag is true for any key except back, volume, menu and call keys, which always
     * fall through to super. Headset hook and play/pause flip playback, showing the controller
     * when pausing and hiding it when starting. MEDIA_PLAY only starts and MEDIA_STOP/MEDIA_PAUSE
     * only pause, each consuming the key. For example, DPAD_CENTER during playback toggles the
     * controller and is still passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isInPlaybackState = keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (this.isInPlaybackState()
                && isInPlaybackState
                && this.mediaController != null
                && this.mediaPlayer != null) {
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK
                    && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    if (!this.mediaPlayer.isPlaying()) {
                        this.start();
                        this.mediaController.hide();
                    }

                    return true;
                }

                if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    this.togglePlayback();
                } else {
                    if (this.mediaPlayer.isPlaying()) {
                        this.pause();
                        this.mediaController.show();
                    }

                    return true;
                }
            } else {
                if (this.mediaPlayer.isPlaying()) {
                    this.pause();
                    this.mediaController.show();
                } else {
                    this.start();
                    this.mediaController.hide();
                }

                return true;
            }
        }

        // Reached for the excluded keys, for any key outside playback state or without a player or
        // controller, and for keys that only toggled the controller.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flips the controller's visibility, not the player state. Callers must check that a
     * controller is set, because it is dereferenced without a null check.
     */
    private void togglePlayback() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }

    }
}
