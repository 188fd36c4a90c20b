/*
 * Thin static helpers over the LiveGiftLoader instance of GiftPanelLoader: one calls
 * requestPackageGifts with false, the other spends a package item on the given user.
 */
package app.gift;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;

public class GiftSender {

    public static void disableGiftLoader() {
        GiftPanelLoader.getInstance(LiveGiftLoader.class).requestPackageGifts(false);
    }

    /**
     * 发送礼物
     */
    public static void sendGift(PackageInfo.Item item, long userId) {
        // Only the item and userId vary; the other arguments 1, false, 0 and null are always
        // passed as fixed values.
        GiftPanelLoader.getInstance(LiveGiftLoader.class)
                .usePackageItem(item, userId, 1, false, 0, null);
    }
}
