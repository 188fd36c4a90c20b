/*
 * Streams enter through updateStreams and leave through removeStreams, unsubscribeUsers or
 * startRoomStreams. An add may start playback, and releaseRoom pushes the current list to the host
 * mix. Two flags gate the work: streamsPaused keeps new streams tracked but unplayed, and
 * mixPaused makes releaseRoom return early until resumeMixInputStream. bindAvService should run
 * first, because updateStreams drops all input, adds and removals alike, while no player is bound.
 * Failed plays are retried on the main thread through setUserId, with attempts counted in
 * retryCounts.
 */
package app.stream;

import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core2.LogHelper2;
import app.livecall.StreamPlayListener;
import app.cylenia.CyleNiaService;
import app.cylenia.RoomSession;
import app.livelog.LiveLogger;

/**
 * Tracks room streams by streamId in arrival order and drives playback and the anchor mix through
 * the bound CyleNiaService.
 */
public class BaseStreamManager implements RoomSession{

    public final String TAG = "BaseStreamManager";
    /**
     * Keyed by streamId. Insertion order is kept, and that is the order handed to the mix.
     * startRoomStreams replaces this map rather than clearing it.
     */
    private LinkedHashMap<String, StreamInfo> streams = new LinkedHashMap<>();
    private final Map<String, String> streamIdMap = new HashMap<>();
    /**
     * Replay attempts per stream key, used by setUserId; no entry means no retry has been made
     * yet.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    private CyleNiaService player;
    private StreamPlayListener callback;
    private boolean streamsPaused = false;
    private boolean mixPaused = false;
    /**
     * Bound to the main looper, so the delayed retries run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void pauseMixInputStream() {
        mixPaused = true;
        if(null!=player) player.stopMixStreams();
    }

    @Override
    public void pauseStreams() {
        // The flag is set before the empty check, so streams added while paused are still tracked
        // but not played until resumeStream.
        streamsPaused = true;
        if (streams == null || streams.isEmpty()) return;
        for (StreamInfo stream : streams.values()) {
            stopPlay(stream);
        }
    }

    @Override
    public void setRoomCallback(StreamPlayListener callback) {
        this.callback = callback;
    }


    @Override
    public void unsubscribeUsers(List<String> userIds) {
        if (streams==null || userIds==null || userIds.isEmpty()) return;
        for (String user : userIds) {
            logVerbose(true, "onStreamUpdated DEL (deleteBadStreams) ", " streamID:", user);
            // Unknown ids are skipped. A removed stream is stopped through the video call whatever
            // its publish type.
            if(streams.containsKey(user)){
                final StreamInfo stream = streams.remove(user);
                if(stream !=null){
                    if(player!=null)player.stopPlayVideoStream(stream.streamId);
                }
            }
        }
    }

    /**
     * 刷新视频合流
     */
    @Override
    public void releaseRoom() {
        LinkedHashMap<String, StreamInfo> list = streams;
        // Nothing is sent while the mix is paused or no player is bound. resumeMixInputStream
        // clears the flag and calls back here.
        if (mixPaused || player == null) return;
        // The values are copied into a new ArrayList so the player gets a list, not the live map
        // view. An empty list is sent when nothing is tracked, so the mix is still updated after
        // the last stream leaves.
        if (list != null && list.size() > 0)
            player.hostUpdateMixInputStream(new ArrayList<>(streams.values()));
        else player.hostUpdateMixInputStream(new ArrayList<StreamInfo>());
    }

    @Override
    public void bindAvService(CyleNiaService avService) {
        player = avService;
    }

    /**
     * @ 停止已有流且清空已有流
     */
    @Override
    public void startRoomStreams() {
        LinkedHashMap<String, StreamInfo> list = streams;
        if(list!=null && !list.isEmpty()) {
            Iterator<String> iterator = list.keySet().iterator();
            while (iterator.hasNext()) {
                String playUrl = iterator.next();
                logPlayState(false,"stopPlayingStream");
                stopPlay(list.get(playUrl));
            }
        }
        // Retry counts are dropped as well, so a stream that later arrives with the same id starts
        // its retries from a first attempt.
        streams = new LinkedHashMap<>();
        retryCounts.clear();
        streamIdMap.clear();
    }

    @Override
    public void addStream(StreamInfo stream) {
        //补充流信息
        if (callback!=null) callback.onStreamExtraInfoUpdate(stream);
    }

    @Override
    public void updateStreams(List<StreamInfo> streams) {
        updateStreams(true, streams);
    }

    @Override
    public List<IMUser> getConnectedUsers() {
        List<IMUser> users = new ArrayList<>();
        if(streams!=null && !streams.isEmpty()){
            for (StreamInfo stream : streams.values()) {
                IMUser user = new IMUser();
                // Both userID and userName take the stream's userId, giving one IMUser per tracked
                // stream in arrival order. An empty list is returned when nothing is tracked.
                user.userID=user.userName=stream.userId;
                users.add(user);
            }
        }
        return users;
    }

    private boolean canAutoPlay(){
        // Auto-play needs a bound player and a callback that does not forbid it, so with no
        // callback set nothing auto-plays.
        return player != null && null != callback && !callback.isForbidAutoStreamPlay();
    }

