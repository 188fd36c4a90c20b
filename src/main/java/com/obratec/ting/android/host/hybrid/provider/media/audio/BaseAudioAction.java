/*
 * Plays one audio URL at a time for hybrid views through a single static ContextMediaPlayer that
 * all views share, while each view keeps its own AudioSession in a weak map holding resource id,
 * URL, status, paused position and the registered event callback. The play, pause, resume and stop
 * subclasses call playFromRequest, pauseForClient, resumeAudio and stopForClient; each first
 * fetches the view's session, and that lookup pauses any other view that is playing. Status is 0
 * before the first play, 2001 while playing, 2002 while paused and 2003 after stop. Each change
 * answers the caller's callback when one is given and fires the matching event to the registered
 * listener. A single static Timer reports progress every second while playing, and the player is
 * released when a view is destroyed or reset and no other view is playing.
 */
package com.obratec.ting.android.host.hybrid.provider.media.audio;

import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.hybrid.provider.media.BaseMediaAction;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.player.XMediaPlayer;
import com.obratec.ting.android.player.XMediaplayerImpl;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import app.player5.ContextMediaPlayer;

import app.util8.AudioFocusManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAudioAction extends BaseMediaAction {

    /**
     * Timer and task are static, so there is one progress timer for the whole process and starting
     * it for one session cancels the timer of any other session.
     */
    private static Timer playingTimer;
    private static TimerTask playingTask;
    /**
     * Keyed weakly by view, so a view that is discarded without onDestroy or reset can still have
     * its session dropped.
     */
    private static WeakHashMap<HybridView2, AudioSession> sessions = new WeakHashMap<>();
    /**
     * MediaPlayer
     */
    private static ContextMediaPlayer mediaPlayer = null;
    /**
     * AudioFocus callback
     */
    private AudioFocusManager.PauseCallback interruptListener = new AudioFocusManager.PauseCallback() {
        @Override
        public void onPause() {
            // Called on audio focus loss; each playing session moves to 2002 with its position
            // saved, so the page can bring it back with resumeAudio.
            pauseAllPlaying();
        }
    };

    @Override
    public void onDestroy(HybridView2 view) {
        super.onDestroy(view);
        // Destroy and reset take the same path: the view's session is removed and stopped, and the
        // shared player may be released.
        releaseSession(view);
    }

    /**
     * Overwrites any earlier registration for this view; the same callback then receives every
     * later event. Creating the session here also pauses any other view that is playing.
     */
    protected void register(HybridView2 view, BaseJsSdkAction.ResponseCallback responseCallback, Set<String> listenerTypes) {
        BaseMediaAction.ListenerHolder holder = getOrCreateSession(view);
        holder.listenerTypes = listenerTypes;
        holder.callback = responseCallback;
    }

    @Override
    public void reset(HybridView2 view) {
        super.reset(view);
        releaseSession(view);
    }

    /**
     * Stops this view's playback if active, then releases the shared player unless another view is
     * playing on it; any other view must prepare a new player next time.
     */
    private void releaseSession(HybridView2 view) {
        // The session is removed before isAnyPlaying runs, so that check only sees other views.
        BaseAudioAction.AudioSession session = sessions.remove(view);
        if (session != null) {
            // A null callback here means the page gets its end and state-change events but no
            // request response.
            if (AudioSession.getStatus(session) == 2001 || AudioSession.getStatus(session) == 2002) {
                stopPlayback(session, null);
            }

            if (mediaPlayer != null && !isAnyPlaying()) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * Only status 2001 counts; a session paused in another view does not keep the player alive.
     */
    private static boolean isAnyPlaying() {
        for (AudioSession s : sessions.values()) {
            if (AudioSession.getStatus(s) == 2001) {
                return true;
            }
        }
        return false;
    }

    // Pauses sessions of other views that are still playing.
    private AudioSession getOrCreateSession(HybridView2 view) {
        // Set on every session lookup, so the action instance that handled the latest call becomes
        // the one that receives audio focus pauses.
        AudioFocusManager.getInstance().setCallback(interruptListener);
        AudioSession session = sessions.get(view);

        for (AudioSession s : sessions.values()) {
            // Only other views' sessions are paused; the caller's own session is left to the
            // caller, for example playFromRequest stops it instead.
            if (s != session && AudioSession.getStatus(s) == 2001) {
                pausePlayback(s, null);
            }
        }

        if (session == null) {
            session = new AudioSession();
            sessions.put(view, session);
        }

        return session;
    }

    private JSONObject getCallBackParams(String audioId, long duration, long currentTime, String status) {
        return this.getCallBackParams(audioId, duration, currentTime, status, null);
    }

    /**
     * When eventType is null, org.json's put removes the key, so direct responses from the
     * four-argument overload carry no eventType field.
     */
    private JSONObject getCallBackParams(String audioId, long duration, long currentTime, String status, String eventType) {
        JSONObject params = new JSONObject();

        try {
            params.put("resId", audioId);
            params.put("duration", duration);
            params.put("currentTime", currentTime);
            params.put("status", status);
            params.put("eventType", eventType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Negative player values are clamped, for example a reported -1 becomes 0, and a missing
     * player gives 0; getDuration below follows the same rule.
     */
    private long getCurrentPosition() {
        long position = 0L;
        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
            if (position < 0L) {
                position = 0L;
            }
        }

        return position;
    }

    private long getDuration() {
        long duration = 0L;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
            if (duration < 0L) {
                duration = 0L;
            }
        }

        return duration;
    }

    /**
     * Unlike pausePlayback alone, this also calls pause on the shared player after each playing
     * session is paused.
     */
    private void pauseAllPlaying() {
        for (AudioSession session : sessions.values()) {
            if (AudioSession.getStatus(session) == 2001) {
                pausePlayback(session, null);
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        }

    }

    /**
     * The request is answered only once preparation finishes: the URL is stored, status becomes
     * 2001, the request response goes out first and then the onPlayAudioStart event.
     */
    private void startPlayback(final HybridView2 view, final BaseJsSdkAction.ResponseCallback responseCallback, final AudioSession session, final String audioUrl) throws Exception {
        preparePlayer(view, audioUrl, new XMediaPlayer.PreparedListener() {
            @Override
            public void onPrepared(XMediaplayerImpl mediaplayer) {
                mediaPlayer.start();
                AudioSession.setUrl(session, audioUrl);
                AudioSession.setStatus(session, 2001);
                responseCallback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), getDuration(), getCurrentPosition(), "playing")));
                if (session.callback != null && session.listenerTypes.contains("onPlayAudioStart")) {
                    session.callback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), getDuration(), getCurrentPosition(), "playing", "onPlayAudioStart")));
                }

                startPlayingTimer(session);
                Logger.d(logTag, "playAudio OUT");
            }
        });
        // Replaces the error listener that preparePlayer just installed. If the error comes while
        // the session is neither playing nor paused, for example during preparation, the player is
        // stopped and the request fails; once playing, the error ends playback through
        // stopForClient.
        mediaPlayer.setErrorListener(new XMediaPlayer.ErrorListener() {
            @Override
            public boolean onError(XMediaplayerImpl mediaplayer, int what, int extra, String message) {
                Logger.e(logTag, "what " + what + "extra " + extra);
                // Only errors at position at most 1000 are sent to XDCSCollectUtil; later errors
                // are only logged.
                if (getCurrentPosition() <= 1000L) {
                    XDCSCollectUtil.statErrorToXDCS("H5PlayAudion", "play error ");
                }

                if (AudioSession.getStatus(session) != 2001 && AudioSession.getStatus(session) != 2002) {
                    stopPlayer();
                    responseCallback.respond(NativeResponse.fail());
                } else {
                    stopForClient(view, null);
                }
                return false;
            }
        });
    }

    /**
     * Listeners are cleared before reset so no late completion or error reaches a stopped session;
     * the player object itself is kept for reuse, and only releaseSession releases it.
     */
    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setPreparedListener(null);
            mediaPlayer.setCompletionListener(null);
            mediaPlayer.setErrorListener(null);
            mediaPlayer.reset();
            AudioFocusManager.getInstance().releaseAudioFocus();
        }
    }

    /**
     * A playing or paused session in this view is stopped first, which fires its end events. If
     * resUrl is missing or empty, optString gives "", nothing is prepared and responseCallback is
     * never called.
     */
    void playFromRequest(HybridView2 view, JSONObject request, BaseJsSdkAction.ResponseCallback responseCallback) {
        AudioSession session = getOrCreateSession(view);
        if (AudioSession.getStatus(session) == 2001 || AudioSession.getStatus(session) == 2002) {
            stopPlayback(session, null);
        }

        AudioFocusManager.getInstance().requestAudioFocus();
        // Status keeps its previous value, 0 or 2003, until onPrepared sets 2001, so pause or
        // resume calls during preparation are refused.
        AudioSession.setResId(session, request.optString("resId"));
        AudioSession.setUrl(session, request.optString("resUrl"));
        if (!TextUtils.isEmpty(AudioSession.getUrl(session))) {
            try {
                this.startPlayback(view, responseCallback, session, AudioSession.getUrl(session));
            } catch (Exception e) {
                responseCallback.respond(NativeResponse.fail());
                e.printStackTrace();
            }
        }

    }

    /**
     * Assumes the shared player is already prepared on this session's URL; resumeAudio prepares it
     * again when it is not.
     */
    private void resumePlayback(AudioSession session, BaseJsSdkAction.ResponseCallback responseCallback) {
        mediaPlayer.start();
        AudioSession.setStatus(session, 2001);
        responseCallback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "playing")));
        if (session.callback != null && session.listenerTypes.contains("onPlayAudioResume")) {
            session.callback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "playing", "onPlayAudioResume")));
        }

        startPlayingTimer(session);
    }

    public void resumeAudio(HybridView2 view, JSONObject request, final BaseJsSdkAction.ResponseCallback responseCallback) {
        final AudioSession session = getOrCreateSession(view);
        // Only a paused session (2002) can resume; any other status answers -1 with the message
        // "请先暂停声音".
        if (AudioSession.getStatus(session) != 2002) {
            responseCallback.respond(NativeResponse.fail(-1L, "请先暂停声音"));
        } else {
            AudioFocusManager.getInstance().requestAudioFocus();
            // If the shared player was released or another view reused it, the stored url is
            // prepared again and sought to the saved position.
            if (mediaPlayer == null || !AudioSession.getUrl(session).equals(mediaPlayer.getDataSource())) {
                try {
                    preparePlayer(view, AudioSession.getUrl(session), new XMediaPlayer.PreparedListener() {
                        @Override
                        public void onPrepared(XMediaplayerImpl mediaplayer) {
                            try {
                                // A failed seek is only printed, and playback then resumes from
                                // wherever the player is.
                                mediaPlayer.seekTo2(AudioSession.getPosition(session));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            resumePlayback(session, responseCallback);
                            Logger.d(logTag, "resumeAudio OUT");
                        }
                    });
                } catch (Exception e) {
                    responseCallback.respond(NativeResponse.fail());
                    e.printStackTrace();
                }
            } else {
                this.resumePlayback(session, responseCallback);
            }

        }
    }

    /**
     * The first call creates the player; later calls stop and reset it, which interrupts whatever
     * any other view had loaded. Completion and errors both end through stopForClient. With a null
     * prepared listener only these two listeners are installed and no source is loaded, but every
     * call here passes one.
     */
    private void preparePlayer(final HybridView2 view, String audioUrl, XMediaPlayer.PreparedListener preparedListener) throws Exception {
        if (mediaPlayer == null) {
            mediaPlayer = new ContextMediaPlayer(BaseApplication.getMyApplicationContext());
        } else {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        mediaPlayer.setCompletionListener(new XMediaPlayer.CompletionListener() {
            @Override
            public void onCompletion(XMediaplayerImpl mediaplayer) {
                stopForClient(view, null);
            }
        });
        mediaPlayer.setErrorListener(new XMediaPlayer.ErrorListener() {
            @Override
            public boolean onError(XMediaplayerImpl mediaplayer, int what, int extra, String message) {
                Logger.e(logTag, "what " + what + "extra " + extra);
                if (getCurrentPosition() <= 1000L) {
                    XDCSCollectUtil.statErrorToXDCS("H5PlayAudion", "play error ");
                }

                stopForClient(view, null);
                return false;
            }
        });
        if (preparedListener != null) {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setPreparedListener(preparedListener);
            mediaPlayer.prepareAsync();
        }

    }

    /**
     * Completion and error handlers call this with a null callback, so they emit listener events
     * but no request response.
     */
    void stopForClient(HybridView2 view, BaseJsSdkAction.ResponseCallback responseCallback) {
        AudioSession session = getOrCreateSession(view);
        stopPlayback(session, responseCallback);
    }

    private void stopPlayback(AudioSession session, BaseJsSdkAction.ResponseCallback responseCallback) {
        // Stopping a session that is not playing or paused changes nothing; it only answers -1
        // with "请先开始播放" when a callback is given, so a second completion after stop is ignored.
        if (AudioSession.getStatus(session) != 2001 && AudioSession.getStatus(session) != 2002) {
            if (responseCallback != null) {
                responseCallback.respond(NativeResponse.fail(-1L, "请先开始播放"));
            }

        } else {
            // Status is set and the timer cancelled before any callback fires, and duration and
            // position are read before stopPlayer resets the player.
            AudioSession.setStatus(session, 2003);
            cancelPlayingTimer();
            if (responseCallback != null) {
                responseCallback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "stopped")));
            }

            if (session.callback != null && session.listenerTypes.contains("onPlayAudioEnd")) {
                session.callback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "stopped", "onPlayAudioEnd")));
            }

            if (session.callback != null && session.listenerTypes.contains("onPlayAudioStateChange")) {
                session.callback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "stopped", "onPlayAudioStateChange")));
            }

            stopPlayer();
            Logger.d(logTag, "stopAudio OUT");
        }
    }

    void pauseForClient(HybridView2 view, BaseJsSdkAction.ResponseCallback responseCallback) {
        AudioSession session = getOrCreateSession(view);
        pausePlayback(session, responseCallback);
    }

    /**
     * The internal callers pass null only after checking status 2001, so the fail branch runs only
     * with a client callback.
     */
    private void pausePlayback(AudioSession session, BaseJsSdkAction.ResponseCallback responseCallback) {
        if (AudioSession.getStatus(session) != 2001) {
            responseCallback.respond(NativeResponse.fail(-1L, "请先播放声音"));
        } else {
            AudioSession.setStatus(session, 2002);
            Logger.d(logTag, "pauseAudio IN");
            mediaPlayer.pause();
            cancelPlayingTimer();
            // Saved so resumeAudio can seek back here if the shared player has been released or
            // reused by another view meanwhile.
            AudioSession.setPosition(session, mediaPlayer.getCurrentPosition());
            if (responseCallback != null) {
                responseCallback.respond(NativeResponse.success(this.getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "paused")));
            }

            if (session.callback != null && session.listenerTypes.contains("onPlayAudioStateChange")) {
                session.callback.respond(NativeResponse.success(this.getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "paused", "onPlayAudioStateChange")));
            }

            if (session.callback != null && session.listenerTypes.contains("onPlayAudioPause")) {
                session.callback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), this.getDuration(), this.getCurrentPosition(), "paused", "onPlayAudioPause")));
            }

            Logger.d(logTag, "pauseAudio OUT");
        }
    }

    /**
     * java.util.Timer runs the task on its own background thread, first after 100 ms and then
     * every 1000 ms, so listener callbacks from here arrive off the calling thread.
     */
    private void startPlayingTimer(final AudioSession session) {
        Logger.d(logTag, "startCallPlayingListener IN");
        cancelPlayingTimer();
        playingTimer = new Timer();
        playingTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d(logTag, "PlayCurrentTime: " + getCurrentPosition() + "  PlayDurationTime: " + getDuration());
                if (session.callback != null && session.listenerTypes.contains("onPlayAudioStateChange")) {
                    session.callback.respond(NativeResponse.success(getCallBackParams(AudioSession.getResId(session), getDuration(), getCurrentPosition(), "playing", "onPlayAudioStateChange")));
                }

            }
        };
        playingTimer.schedule(playingTask, 100L, 1000L);
        Logger.d(logTag, "startCallPlayingListener OUT");
    }

    /**
     * Clears both fields so a later start builds a fresh Timer; calling this when nothing is
     * scheduled does nothing.
     */
    private void cancelPlayingTimer() {
        Logger.d(logTag, "stopCallPlayingListener IN");
        if (playingTask != null) {
            playingTask.cancel();
            playingTask = null;
        }

        if (playingTimer != null) {
            playingTimer.cancel();
            playingTimer = null;
        }

        Logger.d(logTag, "stopCallPlayingListener OUT");
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * Extends ListenerHolder so one object per view holds both playback state and the event
     * registration; position holds the player's value at the last pause.
     */
    private static class AudioSession extends ListenerHolder {
        private String resId;
        private String url;
        private int status = 0;
        private int position;

        static String getResId(BaseAudioAction.AudioSession session) {
            return session.resId;
        }

        static String getUrl(BaseAudioAction.AudioSession session) {
            return session.url;
        }

        static int getStatus(BaseAudioAction.AudioSession session) {
            return session.status;
        }

        static int getPosition(BaseAudioAction.AudioSession session) {
            return session.position;
        }

        static void setResId(BaseAudioAction.AudioSession session, String id) {
            session.resId = id;
        }

        static void setUrl(BaseAudioAction.AudioSession session, String url) {
            session.url = url;
        }

        static void setStatus(BaseAudioAction.AudioSession session, int status) {
            session.status = status;
        }

        static void setPosition(BaseAudioAction.AudioSession session, int position) {
            session.position = position;
        }
    }

}
