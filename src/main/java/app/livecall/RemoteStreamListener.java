/*
 * Receives room stream events: the streams present at login, additions and removals, mix entries
 * whose streams are missing, extra-info updates, and per-stream play success or failure. Only
 * onErrorMixStreamsImage has a default empty body; all other methods are abstract.
 */
package app.livecall;

import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

public interface RemoteStreamListener {

    /**
     * 房间已有流
     */
    void onLoginRoomCompletion(List<StreamInfo> streams);

    /**
     * 当有流加入房间时触发该回调
     */
    void onStreamAdd(List<StreamInfo> streams);

    /**
     * 当有流离开房间时触发该回调
     */
    void onStreamDelete(List<StreamInfo> streams);
    /**
     * 当组合流的配置找不到流信息时，触发该回调，此处客户端能更新一次组合流的布局信息
     */
    void onMixNotExitStreams(List<String> mixNotExitStreams);
    /**
     * 组合流的图像 render 出错回调
     */
    default void onErrorMixStreamsImage(){

    }

    /**
     * 当房间内某个流的额外数据更新（增加、更新、删除）时回调
     */
    void onStreamExtraInfoUpdate(StreamInfo info);

    /**
     * 当播放流成功的时候回调
     */
    void onStreamPlaySuccess(String streamId);
    /**
     * 当播放流失败的时候回调
     */
    void onStreamPlayFailed(String streamId);

}
