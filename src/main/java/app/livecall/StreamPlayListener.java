package app.livecall;

import android.view.View;

import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

/**
 * 流从内部开始播放或者停止播放
 */
public interface StreamPlayListener {
    /**
     * @param streamInfo
     * 造一个UI view，供内部SDK渲染
     */
    View getRenderViewByStreamInfo(StreamInfo streamInfo);

    /**
     * 播放流
     */
    void onStreamStartPlay(StreamInfo streamInfo);

    /**
     * 停止播放流
     */
    void onStreamStopPlay(StreamInfo streamInfo);

    /**
     * 流播放出错回调
     */
    void onStreamPlayFailed(StreamInfo streamInfo);

    /**
     * 当房间内某个流的额外数据更新（增加、更新、删除）时回调
     */
    void onStreamExtraInfoUpdate(StreamInfo info);

    /**
     * 是否禁止自动播放流
     */
    boolean isForbidAutoStreamPlay();
}
