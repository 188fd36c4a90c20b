/*
 * Base holder for selectable media cells: it inflates the given layout into parent and finds the
 * optional selector, selected-mask and disable-mask views. When the bound item is a MediaUiItem,
 * it observes the item's isUnsatisfied, isSelected, isSelectEnable and selectedNum LiveData with
 * observeForever and redraws the selector icon and masks on each change. The observers are not
 * tied to a lifecycle, so callers must call onViewDetached to remove them. A holder bound while
 * detached only starts observing once refreshObservers is called.
 */
package com.obratec.ting.android.dynamic.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.stats2.ClickDebouncer
import app.util.ListUtils
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.MediaUiItem
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import live.animation.selectedIcons
import media.preview.ViewClickListener

abstract class BaseDynamicMediaViewHolder<I : MediaDataItem>(
    parent: ViewGroup,
    @LayoutRes itemLayoutId: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(
            itemLayoutId,
            parent, false
        )
) {

    private val context: Context = parent.context
    /**
     * Items that are not MediaUiItem get no observers and no selection state, because every lookup
     * goes through getMediaItem.
     */
    private var module: I? = null

    /**
     * These may be null when the layout lacks the ids, so every use is null-safe.
     */
    private val selectorView: ImageView?
    private val selectedMask: View?
    private val disableMask: View?

    private val boolObserver: Observer<Boolean> = Observer<Boolean> {
        updateSelector()
    }

    private val unsatisfiedObserver: Observer<Boolean> = Observer<Boolean> {
        updateMask()
    }

    private val selectedNumObserver: Observer<Int> = Observer<Int> {
        updateSelector()
    }

    init {
        selectorView = itemView.findViewById(LiveViewIds.livecomm_media_selector)
        selectedMask = itemView.findViewById(LiveViewIds.livecomm_media_selected_mask)
        disableMask = itemView.findViewById(LiveViewIds.livecomm_media_disable_mask)
    }

    @CallSuper
    open fun bind(module: I?, listener: ViewClickListener) {
        // Observers are still attached to the previous item's LiveData here, so they must be
        // removed before the module is replaced; otherwise a recycled holder would keep redrawing
        // from the old item.
        unregisterObservers()
        this.module = module

        // Registration waits until the view is attached; a holder bound while detached needs
        // refreshObservers to start observing.
        if (itemView.isAttachedToWindow) {
            registerObservers()
        }
        // The click inverts the view's current state, but the item changes only if the listener
        // returns true; the icon is not set here and only changes when an observed value emits and
        // updateSelector runs.
        selectorView?.setOnClickListener {
            val selected = !it.isSelected
            if (listener.onSelectChanged(selected)) {
                (module as? MediaUiItem)?.setSelected(selected)
            }
        }
        itemView.setOnClickListener {
            // Clicks rejected by ClickDebouncer are dropped before they reach the listener.
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            listener.onViewClick(it)
        }
    }

    protected fun getContext3(): Context {
        return context
    }

    protected fun getMediaItem(): MediaUiItem? {
        return module as? MediaUiItem
    }

    private fun registerObservers() {
        getMediaItem()?.isUnsatisfied?.observeForever(unsatisfiedObserver)

        getMediaItem()?.isSelected?.observeForever(boolObserver)

        getMediaItem()?.isSelectEnable?.observeForever(boolObserver)

        getMediaItem()?.selectedNum?.observeForever(selectedNumObserver)
    }

    private fun unregisterObservers() {
        getMediaItem()?.isUnsatisfied?.removeObserver(unsatisfiedObserver)

        getMediaItem()?.isSelected?.removeObserver(boolObserver)

        getMediaItem()?.isSelectEnable?.removeObserver(boolObserver)

        getMediaItem()?.selectedNum?.removeObserver(selectedNumObserver)
    }

    /**
     * Call this after attach so a holder bound while detached begins receiving updates.
     */
    open fun refreshObservers() {
        unregisterObservers()
        registerObservers()
    }

    open fun onViewDetached() {
        unregisterObservers()
    }

    open fun isSelectable(): Boolean {
        return false
    }

    open fun shouldShowSelector(): Boolean {
        // Defaults to true when there is no MediaUiItem or showSelector yields null.
        return getMediaItem()?.showSelector()?:true
    }

    /**
     * The item counts as disabled only when selection is not enabled and it is not already
     * selected. Example: isSelectEnable false and isSelected true gives disabled false, but
     * isUnsatisfied true still shows the mask.
     */
    protected open fun updateMask() {
        val unsatisfied = getMediaItem()?.isUnsatisfied?.value == true
        val selectable = getMediaItem()?.isSelectEnable?.value == true
        val disabled = if (selectable) {
            false
        } else {
            getMediaItem()?.isSelected?.value != true
        }
        disableMask?.let { showOrGoneDefaults(it, unsatisfied || disabled) }
    }

    protected open fun updateSelector() {
        val selected = getMediaItem()?.isSelected?.value == true
        selectorView?.setSelected(selected)
        // selectedNum is one-based, so a value of 3 picks index 2 of selectedIcons. A value of 0
        // or null gives -1, which shows the unselected drawable.
        val selectedNum = (getMediaItem()?.selectedNum?.value ?: 0) - 1
        if (selectedNum >= 0) {
            if (selected) {
                //如果选中，使用特殊样式显示选中序号
                val icon = ListUtils.getItem(
                        selectedIcons,
                        selectedNum
                )
                icon?.let {
                    selectorView?.setImageResource(it)
                } ?: let {
                    selectorView?.setImageResource(DrawableIds.live_dynamic_bg_photo_unselected)
                }
            } else {
                selectorView?.setImageResource(DrawableIds.live_dynamic_bg_photo_unselected)
            }
        } else {
            selectorView?.setImageResource(DrawableIds.live_dynamic_bg_photo_unselected)
        }
        selectorView?.let { showOrGoneDefaults(it, shouldShowSelector()) }
        // Selection also changes the disabled state, so updateMask is refreshed here along with
        // the selected mask.
        selectedMask?.let { showOrGoneDefaults(it, getMediaItem()?.isSelected?.value ?: false) }
        updateMask()
    }
}
