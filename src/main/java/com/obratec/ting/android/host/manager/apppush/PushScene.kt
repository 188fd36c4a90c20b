/*
 * Describes a push scene by code and name, with its triggers and triggerGapSec.
 */
package com.obratec.ting.android.host.manager.apppush

import androidx.annotation.Keep

@Keep
data class PushScene (
    val triggerGapSec: Int = 0,
    val name: String = "",
    val code: Int = 0,
    val triggers: MutableList<PushSceneTrigger> = mutableListOf()){

    /**
     * Declared in the class body, so data-class equals, hashCode and copy ignore it.
     */
    var lastTriggerTime: Long = 0
}
