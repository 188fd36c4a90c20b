/*
 * Operations a room component offers on its gift panel. BaseGiftPanelComponent implements them by
 * delegating to its panel, mostly doing nothing or returning false or null when no panel exists.
 */
package app.live.gift;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;

public interface GiftPanelView {
    void dismissGiftPanel();
    boolean isGiftPanelShowing();
    @Nullable PackageInfo.Item findPackageItem(int position);
    void showNewbieGuide(LiveNewbieGuideMsg.GuideModel guideModel);
    void showUserInfo(LiveUserInfo liveUserInfo);
}
