/*
 * Waits for a global layout of the given view, unregisters itself while the view's observer is
 * alive, then shows the room fragment's mask guide anchored on that view.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.obratec.ting.android.xmutil.Logger;

class MaskGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LivePGCRoomFragment this$0;

    final View val$view;

    MaskGuideLayoutListener(LivePGCRoomFragment livepgcroomfragment, View view) {
        this.this$0 = livepgcroomfragment;
        this.val$view = view;
    }

    @Override
    public void onGlobalLayout() {
        Logger.e("dev_test", "showMaskGuide onGlobalLayout");
        if (this.val$view.getViewTreeObserver().isAlive())
            this.val$view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The guide shows only if the fragment can update its UI, has not shown it yet, and the
        // view has nonzero width and height.
        if (this.this$0.canUpdateUi() && !LivePGCRoomFragment.isMaskGuideShown(this.this$0) && this.val$view.getWidth() > 0 && this.val$view.getHeight() > 0)
            LivePGCRoomFragment.showMaskGuideWithViewProxy(this.this$0, this.val$view);
    }
}
