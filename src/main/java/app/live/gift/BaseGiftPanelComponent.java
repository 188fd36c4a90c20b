package app.live.gift;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.host.components.RoomDataComponent;

/**
 * Every panel method reads the field into a local first and does nothing while no panel exists.
 */
public class BaseGiftPanelComponent extends RoomDataComponent implements GiftPanelView {
    protected BaseGiftPanelDialog giftPanel;

    @Override
    public void dismissGiftPanel() {
        BaseGiftPanelDialog gp = this.giftPanel;
        if (gp != null) {
            gp.dismiss();
        }
    }

    @Override
    public boolean isGiftPanelShowing() {
        BaseGiftPanelDialog gp = this.giftPanel;
        // False when no panel has been created or it was released.
        return gp != null && gp.isShowing();
    }

    @Override
    public void showUserInfo(LiveUserInfo userInfo) {
        BaseGiftPanelDialog gp = this.giftPanel;
        if (gp != null) {
            gp.setUserInfo(userInfo);
        }
    }
}
