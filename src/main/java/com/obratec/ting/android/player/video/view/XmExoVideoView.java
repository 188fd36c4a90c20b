/*
 * Hosts a MediaPlayer2 inside a FrameLayout, pairs it with a texture render view and drives it
 * through a small integer state machine. A caller supplies a URI through setVideoURI or
 * setVideoPath. That path rewrites the URI from CacheCallback settings and calls openVideo, which
 * waits until a surface host exists (unless the view is audio only), so the surface callbacks
 * retry it. Callers state their intent in targetState through start, pause and seekTo, while
 * currentState follows the player's callbacks; the prepared and surface callbacks start playback
 * and replay a stored seek once both agree. Player events go to registered listeners, to protected
 * hook methods for subclasses and to the playback statistics trackers.
 */
package com.obratec.ting.android.player.video.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.UiUtil;

import ui.video.VideoSurfaceController;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.player.api.PlaybackStatus;
import app.player.api.PlayerMarker;
import app.player.api.VideoPlayer;

import app.player.api2.CacheCallback;
import app.player.api2.CacheCallbackHolder;
import app.player.api2.MediaPlayer2;
import app.player.api2.PlayerConfig;
import app.player.api2.PlayerEventListener;
import app.player.api2.XmExoPlayer;

import app.player.pool.PlayerPreloader;

import texture.TextureRenderPlayer;

import video.performance.VideoPlayStatistic;

import app.cyvavio.VideoCyvaVioTracker;

import video.playerror.PlayErrorStatistic;

import app.media.util.MainHandlers;

public class XmExoVideoView extends FrameLayout implements VideoPlayer {

    private static final String TAG = "XmExoVideoView";
    // states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    private int currentState = 0;
    /**
     * The state the caller last asked for, using the same codes as currentState. start and pause
     * set it even before the player is ready, and the prepared and surface callbacks start
     * playback only when it is 3.
     */
    private int targetState = 0;
    /**
     * Filled from the player in the size callback and passed to renderView.setSurfaceSize;
     * setRenderView forwards them to a new render view only when both are positive.
     */
    private int videoSarNum;
    private int videoSarDen;
    /**
     * Set by the surface-size callback and cleared by the surface-created callback; while it is
     * null, openVideo refuses to open video, though audio only still proceeds.
     */
    private VideoSurfaceController.SurfaceHost surfaceHolder = null;
    /**
     * Application context taken in initVideoView and used for setDataSource.
     */
    private Context appContext;
    private Uri videoUri;
    /**
     * Request headers passed to setDataSource; setVideoURI always stores null here.
     */
    private Map<String, String> headers;

    /**
     * Video size as read from the player, compared with surfaceWidth and surfaceHeight to decide
     * whether playback may start yet.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Last size reported by onSurfaceChanged.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * Last rotation from info code 10001, replayed onto any render view attached later by
     * setRenderView.
     */
    private int videoRotation;

    /**
     * Null until openVideo creates a player and null again after setLooping releases it; the
     * methods below check it, or isInPlaybackState, before use.
     */
    @Nullable
    protected MediaPlayer2 mediaPlayer = null;
    /**
     * Requests and abandons audio focus for start, pause and setLooping, and is consulted only
     * while handleAudioFocus is true.
     */
    private ExternalEnvironmentHandler audioFocusHelper;
    private boolean handleAudioFocus = true;
    protected int audioStreamType;
    /**
     * Passed to the statistics and tracker calls and, for an unwrapped XmExoPlayer, to
     * setLocalSource.
     */
    private boolean isLive = false;
    protected PlayerConfig dataSourceInterceptor;

    /**
     * Time openVideo began preparing; the rendering-start info event subtracts it to get the time
     * to first frame.
     */
    private long startTime = 0;
    private long preparedTime = 0;
    private long renderingStartTime = 0;
    private long seekStartTime;

