/*
 * Counts swipe dismissals, keeping one running integer per push biz code in PushTriggerManager's
 * filter store.
 */
package com.obratec.ting.android.host.manager.apppush;

class PushSlipCounter {
    void countSlip(PushTask pushTask) {
        if (pushTask == null) {
            return;
        }
        int count = PushTriggerManager.getFilterStore().getInt("inner_push_swip_x_" + pushTask.getBizCode(), 0);
        PushTriggerManager.getFilterStore().putInt("inner_push_swip_x_" + pushTask.getBizCode(), count + 1);
    }
}
