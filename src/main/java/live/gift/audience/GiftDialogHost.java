/*
 * Declares what AudienceGiftController adds to GiftPanelView: getting a cached or new gift dialog
 * per mode, showing panels, reacting to configuration changes and preselecting awarded gifts or
 * package items.
 */
package live.gift.audience;

import app.live.gift.GiftPanelView;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;

public interface GiftDialogHost extends GiftPanelView {
    void setMode(int mode);

    BaseGiftPanelDialog getOrCreateDialog(int mode, long userId);

    void showGiftDialog(int mode);

    void showGiftPanel();

    void onConfigurationChanged(@NonNull Configuration newConfig);

    int getMode();

    void showGiftAward(NewAudienceAwardInfo info);

    void showPackageAward(NewAudienceAwardInfo info);
}
