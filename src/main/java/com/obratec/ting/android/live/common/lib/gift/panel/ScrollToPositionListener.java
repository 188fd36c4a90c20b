/*
 * One-shot scroll listener. When the horizontal offset equals targetPosition, it clears the bottom
 * scroll view's listener and shows the noble-expire view.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.view.View;

class ScrollToPositionListener implements View.OnScrollChangeListener {

    final BaseGiftPanelDialog<?> panel;
    final int targetPosition;

    ScrollToPositionListener(BaseGiftPanelDialog<?> panel, int targetPosition) {
        this.panel = panel;
        this.targetPosition = targetPosition;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Exact equality: a scroll that skips past the target without landing on it does not fire.
        if (scrollX == targetPosition) {
            BaseGiftPanelDialog.getBottomScrollView(panel).setOnScrollChangeListener(null);
            BaseGiftPanelDialog.showNobleExpireView(panel);
        }
    }

}
