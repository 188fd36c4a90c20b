/*
 * Lists what callers may ask of the audience gift panel: show it, show it with an award
 * preselected, read it, or show user info.
 */
package app.live.gift2;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;

/**
 * 礼物管理组件观众端接口。
 */
public interface AudienceGiftView {
    void showUserInfo(LiveUserInfo liveUserInfo);

    BaseGiftPanelDialog getGiftDialog();
    void showDialog();

    void showAudienceAward(NewAudienceAwardInfo awardInfo);
}
