/*
 * Contract for the audience gift component: it adds award listener registration and award display
 * calls to GiftPanelView. AudienceGiftPanel implements each display call by storing the given
 * award info and then calling loadAward.
 */
package app.live.gift;

import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;

public interface AudienceGiftView extends GiftPanelView {

    void addListener(AudienceGiftPanel.AwardListener awardListener);

    void setListener(AudienceGiftPanel.AwardListener awardListener);

    void showAward(long hostUid, long liveId);

    void showAwardWithDelay(long hostUid, long liveId, long packageId);

    void showHostAward(long hostUid, long liveId, NewAudienceAwardInfo newAudienceAwardInfo);

    void showNewbieAward(long hostUid, long liveId, NewAudienceAwardInfo newAudienceAwardInfo);

    void showRoomAward(long hostUid, long liveId, NewAudienceAwardInfo newAudienceAwardInfo, long packageId);
}
