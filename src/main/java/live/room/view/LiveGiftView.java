package live.room.view;

import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;

public interface LiveGiftView extends LiveChatView {
    BaseGiftPanelDialog getGiftPanel(long giftToUid);

    void setGiftPanelVisible(boolean visible);
}
