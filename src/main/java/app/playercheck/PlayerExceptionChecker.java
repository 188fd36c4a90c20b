/*
 * Watches track playback for plays that end abnormally. onPlayStart adds a PlayedTrackModel to
 * playingTracks. Pause, stop, completion, a sound switch and a final error remove and close the
 * record, attaching the pause reasons collected since the start. A runnable on its own
 * HandlerThread periodically flags a current track that has no start record or has overrun its
 * length, and flags other records left open. Each of these changes is persisted, so the next
 * process start reports records still open at the last save as killed, using the player process's
 * last exit info, and all of this is gated by a store flag read once per process.
 */
package app.playercheck;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.PlayedTrackModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.storage2.MmkvUtil;

import app.util3.BackgroundExecutor;
import app.util3.SystemUtil;
import app.util3.TrackFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerExceptionChecker {
    /**
     * Null until the first isCheckEnabled call, then fixed for the rest of the process.
     */
    private static Boolean enabledCache;
    /**
     * Data id and wall-clock start time of the latest accepted onPlayStart. The overrun test only
     * applies while the current track still has this id.
     */
    private Pair<Long, Long> playStartRecord;
    /**
     * Both stay null when checking is disabled at construction, so the check runnable is never
     * posted.
     */
    private HandlerThread checkThread = null;
    private Handler checkHandler = null;
    /**
     * Replaced in the constructor by the stored interval in seconds times 1000.
     */
    private int checkIntervalMillis = 120000;
    /**
     * Open play records keyed by data id. It is a concurrent map because the check runnable
     * iterates and removes entries on checkThread while the on* methods change it from their
     * callers.
     */
    private final Map<Long, PlayedTrackModel> playingTracks = new ConcurrentHashMap();
    private final Gson gson = new Gson();
    /**
     * Pause reasons since the latest onPlayStart. It is set to null when a record takes them, so
     * later reasons are dropped until the next start.
     */
    private List<Integer> pauseReasons = null;

    // Periodically checks the tracked plays for ones that overran or were never stopped, then reschedules itself.
    private final Runnable checkRunnable = new Runnable() {
        @Override 
        public void run() {
            // Without a player service the run ends without rescheduling itself, so no further
            // check follows from it.
            XmPlayerService service = XmPlayerService.getPlayerService();
            if (service != null) {
                // Stays 0 when there is no current playable with a positive id. Because records
                // with ids of 0 or below are dropped below, no record is spared for it.
                long idToCheck = 0;
                PlayableModel playable = service.getCurrentPlayable();
                if (playable != null && playable.getDataId() > 0) {
                    idToCheck = playable.getDataId();
                }
                boolean error = false;
                int state = service.getPlayerState();
                boolean isPlaying = service.isPlaying();
                if (isPlaying) {
                    PlayedTrackModel trackModel = playingTracks.get(idToCheck);
                    // A playing track without a record only marks the summary as an error; nothing
                    // is added to the map.
                    if (trackModel == null) {
                        Logger.i("PlayerExceptionCheck", "定时器检查到异常(reason:该声音正在播，但是没有找到起播记录): track:[" + TrackFormatter.describePlayable(playable) + "],state=" + state);
                        error = true;
                    } else {
                        // The overrun test needs a known duration and a start record for this same
                        // id. For example, a duration of 60000 ms and a tempo of 1.5 give a limit
                        // of (60000 + 10000) / 1.5 ≈ 46667 ms, so 50000 ms since the start counts
                        // as an overrun. Math.abs keeps elapsed non-negative.
                        if (trackModel.getDuration() > 0 && playStartRecord != null && playStartRecord.first.longValue() == idToCheck) {
                            float elapsed = (float) Math.abs(System.currentTimeMillis() - playStartRecord.second.longValue());
                            if (trackModel.getTempo() > 0.0f && elapsed > (trackModel.getDuration() + 10000) / trackModel.getTempo()) {
                                Logger.i("PlayerExceptionCheck", "定时器检查到异常(reason:该声音正在播，播放时长超过声音长度): track:[" + TrackFormatter.describePlayable(playable) + "],state=" + state);
                                // The overrun record is removed before timeOutError, so the loop
                                // below does not also report it as unstopped.
                                PlayedTrackModel trackRemoved = playingTracks.remove(idToCheck);
                                if (trackRemoved != null) {
                                    trackRemoved.timeOutError();
                                }
                            }
                        }
                    }
                }
                StringBuilder stopped = new StringBuilder();
                // Uses the iterator of the concurrent map's entry set, so it.remove() can run
                // while the callbacks may still change the map.
                Iterator<Map.Entry<Long, PlayedTrackModel>> it = playingTracks.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Long, PlayedTrackModel> entry = it.next();
                    if (entry == null || entry.getKey() == null || entry.getKey().longValue() <= 0 || entry.getValue() == null) {
                        it.remove();
                    } else {
                        // A record is kept when its id is the current one and either the player is
                        // playing or the record is marked retry; paused records are kept as well.
                        // Every other record is removed and reported through unStoppedError. For
                        // example, with current id 7 and the player not playing, a retry record
                        // for 7 stays but a non-paused record for 9 is reported.
                        if ((!isPlaying || entry.getKey().longValue() != idToCheck) && (entry.getKey().longValue() != idToCheck || !entry.getValue().isRetry())) {
                            if (entry.getValue() != null && entry.getValue().isPaused) {
                                // paused tracks are kept
                            } else {
                                PlayedTrackModel track = entry.getValue();
                                stopped.append("[trackId=").append(track.getTrackId()).append(",").append("title=").append(track.getTrackTitle()).append("],");
                                it.remove();
                                track.unStoppedError();
                            }
                        }
                    }
                }
                if (stopped.length() > 0) {
                    Logger.i("PlayerExceptionCheck", "定时器检查到异常，未正常停止的声音: " + stopped.toString() + ",state=" + state);
                } else if (!error) {
                    Logger.d("PlayerExceptionCheck", "定时器检查到没有异常的声音,state=" + state);
                }
                // Persists the pruned map, then schedules the next run one interval later on the
                // same handler.
                saveTrackList();
                checkHandler.postDelayed(checkRunnable, checkIntervalMillis);
            }
        }
    };

    public static PlayerExceptionChecker getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns the first fetched exit record whose process name is the player process's name. It
     * returns null below API 30, without a player service, when the query throws, or when nothing
     * matches.
     */
    private ApplicationExitInfo findPlayerProcessExitInfo() {
        Context context = XmPlayerService.getPlayerService();
        if (context == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 30) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ApplicationExitInfo> exitInfos = null;
        try {
            // Requests at most 16 records; any Throwable leaves the list null.
            exitInfos = manager.getHistoricalProcessExitReasons("", 0, 16);
        } catch (Throwable ignored) {
        }
        if (exitInfos == null || exitInfos.isEmpty()) {
            return null;
        }
        for (ApplicationExitInfo exitInfo : exitInfos) {
            if (exitInfo != null) {
                String processName = exitInfo.getProcessName();
                if (!TextUtils.isEmpty(processName) && "com.ximalaya.ting.android:player".equals(processName)) {
                    return exitInfo;
                }
            }
        }
        return null;
    }

    /**
     * The store is read only once, so a later change to the flag takes effect only in a new
     * process.
     */
    private static boolean isCheckEnabled() {
        if (enabledCache == null) {
            boolean isOpen = MmkvUtil.getDefaultStore().getBoolean("item_player_exception_check_0802", false);
            Log.d("PlayerExceptionCheck", "isOpen: " + isOpen);
            enabledCache = Boolean.valueOf(isOpen);
        }
        return enabledCache.booleanValue();
    }

    /**
     * Only tracks whose kind is exactly track are monitored; null tracks and other kinds are
     * skipped.
     */
    private boolean isTrackKind(Track track) {
        if (track == null) {
            return false;
        }
        return "track".equals(track.getKind());
    }

    private void recordPlayEvent(String eventName, PlayableModel playable) {
        endPlayRecord(eventName, playable, "");
    }

    /**
     * Ignores non-Track playables, other kinds and ids of 0 or below. When a record exists for the
     * id, it is removed, given a copy of the pending pause reasons, closed with eventName and
     * persisted. Without a record nothing is logged or saved.
     */
    private void endPlayRecord(String eventName, PlayableModel playable, String extraInfo) {
        if (playable instanceof Track) {
            Track track = (Track) playable;
            if (!isTrackKind(track)) {
                return;
            }
            long dataId = track.getDataId();
            if (dataId > 0) {
                PlayedTrackModel removedTrack = playingTracks.remove(Long.valueOf(dataId));
                if (removedTrack != null) {
                    List<Integer> reasons = pauseReasons;
                    // Clearing the shared list here means one start's reasons go to at most one
                    // ended record.
                    pauseReasons = null;
                    if (reasons != null) {
                        removedTrack.setPauseReasonList(new ArrayList(reasons));
                    }
                    removedTrack.playEnd(eventName);
                    Logger.i("PlayerExceptionCheck", eventName + ", track:[" + TrackFormatter.describePlayedTrack(removedTrack) + "]" + extraInfo);
                    saveTrackList();
                }
            }
        }
    }

    /**
     * Serializes a snapshot of the open records on the background executor and overwrites the
     * single stored key, which the constructor reads at the next start. An empty map is stored as
     * an empty JSON array.
     */
    private void saveTrackList() {
        BackgroundExecutor.execute(new Runnable() {
            @Override 
            public void run() {
                LinkedList<PlayedTrackModel> list = new LinkedList(playingTracks.values());
                String json = gson.toJson(list);
                MmkvUtil.getStoreNoKey("PlayerExceptionCheckRecord").putString("last_play_track_list", json);
                Logger.v("PlayerExceptionCheck", "saveTrackList, jsonStr=" + json);
            }
        });
    }

    /**
     * Buffering events only update an existing record and never create one.
     */
    public void onBufferingStart(PlayableModel playable) {
        if (isCheckEnabled() && playable != null && (playable instanceof Track)) {
            Track track = (Track) playable;
            if (isTrackKind(track)) {
                long dataId = track.getDataId();
                if (dataId > 0) {
                    PlayedTrackModel activeTrack = playingTracks.get(Long.valueOf(dataId));
                    if (activeTrack != null) {
                        activeTrack.onBufferingStart();
                        Logger.i("PlayerExceptionCheck", "onBufferingStart, track:[" + TrackFormatter.describePlayedTrack(activeTrack) + "]");
                    }
                }
            }
        }
    }

    /**
     * Same lookup as onBufferingStart, forwarding the end of buffering.
     */
    public void onBufferingStop(PlayableModel playable) {
        if (isCheckEnabled() && playable != null && (playable instanceof Track)) {
            Track track = (Track) playable;
            if (isTrackKind(track)) {
                long dataId = track.getDataId();
                if (dataId > 0) {
                    PlayedTrackModel activeTrack = playingTracks.get(Long.valueOf(dataId));
                    if (activeTrack != null) {
                        activeTrack.onBufferingStop();
                        Logger.i("PlayerExceptionCheck", "onBufferingStop, track:[" + TrackFormatter.describePlayedTrack(activeTrack) + "]");
                    }
                }
            }
        }
    }

    /**
     * A retry error keeps the record in the map, marked retry so the periodic check spares it
     * while it is current, and still closes it with playEnd. A final error removes the record
     * instead. Both paths take the pending pause reasons, and without a record nothing happens.
     */
    public void onPlayError(PlayableModel playable, XmPlayerException exception, boolean isRetry) {
        if (isCheckEnabled() && (playable instanceof Track)) {
            Track track = (Track) playable;
            if (isTrackKind(track)) {
                long dataId = track.getDataId();
                if (dataId > 0) {
                    if (isRetry) {
                        PlayedTrackModel activeTrack = playingTracks.get(Long.valueOf(dataId));
                        if (activeTrack != null) {
                            activeTrack.setRetry(true);
                            List<Integer> reasons = pauseReasons;
                            pauseReasons = null;
                            if (reasons != null) {
                                activeTrack.setPauseReasonList(new ArrayList(reasons));
                            }
                            activeTrack.playEnd("error");
                            Logger.i("PlayerExceptionCheck", "onError isRetry=true,track:[" + TrackFormatter.describePlayedTrack(activeTrack) + "],exception:" + exception);
                            saveTrackList();
                            return;
                        }
                        return;
                    }
                    PlayedTrackModel removedTrack = playingTracks.remove(Long.valueOf(dataId));
                    if (removedTrack != null) {
                        removedTrack.setRetry(false);
                        List<Integer> reasons = pauseReasons;
                        pauseReasons = null;
                        if (reasons != null) {
                            removedTrack.setPauseReasonList(new ArrayList(reasons));
                        }
                        removedTrack.playEnd("error");
                        Logger.i("PlayerExceptionCheck", "onError isRetry=false,track:[" + TrackFormatter.describePlayedTrack(removedTrack) + "],exception:" + exception);
                        saveTrackList();
                    }
                }
            }
        }
    }

    public void onPlayPause(PlayableModel playable) {
        if (isCheckEnabled()) {
            recordPlayEvent("PlayPause", playable);
        }
    }

    /**
     * Only positive-id tracks of kind track start a record. Each start opens a fresh pause-reason
     * list, dropping reasons not yet taken, and resets playStartRecord. An existing record for the
     * same id is replaced without being closed.
     */
    public void onPlayStart(PlayableModel playable, int position, int duration, float tempo) {
        if (isCheckEnabled() && playable != null && (playable instanceof Track)) {
            Track track = (Track) playable;
            if (!isTrackKind(track)) {
                Logger.d("PlayerExceptionCheck", "onPlayStart 起播了非普通声音, track:[" + TrackFormatter.describeTrack(track) + "]");
            } else if (track.getDataId() <= 0) {
                Logger.d("PlayerExceptionCheck", "onPlayStart 声音id<=0, track:[" + TrackFormatter.describeTrack(track) + "]");
            } else {
                Logger.i("PlayerExceptionCheck", "onPlayStart 起播了普通声音, track:[" + TrackFormatter.describeTrack(track) + "]");
                pauseReasons = new LinkedList();
                playStartRecord = new Pair(Long.valueOf(track.getDataId()), Long.valueOf(System.currentTimeMillis()));
                // A duration of 0 or below falls back to track.getDuration() times 1000, e.g. 0
                // and 240 give 240000.
                int trackDuration = duration <= 0 ? track.getDuration() * 1000 : duration;
                playingTracks.put(Long.valueOf(track.getDataId()), new PlayedTrackModel(track.getDataId(), track.getTrackTitle(), position, trackDuration, tempo));
                saveTrackList();
            }
        }
    }

    public void onPlayStop(PlayableModel playable) {
        if (isCheckEnabled()) {
            recordPlayEvent("PlayStop", playable);
        }
    }

    public void onPlayComplete(PlayableModel playable) {
        if (isCheckEnabled()) {
            recordPlayEvent("PlayComplete", playable);
        }
    }

    /**
     * With no old playable and open records present, all records are logged and cleared without
     * being closed or persisted. Otherwise the old playable's record is ended as SoundSwitch,
     * which does nothing for null.
     */
    public void onSoundSwitch(PlayableModel oldPlayable, PlayableModel newPlayable) {
        if (!isCheckEnabled()) {
            return;
        }
        if (oldPlayable == null && playingTracks.size() > 0) {
            for (Map.Entry<Long, PlayedTrackModel> entry : playingTracks.entrySet()) {
                if (entry != null && entry.getKey().longValue() > 0 && entry.getValue() != null) {
                    PlayedTrackModel track = entry.getValue();
                    if (track != null) {
                        Logger.i("PlayerExceptionCheck", "onSoundSwitch, " + TrackFormatter.describePlayedTrack(track));
                    }
                }
            }
            playingTracks.clear();
            return;
        }
        recordPlayEvent("SoundSwitch", oldPlayable);
    }

    /**
     * Reasons are collected only while a list is open from the last start. When the player reports
     * it is not playing, the current track's record is flagged paused so the periodic check keeps
     * it.
     */
    public void onPauseReason(boolean isPlaying, int reason) {
        if (isCheckEnabled()) {
            List<Integer> reasons = pauseReasons;
            if (reasons != null) {
                reasons.add(Integer.valueOf(reason));
            }
            XmPlayerService service = XmPlayerService.getPlayerService();
            if (!isPlaying && service != null) {
                PlayableModel playable = service.getCurrentPlayable();
                if (playable != null && playable.getDataId() > 0) {
                    long dataId = playable.getDataId();
                    PlayedTrackModel track = playingTracks.get(Long.valueOf(dataId));
                    if (track != null) {
                        track.isPaused = true;
                    }
                }
            }
        }
    }

    /**
     * Returns early when checking is disabled, leaving the thread and handler null.
     */
    private PlayerExceptionChecker() {
        if (!isCheckEnabled()) {
            return;
        }
        checkThread = new HandlerThread("PlayerExceptionCheckManager");
        checkThread.start();
        checkHandler = new Handler(checkThread.getLooper());
        // The stored interval is in seconds with a default of 120, e.g. a stored 90 gives 90000
        // ms.
        checkIntervalMillis = MmkvUtil.getDefaultStore().getInt("item_play_exception_check_interval_2024", 120) * 1000;
        // A non-empty system property overrides the interval, also in seconds; an unparsable value
        // keeps the stored interval.
        String delayOverride = SystemUtil.getSystemProperty("debug.xmly.playExceptionDuration", "");
        if (!"".equals(delayOverride)) {
            try {
                int delaySeconds = Integer.parseInt(delayOverride);
                checkIntervalMillis = delaySeconds * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d("PlayerExceptionCheck", "设置延时mDelayTime=" + checkIntervalMillis);
        // The previous run's list is read and removed at once, so each saved record is reported as
        // killed at most once. The records in it were still open at the last save.
        String lastTracksJson = MmkvUtil.getStoreNoKey("PlayerExceptionCheckRecord").getString("last_play_track_list");
        MmkvUtil.getStoreNoKey("PlayerExceptionCheckRecord").remove("last_play_track_list");
        if (!TextUtils.isEmpty(lastTracksJson)) {
            try {
                List<PlayedTrackModel> trackList = gson.fromJson(lastTracksJson, new TypeToken<List<PlayedTrackModel>>() {
                }.getType());
                if (trackList != null) {
                    // Looked up once and passed to every record; it may be null, e.g. below API
                    // 30.
                    ApplicationExitInfo lastExitInfo = findPlayerProcessExitInfo();
                    for (int i = 0; i < trackList.size(); i++) {
                        PlayedTrackModel track = trackList.get(i);
                        if (track != null) {
                            track.processKilled(lastExitInfo);
                        }
                    }
                } else {
                    Logger.d("PlayerExceptionCheck", "没有异常被杀的声音");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The first check runs one interval after construction.
        checkHandler.postDelayed(checkRunnable, checkIntervalMillis);
    }

    /**
     * The instance is built on the first getInstance call. Class initialization makes that
     * construction happen once, even with concurrent first calls.
     */
    private static class InstanceHolder {
        private static final PlayerExceptionChecker instance = new PlayerExceptionChecker();

        static PlayerExceptionChecker get() {
            return instance;
        }
    }
}
