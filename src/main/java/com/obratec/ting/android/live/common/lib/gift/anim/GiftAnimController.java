/*
 * Contract for playing one GiftShowTask animation, with a callback that can be polled for
 * cancellation and that receives event messages.
 */
package com.obratec.ting.android.live.common.lib.gift.anim;

import app.gift.show.GiftShowTask;

public interface GiftAnimController {

    void startAnim(GiftShowTask item, GiftAnimCallback callback);

    void setCurrentNumberIndex(int index);

    interface GiftAnimCallback {
        boolean isCancelled();

        void onAnimEvent(GiftShowTask item, String msg);
    }
}
