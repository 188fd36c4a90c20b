package app.nordador

import android.content.Context
import android.view.ViewGroup

/**
 * Follows the same queue rules, but its toasts use TopNordaDorView, a full-width bar at the top.
 */
class TopNordaDorQueue() : NordaDorQueue() {
    override fun createView(context: Context) = TopNordaDorView(context)
        .attachTo(ToastHelper.getHostFragment()?.get()?.getView() as ViewGroup)
        .also { it.setListener(this) }
}
