/*
 * Implemented by the player's owner to receive stall reports and to supply the track, URL, play
 * type and extra data attached to each report.
 */
package app.playback5;

import java.util.List;
import java.util.Map;

public interface LagCallback {

    void reportJank(String url, List<Long> jankData, int count);

    /**
     * 卡顿插件侧把自定义要上传到后台的数据
     * @return 卡顿插件自定义数据
     */
    Map<String,String> getExtra();

    long getTrackId();

    String getPlayUrl();

    int getPlayType();
}