    private void updateStreams(boolean add, List<StreamInfo> list) {
        if (player == null)return;
        if (streams == null) streams = new LinkedHashMap<>();
        int size = list != null ? list.size() : 0;
        if (add) {
            for (int i = 0; i < size; i++) {
                StreamInfo streamInfo = list.get(i);
                // A null entry ends the whole batch, so later entries in the list are not
                // processed.
                if(streamInfo == null)return;
                LiveLogger.logStreamPull("onStreamUpdated ADD " + " streamID:" + streamInfo.streamId);
                // A duplicate streamId is skipped: the first StreamInfo for that id is kept and no
                // second play starts.
                if (streams.containsKey(streamInfo.streamId))continue;
                streams.put(streamInfo.streamId, streamInfo);
                streamIdMap.put(streamInfo.streamId, streamInfo.streamId);
                // While paused, onStreamStartPlay is withheld too. resumeStream later plays and
                // reports every tracked stream.
                if (!streamsPaused){
                        if(canAutoPlay())startPlay(streamInfo);
                    // The callback is told even when auto-play is forbidden, so it can start
                    // playback itself.
                    if(callback!=null)callback.onStreamStartPlay(streamInfo);
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                StreamInfo streamInfo = list.get(i);
                if (streamInfo==null) return;
                LiveLogger.logStreamPull("onStreamUpdated DEL  " + " streamID:" + streamInfo.streamId);
                // Ids that are not tracked are ignored, so deleting an unknown stream sends no
                // stop and no onStreamStopPlay.
                if (!streams.containsKey(streamInfo.streamId))continue;
                StreamInfo stream = streams.remove(streamInfo.streamId);
                streamIdMap.remove(streamInfo.streamId);
                stopPlay(stream);
                if(callback!=null)callback.onStreamStopPlay(stream);
            }
        }
    }


    private void startPlay(StreamInfo stream) {
        if (player != null && stream != null) {
            // Audio-only streams get no render view. Video streams use the view the callback gives
            // for this stream, or null when there is no callback.
            if (stream.isOnlyAudioPublish)player.startPlayAudioStream(stream.streamId);
            else {
                if (callback != null) {
                    player.startPlayVideoStream(stream.streamId, callback.getRenderViewByStreamInfo(stream));
                } else {
                    player.startPlayVideoStream(stream.streamId,null);
                }
            }
        }
    }

    @Override
    public void removeStreams(List<StreamInfo> streams) {
        updateStreams(false, streams);
    }

    @Override
    public void setUserId(String userId) {
        // Each call schedules one attempt 1000 ms later. Trace for one key: the first call finds
        // no count, plays and stores 1. The second and third calls raise the count to 2 and 3 and
        // play again. The fourth call sees 3, removes the stream and reports onStreamPlayFailed.
        // The key is looked up in streams, so it must be a streamId.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!retryCounts.containsKey(userId)){
                    StreamInfo stream = streams.get(userId);
                    if (player != null && stream != null) {
                        retryCounts.put(userId,1);
                        if (callback != null) {
                            player.startPlayVideoStream(stream.streamId, callback.getRenderViewByStreamInfo(stream));
                        } else {
                            player.startPlayVideoStream(stream.streamId,null);
                        }
                    }
                    // If the stream or player is missing, it returns without storing a count, so a
                    // later call is treated as a first attempt again.
                    return;
                }
                int retryCount = retryCounts.get(userId);
                StreamInfo stream;
                if(retryCount >= 3){
                    if(streams.containsKey(userId)){
                        stream = streams.remove(userId);
                        streamIdMap.remove(userId);
                        if(callback!=null)callback.onStreamPlayFailed(stream);
                    }
                    retryCounts.remove(userId);
                    return;
                }
                retryCounts.put(userId, retryCount+1);
                stream = streams.get(userId);
                // If the stream has gone or no player is bound, the count is dropped instead of
                // retrying.
                if(player!=null && stream !=null){
                    if (callback != null) {
                        player.startPlayVideoStream(stream.streamId,callback.getRenderViewByStreamInfo(stream));
                    } else {
                        player.startPlayVideoStream(stream.streamId,null);
                    }
                }else retryCounts.remove(userId);
            }
        },1000);
    }

    protected void logVerbose(boolean flag,Object...objs){
        LogHelper2.outputObjects(flag, objs);
    }

    protected void logPlayState(boolean flag,String state){
        LogHelper2.output(flag,state);
    }

    @Override
    public void resumeMixInputStream() {
        mixPaused = false;
        // Pushes the current list at once so the mix catches up with adds and removals made while
        // it was paused.
        releaseRoom();
    }

    private void stopPlay(StreamInfo streamInfo) {
        // Audio-only streams are stopped through the audio call and all others through the video
        // call, matching how startPlay began them.
        if(player == null || streamInfo == null)return;
        if (streamInfo.isOnlyAudioPublish)player.stopPlayAudioStream(streamInfo.streamId);
        else player.stopPlayVideoStream(streamInfo.streamId);
    }

    @Override
    public void resumeStream() {
        streamsPaused = false;
        if (streams == null || streams.isEmpty()) return;
        for (StreamInfo stream : streams.values()) {
            // Every tracked stream is replayed in arrival order, and the callback hears
            // onStreamStartPlay for each even when auto-play is off.
            if(canAutoPlay())startPlay(stream);
            if(callback!=null)callback.onStreamStartPlay(stream);
        }
    }
}
