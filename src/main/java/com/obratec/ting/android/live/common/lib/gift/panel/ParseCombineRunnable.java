/*
 * Background half of the gift parse: it builds the page data for one combine through
 * GiftPanelPage.buildPageDataOf, then posts an ApplyParsedResultRunnable with
 * TaskScheduler.postMain to install the result.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import app.async.TaskScheduler;

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;

class ParseCombineRunnable implements Runnable {
    final GiftPanelPage page;
    final GiftInfoCombine combine;

    ParseCombineRunnable(GiftPanelPage page, GiftInfoCombine combine) {
        this.page = page;
        this.combine = combine;
    }

    @Override
    public void run() {
        final GiftPanelPage.PageBuildResult result = GiftPanelPage.buildPageDataOf(page, combine);
        TaskScheduler.postMain(new ApplyParsedResultRunnable(this, result));
    }
}
