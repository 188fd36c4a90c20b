package com.obratec.ting.android.live.common.view

import android.view.View
import android.view.ViewGroup
import evrizo.EvriZoAdapter
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollAdapter
import com.obratec.ting.android.xmutil.Logger

/**
 * Bridges an AutoScrollAdapter into EvriZoAdapter; every real count, view type and view
 * creation is delegated to the wrapped adapter.
 */
class LoopPagerAdapter constructor(val adapter: AutoScrollAdapter<Any>) :
    EvriZoAdapter<OldAdapterHolder>() {

    override fun getRealCount(): Int {
        return adapter.getCount()
    }

    override fun getRealItemViewType(position: Int): Int {
        // The real position is used as the view type, so createItemView builds the page for it.
        return position
    }

    override fun bindRealItem(holder: OldAdapterHolder, position: Int) {
        Logger.d(LoopPagerAdapter::class.simpleName, "onBindRealViewHolder  $position")
        // Binding is delegated to the wrapped adapter's destroyItem call on the holder's view.
        adapter.destroyItem(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OldAdapterHolder {
        Logger.d(LoopPagerAdapter::class.simpleName, "onCreateViewHolder ")
        val view: View = adapter.createItemView(viewType, parent)
        return OldAdapterHolder(view)
    }
}
