package recommend;

import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;

/**
 * The room recommendation ("RecommendLiveComponent") shown when an official live ends.
 */
public interface IRecommendLiveComponent {
    void showOfficialEndRecommend(String title, PersonLiveDetail detail, OfficialLiveInfo officialInfo);
}
