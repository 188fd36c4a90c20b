/*
 * Connects the app's audio player service to an Android MediaSessionCompat, so that lock screens,
 * notifications, headsets and other media controllers can show and drive playback. Public
 * MediaControl methods run on the caller's thread. They only copy player data into Message objects
 * and post them to a private HandlerThread, which creates, updates and releases the session in
 * posting order. initMediaControl must run first: it registers the media-button receiver and posts
 * the message that builds the session, and until that message runs most updates are skipped
 * because the session is null. Session callbacks send button presses back into XmPlayerService and
 * PushGuardManager and report click traces, while track metadata and cover art are built on a
 * background executor.
 */
package com.obratec.ting.android.opensdk.player.mediacontrol;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.mediacontrol.MediaControl;
import app.player.media.PlayerConfig;
import app.push2.PushGuardManager;
import app.util3.BackgroundExecutor;
import app.util3.BitmapLoader;
import app.notification.AppConfig2;
import app.notification.PlatformNotificationUtils;
import app.notification.PlayerNotificationIntents;
import app.res.DrawableIds;
import app.config3.SchemeConfig;
import player.debug.HarmonyOsDetector;
import app.routing.ServiceRouter;

import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.receive.WireControlReceiver;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.stat.IPushGuardUbtTrace;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

@SuppressLint({"WrongConstant"})
@Keep
public class MediaControlManagerCompat implements MediaControl {
    // Message codes for mHandler, one per kind of session update. handleMessage and the public
    // methods use the literal values 1 to 10 rather than these names, so renumbering a constant
    // here also means changing those literals.
    private static final int STATE_INIT = 6;
    private static final int STATE_PAUSE_PLAY = 4;
    private static final int STATE_PUSH_NOTIFICATION_HARMONY = 10;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_SOUND_LIKE_STATE_CHANGE = 9;
    private static final int STATE_SOUND_PREPARED = 7;
    private static final int STATE_SOUND_SWITCH = 8;
    private static final int STATE_START_PLAY = 3;
    private static final int STATE_STOP_PLAY = 5;
    private static final int STATE_UPDATE_PROCESS = 1;
    public static final String TAG = "MediaControlManagerCompat";

    // Builder of the last metadata published for the current track. It is kept so a like change
    // (message 9) can swap the rating and republish without reloading cover art, and onSoundSwitch
    // clears it so it is not reused for the next track.
    @Nullable
    private MediaMetadataCompat.Builder mMediaMetadataCompatBuilder;
    // Created on the handler thread by message 6 and released by message 2; it is null until
    // initMediaControl's message has run, which is why most handler cases check it first.
    private MediaSessionCompat mSession;
    // Playback speed passed to every published state except the ad state; setTempo only stores it,
    // so controllers see a new speed with the next posted state.
    private float mTempo = 1.0f;
    // These content flags are written from caller threads (setAdsPlayStatus, onSoundPrepared,
    // release) and read on the handler thread and in callbacks, hence volatile; they decide which
    // actions and custom buttons are offered and whether progress is published.
    private volatile boolean mIsAdPlaying = false;
    private volatile boolean mIsRadioPlaying = false;
    private volatile boolean mIsLivePlaying = false;
    private volatile boolean mIsSketchVideoPlaying = false;
    // Last playback state value published by the start, pause, stop or HarmonyOS cases or by the
    // ad state. Progress updates (message 1) reuse it so a position tick never changes the play or
    // pause state; it starts at 0.
    private int mLastState = 0;
    private Context mContext;
    // When true, media-button events that reach the session callback are also handed straight to
    // wireControlReceiver.
    private boolean isWireControl = true;
    private WireControlReceiver wireControlReceiver;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    // Turns like-state broadcasts into message 9; registered in initMediaControl and unregistered
    // in release.
    private LikeStateReceiver mLikeSoundBroadCast = new LikeStateReceiver();

