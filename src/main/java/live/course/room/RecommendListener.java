/*
 * Callback that receives the loaded recommendation list, or null when loading fails.
 */
package live.course.room;

import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;

import java.util.List;

public interface RecommendListener {
    void onRecommendLoaded(List<VideoLiveRecommendInfo> recommendLoaded);
}
