/*
 * Callbacks a fan club card presenter receives: room messages, live detail loads, colors, follow
 * state, intimacy progress and rank updates. FansClubPresenter uses the rank update's uid to match
 * the current host and its flag to decide whether the sound wave changes.
 */
package app.live.fansclub;

import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;

public interface FansClubView {
    void onCdnStatus(CommonCdnStatusMessage cdnStatusMsg);

    void setMainDarkColor2(int mainColor);

    void setMainColor2(int mainColor);

    void setFollowed(boolean isFollow);

    void updateProgress(double fansProgress, long levelIntimacy, int intimacyCount, boolean isExceed);

    void onHideCard();

    void onLiveDetailLoaded();

    void onFansClubStatus(LiveFansClubStatusModel model);

    void onFansClubOpened();

    void onFansRankUpdate(long uid, double maxScore, boolean isWarmup);

    void onFansGroupMessage(CommonFansGroupMsg fansGroupMsg);
}