    /**
     * @param context 注册监听的上下文
     */
    public MediaControlManagerCompat(Context context) {
        this.mContext = context;
        this.wireControlReceiver = new WireControlReceiver();
        // The thread is started at once so its looper exists before the Handler below is bound to
        // it; all session work is then serialized on that thread.
        this.mHandlerThread = new HandlerThread("MediaControlManagerCompat");
        this.mHandlerThread.start();
        this.mHandler = new Handler(this.mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    try {
                        // Every case below runs inside one try block. In debug mode
                        // (SchemeConfig.debugMode) an exception is rethrown as a RuntimeException
                        // so it surfaces; otherwise it is only printed.
                        switch (msg.what) {
                            case 1:
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________STATE_UPDATE_PROCESS");
                                // Progress update: skipped unless the session exists and is
                                // active, and skipped for live or sketch video, which get no
                                // position updates. The position is forced to 0 while an ad plays
                                // so ad time is never shown as track progress.
                                if (!MediaControlManagerCompat.this.isMediaSessionInValid()) {
                                    if (mIsLivePlaying || mIsSketchVideoPlaying) {
                                        return;
                                    }
                                    PlaybackStateCompat.Builder playbackStateBuilder =
                                            new PlaybackStateCompat.Builder().setActions(
                                                    MediaControlManagerCompat.this.getMediaSessionActions()).setState(
                                                    MediaControlManagerCompat.this.mLastState,
                                                    MediaControlManagerCompat.this.mIsAdPlaying ? 0 : (long) msg.arg1,
                                                    MediaControlManagerCompat.this.mTempo);
                                    // Each setPlaybackState replaces the whole state, so
                                    // addCustomTimeAction must be applied to every builder or the
                                    // 15-second buttons would vanish from controllers.
                                    PlaybackStateCompat build = MediaControlManagerCompat.this.addCustomTimeAction(
                                                    playbackStateBuilder)
                                            .build();
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(build);
                                }
                                return;
                            case 2:
                                // Release deactivates and releases the session and resets all four
                                // content flags. mSession stays non-null but inactive, so
                                // isMediaSessionInValid makes the later progress, pause, stop and
                                // like updates skip.
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________STATE_RELEASE");
                                if (MediaControlManagerCompat.this.mSession != null) {
                                    MediaControlManagerCompat.this.mSession.setActive(false);
                                    MediaControlManagerCompat.this.mSession.release();
                                    MediaControlManagerCompat.this.mIsAdPlaying = false;
                                    MediaControlManagerCompat.this.mIsRadioPlaying = false;
                                    MediaControlManagerCompat.this.mIsLivePlaying = false;
                                    MediaControlManagerCompat.this.mIsSketchVideoPlaying = false;
                                }
                                return;
                            case 3:
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________start_play");
                                // Start runs when a session exists or an ad is flagged. Setting
                                // hasClicked here, with hasReported cleared, stops
                                // traceHarmonyFirstPlayNotificationClick from sending its
                                // first-play event once playback has been started through this
                                // path.
                                if ((MediaControlManagerCompat.this.mSession != null
                                    || MediaControlManagerCompat.this.mIsAdPlaying)) {
                                    PushGuardManager.getInstance().hasReported =
                                            false;
                                    PushGuardManager.getInstance().hasClicked = true;
                                    // State 3 is given an explicit elapsed-realtime time base; the
                                    // position is 0 during ads and msg.arg1 otherwise.
                                    PlaybackStateCompat.Builder playbackStateBuilder2 =
                                            new PlaybackStateCompat.Builder().setActions(
                                                    MediaControlManagerCompat.this.getMediaSessionActions()).setState(
                                                    3,
                                                    MediaControlManagerCompat.this.mIsAdPlaying ?
                                                            0 : (long) msg.arg1,
                                                    MediaControlManagerCompat.this.mTempo,
                                                    SystemClock.elapsedRealtime());
                                    PlaybackStateCompat build2 = MediaControlManagerCompat.this.addCustomTimeAction(
                                                    playbackStateBuilder2)
                                            .build();
                                    // Stored so that later progress messages (case 1) republish
                                    // state 3 with fresh positions.
                                    MediaControlManagerCompat.this.mLastState = 3;
                                    // Re-registers the media-button receiver and local playback
                                    // and reactivates the session on each start, so a session made
                                    // inactive earlier becomes the active one again.
                                    MediaControlManagerCompat.this.register(MediaControlManagerCompat.this.mSession);
                                    MediaControlManagerCompat.this.mSession.setActive(true);
                                    Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________start_play_1");
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(build2);
                                    // Only onBufferingStart and onBufferingStop set arg2 to 1;
                                    // startPlay and pausePlay leave it at 0, so only buffering
                                    // changes make the service rebuild its notification.
                                    if (msg.arg2 == 1) {
                                        XmPlayerService xmService =
                                                XmPlayerService.getPlayerService();
                                        if (xmService != null) {
                                            xmService.refreshNotification();
                                        }
                                    }
                                }
                                return;
                            case 4:
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________pause_play");
                                if (!MediaControlManagerCompat.this.isMediaSessionInValid()) {
                                    // Pause publishes state 2 at msg.arg1 and, unlike start and
                                    // progress, does not zero the position for ads; it needs an
                                    // active session.
                                    PlaybackStateCompat.Builder playbackStateBuilder3 =
                                            new PlaybackStateCompat.Builder().setActions(
                                                    MediaControlManagerCompat.this.getMediaSessionActions()).setState(
                                                    2,
                                                    (long) msg.arg1,
                                                    MediaControlManagerCompat.this.mTempo);
                                    PlaybackStateCompat build3 = MediaControlManagerCompat.this.addCustomTimeAction(
                                                    playbackStateBuilder3)
                                            .build();
                                    MediaControlManagerCompat.this.mLastState = 2;
                                    Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________pause_play_1");
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(build3);
                                    if (msg.arg2 == 1) {
                                        XmPlayerService xmService2 =
                                                XmPlayerService.getPlayerService();
                                        if (xmService2 != null) {
                                            xmService2.refreshNotification();
                                        }
                                    }
                                }
                                return;
                            case 5:
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________stop_play");
                                if (!MediaControlManagerCompat.this.isMediaSessionInValid()) {
                                    // Stop publishes state 1 at position 0 and remembers it, so
                                    // later progress ticks keep reporting the stopped state.
                                    PlaybackStateCompat.Builder playbackStateBuilder4 =
                                            new PlaybackStateCompat.Builder().setActions(
                                                    MediaControlManagerCompat.this.getMediaSessionActions()).setState(
                                                    1,
                                                    0L,
                                                    MediaControlManagerCompat.this.mTempo);
                                    PlaybackStateCompat build4 = MediaControlManagerCompat.this.addCustomTimeAction(
                                                    playbackStateBuilder4)
                                            .build();
                                    MediaControlManagerCompat.this.mLastState = 1;
                                    Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________stop_play_1");
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(build4);
                                    return;
                                }
                                return;
                            case 6:
                                // Session creation. The media-button intent names
                                // WireControlReceiver explicitly, and the same component and
                                // PendingIntent are passed to the MediaSessionCompat constructor
                                // as its media-button receiver.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                                ComponentName componentName =
                                        new ComponentName(mContext, WireControlReceiver.class);
                                intent.setComponent(componentName);
                                // The flags come from PlayerNotificationIntents, the same source
                                // register() uses for its media-button PendingIntent.
                                int pendingIntentFlags =
                                        PlayerNotificationIntents.getPendingIntentFlags();
                                PendingIntent activity =
                                        PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, intent, pendingIntentFlags);
                                MediaControlManagerCompat.this.mSession = new MediaSessionCompat(mContext, "MusicService", componentName, activity);
                                Logger.d(MediaControlManagerCompat.TAG, "new___mSession");
                                if (MediaControlManagerCompat.this.mSession != null) {
                                    MediaControlManagerCompat.this.mSession.setCallback(new MediaSessionCompat.Callback() {
                                        @Override
                                        public void onCustomAction(String action, Bundle extras) {
                                            super.onCustomAction(action, extras);
                                            XmPlayerService xmService3 =
                                                    XmPlayerService.getPlayerService();
                                            if (xmService3 != null) {
                                                if ("com.obratec.ting.android.ACTION_LESS_TIME".equals(action)) {
                                                    MediaControlManagerCompat.this.traceNotificationClick("快退");
                                                    xmService3.seekTo(Math.max(xmService3.getCurrentPosition() - 15000, 0));
                                                } else if ("com.obratec.ting.android.ACTION_PLUS_TIME".equals(action)) {
                                                    MediaControlManagerCompat.this.traceNotificationClick("快进");
                                                    xmService3.seekTo(xmService3.getCurrentPosition() + 15000);
                                                }
                                            }
                                        }

                                        @Override
                                        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                                            // The event first goes to wireControlReceiver when
                                            // isWireControl is set. A key event with action 0 and
                                            // one of the seven listed codes then returns true,
                                            // which per MediaSessionCompat.Callback marks it
                                            // handled so the default dispatch to onPlay, onPause
                                            // or the skip callbacks does not run. Anything else
                                            // returns false and keeps that default handling.
                                            Logger.logToFile("MediaControlManagerCompat : onMediaButtonEvent " + mediaButtonEvent);
                                            if (MediaControlManagerCompat.this.isWireControl) {
                                                MediaControlManagerCompat.this.wireControlReceiver.onReceive(mContext,
                                                        mediaButtonEvent);
                                            }
                                            KeyEvent keyEvent =
                                                    (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                                            if (keyEvent == null || keyEvent.getAction() != 0) {
                                                return false;
                                            }
                                            int keyCode = keyEvent.getKeyCode();
                                            return 85 == keyCode ||
                                                    127 == keyCode ||
                                                    86 == keyCode ||
                                                    79 == keyCode ||
                                                    126 == keyCode ||
                                                    87 == keyCode ||
                                                    88 == keyCode;
                                        }

                                        @Override
                                        public void onPause() {
                                            // Traces the first-play click and then the generic
                                            // click. Pausing is skipped for live playables and
                                            // sketch video, and video playback is paused through a
                                            // broadcast limited to this app's package.
                                            MediaControlManagerCompat.this.traceHarmonyFirstPlayNotificationClick("暂停");
                                            MediaControlManagerCompat.this.traceNotificationClick("暂停");
                                            Logger.logToFile("MediaControlManagerCompat : onPause ");
                                            XmPlayerService xmService3 = XmPlayerService.getPlayerService();
                                            if (xmService3 == null) {
                                                return;
                                            }
                                            if ((xmService3.getCurrentPlayable() == null
                                                || !xmService3.getCurrentPlayable().isKindOfLive()) && !mIsSketchVideoPlaying) {
                                                if (xmService3.isVideoPlaying()) {
                                                    Logger.log("mediaSession video pause");
                                                    Intent videoIntent =
                                                            new Intent("ACTION_BROADCAST_VIDEO_PLAY_PAUSE");
                                                    videoIntent.setPackage(context.getPackageName());
                                                    videoIntent.putExtra("EXTRA_VIDEO_PLAY_EVENT", "video_pause");
                                                    context.sendBroadcast(videoIntent);
                                                }
                                                // When the service is not playing, this object's own
                                                // pausePlay() posts a paused state (message 4) at
                                                // the current position before the service is asked
                                                // to pause.
                                                if (!xmService3.isPlaying()) {
                                                    MediaControlManagerCompat.this
                                                            .pausePlay();
                                                }
                                                xmService3.pausePlay(false, 10012);
                                            }
                                        }

                                        @Override
                                        public void onPlay() {
                                            MediaControlManagerCompat.this.traceHarmonyFirstPlayNotificationClick("播放");
                                            Logger.logToFile("MediaControlManagerCompat : onPlay ");
                                            MediaControlManagerCompat.this.traceNotificationClick("播放");
                                            XmPlayerService xmService3 = XmPlayerService.getPlayerService();
                                            // With no running service,
                                            // WireControlReceiver.initAndStartPlay starts playback
                                            // from the context, and video resumes through the same
                                            // broadcast with "video_play". Otherwise
                                            // PushGuardManager.switchTrack(true, 0) gets the first
                                            // chance, and normal playback starts only when it
                                            // returns false; both paths trace the play click.
                                            if (xmService3 == null) {
                                                WireControlReceiver.initAndStartPlay(context);
                                            } else if (xmService3.isVideoPlaying()) {
                                                Logger.log("mediaSession video play");
                                                Intent videoIntent2 =
                                                        new Intent("ACTION_BROADCAST_VIDEO_PLAY_PAUSE");
                                                videoIntent2.setPackage(context.getPackageName());
                                                videoIntent2.putExtra("EXTRA_VIDEO_PLAY_EVENT", "video_play");
                                                context.sendBroadcast(videoIntent2);
                                            } else {
                                                if (PushGuardManager.getInstance().switchTrack(true, 0)) {
                                                    PushGuardManager.getInstance().traceGuardClick(true, true, "play");
                                                    return;
                                                } else {
                                                    WireControlReceiver.startPlay(xmService3);
                                                    PushGuardManager.getInstance().traceGuardClick(true, true, "play");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onSeekTo(long position) {
                                            Logger.logToFile("MediaControlManagerCompat : onSeekTo " + position);
                                            XmPlayerService xmService3 = XmPlayerService.getPlayerService();
                                            if (xmService3 != null) {
                                                // The service takes an int, so larger positions are
                                                // clamped. For example, 3,000,000,000 ms casts to a
                                                // negative int that no longer equals the long, and
                                                // Integer.MAX_VALUE is used instead.
                                                int posInt = (int) position;
                                                if (((long) posInt) != position) {
                                                    posInt = Integer.MAX_VALUE;
                                                }
                                                xmService3.seekTo(posInt);
                                                // Republishes the requested position at once with a
                                                // fresh time base, so controllers jump there before
                                                // the next progress tick; it passes state 0 rather
                                                // than mLastState.
                                                if (MediaControlManagerCompat.this.mSession != null) {
                                                    PlaybackStateCompat.Builder builder =
                                                            new PlaybackStateCompat.Builder().setActions(MediaControlManagerCompat.this.getMediaSessionActions()).setState(0, position, MediaControlManagerCompat.this.mTempo, SystemClock.elapsedRealtime());
                                                    MediaControlManagerCompat.this.mSession.setPlaybackState(MediaControlManagerCompat.this.addCustomTimeAction(builder).build());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onSetRating(RatingCompat rating) {
                                            super.onSetRating(rating);
                                            MediaControlManagerCompat.this.traceNotificationClick("点赞");
                                            // When PushGuardManager switches tracks in response,
                                            // the like trace waits 500 ms on PushGuardManager's
                                            // handler; otherwise it is sent at once. In both cases
                                            // it is sent only if the player service exists at that
                                            // moment.
                                            if (PushGuardManager.getInstance().switchTrack(false, 0)) {
                                                PushGuardManager.getInstance().getHandler().postDelayed(() -> {
                                                        Logger.log("MediaControlManagerCompat : onSetRating 1");
                                                        if (XmPlayerService.getPlayerService() != null) {
                                                            PushGuardManager.getInstance().traceGuardClick(true, true, "like");
                                                        }
                                                }, 500);
                                                return;
                                            }
                                            Logger.log("MediaControlManagerCompat : onSetRating 1");
                                            if (XmPlayerService.getPlayerService() != null) {
                                                PushGuardManager.getInstance().traceGuardClick(true, true, "like");
                                            }
                                        }

                                        @Override
                                        public void onSkipToNext() {
                                            MediaControlManagerCompat.this.traceHarmonyFirstPlayNotificationClick("下一首");
                                            MediaControlManagerCompat.this.traceNotificationClick("下一首");
                                            Logger.logToFile("MediaControlManagerCompat : onSkipToNext ");
                                            XmPlayerService xmService3 = XmPlayerService.getPlayerService();
                                            // Next is handed entirely to
                                            // PushGuardManager.switchTrack(true, 1); its result is
                                            // not checked, and the trace only needs a running
                                            // service.
                                            PushGuardManager.getInstance().switchTrack(true, 1);
                                            if (xmService3 != null) {
                                                PushGuardManager.getInstance().traceGuardClick(true, true, "next");
                                            }
                                        }

                                        @Override
                                        public void onSkipToPrevious() {
                                            MediaControlManagerCompat.this.traceHarmonyFirstPlayNotificationClick("上一首");
                                            MediaControlManagerCompat.this.traceNotificationClick("上一首");
                                            Logger.logToFile("MediaControlManagerCompat : onSkipToPrevious ");
                                            XmPlayerService xmService4 = XmPlayerService.getPlayerService();
                                            // For video, the service's playPrevious(false) runs.
                                            // Otherwise playPrevious() runs only when
                                            // PushGuardManager did not switch the track and no
                                            // sketch video plays, so a track switched by
                                            // PushGuardManager is not followed by a second move
                                            // back.
                                            boolean isPush = PushGuardManager.getInstance().switchTrack(true, -1);
                                            if (xmService4 != null) {
                                                if (xmService4.isVideoPlaying()) {
                                                    xmService4.playPrevious(false);
                                                } else if (!isPush && !mIsSketchVideoPlaying) {
                                                    xmService4.playPrevious();
                                                }
                                                PushGuardManager.getInstance().traceGuardClick(true, true, "before");
                                            }
                                        }
                                    });
                                    MediaControlManagerCompat.this.mSession.setFlags(3);
                                    // The session activity opens the main activity when a
                                    // controller's content is tapped; it is null if that class
                                    // cannot be loaded.
                                    MediaControlManagerCompat.this.mSession.setSessionActivity(MediaControlManagerCompat.this.getPlayOutIntent());
                                    // The extras advertise 15-second forward and backward
                                    // intervals, matching the 15000 ms seeks in onCustomAction,
                                    // plus one boolean flag set to true.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("hicar.media.bundle.NOT_FOR_HICAR", true);
                                    bundle.putInt("fast_forward_interval", 15);
                                    bundle.putInt("backward_interval", 15);
                                    MediaControlManagerCompat.this.mSession.setExtras(bundle);
                                    MediaControlManagerCompat.this.mSession.setActive(true);
                                    // The running service receives the new session through
                                    // setMediaSession; if no service exists yet, it is not told
                                    // here.
                                    XmPlayerService xmService3 = XmPlayerService.getPlayerService();
                                    if (xmService3 != null) {
                                        xmService3.setMediaSession(MediaControlManagerCompat.this.mSession);
                                    }
                                }
                                return;
                            case 7:
                                // Prepared publishes the state from getStateOnPrepared at position
                                // 0. A track prepared right after a wire-control play press
                                // therefore shows as state 3, and any other prepared track shows
                                // as state 2.
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________STATE_SOUND_PREPARED");
                                if (MediaControlManagerCompat.this.mSession != null) {
                                    PlaybackStateCompat.Builder prepareBuilder = new PlaybackStateCompat.Builder().setActions(MediaControlManagerCompat.this.getMediaSessionActions()).setState(MediaControlManagerCompat.this.getStateOnPrepared(), 0L, MediaControlManagerCompat.this.mTempo, SystemClock.elapsedRealtime());
                                    PlaybackStateCompat state =
                                            MediaControlManagerCompat.this.addCustomTimeAction(prepareBuilder).build();
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(state);
                                    return;
                                }
                                return;
                            case 8:
                                // Track switch publishes state 0 at position 0 using only
                                // getLeastActions, which leaves out the extra 256 bit that
                                // getMediaSessionActions may add, until the next track is
                                // prepared.
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________STATE_SOUND_SWITCH");
                                if (MediaControlManagerCompat.this.mSession != null) {
                                    PlaybackStateCompat.Builder switchBuilder = new PlaybackStateCompat.Builder().setActions(MediaControlManagerCompat.this.getLeastActions()).setState(0, 0, MediaControlManagerCompat.this.mTempo, SystemClock.elapsedRealtime());
                                    PlaybackStateCompat state2 =
                                            MediaControlManagerCompat.this.addCustomTimeAction(switchBuilder).build();
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(state2);
                                    return;
                                }
                                return;
                            case 9:
                                // A like change needs an active session, a Boolean payload and
                                // metadata stored by addMetaData for the current track. Both the
                                // user rating and the overall rating become heart ratings of the
                                // new value, and the full metadata is republished.
                                if (!MediaControlManagerCompat.this.isMediaSessionInValid() && (msg.obj instanceof Boolean) && MediaControlManagerCompat.this.mMediaMetadataCompatBuilder != null) {
                                    MediaControlManagerCompat.this.mMediaMetadataCompatBuilder.putRating("android.media.metadata.USER_RATING", RatingCompat.newHeartRating((Boolean) msg.obj));
                                    MediaControlManagerCompat.this.mMediaMetadataCompatBuilder.putRating("android.media.metadata.RATING", RatingCompat.newHeartRating((Boolean) msg.obj));
                                    MediaControlManagerCompat.this.mSession.setMetadata(MediaControlManagerCompat.this.mMediaMetadataCompatBuilder.build());
                                    return;
                                }
                                return;
                            case 10:
                                Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________huwei");
                                if (MediaControlManagerCompat.this.mSession != null) {
                                    // HarmonyOS notification: publishes state 3, registers and
                                    // activates the session, then publishes state 2 at the same
                                    // position and records 2. The session ends up active while
                                    // showing a paused state.
                                    PlaybackStateCompat.Builder playbackStateBuilder5 = new PlaybackStateCompat.Builder().setActions(MediaControlManagerCompat.this.getMediaSessionActions()).setState(3, (long) msg.arg1, MediaControlManagerCompat.this.mTempo, SystemClock.elapsedRealtime());
                                    PlaybackStateCompat playCompactState = MediaControlManagerCompat.this.addCustomTimeAction(playbackStateBuilder5).build();
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(playCompactState);
                                    MediaControlManagerCompat.this.register(MediaControlManagerCompat.this.mSession);
                                    MediaControlManagerCompat.this.mSession.setActive(true);
                                    PlaybackStateCompat.Builder playbackStateBuilder6 = new PlaybackStateCompat.Builder().setActions(MediaControlManagerCompat.this.getMediaSessionActions()).setState(2, (long) msg.arg1, MediaControlManagerCompat.this.mTempo);
                                    PlaybackStateCompat build6 = MediaControlManagerCompat.this.addCustomTimeAction(playbackStateBuilder6).build();
                                    MediaControlManagerCompat.this.mSession.setPlaybackState(build6);
                                    MediaControlManagerCompat.this.mLastState = 2;
                                    Logger.d(MediaControlManagerCompat.TAG, "mSession.setPlaybackState________huwei_1");
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (SchemeConfig.debugMode) {
                            throw new RuntimeException("MediaControlManagerCompat 有异常" + e);
                        }
                    }
                }
            }
        };
    }

    // Adds the 15-second rewind and forward custom actions unless a live stream or sketch video is
    // playing; it returns the same builder either way, so callers can chain build().
    public PlaybackStateCompat.Builder addCustomTimeAction(
            PlaybackStateCompat.Builder builder) {
        if (!this.mIsLivePlaying) {
            if (!this.mIsSketchVideoPlaying) {
                PlaybackStateCompat.CustomAction customActionLess =
                        new PlaybackStateCompat.CustomAction.Builder("com.obratec.ting.android.ACTION_LESS_TIME",
                        "减15s", DrawableIds.bg_white_notify_btn_media_style_less_selector).build();
                PlaybackStateCompat.CustomAction customActionPlus =
                        new PlaybackStateCompat.CustomAction.Builder("com.obratec.ting.android.ACTION_PLUS_TIME",
                        "加15s", DrawableIds.bg_white_notify_btn_media_style_plus_selector).build();
                return builder.addCustomAction(customActionLess).addCustomAction(customActionPlus);
            }
        }
        return builder;
    }

    // 线控按下播放键后准备完成时直接进入播放状态
    private int getStateOnPrepared() {
        // Consumes a pending play press. When wireControlReceiver last recorded key code 126, the
        // code is reset to -1, so only the first prepare after that press returns 3; every other
        // prepare returns 2.
        WireControlReceiver wireControlReceiver;
        if (!(this.wireControlReceiver == null || (wireControlReceiver =
                this.wireControlReceiver) == null || wireControlReceiver.mKeyCode != 126)) {
            this.wireControlReceiver.mKeyCode = -1;
            return 3;
        }
        return 2;
    }

    // Base action mask: 0 while live or sketch video plays, so controllers get no transport
    // actions then, otherwise 1663.
    private long getLeastActions() {
        if (this.mIsLivePlaying || this.mIsSketchVideoPlaying) {
            return 0;
        }
        return 1663;
    }

    // Adds bit 256 to the base mask only for plain audio, meaning no ad, radio, live or sketch
    // video and no video reported by the service. Example: plain audio gives 1663 | 256 = 1919, an
    // ad keeps 1663, and live gives 0.
    private long getMediaSessionActions() {
        long state = getLeastActions();
        XmPlayerService xmService =
                XmPlayerService.getPlayerService();
        boolean isPlayingVideo = false;
        if (xmService != null) {
            isPlayingVideo = xmService.isVideoPlaying();
        }
        if (!this.mIsAdPlaying && !this.mIsRadioPlaying && !this.mIsLivePlaying
                && !isPlayingVideo && !this.mIsSketchVideoPlaying) {
            return state | 256;
        }
        return state;
    }

    // Points the session's media-button receiver at WireControlReceiver and sets local playback on
    // stream 3. Exceptions are printed and ignored, so a failure leaves the session's earlier
    // receiver in place.
    private void register(MediaSessionCompat session) {
        if (session != null) {
            Intent mediaButtonIntent =
                    new Intent(Intent.ACTION_MEDIA_BUTTON);
            try {
                mediaButtonIntent.setComponent(new ComponentName(this.mContext, WireControlReceiver.class));
                int flags =
                        PlayerNotificationIntents.getPendingIntentFlags();
                session.setMediaButtonReceiver(PendingIntent.getBroadcast(
                        this.mContext.getApplicationContext(),
                        0, mediaButtonIntent, flags));
                session.setPlaybackToLocal(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // True when no session exists or it has been deactivated, as message 2 does; used to skip
    // updates that need a live session.
    private boolean isMediaSessionInValid() {
        MediaSessionCompat session = this.mSession;
        return session == null || !session.isActive();
    }

    // Sends a one-time first-play event. openHarmonyOsNotification sets hasReported only before
    // anything has played, message 3 sets hasClicked, and this method clears hasReported after
    // sending. The event therefore goes out at most once per report, only on HarmonyOS, and only
    // before playback was started through message 3.
    public void traceHarmonyFirstPlayNotificationClick(String name) {
        if (PushGuardManager.getInstance().hasReported && HarmonyOsDetector.isHarmonyOs()) {
            if (!PushGuardManager.getInstance().hasClicked) {
                PushGuardManager.getInstance().hasReported = false;
                IPushGuardUbtTrace pushGuardUbtTrace =
                        ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
                if (pushGuardUbtTrace != null) {
                    pushGuardUbtTrace.traceGuardEvent(name);
                }
            }
        }
    }

    // Reports each notification or controller click with its label through the routed trace
    // service; it is silently skipped when that service is not available.
    public void traceNotificationClick(String name) {
        IPushGuardUbtTrace pushGuardUbtTrace = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
        if (pushGuardUbtTrace != null) {
            pushGuardUbtTrace.traceGuardState(true, true, name);
        }
    }

    // Reacts only to the like-state action with a positive track id; a missing id reads as 0 and
    // is ignored, and a missing state extra reads as not liked.
    private class LikeStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "action_like_state_change".equals(intent.getAction())
                    && intent.getLongExtra("param_like_track_id", 0) > 0) {
                MediaControlManagerCompat.this.onLikeStateChange(intent.getBooleanExtra("param_like_track_state", false));
            }
        }
    }

    // Registers with flag 4 on the given context; it must be paired with
    // unRegisterLikeSoundReceiver on the same context.
    private void registerLikeSoundBroadCast(Context context) {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter("action_like_state_change");
            context.registerReceiver(this.mLikeSoundBroadCast, intentFilter, 4);
        }
    }

    // Relies on registerLikeSoundBroadCast having registered the receiver on this same context
    // first.
    private void unRegisterLikeSoundReceiver(Context context) {
        if (context != null) {
            context.unregisterReceiver(this.mLikeSoundBroadCast);
        }
    }

    private void addMetaData(XmPlayerService media) {
        // Reads the current playable as a Track; if there is no current item, no metadata update
        // happens at all.
        Track track = (Track) media.getPlayListControl().getCurrent();
        if (track != null) {
            // No target size (0 x 0), so the cover is not cropped to a fixed size.
            BitmapLoader.load(false, this.mContext, track, 0, 0, (loadedBitmaps) -> BackgroundExecutor.execute(() -> {
                    // Runs in the BackgroundExecutor task started from the bitmap callback, so
                    // metadata is built and published off the handler thread; any Throwable is
                    // printed and dropped.
                    try {
                        MediaMetadataCompat.Builder addMetaDataBuilder =
                                new MediaMetadataCompat.Builder();
                        // Art is shown by default when PlayerConfig is unavailable; otherwise the
                        // config decides whether ART is set. DISPLAY_ICON gets any usable bitmap,
                        // and a null or recycled bitmap adds neither key.
                        boolean showImageOnMediaSessionOnly = true;
                        PlayerConfig playerConfig =
                                PlayerConfig.getInstance(this.mContext);
                        if (playerConfig != null) {
                            showImageOnMediaSessionOnly = playerConfig.isMediaSessionBgViewShown();
                        }
                        if (!(loadedBitmaps == null) && !loadedBitmaps.isRecycled()) {
                            if (showImageOnMediaSessionOnly) {
                                addMetaDataBuilder.putBitmap("android.media.metadata.ART", loadedBitmaps);
                            }
                            addMetaDataBuilder.putBitmap("android.media.metadata.DISPLAY_ICON", loadedBitmaps);
                        }
                        // The artist fields are set only when the track has an announcer; the
                        // title, the service's duration and the cover URI are written in every
                        // case.
                        if (track.getAnnouncer() != null) {
                            addMetaDataBuilder.putString("android.media.metadata.ARTIST", track.getAnnouncer().getNickname());
                            addMetaDataBuilder.putString("android.media.metadata.DISPLAY_SUBTITLE", track.getAnnouncer().getNickname());
                        }
                        addMetaDataBuilder.putString("android.media.metadata.TITLE", track.getTrackTitle());
                        addMetaDataBuilder.putString("android.media.metadata.DISPLAY_TITLE", track.getTrackTitle());
                        addMetaDataBuilder.putLong("android.media.metadata.DURATION", media.getDuration());
                        addMetaDataBuilder.putString("android.media.metadata.ALBUM_ART_URI", track.getValidCover());
                        // Heart ratings are added only for kind "track", so message 9 can later
                        // replace them.
                        if ("track".equals(track.getKind())) {
                            addMetaDataBuilder.putRating("android.media.metadata.USER_RATING", RatingCompat.newHeartRating(track.isLike()));
                            addMetaDataBuilder.putRating("android.media.metadata.RATING", RatingCompat.newHeartRating(track.isLike()));
                        }
                        // Metadata is stored and published only while the session is active;
                        // otherwise the builder is dropped and message 9 has nothing to update.
                        if (!isMediaSessionInValid()) {
                            this.mMediaMetadataCompatBuilder = addMetaDataBuilder;
                            MediaMetadataCompat media2 = addMetaDataBuilder.build();
                            this.mSession.setMetadata(media2);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
            }));
        }
    }

    private PendingIntent getPlayOutIntent() {
        PendingIntent intent = null;
        try {
            // Loads the main activity class by name without initializing it. If the class is
            // missing, the exception is printed and null is returned, leaving the session with no
            // tap target.
            Intent intent2 = new Intent(this.mContext, Class.forName("com.obratec.ting.android.host.activity.MainActivity", false, MediaControlManagerCompat.class.getClassLoader()));
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("notification_entry", "com.obratec.ting.android.EXTRY_NOTIFICATION_TO_MAINACTIVITY");
            intent2.setAction("com.obratec.ting.android.PULL_UP_AND_START");
            intent = PendingIntent.getActivity(this.mContext, 0, intent2, PlayerNotificationIntents.getPendingIntentFlags());
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return intent;
        }
    }

    // Returns the session as last created on the handler thread; it is null until
    // initMediaControl's message has been processed.
    public MediaSessionCompat getSession() {
        return this.mSession;
    }

    @Override // app.mediacontrol.MediaControl
    public void initMediaControl() {
        // Registers wireControlReceiver for media-button broadcasts at priority 10000 with flag 2
        // and ignores failures. It then posts message 6 so the session is built on the handler
        // thread, and finally registers the like receiver.
        IntentFilter it = new IntentFilter("android.intent.action.MEDIA_BUTTON");
        it.setPriority(10000);
        try {
            this.mContext.registerReceiver(this.wireControlReceiver, it, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mHandler.sendEmptyMessage(6);
        registerLikeSoundBroadCast(this.mContext);
    }

    @Override // app.mediacontrol.MediaControl
    public void onBufferingStart() {
        // HarmonyOS only: when buffering starts during playback, posts a paused state with arg2 =
        // 1 so the service refreshes its notification, and refreshes metadata unless the second
        // notification style is in use.
        if (HarmonyOsDetector.isHarmonyOs()) {
            XmPlayerService media = XmPlayerService.getPlayerService();
            if (media != null && media.isPlaying()) {
                Message msg = Message.obtain();
                msg.what = 4;
                Logger.logToFile("MediaControlManagerCompat onBufferingStart");
                msg.arg1 = media.getCurrentPosition();
                msg.arg2 = 1;
                this.mHandler.sendMessage(msg);
                if (!PlatformNotificationUtils.isNotificationStyleTwo()) {
                    addMetaData(media);
                }
            }
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void onBufferingStop() {
        if (HarmonyOsDetector.isHarmonyOs()) {
            XmPlayerService media = XmPlayerService.getPlayerService();
            if (media != null) {
                Message msg = Message.obtain();
                // After buffering, the state follows the player: message 3 when playing and 4
                // otherwise, both with arg2 = 1 for a notification refresh.
                msg.what = media.isPlaying() ? 3 : 4;
                Logger.logToFile("MediaControlManagerCompat onBufferingStop() = " + msg.what);
                msg.arg1 = media.getCurrentPosition();
                msg.arg2 = 1;
                this.mHandler.sendMessage(msg);
                if (!PlatformNotificationUtils.isNotificationStyleTwo()) {
                    addMetaData(media);
                }
            }
        }
    }

    // Posts the like value only while the player service exists; the handler then also needs
    // stored metadata to apply it.
    public void onLikeStateChange(boolean isLike) {
        if (XmPlayerService.getPlayerService() != null) {
            Message msg = Message.obtain();
            msg.what = 9;
            msg.obj = Boolean.valueOf(isLike);
            this.mHandler.sendMessage(msg);
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void onSoundPrepared() {
        // Copies the radio, live and sketch video flags before posting message 7, so the prepared
        // state's action mask and custom buttons match the new content.
        XmPlayerService media = XmPlayerService.getPlayerService();
        if (media != null) {
            this.mIsRadioPlaying = media.isRadioPlaying();
            this.mIsLivePlaying = media.isLivePlaying();
            this.mIsSketchVideoPlaying = media.isSketchVideoPlaying();
            this.mHandler.sendEmptyMessage(7);
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void onSoundSwitch() {
        // Drops the previous track's metadata builder before posting message 8, so a like change
        // that arrives before new metadata does not republish the old track's data.
        this.mMediaMetadataCompatBuilder = null;
        this.mHandler.sendEmptyMessage(8);
    }

    @Override // app.mediacontrol.MediaControl
    public void openHarmonyOsNotification(Context context) {
        // Reports one trace code per outcome: 3 when PushGuardManager has no current model (and
        // nothing else happens), 1 during call state 1 or 2, 2 when music is already active, and 0
        // when it goes ahead.
        XmPlayerService xmPlayerService = XmPlayerService.getPlayerService();
        if (xmPlayerService != null) {
            IPushGuardUbtTrace pushGuardUbtTrace = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
            if (PushGuardManager.getInstance().getCurrentModel() == null) {
                if (pushGuardUbtTrace != null) {
                    pushGuardUbtTrace.traceGuardCode(3);
                    return;
                }
                return;
            }
            TelephonyManager telephonyService = SystemServiceManager.getTelephonyManager(context);
            if (telephonyService != null && (2 == telephonyService.getCallState() || 1 == telephonyService.getCallState())) {
                if (pushGuardUbtTrace != null) {
                    pushGuardUbtTrace.traceGuardCode(1);
                }
            } else if (xmPlayerService.mAudioController == null || xmPlayerService.mAudioController.getAudioManager() == null || !xmPlayerService.mAudioController.getAudioManager().isMusicActive()) {
                // hasReported is raised only on the first pass, while hasPlayed is still false,
                // which arms traceHarmonyFirstPlayNotificationClick; hasPlayed then stays true.
                if (!PushGuardManager.getInstance().hasPlayed) {
                    PushGuardManager.getInstance().hasReported = true;
                }
                PushGuardManager.getInstance().hasPlayed = true;
                if (pushGuardUbtTrace != null) {
                    pushGuardUbtTrace.traceGuardCode(0);
                }
                // Message 10 leaves the session active in a paused state at the current position;
                // metadata follows unless the second notification style is in use.
                Message msg = Message.obtain();
                msg.what = 10;
                msg.arg1 = xmPlayerService.getCurrentPosition();
                this.mHandler.sendMessage(msg);
                if (!PlatformNotificationUtils.isNotificationStyleTwo()) {
                    addMetaData(xmPlayerService);
                }
            } else if (pushGuardUbtTrace != null) {
                pushGuardUbtTrace.traceGuardCode(2);
            }
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void pausePlay() {
        // The position is sampled now on the caller's thread; arg2 stays 0, so no notification
        // refresh is triggered.
        XmPlayerService media = XmPlayerService.getPlayerService();
        if (media != null) {
            Message msg = Message.obtain();
            msg.what = 4;
            Logger.logToFile("MediaControlManagerCompat pausePlay()");
            msg.arg1 = media.getCurrentPosition();
            this.mHandler.sendMessage(msg);
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void release() {
        // Release is queued behind pending messages, so earlier updates still run first. The
        // receivers are unregistered at once on the caller's thread, and a failure to unregister
        // the wire-control receiver is only printed.
        this.mHandler.sendEmptyMessage(2);
        if (!(this.wireControlReceiver == null || this.mContext == null)) {
            try {
                this.mContext.unregisterReceiver(this.wireControlReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unRegisterLikeSoundReceiver(this.mContext);
    }

    public void setAdsPlayStatus(boolean isAdsPlaying) {
        Logger.d(TAG, "mIsAdPlaying = " + this.mIsAdPlaying);
        this.mIsAdPlaying = isAdsPlaying;
        // Starting an ad publishes state 2 at position 0 with speed 1.0 directly on the caller's
        // thread, not through the handler. Ending an ad only clears the flag and waits for the
        // next posted state.
        if (this.mSession != null && isAdsPlaying) {
            MediaSessionCompat mediaSessionCompat = this.mSession;
            mediaSessionCompat.setPlaybackState(new PlaybackStateCompat.Builder().setActions(getMediaSessionActions()).setState(2, 0, 1.0f, SystemClock.elapsedRealtime()).build());
            this.mLastState = 2;
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void setIsWireControl(boolean isWireControl2) {
        // Read by onMediaButtonEvent when the next media-button event arrives.
        this.isWireControl = isWireControl2;
    }

    @Override // app.mediacontrol.MediaControl
    public void setTempo(float tempo) {
        this.mTempo = tempo;
    }

    @Override // app.mediacontrol.MediaControl
    public void startPlay() {
        // Besides posting message 3 with the current position, refreshes the track metadata unless
        // the second notification style is in use.
        XmPlayerService media = XmPlayerService.getPlayerService();
        if (media != null) {
            Message msg = Message.obtain();
            msg.what = 3;
            Logger.logToFile("MediaControlManagerCompat startPlay()");
            msg.arg1 = media.getCurrentPosition();
            this.mHandler.sendMessage(msg);
            if (!PlatformNotificationUtils.isNotificationStyleTwo()) {
                addMetaData(media);
            }
        }
    }

    @Override // app.mediacontrol.MediaControl
    public void stopPlay() {
        // Needs no position, because the stop state always uses 0.
        this.mHandler.sendEmptyMessage(5);
    }

    @Override // app.mediacontrol.MediaControl
    public void updateProcess(int position) {
        // Dropped when the player service is gone; the handler also drops it for inactive sessions
        // and for live or sketch video.
        if (XmPlayerService.getPlayerService() != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = position;
            this.mHandler.sendMessage(msg);
        }
    }
}
