/*
 * Shared base for media picker grid cells. It inflates the given layout, keeps the bound item, and
 * keeps the optional selector icon, selected mask and disabled mask in step with the item's
 * LiveData. bind stores the item and installs click handlers. rebind attaches forever-observers to
 * isUnsatisfied, isSelected, isSelectEnable and selectedNum, and unbind detaches them; neither
 * does anything unless the item is a MediaUiItem. A change to isUnsatisfied goes straight to
 * updateMask. The other changes go to updateSelectorView, which redraws the selector and selected
 * mask and then calls updateMask.
 */
package com.obratec.ting.android.common.lib.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.MediaUiItem
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import media.preview.ViewClickListener
import app.resources2.DrawableIds
import app.resources2.ViewIds
import selector.selectorIds
import app.stats2.ClickDebouncer

abstract class BaseMediaViewHolder<I: MediaDataItem>(parent: ViewGroup, @LayoutRes itemLayoutId: Int)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent,false)) {
    /**
     * Item from the last bind call. The observe, unobserve and update methods all read it through
     * getMediaUiItem, so unbind must run before a different item is bound, or the old item's
     * observers stay attached.
     */
    private var module: I? = null

    private val context: Context = parent.context
    private val selectorView: ImageView? = itemView.findViewById(ViewIds.livecomm_media_selector)
    private val selectedMaskView: View? = itemView.findViewById(ViewIds.livecomm_media_selected_mask)
    private val disableMaskView: View? = itemView.findViewById(ViewIds.livecomm_media_disable_mask)

    /**
     * The observers are fields so that the same instances can later go to removeObserver.
     * selectedObserver serves both isSelected and isSelectEnable. Each observer ignores its value
     * and redraws from the current LiveData state.
     */
    private val selectedObserver = Observer<Boolean> { onSelectedChanged(it) }
    private val unsatisfiedObserver = Observer<Boolean> { onUnsatisfiedChanged(it) }
    private val selectedNumObserver = Observer<Int> { onSelectedNumChanged(it) }

    /**
     * 选择/取消
     */
    private fun toggleSelect(listener: ViewClickListener, item: MediaDataItem?, view: View) {
        // The new state is the opposite of what the selector icon now shows. The icon's own flag
        // is not flipped here; it follows isSelected through updateSelectorView.
        val selected = !view.isSelected
        // If the listener refuses the change by returning false, the item keeps its state. An item
        // that is not a MediaUiItem is never changed.
        val allow = listener.onSelectChanged(selected)

        if (allow) {
            (item as? MediaUiItem)?.setSelected(selected)
        }
    }

    /**
     * 点击item
     */
    private fun onItemClick(listener: ViewClickListener, view: View) {
        // Rejected clicks never reach onViewClick.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }

        listener.onViewClick(view)
    }

    /**
     * 监听item各种属性的改变
     */
    private fun observeItem() {
        // observeForever is not tied to a lifecycle, so each registration stays until
        // unobserveItem removes it. LiveData calls the observer at once when it already holds a
        // value, so the cell is drawn immediately.
        getMediaUiItem()
            ?.isUnsatisfied
            ?.observeForever(unsatisfiedObserver)

        getMediaUiItem()
            ?.isSelected
            ?.observeForever(selectedObserver)

        getMediaUiItem()
            ?.isSelectEnable
            ?.observeForever(selectedObserver)

        getMediaUiItem()
            ?.selectedNum
            ?.observeForever(selectedNumObserver)
    }

    /**
     * 取消监听
     */
    private fun unobserveItem() {
        getMediaUiItem()
            ?.isUnsatisfied
            ?.removeObserver(unsatisfiedObserver)

        getMediaUiItem()
            ?.isSelected
            ?.removeObserver(selectedObserver)

        getMediaUiItem()
            ?.isSelectEnable
            ?.removeObserver(selectedObserver)

        getMediaUiItem()
            ?.selectedNum
            ?.removeObserver(selectedNumObserver)
    }

    private fun onSelectedNumChanged(i: Int) {
        updateSelectorView()
    }

    private fun onSelectedChanged(b: Boolean) {
        updateSelectorView()
    }

    private fun onUnsatisfiedChanged(b: Boolean) {
        updateMask()
    }

    @CallSuper
    open fun bind(module: I?, listener: ViewClickListener) {
        // Only the item and the click handlers are set here; observers are attached by rebind.
        this.module = module

        selectorView?.setOnClickListener {
            toggleSelect(listener, module, it)
        }

        itemView.setOnClickListener {
            onItemClick(listener, it)
        }
    }

    protected fun getContext2(): Context { return context }

    protected fun getMediaUiItem(): MediaUiItem? { return module as? MediaUiItem }

    /**
     * Removing before adding keeps a single registration per observer when rebind is called again
     * for the same item.
     */
    open fun rebind() {
        unobserveItem()
        observeItem()
    }

    /**
     * Must run while the same item is still bound, because unobserveItem finds the LiveData
     * through the current module.
     */
    open fun unbind() {
        unobserveItem()
    }

    open fun isSelectable(): Boolean {
        return false
    }

    open fun shouldShowSelector(): Boolean {
        // With no MediaUiItem bound, the selector is shown.
        return getMediaUiItem()?.showSelector() ?: true
    }

    /**
     * 更新蒙板（控制不可选择状态）
     */
    protected open fun updateMask() {
        // The mask shows when the item is unsatisfied, or when it is neither select-enabled nor
        // selected. Missing values count as false. Example: isUnsatisfied false, isSelectEnable
        // false, isSelected true gives false || !(false || true) = false, so the mask stays
        // hidden.
        val unableToSelect = getMediaUiItem()?.isUnsatisfied?.value ?: false
        val notSelectable = getMediaUiItem()?.isSelectEnable?.value ?: false
                || getMediaUiItem()?.isSelected?.value ?: false
        val disable = unableToSelect || !notSelectable

        disableMaskView?.let { it.showOrGone(disable) }
    }

    /**
     * 更新选择器
     */
    protected open fun updateSelectorView() {
        val isSelected = getMediaUiItem()?.isSelected?.value ?: false

        selectorView?.isSelected = isSelected

        val selectedNum = getMediaUiItem()?.selectedNum?.value ?: 0
        // selectedNum starts at 1. A value of 3 gives index 2, while 0 or a missing value gives
        // -1, which leads to the plain selector drawable.
        val selectedIndex = selectedNum - 1

        if (selectedIndex >= 0) {
            if (isSelected) {
                // A selected item shows the numbered drawable at this index in selectorIds(). When
                // the number runs past that list, the plain selector drawable is used.
                val res = selectorIds().getOrNull(selectedIndex)
                selectorView?.setImageResource(res ?: DrawableIds.livecomm_media_item_selector)
            } else {
                // Numbering is in use, but this item is not selected, so it shows the unselected
                // icon.
                selectorView?.setImageResource(DrawableIds.livecomm_ic_media_item_unselected)
            }
        } else {
            selectorView?.setImageResource(DrawableIds.livecomm_media_item_selector)
        }

        selectorView?.let {
            it.showOrGone(shouldShowSelector())
        }

        selectedMaskView?.let {
            val selected = getMediaUiItem()?.isSelected?.value ?: false
            it.showOrGone(selected)
        }

        // Runs after the selector update, so every selection change also recomputes the disabled
        // mask.
        updateMask()
    }
}
