/*
 * Joins mic control with a keyboard panel that can be shown, hidden and report sent text.
 */
package live.keyboard

import live.course.MicController

import com.obratec.ting.android.live.common.input.IKeyboardHostFragment

interface LiveKeyboardView : MicController {
    fun hideKeyboardPanel()
    fun getKeyboardFragment(): IKeyboardHostFragment?
    fun showKeyboardPanel()
    fun onKeyboardSend(content: String?, isHotWord: Boolean)
}
