/*
 * Holds process-wide static state for restoring live playback and for how the user entered and
 * left a live room, mostly through plain getters and setters. restoreTask resumes the shared
 * PlayerManager only when it is not playing, the network is connected and the current model's live
 * FLV id equals the task's trackId. With no current model, restoreTask resets itself instead.
 * markPauseStatus sets needsResume on an unpause when the current model passes
 * LivePlayHelper.hasLiveId or isEntLive. It then re-allows restoring, removes restoreTask from the
 * main scheduler and empties pendingCache.
 */
package com.obratec.ting.android.live.common.lib.utils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.util.arraymap.ArrayMap2;
import app.playback.LivePlayHelper;
import app.playback.NetworkUtils2;
import player.PlayerManager;

public class LiveUtils2 {
    /**
     * Set back to true by markPauseStatus and by restoreTask after it resumes the player.
     */
    protected static boolean allowRestore = true;

    private static volatile boolean livePausedFlag = false;
    private static boolean lastPlayingFlag = false;
    private static boolean lastPausedFlag = false;
    /**
     * markPauseStatus only raises this from false to true.
     */
    public static volatile boolean needsResume = false;
    /**
     * True while the room was entered from the new live home page, which keeps its own player.
     */
    private static volatile boolean fromNewLiveHome = false;
    /**
     * True while the live home feed, whose preview shares the live player, is on screen.
     */
    private static volatile boolean feedVisible = false;
    /**
     * The track id compared by isRestoreTrack. Zero acts as none, since that method rejects ids of
     * 0 or below.
     */
    private static long restoreTrackId = 0;

    /**
     * A map of capacity 2 that markPauseStatus empties together with cancelling restoreTask.
     */
    protected static ArrayMap2<Long, Integer> pendingCache = new ArrayMap2<>(2);

    /**
     * A Runnable carrying the position, track, retry and time data of one restore attempt. reset
     * zeroes all four so a later attempt starts from nothing.
     */
    protected static abstract class RestoreTask implements Runnable {
        public long position;
        public long trackId;
        public long retryCount;
        public long lastTime;

        public void reset() {
            position = 0L;
            trackId = 0L;
            retryCount = 0L;
            lastTime = 0L;
        }
    }

    protected static RestoreTask restoreTask = new RestoreTask() {

        public void run() {
            PlayerManager playerManager = PlayerManager.getInstance(BaseApplication.getMyApplicationContext());
            PlayableModel curModel = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentModel();
            // With nothing loaded there is no stream to resume, so the task clears its data.
            if (curModel == null) {
                reset();
                return;
            }
            long flvId = LivePlayHelper.getLiveFlvId(curModel);

            boolean isActive = isPlayerActive();
            // All four conditions must hold: the player is idle, the FLV id is positive, it
            // matches trackId, and the network is connected. Otherwise the task does nothing and
            // keeps its data.
            if (!isActive && flvId > 0 && flvId == trackId && NetworkUtils2.isNetworkConnected(BaseApplication.getMyApplicationContext())) {
                playerManager.resume();
                allowRestore = true;
            }

        }
    };

    public static boolean isFromNewLiveHome() {
        return fromNewLiveHome;
    }

    public static void setFromNewLiveHome(boolean fromNewLiveHome) {
        LiveUtils2.fromNewLiveHome = fromNewLiveHome;
    }

    private static volatile boolean connectingState;

    public static void setConnectingState(boolean connecting) {
        LiveUtils2.connectingState = connecting;
    }

    public static boolean isFeedVisible() {
        return feedVisible;
    }

    public static void setFeedVisible(boolean feedVisible) {
        LiveUtils2.feedVisible = feedVisible;
    }

    /**
     * True after the user tapped the minimized live room; the feed preload clears it when it
     * preloads a room other than markClickMinimumLiveRoomId.
     */
    private static volatile boolean markClickMinimumLiveRoom = false;
    private static volatile long markClickMinimumLiveRoomId = 0;

