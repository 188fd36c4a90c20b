package com.obratec.ting.android.host.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the host's list adapters ([com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter]):
 * looks views up by id once and keeps them.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    /** The view with this id inside the item; throws when the item has none. */
    fun <T : View> getView(@IdRes viewId: Int): T =
        checkNotNull(getViewOrNull(viewId)) { "No view found with id $viewId" } as T

    /** The view with this id inside the item, or null when the item has none. */
    fun getViewOrNull(@IdRes viewId: Int): View? {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            if (view != null) views.put(viewId, view)
        }
        return view
    }

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }
}
