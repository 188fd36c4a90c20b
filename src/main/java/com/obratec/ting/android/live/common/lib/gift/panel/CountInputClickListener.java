/*
 * Opens the numeric count-input dialog when the gift count control is clicked, then closes the
 * amount popup. The chosen count comes back through a CountSelectedCallback built around this
 * listener, which reads its panel and batches fields to update the panel.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BatchInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;

import java.util.List;

import app.stats2.ClickDebouncer;

class CountInputClickListener implements View.OnClickListener {

    final BaseGiftPanelDialog<?> panel;
    final List<BatchInfo> batches;

    CountInputClickListener(BaseGiftPanelDialog<?> panel, List<BatchInfo> batches) {
        this.panel = panel;
        this.batches = batches;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        BaseItem selectedItem = panel.selectedItem;
        // Upper bound handed to the input dialog: 9999 by default, lowered to 999 when the
        // selected item is a gift flagged as a dimension-door gift.
        int maxCount = 9999;
        if (selectedItem instanceof GiftInfoCombine.GiftInfo
                && ((GiftInfoCombine.GiftInfo) selectedItem).isDimensionDoorGift()) {
            maxCount = 999;
        }
        LiveBaseDialogFragment dialog = LiveGiftCountInputDialog.newInstance(maxCount, new CountSelectedCallback(this));
        // The owner activity must be a MainActivity because it is cast directly. When there is no
        // current fragment the dialog is not shown, but the popup is still dismissed below.
        Fragment parentFragment = ((MainActivity) panel.getOwnerActivity()).getManageFragment().getCurrentFragment();
        if (parentFragment != null) {
            dialog.show(parentFragment.getChildFragmentManager(), "LiveGiftCountInputDialog");
        }
        BaseGiftPanelDialog.getAmountPopup(panel).dismiss();
    }

}