    public static boolean isMarkClickMinimumLiveRoom() {
        return markClickMinimumLiveRoom;
    }

    public static long getMarkClickMinimumLiveRoomId() {
        return markClickMinimumLiveRoomId;
    }

    public static void setMarkClickMinimumLiveRoom(boolean mark) {
        markClickMinimumLiveRoom = mark;
    }

    /** The id of the room the user minimized (the one a later tap on the minimized room opens). */
    public static void setMinimizedRoomId(long roomId) {
        markClickMinimumLiveRoomId = roomId;
    }

    /** A room id that names no room: zero or negative. */
    public static boolean isInvalidRoomId(long roomId) {
        return roomId <= 0;
    }

    /** How the user last left a room: closed it, or minimized it. */
    private static volatile boolean closedExit = false;
    private static volatile boolean minimizedExit = false;

    public static boolean isClosedExit() {
        return closedExit;
    }

    public static void setClosedExit(boolean closed) {
        closedExit = closed;
    }

    public static boolean isMinimizedExit() {
        return minimizedExit;
    }

    public static void setMinimizedExit(boolean minimized) {
        minimizedExit = minimized;
    }

    public static long getRestoreTrackId() {
        return restoreTrackId;
    }

    public static boolean isLivePaused() {
        return livePausedFlag;
    }

    public static boolean isLastPlaying() {
        return lastPlayingFlag;
    }

    public static boolean isLastPaused() {
        return lastPausedFlag;
    }

    public static boolean isPlayerActive() {
        PlayerManager playerManager = PlayerManager.getInstance(BaseApplication.getMyApplicationContext());
        // Also false when getInstance yields null, so callers need not check the manager
        // themselves.
        return playerManager != null && playerManager.isPlaying();
    }

    /**
     * True only for a positive id equal to restoreTrackId while lastPlayingFlag is set. With
     * restoreTrackId 42 and last playing, 42 → true and 43 → false.
     */
    public static boolean isRestoreTrack(long trackId) {
        if (trackId <= 0) {
            return false;
        }
        if (!isLastPlaying() || getRestoreTrackId() != trackId) {
            return false;
        }
        return true;
    }

    public static void setLivePaused(boolean flag) {
        livePausedFlag = flag;
    }

    public static void setLastPlaying(boolean flag) {
        lastPlayingFlag = flag;
    }

    public static void setLastPaused(boolean flag) {
        lastPausedFlag = flag;
    }

    public static void setRestoreTrackId(long trackId) {
        restoreTrackId = trackId;
    }

    public static void markPauseStatus(boolean paused) {
        Logger.d("LivePlayRestoreUtil", "markPauseStatus " + paused);
        PlayerManager playerManager = PlayerManager.getInstance(BaseApplication.getMyApplicationContext());
        // With no manager the method returns here, and all the state below is left unchanged too.
        if (playerManager == null) {
            return;
        }

        PlayableModel curModel = playerManager.getCurrentModel();
        // needsResume is raised only for live models, and only on an unpause.
        if (curModel != null && (LivePlayHelper.hasLiveId(curModel) || LivePlayHelper.isEntLive(curModel))) {
            Logger.i("LivePlayRestoreUtil", "livePause: " + paused + " livePlayed: " + needsResume);
            if (!paused && !needsResume) {
                needsResume = true;
            }
        }

        // Restoring is re-allowed and any queued restoreTask is cancelled whenever a manager
        // exists, whatever the current model is.
        allowRestore = true;

        TaskScheduler.removeMain(restoreTask);
        pendingCache.clear();
    }

    /**
     * Whether animations are switched off on the device (the system's animator duration scale is 0),
     * so views should show their end state without animating.
     */
    public static boolean isAnimationDisabled() {
        return !android.animation.ValueAnimator.areAnimatorsEnabled();
    }
}
