/*
 * Callback for a gift show task that has been played.
 */
package gift.component;

import app.gift.show.GiftShowTask;

public interface GiftPlayListener {
    void onGiftPlayed(GiftShowTask giftMessage);
}
