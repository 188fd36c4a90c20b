/*
 * Callbacks the input component uses to reach its host: input shown, host input view, input
 * visibility and sending text.
 */
package live.input

import android.view.View

interface InputHost {
    fun onShowInput()
    fun getInputView(): View?
    fun setInputVisible(show: Boolean)
    fun sendMessage(msg: String?)
}
