/*
 * Single callback that RepeatGiftPresenter invokes when its repeat-send flow ends.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

public interface RepeatGiftDismissListener {

    void onDismissed();

}
