/*
 * A RecyclerView that passes home-screen width changes to its adapter. While attached it is
 * registered with HomeScreenWidthManager under its hash code, and each configuration change
 * reaches onConfigChanged, which calls onWidthChanged on the adapter only if that adapter
 * implements IHomeScreenWidthChange.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.util.common.ConfigChangeListener
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager
import com.obratec.ting.android.live.common.view.DisableViewPageScrollRecyclerView

class HomeItemRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : DisableViewPageScrollRecyclerView(context, attrs) {

    /**
     * View already has a protected onConfigurationChanged, so the width manager is handed this
     * listener, which forwards to onConfigChanged.
     */
    private val configListener = object : ConfigChangeListener {
        override fun onConfigurationChanged(config: Configuration) {
            onConfigChanged(config)
        }
    }

    interface IHomeScreenWidthChange {
        fun onWidthChanged()
    }

    fun onConfigChanged(config: Configuration) {
        val adapter = this.adapter
        if (adapter is IHomeScreenWidthChange) {
            adapter.onWidthChanged()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The key is the hash code as text, so the same string reaches removeListener on detach.
        HomeScreenWidthManager.addListener(hashCode().toString(), configListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeScreenWidthManager.removeListener(hashCode().toString())
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
    }


}
