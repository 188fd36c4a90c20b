/*
 * Applies a count picked in the input dialog to the gift panel. It stores the count, marks the
 * matching batch option, refreshes the count text and its accessibility label, and reports whether
 * more than one is chosen.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import com.obratec.ting.android.live.common.lib.gift.panel.model.BatchInfo;

class CountSelectedCallback implements LiveGiftCountInputDialog.OnCountSelectedListener {

    final CountInputClickListener clickListener;

    CountSelectedCallback(CountInputClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCountSelected(int count) {
        clickListener.panel.giftCount = count;
        // Only a batch whose number equals the count stays selected. For example, 7 with batches
        // 1, 10 and 66 clears all three.
        for (BatchInfo batch : clickListener.batches) {
            batch.select = batch.number == clickListener.panel.giftCount;
        }

        BaseGiftPanelDialog.getGiftNumText(clickListener.panel).setText(String.valueOf(count));
        BaseGiftPanelDialog.getGiftNumText(clickListener.panel).setContentDescription("选择数量" + count);
        clickListener.panel.onMultiNumberChanged(count > 1);
    }

}
