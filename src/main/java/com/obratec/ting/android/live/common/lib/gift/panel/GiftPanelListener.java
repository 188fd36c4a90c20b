/*
 * Callbacks for a gift panel: one fires when a gift is selected, the other when the amount
 * changes.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;

import org.jetbrains.annotations.NotNull;

public interface GiftPanelListener {

    void onGiftSelected(@NotNull GiftInfoCombine.GiftInfo gift);

    void onAmountChanged(long amount);

}
