package app.live.gift;

import androidx.annotation.Nullable;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;

/**
 * Every panel method reads the field into a local first and does nothing while no panel exists.
 */
public class BaseGiftPanelComponent<T extends BaseRoomDetail> extends RoomDataComponent<T> implements GiftPanelView {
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

    /**
     * The package item with this id in the panel's loader, or null without a panel or item.
     */
    @Nullable
    @Override
    public PackageInfo.Item findPackageItem(int itemId) {
        BaseGiftPanelDialog gp = this.giftPanel;
        GiftPanelLoader loader = gp != null ? gp.getPresenter() : null;
        return loader != null ? loader.getPackageItem(itemId) : null;
    }

    /**
     * Sends the guided package item through the panel; a missing item only shows a toast.
     */
    @Override
    public void showNewbieGuide(LiveNewbieGuideMsg.GuideModel guideModel) {
        BaseGiftPanelDialog gp = this.giftPanel;
        PackageInfo.Item item = findPackageItem(guideModel.getPackageItemId());
        if (gp != null && item != null) {
            gp.sendPackageItem(item);
        } else {
            ToastUtil.showToast("赠送失败，未找到相应礼物");
        }
    }

    @Override
    public void showUserInfo(LiveUserInfo userInfo) {
        BaseGiftPanelDialog gp = this.giftPanel;
        if (gp != null) {
            gp.setUserInfo(userInfo);
        }
    }

    /**
     * The uid of the user the panel is opened by (the current user of the room), 0 when not known.
     */
    protected long getUserUid() {
        LiveUserInfo userInfo = getCurrentUserInfo();
        return userInfo != null ? userInfo.getUid() : 0;
    }
}
