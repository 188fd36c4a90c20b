/*
 * Defines what the animation component needs from its host: gift removal, seat positions and a
 * gift loader.
 */
package gift.component;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import app.gift.show.GiftShowTask;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;

import java.util.Map;

public interface GiftHostBridge {
    void removeGift(GiftShowTask giftMessage);

    @Nullable
    Map<Long, Rect> getSeatRects();

    GiftPanelLoader<?> createGiftLoader();
}