    /**
     * Size from the previous size callback; both start at 0, so the first callback that reports a
     * non-zero size always notifies the resolution listener.
     */
    private int lastWidth;
    private int lastHeight;
    private long lastTimestamp = 0;
    /**
     * When true, openVideo proceeds without a surface host.
     */
    private boolean audioOnly = false;
    /**
     * Holds the value given to setMuted, reapplied through setScreenOnWhilePlaying on each new
     * player.
     */
    private boolean looping = false;
    /**
     * Stored by setSpeed and applied to each new player in openVideo.
     */
    private float speed = 1;
    /**
     * Render type code as listed above setRender; initVideoView applies this default 2, which
     * creates a TextureRenderView.
     */
    private int renderType = 2;
    /**
     * Size and surface values are read back from the player's getters, not from the callback
     * arguments; width and height are used only to detect a change for the resolution listener.
     */
    MediaPlayer2.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer2.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer2 mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = mp.getVideoHeight();
            videoHeight = mp.getVideoWidth();
            videoSarNum = mp.getBufferPercentage();
            videoSarDen = mp.getAudioSessionId();
            // A zero dimension, as with audio only or a size not yet known, leaves the render view
            // and layout untouched.
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setSurfaceSize(videoSarNum, videoSarDen);
                }

                requestLayout();
            }
            // Notifies when either the player's reported resolution or the callback size differs
            // from last time. Example: cachedResolution 0 with lastWidth 1280 and lastHeight 720;
            // a 1920 by 1080 callback notifies even if getResolution still returns 0.
            int updatedResolution = getResolution();
            if (updatedResolution != cachedResolution || lastWidth != width || lastHeight != height) {
                cachedResolution = updatedResolution;
                if (resolutionChangeListener != null) {
                    resolutionChangeListener.onBufferUpdate(width, height);
                }
                // Track selection is refreshed only when the player is a TextureRenderPlayer
                // wrapping an XmExoPlayer, which is what createPlayer builds for a
                // TextureRenderView.
                if (mediaPlayer instanceof TextureRenderPlayer
                        && ((TextureRenderPlayer) mediaPlayer).getInnerPlayer() instanceof XmExoPlayer) {
                    ((XmExoPlayer) ((TextureRenderPlayer) mediaPlayer).getInnerPlayer()).refreshTrackSelection();
                }
            }
            // Updated on every callback, whether or not a change was reported.
            lastWidth = width;
            lastHeight = height;
        }
    };
    /**
     * Runs when the asynchronous prepare finishes. It marks state 2, tells the external listener
     * and the onPrepared2 hook, replays any seek stored while not ready, and starts playback if
     * the caller asked for it and the surface fits.
     */
    MediaPlayer2.OnPreparedListener internalPreparedListener = new MediaPlayer2.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer2 mediaPlayer2) {
            Logger.d(TAG, "onPrepared");
            preparedTime = System.currentTimeMillis();
            currentState = 2;
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            onPrepared2(mediaPlayer2);
            videoWidth = mediaPlayer2.getVideoHeight();
            videoHeight = mediaPlayer2.getVideoWidth();
            // Copied first because seekTo, now that the state is 2, sends the seek and resets
            // pendingSeek to 0, and the check further down still needs the stored value.
            long seekToPosition = pendingSeek;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setSurfaceSize(videoSarNum, videoSarDen);
                    // When the surface exists but its size differs from the video size, starting
                    // is left to onSurfaceChanged, which starts once the sizes match. Example: a
                    // 1280 by 720 video with a 640 by 360 surface returns here.
                    if (renderView.isReady()
                            && (surfaceWidth != videoWidth || surfaceHeight != videoHeight)) {
                        return;
                    }
                    if (targetState == 3) {
                        start();
                        onPlayStarted(mediaPlayer2);
                    } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                        onReadyToPlay(mediaPlayer2);
                    }
                }
            } else {
                if (targetState == 3) {
                    start();
                }
            }
        }
    };
    /**
     * Moves both states to 5, which still counts as a playback state for start, pause and seek.
     * The order is subclass hook, then listeners, then the tracker's endPlay.
     */
    private MediaPlayer2.OnCompletionListener internalCompletionListener = new MediaPlayer2.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer2 mp) {
            currentState = 5;
            targetState = 5;
            XmExoVideoView.this.onCompletion(mp);
            XmExoVideoView.this.dispatchCompletion(mediaPlayer);
            if (videoUri != null) {
                VideoCyvaVioTracker.getInstance().endPlay(videoUri.toString());
            }
        }

        // Player state changes are forwarded as seek-complete notifications to the hook and to the
        // completion listeners.
        @Override
        public void onPlaybackStateChanged(MediaPlayer2 mediaPlayer2) {
            dispatchSeekComplete(mediaPlayer);
        }
    };
    /**
     * Receives the player's onError callbacks, whose codes this code handles as info events as
     * labelled in its logs. The caller's infoCallback sees every code first, and the method always
     * reports the event as consumed.
     */
    private MediaPlayer2.OnErrorListener internalInfoListener = new MediaPlayer2.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer2 mp, int what, int extra) {
            if (infoCallback != null) {
                infoCallback.onError(mp, what, extra);
            }
            switch (what) {
                // First video frame: the time since openVideo goes to the hook, and the tracker
                // records the start of play. Example: a startTime of 1000 and rendering at 1450
                // gives 450 ms.
                case 3:
                    renderingStartTime = System.currentTimeMillis();
                    XmExoVideoView.this.onVideoRenderingStart(mp, renderingStartTime - startTime);
                    Logger.d(TAG,"MEDIA_INFO_VIDEO_RENDERING_START: " +((renderingStartTime-startTime)));
                    if (videoUri != null) {
                        VideoPlayStatistic.getInstance().onFirstFrame(videoUri.toString());
                        VideoCyvaVioTracker.getInstance()
                                .startPlay(isLive, videoUri.toString());
                    }
                    break;
                case 700:
                    Logger.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                // Buffering start and end (701 and 702) drive the subclass hooks and the tracker's
                // lag start and end.
                case 701:
                    Logger.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    XmExoVideoView.this.onBufferingStart(mp);
                    if (videoUri != null) {
                        VideoCyvaVioTracker.getInstance().startLag(videoUri.toString());
                    }
                    break;
                case 702:
                    Logger.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    XmExoVideoView.this.onBufferingEnd(mp);
                    if (videoUri != null) {
                        VideoCyvaVioTracker.getInstance().endLag(videoUri.toString());
                    }
                    break;
                case 703:
                    Logger.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case 800:
                    Logger.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801:
                    Logger.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case 802:
                    Logger.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case 901:
                    Logger.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case 902:
                    Logger.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                // Rotation is stored as well as applied, so a render view attached later by
                // setRenderView gets the same value.
                case 10001:
                    videoRotation = extra;
                    Logger.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    if (renderView != null) {
                        renderView.setVideoRotation(extra);
                    }
                    break;
                case 10002:
                    Logger.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                case 10100:
                    Logger.d(TAG, "MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE: " + extra + " and current pos " + mp.getCurrentPosition());
                    break;
            }
            return true;
        }
    };
    /**
     * Receives the player's onInfo callbacks and treats each one as a failure. Both states become
     * -1, statistics record the extra code, and the caller's errorCallback gets the first chance
     * to handle it.
     */
    private final MediaPlayer2.OnInfoListener internalErrorListener =
            new MediaPlayer2.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer2 mp, int what, int extra) {
                    Logger.d(
                            TAG,
                            "Error " + what + "-" + extra + ",id=" + contentId + ",url=" + videoUri);
                    // When the settings report isKeepScreenOn, a text with the content id and URI
                    // is handed to setUserAgent on the main handler.
                    final CacheCallback settings = CacheCallbackHolder.getSettings();
                    if (settings != null && settings.isKeepScreenOn()) {
                        MainHandlers.getHandler().post(() -> settings.setUserAgent("error id=" + contentId + ",url=" + videoUri));
                    }

                    currentState = -1;
                    targetState = -1;
                    onErrorOccurred(mp);
                    if (videoUri != null) {
                        PlayErrorStatistic.getInstance()
                                .recordError(isLive, videoUri.toString(), extra);
                        VideoCyvaVioTracker.getInstance().endPlay(videoUri.toString());
                    }
                    // A true return from errorCallback ends handling here, so no dialog is shown.
                    if (XmExoVideoView.this.errorCallback != null
                            && XmExoVideoView.this.errorCallback.onInfo(mediaPlayer, what, extra)) {
                        return true;
                    }
                    /* Otherwise, pop up an error dialog so the user knows that
                     * something bad has happened. Only try and pop up the dialog
                     * if we're attached to a window. When we're going away and no
                     * longer have a window, don't bother showing the user an error.
                     */
                    if (getWindowToken() != null) {
                        appContext.getResources();
                        // Code 200 gets its own message; every other code, including the 1 sent by
                        // openVideo's catch blocks, shows "Unknown".
                        String msg = what == 200 ? "Invalid progressive playback" : "Unknown";
                        new AlertDialog.Builder(getContext())
                                .setMessage(msg)
                                .setPositiveButton(
                                        "OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                    /* If we get here, there is no onError listener, so
                                     * at least inform them that the video is over.
                                     */
                                                XmExoVideoView.this.dispatchCompletion(mediaPlayer);
                                            }
                                        })
                                .setCancelable(false)
                                .show();
                    }
                    return true;
                }
            };
    private MediaPlayer2.OnSeekCompleteListener seekListener = new MediaPlayer2.OnSeekCompleteListener() {
    };
    private MediaPlayer2.OnVideoStartListener timedTextListener = new MediaPlayer2.OnVideoStartListener() {
    };
    /**
     * Surface events from the render view. Each method first drops callbacks whose host's renderer
     * is not the current renderView, so a host from a view replaced by setRenderView is ignored.
     */
    VideoSurfaceController.SurfaceCallback renderCallback = new VideoSurfaceController.SurfaceCallback() {
        // Clears surfaceHolder and detaches the display from the player; a later
        // onSurfaceSizeChanged attaches a host again or reopens.
        @Override
        public void onSurfaceCreated(@NonNull VideoSurfaceController.SurfaceHost holder) {
            if (holder.getRenderer() != renderView) {
                Logger.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            Logger.d(TAG, "ijkvideoview onSurfaceDestroyed");
            surfaceHolder = null;
            detachSurface();
        }

        // Records the surface size and starts playback when the caller asked to play and either
        // the render view is not ready or the surface exactly matches the video size. Example:
        // targetState 3 with video and surface both 1280 by 720 replays pendingSeek and then
        // starts.
        @Override
        public void onSurfaceChanged(@NonNull VideoSurfaceController.SurfaceHost holder, int format,
                                     int width, int height) {
            if (holder.getRenderer() != renderView) {
                Logger.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            surfaceWidth = width;
            surfaceHeight = height;
            boolean isValidState = targetState == 3;
            boolean hasValidSize = !renderView.isReady() || (videoWidth == width && videoHeight == height);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (pendingSeek != 0) {
                    seekTo(pendingSeek);
                }
                if (isValidState) {
                    start();
                }
            }
        }

        // Stores the host and binds it to the existing player. If there is no player yet it
        // retries openVideo, which returned early before because it had no surface host.
        @Override
        public void onSurfaceSizeChanged(@NonNull VideoSurfaceController.SurfaceHost holder, int width, int height) {
            if (holder.getRenderer() != renderView) {
                Logger.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            surfaceHolder = holder;
            final MediaPlayer2 mp = mediaPlayer;
            if (mp != null) {
                attachSurface(mp, holder);
            } else {
                openVideo();
            }
        }
    };
    /**
     * Kept so that a render view installed later gets the same aspect ratio.
     */
    private int aspectRatio = 0;
    /**
     * Lets openVideo apply the saved volume to a new player; setLooping(true) clears it, so the
     * next player is not given that volume.
     */
    private boolean volumeSet = false;
    private float leftVolume;
    private float rightVolume;
    @Deprecated
    private MediaPlayer2.OnCompletionListener completionListener;
    private MediaPlayer2.OnPreparedListener preparedListener;
    /**
     * Notified with the callback size from the video-size callback whenever the resolution or the
     * size changes.
     */
    @Nullable
    private MediaPlayer2.OnBufferUpdateListener resolutionChangeListener;
    private int currentBufferPercentage;
    /**
     * Last value read by getResolution; it starts at -1.
     */
    private int cachedResolution = -1;
    private MediaPlayer2.OnInfoListener errorCallback;
    private MediaPlayer2.OnErrorListener infoCallback;
    private VideoSurfaceController renderView;
    /**
     * Seek position stored while the player is not in a playback state. The prepared and surface
     * callbacks replay it, and it is cleared once sent or when a new URI is set.
     */
    private long pendingSeek;
    /**
     * Logged with errors, shown by the badge's toast, and passed to setLoopDelay on each new
     * player.
     */
    private long contentId;
    /**
     * Consumed by the next openVideo and then reset to 0, so it applies to one player only.
     */
    private long startPosition;
    private boolean useIjkDefault;
    private Set<MediaPlayer2.OnCompletionListener> completionListeners;

    /**
     * Creates and prepares a player for videoUri. It does nothing until a URI is set and a surface
     * host exists (or the view is audio only), and onSurfaceSizeChanged calls it again once the
     * host arrives.
     */
    @TargetApi(23)
    private void openVideo() {
        this.setVisibility(VISIBLE);
        Logger.d(TAG, "surfaceholder is " + (surfaceHolder == null) + " is only audio " + audioOnly);
        if (videoUri == null || TextUtils.isEmpty(videoUri.toString()) || (surfaceHolder == null && !audioOnly)) {
            // not ready for playback just yet, will try again later
            return;
        }

        // Releases any previous player without resetting the states, so a targetState of 3 set
        // before the surface arrived still makes the prepared callback start playback; audio focus
        // is also abandoned when handled.
        setLooping(false);
        try {
            VideoPlayStatistic.getInstance().onOpenVideo(videoUri.toString());
            mediaPlayer = createPlayer();
            // Volume from an earlier setVolume carries over to the new player.
            if (volumeSet) {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
            // Set listeners explicitly
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnInfoListener(internalErrorListener);
            mediaPlayer.setOnErrorListener(internalInfoListener);
            mediaPlayer.setOnSeekCompleteListener(seekListener);
            mediaPlayer.setOnVideoStartListener(timedTextListener);
            // Clears any play-error marker, so setPlayErrorCallback must be called again for each
            // new player.
            mediaPlayer.onMetadata(null);
            currentBufferPercentage = 0;

            Logger.d(TAG, "use android default player sdk > ics");

            mediaPlayer.setDataSource(appContext, videoUri, headers);
            // startPosition applies only to this player and is cleared right after.
            mediaPlayer.setVideoStartPosition(startPosition);
            startPosition = 0;

            mediaPlayer.setScreenOnWhilePlaying(looping);
            mediaPlayer.setSpeed(speed);
            // surfaceHolder can be null here only in audio-only mode, in which case the display is
            // cleared.
            attachSurface(mediaPlayer, surfaceHolder);
            mediaPlayer.setAudioSessionId(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            // Taken before prepareAsync, so the first-frame time covers preparation.
            startTime = System.currentTimeMillis();

            mediaPlayer.setAudioStreamType(audioStreamType);
            mediaPlayer.prepareAsync();
            mediaPlayer.setLoopDelay(contentId);
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            currentState = 1;
            this.onOpened();
            VideoPlayStatistic.getInstance().onCreatePlayer(videoUri.toString());
        } catch (IOException ex) {
            Logger.w(TAG, "Unable to open content: " + videoUri, ex);
            currentState = -1;
            targetState = -1;
            internalErrorListener.onInfo(
                    mediaPlayer, 1, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Logger.w(TAG, "Unable to open content: " + videoUri, ex);
            currentState = -1;
            targetState = -1;
            internalErrorListener.onInfo(
                    mediaPlayer, 1, 0);
            return;
        } catch (Exception ex) {
            Logger.w(TAG, "Unable to open content: " + videoUri, ex);
            currentState = -1;
            targetState = -1;
            internalErrorListener.onInfo(
                    mediaPlayer, 1, 0);
            return;
        }
    }

    /**
     * Takes an XmExoPlayer from PlayerPreloader and wraps it in a TextureRenderPlayer when the
     * current render view is a TextureRenderView. getResolution, getSpeed and setSpeed reach the
     * inner player only through that wrapper.
     */
    public MediaPlayer2 createPlayer() {
        XmExoPlayer player= PlayerPreloader.obtainPlayer(getContext());
        Logger.i(TAG,"use exo video player");
        if (renderView instanceof TextureRenderView) {
            return new TextureRenderPlayer(player);
        }
        return player;
    }

    /**
     * Stores the flag in looping for later players and applies it to the current player through
     * setScreenOnWhilePlaying.
     */
    @Override
    public void setMuted(boolean muted) {
        this.looping = muted;
        if (mediaPlayer != null) {
            mediaPlayer.setScreenOnWhilePlaying(muted);
        }
    }

    /**
     * Shows a labelled badge in the top-right corner only when the settings enable isLoopPlayback.
     * The label comes from the URI path: no path gives "NULL", a path ending in ".mp4" gives
     * "MP4", and any other path gives "M3U8". Tapping the badge shows the content id and URI in a
     * toast.
     */
    private void showFormatBadge() {
        final CacheCallback settings = CacheCallbackHolder.getSettings();
        if (settings == null || !settings.isLoopPlayback()) {
            return;
        }
        TextView tv = new TextView(getContext());
        final String path = videoUri == null ? null : videoUri.getPath();
        final Boolean mp4 = path == null ? null : path.endsWith(".mp4");
        if (mp4 == null) {
            tv.setText("NULL");
        } else if (Boolean.TRUE.equals(mp4)) {
            tv.setText("MP4");
        } else {
            tv.setText("M3U8");
        }
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#1da8fe"));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(20);
        LayoutParams lp = new LayoutParams(
                (int) UiUtil.dp2px(80), (int) UiUtil.dp2px(30));
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.topMargin = (int) UiUtil.dp2px(5);
        lp.rightMargin = (int) UiUtil.dp2px(5);
        addView(tv, lp);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "id=" + contentId + ",url=" + videoUri, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null player is ignored; a null holder clears the display, and otherwise the holder takes
     * the player.
     */
    private void attachSurface(final MediaPlayer2 mp, final VideoSurfaceController.SurfaceHost holder) {
        if (mp == null) {
            return;
        }
        if (holder == null) {
            mp.setDisplay(null);
        } else {
            holder.setPlayer(mp);
        }
    }

    public XmExoVideoView(Context context) {
        this(context, null);
    }

    public XmExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors chain here, so initVideoView runs once per view.
     */
    public XmExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.d("dev_test", "XmExoVideoView: XmExoVideoView: use new exo player");
        initVideoView(context);
    }
    /**
     * True for states 2, 3, 4 and 5 while a player exists. Error (-1), idle (0) and preparing (1)
     * are excluded, so calls made in those states are stored or ignored.
     */
    protected boolean isInPlaybackState() {
        return (mediaPlayer != null
                && currentState != -1
                && currentState != 0
                && currentState != 1);
    }

    /**
     * Saved even without a player, so openVideo can apply it to the next one.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        volumeSet = true;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    private void applyRenderType() {
        setRender(renderType);
        Logger.d(TAG, "setRender");
    }

    /**
     * Creates the default texture render view, takes focus, resets both states to idle, and builds
     * the audio focus helper used by start, pause and setLooping.
     */
    private void initVideoView(Context context) {
        appContext = context.getApplicationContext();

        applyRenderType();
        videoWidth = videoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState = 0;
        audioFocusHelper = new ExternalEnvironmentHandler(this, appContext);
        Logger.d(TAG, "initVideoView");
    }

    protected void onBufferingStart(MediaPlayer2 mp) {
    }

    protected void onBufferingEnd(MediaPlayer2 mp) {
    }

    /**
     * Releases the current player, calling onReleased first while it is still usable. With
     * resetState true both states return to 0 and the saved volume is forgotten; with false both
     * states are kept, which openVideo relies on. Audio focus is abandoned in either case when it
     * is handled.
     */
    @Override
    public synchronized void setLooping(boolean resetState) {
        if (mediaPlayer != null) {
            onReleased(mediaPlayer);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (resetState) {
                // release does not change the state
                currentState = 0;
                targetState = 0;
            }
            if (videoUri != null) {
                VideoCyvaVioTracker.getInstance().endPlay(videoUri.toString());
            }
        }

        if (resetState) {
            volumeSet = false;
        }

        if (handleAudioFocus) {
            audioFocusHelper.abandonAudioFocus();
        }

    }

    protected void onPrepared2(MediaPlayer2 mp) {

    }

    protected void onPaused(MediaPlayer2 mp) {

    }

    protected void onPlayStarted(MediaPlayer2 mp) {

    }

    protected void onReadyToPlay(MediaPlayer2 mp) {

    }

    public int getBufferPercentage() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getVideoRotation();
    }

    /**
     * Position narrowed to int; 0 when there is no player.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        return (int) mediaPlayer.getCurrentPosition();
    }

    /**
     * Returns -1 until the player is prepared or in a later state.
     */
    @Override
    public long getDuration() {
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getDuration();
        }
        return -1;
    }

    public double getNetSpeed() {
        if (mediaPlayer != null) {
            return mediaPlayer.getFrameRate();
        }
        return 0;
    }

    public View getRenderView() {
        if (renderView != null) {
            return renderView.getView();
        }
        return null;
    }

    public int getResolution() {
        Logger.d("dev_test", "XmExoVideoView: getResolution");
        if (mediaPlayer instanceof TextureRenderPlayer) {
            return ((TextureRenderPlayer) mediaPlayer).getInnerPlayer().getResolution();
        }
        return 0;
    }

    public float getSpeed() {
        if (mediaPlayer instanceof TextureRenderPlayer) {
            return ((TextureRenderPlayer) mediaPlayer).getInnerPlayer().getSpeed();
        }
        return 1;
    }

    public long getTotalBufferedDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getTotalBufferedDuration();
        }
        return 0;
    }

    public String getVideoPath() {
        if (videoUri != null) {
            return videoUri.toString();
        }
        return null;
    }

    /**
     * Width over height of the video, or 0 while the height is unknown. Example: 1920 by 1080
     * gives about 1.78.
     */
    public float getVideoScaleSize() {
        if (videoHeight == 0) {
            return 0f;
        }
        return ((float) videoWidth) * 1f / ((float) videoHeight);
    }

    protected void onVideoRenderingStart(MediaPlayer2 mp, long timeWithinThisPlayerInterval) {
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    /**
     * Needs both a playback state and the player's own playing flag, so it is false while
     * preparing even when start was requested.
     */
    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    protected void onCompletion(MediaPlayer2 mp) {
    }

    protected void onErrorOccurred(MediaPlayer2 mp) {
    }

    protected void onReleased(MediaPlayer2 mp) {
    }

    protected void onOpened() {
    }

    protected void onSeekComplete(MediaPlayer2 mp, long position) {
    }

    protected void onStarted(MediaPlayer2 mp) {
    }

    /**
     * Pauses the player only in a playback state but always records pause as the target, so a
     * prepared callback that arrives later does not start playback. Audio focus is released when
     * handled.
     */
    @Override
    public void pause() {
        Logger.logToFile("XmExoVideoView pause mCurrentState=" + currentState + ", mMediaPlayer=" + mediaPlayer);
        if (isInPlaybackState() && mediaPlayer != null) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
        if (mediaPlayer != null) {
            onPaused(mediaPlayer);
        }
        if (handleAudioFocus) {
            audioFocusHelper.abandonAudioFocus();
        }
    }

    /**
     * Clears the player's display without releasing the player; the surface-created callback uses
     * it.
     */
    public void detachSurface() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * In a playback state the seek is sent now and any stored seek is dropped; otherwise the
     * position is stored for the prepared or surface callback to replay. Example: seekTo(5000)
     * while preparing stores 5000 and sends it once state 2 is reached.
     */
    public void seekInternal(long timeInMs) {
        if (isInPlaybackState()) {
            seekStartTime = System.currentTimeMillis();
            mediaPlayer.seekTo(timeInMs);
            Logger.d(TAG,"i want seek to " + timeInMs);
            if (videoUri != null) {
                VideoCyvaVioTracker.getInstance().markSeeking(videoUri.toString());
            }
            pendingSeek = 0;
        } else {
            pendingSeek = timeInMs;
        }

    }

    @Override
    public void seekTo(long timeInMs) {
        // a seek to 0 is sent to the player as -1000
        if (timeInMs == 0L) {
            timeInMs = -1000;
        }
        seekInternal(timeInMs);
    }

    /**
     * Stored as well as applied, so setRenderView can give it to a later render view.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;

        if (renderView != null) {
            renderView.setAspectRatio(aspectRatio);
        }
    }

    public void setContentId(long id) {
        contentId = id;
    }

    public void setDataInterceptor(PlaybackStatus sessionDataSource) {

    }

    public void setDataSourceInterceptor(PlayerEventListener eventListener) {

    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
    }

    public void setIsAudio(boolean isAudio) {
        audioOnly = isAudio;
    }

    /**
     * Reaches setLocalSource only when the player is an unwrapped XmExoPlayer; the flag is also
     * used by later tracking calls.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        if (mediaPlayer != null && mediaPlayer instanceof XmExoPlayer) {
            ((XmExoPlayer) mediaPlayer).setLocalSource(isLive);
        }
    }

    public void setOnCompletionListener(MediaPlayer2.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(MediaPlayer2.OnInfoListener errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setOnInfoListener(MediaPlayer2.OnErrorListener infoCallback) {
        this.infoCallback = infoCallback;
    }

    public void setOnPreparedListener(MediaPlayer2.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnResolutionChangeListener(MediaPlayer2.OnBufferUpdateListener resolutionChangeListener) {
        this.resolutionChangeListener = resolutionChangeListener;
    }

    /**
     * Affects the current player only, because openVideo passes null to onMetadata for each new
     * player.
     */
    public void setPlayErrorCallback(PlayerMarker errorCallback) {
        if (mediaPlayer != null) {
            mediaPlayer.onMetadata(errorCallback);
        }
    }

    /**
     * Tears down the old render view first: it clears the display, unregisters the callback and
     * removes the view, and passing null stops there. A new view gets the saved aspect ratio, any
     * known sizes and the rotation, and is centred at wrap_content size.
     */
    public void setRenderView(VideoSurfaceController renderView) {
        if (this.renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }

            View renderUIView = this.renderView.getView();
            this.renderView.removeCallback(renderCallback);
            this.renderView = null;
            removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }

        this.renderView = renderView;
        renderView.setAspectRatio(aspectRatio);
        if (videoWidth > 0 && videoHeight > 0) {
            renderView.setVideoSize(videoWidth, videoHeight);
        }
        if (videoSarNum > 0 && videoSarDen > 0) {
            renderView.setSurfaceSize(videoSarNum, videoSarDen);
        }

        View renderUIView = this.renderView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        // Registered after this.renderView is set, since each surface callback drops events whose
        // renderer is not this.renderView.
        this.renderView.addCallback(renderCallback);
        this.renderView.setVideoRotation(videoRotation);
    }

    // render types: 0 none, 1 surface view (not supported), 2 texture view
    private void setRender(int renderType) {
        this.renderType = renderType;
        switch (renderType) {
            case 0:
                setRenderView(null);
                break;
            // For type 2 a new TextureRenderView is seeded from the existing player, if any,
            // before it replaces the current view.
            case 2:
                TextureRenderView renderView = new TextureRenderView(getContext());
                if (mediaPlayer != null) {
                    renderView.getSurfaceHolder().setPlayer(mediaPlayer);
                    renderView.setVideoSize(mediaPlayer.getVideoHeight(), mediaPlayer.getVideoWidth());
                    renderView.setSurfaceSize(mediaPlayer.getBufferPercentage(), mediaPlayer.getAudioSessionId());
                    renderView.setAspectRatio(aspectRatio);
                }
                setRenderView(renderView);
                break;
            // Type 1 only logs, leaving the current render view in place, though renderType still
            // records 1.
            case 1:
                Logger.e(TAG, String.format(Locale.getDefault(), "no support render %d\n",
                        renderType));
                break;
            default:
                Logger.e(TAG, String.format(Locale.getDefault(), "invalid render %d\n",
                        renderType));
                break;
        }
    }

    /**
     * Stored for the next openVideo; the current player changes speed only when it is a
     * TextureRenderPlayer.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        Logger.d("dev_test", "XmExoVideoView: setSpeed: " + speed);
        if (mediaPlayer instanceof TextureRenderPlayer) {
            ((TextureRenderPlayer) mediaPlayer).getInnerPlayer().setSpeed(speed);
        }
    }

    public void setUseIjkDefault(boolean useIjkDefault) {
        this.useIjkDefault = useIjkDefault;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    @Override
    public void setVideoStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Always passes null headers.
     */
    public void setVideoURI(Uri uri) {
        setVideoUriInternal(uri, null);
    }

    /**
     * Forwards the value to setPitch on the current player only; nothing is saved for later
     * players.
     */
    public void setVolumeGain(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setPitch(volume);
        }
    }

    /**
     * If audio focus is handled and the request fails, nothing changes, not even targetState.
     * Otherwise the player starts now when in a playback state, and the target becomes 3 so the
     * prepared or surface callback starts it later.
     */
    @Override
    public void start() {
        if (handleAudioFocus && !audioFocusHelper.requestAudioFocus()) {
            return;
        }
        Logger.logToFile("XmExoVideoView start mCurrentState=" + currentState + ", mMediaPlayer=" + mediaPlayer);
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
        if (mediaPlayer != null) {
            onStarted(mediaPlayer);
        }
    }

    /**
     * Calls the onSeekComplete hook with the current position, then the single listener's
     * onPlaybackStateChanged, then each non-null listener in the set.
     */
    private void dispatchSeekComplete(MediaPlayer2 mp) {
        if (mp != null) {
            onSeekComplete(mp, mp.getCurrentPosition());
        }
        MediaPlayer2.OnCompletionListener listener;
        listener = completionListener;
        if (listener != null) {
            listener.onPlaybackStateChanged(mp);
        }
        if (completionListeners != null) {
            for (MediaPlayer2.OnCompletionListener l : completionListeners) {
                if (l != null) {
                    l.onPlaybackStateChanged(mp);
                }
            }
        }
    }

    /**
     * Calls the single listener first, then each non-null entry in the listener set; does nothing
     * when neither exists.
     */
    private void dispatchCompletion(MediaPlayer2 mp) {
        MediaPlayer2.OnCompletionListener listener;
        listener = completionListener;
        if (listener != null) {
            listener.onCompletion(mp);
        }
        if (completionListeners != null) {
            for (MediaPlayer2.OnCompletionListener l : completionListeners) {
                if (l != null) {
                    l.onCompletion(mp);
                }
            }
        }
    }

    /**
     * Rewrites the URI from CacheCallback settings, then resets per-source state and opens it.
     * With debug enabled, an http URI becomes https unless its host starts with "live"; a URI with
     * no host is rewritten as well.
     */
    private void setVideoUriInternal(Uri uri, Map<String, String> headers) {
        final CacheCallback settings = CacheCallbackHolder.getSettings();
        if (uri != null && settings != null && settings.isDebugEnabled()) {
            final String host = uri.getHost();
            final boolean replace = host == null || !host.startsWith("live");
            final String asString = uri.toString();
            if (replace && asString != null && asString.startsWith("http://")) {
                uri = Uri.parse(asString.replace("http://", "https://"));
            }
        }
        // replace the host with the one configured for it
        if (uri != null && settings != null && settings.isPreloadEnabled()) {
            // The configured value replaces the first occurrence of the host. An empty config, or
            // one equal to the host, leaves the URI as it is, and an exception keeps the URI from
            // the https step.
            try {
                final String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {
                    final String config = settings.getConfigValue(host);
                    if (!host.equals(config) && !TextUtils.isEmpty(config)) {
                        uri = Uri.parse(uri.toString().replaceFirst(host, config));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        videoUri = uri;
        this.headers = headers;
        // A new source drops any stored seek and returns currentState to idle, but targetState is
        // left alone, so an earlier start request still applies once the new player is prepared.
        pendingSeek = 0;
        currentState = 0;
        if (uri != null) {
            // Tracking starts only for a non-null URI; openVideo still runs and returns early when
            // there is none.
            VideoPlayStatistic.getInstance().startTracking(isLive, videoUri.toString(), 3, appContext, null);
        }
        openVideo();
        requestLayout();
        invalidate();
        showFormatBadge();
    }
}
