/*
 * Posted by ParseCombineRunnable through TaskScheduler.postMain after a background build. It
 * removes the parsed combine from the page's pending queue, copies the result's rows, page count,
 * tabs and selection into the page, and rebuilds the pager.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import app.log2.Log2;

class ApplyParsedResultRunnable implements Runnable {
    final ParseCombineRunnable parent;
    final GiftPanelPage.PageBuildResult result;

    ApplyParsedResultRunnable(ParseCombineRunnable parent, GiftPanelPage.PageBuildResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if(!GiftPanelPage.getPendingCombines(parent.page).isEmpty()) {
            GiftPanelPage.getPendingCombines(parent.page).remove(parent.combine);
        }
        Log2.warn("CommonGiftPage", "start parseCombineDataAsync  " + GiftPanelPage.getPendingCombines(parent.page).size());
        GiftPanelPage.setRows(parent.page, result.getRows());
        GiftPanelPage.setPageLimit(parent.page, result.getPageCount());
        GiftPanelPage.setPages(parent.page, result.getTabs());
        GiftPanelPage.setCombine(parent.page, parent.combine);
        GiftPanelPage.setSelectedPage(parent.page, result.getSelectedPage());
        GiftPanelPage.setSelectedItem(parent.page, result.getSelected());
        GiftPanelPage.realBindViewPagerOf(parent.page);
        // Runs last, after this result is bound, so the next queued combine is parsed only once
        // the previous one has been applied.
        GiftPanelPage.checkPending(parent.page);
    }
}
