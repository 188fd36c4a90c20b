/*
 * Contract for a guest panel view: showing state, dismissal, a black-screen toggle, a close
 * callback and a selection callback that takes a nullable integer.
 */
package app.live.pk

import android.view.View
import com.obratec.ting.android.live.host.adapter.ValueCallback2

interface GuestPanel {
    fun getView(): View

    fun isShowing(): Boolean

    fun dismiss()

    fun setBlackScreen(bShowBlackScreen: Boolean)

    fun setOnCloseCallback(onCloseCallback: Runnable)

    fun setSelectionCallback(
        selectionCallback: ValueCallback2<Int?>
    )
}
