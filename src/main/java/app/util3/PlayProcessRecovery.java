/*
 * Restores playback from the saved history playlist when the player seems to have died just after
 * playback began. markPlayStart stamps the start time, and playerListener keeps the shared playing
 * flag current from player events. restartPlayerIfDied checks both, limits how often it fires, and
 * loads the list through loadHistoryPlayList. That method reads and parses the list off the main
 * thread and hands it back on the main looper. The public restartPending and pendingSinceMillis
 * fields are cleared by the listener on the next onPlayPause2, which reports an event when that
 * came within 5 seconds.
 */
package app.util3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.CommonTrackList;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Type;

import callback.ResultCallback;
import app.config3.SchemeConfig;
import player.PlayerManager;
import app.player.media.PlayerEventListener;
import app.routing.ServiceRouter;

/**
 * 播放进程恢复工具类
 */
public class PlayProcessRecovery {
    /**
     * Time of the last call that passed the start checks; with restartCount it limits repeated
     * restores.
     */
    private static long lastRestartMillis;
    private static long playStartTime;
    /**
     * Number of consecutive calls, each within 5000 ms of the previous one; reset to 0 after a
     * longer gap.
     */
    private static int restartCount;
    /**
     * 播放进程重启后等待下一次开始播放
     */
    public static boolean restartPending = false;

    /**
     * 开始等待重新播放的时间
     */
    public static long pendingSinceMillis;
    /**
     * Set true only by onPlayPause2; restartPlayerIfDied and every other listener callback that
     * touches it set it false.
     */
    public static boolean playing;

    /*
     * 在后台线程读取保存的历史播放列表及播放位置，在主线程回调结果；
     * 没有记录或解析失败时回调 null。
     */
    public static void loadHistoryPlayList(final Context context, final ResultCallback<CommonTrackList<Track>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // getString2 falls back to the older store and copies a value found there into the
                // primary store.
                final String string = app.util3.TingDataStore.getInstance(context).getString2("history_play_list");
                if (!TextUtils.isEmpty(string)) {
                    try {
                        Type type = new TypeToken<CommonTrackList<Track>>() {
                        }.getType();
                        Gson gson = new Gson();
                        final CommonTrackList list = gson.fromJson(string, type);
                        // The saved play index defaults to 0 when no index is stored.
                        list.setPlayIndex(app.util3.TingDataStore.getInstance(context).getIntOrDefault("history_play_index", 0));
                        // Posting to the main looper makes the callback run on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(list);
                                }
                            }
                        });
                        // Returning here skips the null callback below, so the callback is invoked
                        // once per load.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
                        if (xdcsPost != null) {
                            // Parse errors include the raw saved text in the report; other errors
                            // include the stack trace instead.
                            if (e instanceof NumberFormatException || e instanceof JsonSyntaxException) {
                                xdcsPost.postEvent("HistoryManager", "loadHistoryPlayListToPlayerOnMainProcess————setHistoryPlayListToPlayer" + e + "————————" + string);
                            } else {
                                xdcsPost.postEvent("HistoryManager", "loadHistoryPlayListToPlayerOnMainProcess——————setHistoryPlayListToPlayer" + e + "____" + Log.getStackTraceString(e));
                            }
                        }
                    }
                }
                // Reached when nothing was saved or loading failed; callers get onSuccess(null),
                // never onError.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 播放开始后 5 秒内仍处于播放状态时，从历史播放列表恢复播放；
     * 5 秒内连续触发超过 3 次后不再恢复。
     */
    public static void restartPlayerIfDied(final Context context) {
        // Acts only within 5000 ms of markPlayStart and while playing is true, and never in debug
        // mode.
        if (SchemeConfig.debugMode
                || System.currentTimeMillis() - playStartTime > 5000
                || !playing) {
            return;
        }
        // Example: calls each under 5 s apart give counts 0, 1, 2, 3, 4, so the first four restore
        // and the fifth does not; a gap over 5 s resets the count to 0.
        if (System.currentTimeMillis() - lastRestartMillis <= 5000) {
            restartCount++;
        } else {
            restartCount = 0;
        }
        lastRestartMillis = System.currentTimeMillis();

        // Clearing the flag means a further restore needs another onPlayPause2 first.
        playing = false;

        // The counter and timestamp are updated even when the restore is skipped, so a continuing
        // burst keeps counting up.
        if (restartCount <= 3) {
            loadHistoryPlayList(context, new ResultCallback<CommonTrackList<Track>>() {
                @Override
                public void onSuccess(@Nullable CommonTrackList<Track> trackList) {
                    if (trackList != null) {
                        // Replaces the player's list and position with the restored ones; a null
                        // list leaves the player untouched.
                        PlayerManager.getInstance(context).replacePlayList(trackList.getTracks(), trackList.getPlayIndex());
                    }
                }

                // loadHistoryPlayList never calls onError; its failures arrive as onSuccess(null).
                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }

    public static void markPlayStart() {
        // Must run before restartPlayerIfDied; while playStartTime is still 0 the 5000 ms window
        // has long passed and nothing is restored.
        playStartTime = System.currentTimeMillis();
    }

    public static PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlayStart2() {
            playing = false;
        }

        @Override
        public void onPlayStop2() {
            playing = false;
        }

        @Override
        public void onSoundPrepared() {
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onPlayPause2() {
            playing = true;

            if (restartPending) {
                // Only a resume within 5000 ms of pendingSinceMillis is reported; in both cases
                // the pending state is cleared afterwards.
                if (System.currentTimeMillis() - pendingSinceMillis <= 5000) {
                    Logger.d("restoretag", "HandlerPlayerProcessDiedUtil onPlayStart: ");
                    // 重启后 5 秒内重新开始播放时上报
                    IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
                    if (xdcsPost != null) {
                        xdcsPost.postEvent("exoRestartPlay", "killServiceAndStartIn5s");
                    }
                }
                pendingSinceMillis = 0;
                restartPending = false;
            }
        }

        @Override
        public boolean onPlayError(XmPlayerException e) {
            playing = false;
            return false;
        }

        @Override
        public void onPlayStateChanged(int state) {
        }

        @Override
        public void onProgressChanged(int currentPos, int duration) {
        }

        @Override
        public void onTrackChanged(PlayableModel oldModel, PlayableModel curModel) {
        }

        @Override
        public void onPlayerReleased() {
            playing = false;
        }
    };
}
