/*
 * Declares the callback for receiving live animation-layer messages.
 */
package calsato

import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg

interface AnimationLayerListener {

    fun onAnimationLayerMsg(msg: LiveAnimationLayerMsg)
}
