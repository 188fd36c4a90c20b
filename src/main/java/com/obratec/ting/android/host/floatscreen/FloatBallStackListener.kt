/*
 * Forwards fragment push and pop events from the managing fragment stack to
 * FloatBallServiceManager, logging each fragment's class name first. Opening a live room therefore
 * hides the float ball, and leaving one may bring it back.
 */
package com.obratec.ting.android.host.floatscreen

import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.fragment.ManageFragment

class FloatBallStackListener : ManageFragment.StackChangeListener {
    override fun onEntryAdd(fragment: Fragment?) {
        FloatLog.log("FloatBallServiceManager:onEntryAdd" + fragment?.javaClass?.canonicalName)
        FloatBallServiceManager.handleEntryAdd(fragment)
    }

    override fun onEntryRemove(fragment: Fragment?) {
        FloatLog.log("FloatBallServiceManager:onEntryRemove" + fragment?.javaClass?.canonicalName)
        FloatBallServiceManager.handleEntryRemove(fragment)
    }
}
