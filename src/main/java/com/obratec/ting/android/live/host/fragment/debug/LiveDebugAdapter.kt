/*
 * Shows a list of DebugItem rows in a RecyclerView, sorted by saveTime when setItems is called,
 * and reports taps to an optional ItemClickListener. Type 1 rows show a checkbox, and each change
 * writes the new state into the item and to DebugManager. Type 2 rows show an arrow and, when
 * clicked, run the handler that DebugHandlerRegistry finds for the key. A long press on any row
 * stores it, removes it through DebugManager and drops it from the list. Listeners are set in
 * onBindViewHolder, cleared on detach and put back by rebinding on attach.
 */
package com.obratec.ting.android.live.host.fragment.debug

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.debug.DebugManager
import app.drabevan.debug.DebugHandlerRegistry
import app.live.res.ViewIds
import com.obratec.ting.android.live.common.view.widget.CustomSizeCheckBox
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.xmutil.Logger
import uihelper.GradientDrawableFactory
import java.util.Comparator

class LiveDebugAdapter : RecyclerView.Adapter<LiveDebugAdapter.Holder>() {
  companion object {}

  private var listener: ItemClickListener? = null
  /**
   * Backing list, replaced as a whole by setItems and shortened one entry at a time by removeItem.
   */
  private val items: MutableList<DebugItem> = ArrayList()

  interface ItemClickListener {
    fun onItemClick(position: Int, item: DebugItem)
  }

  fun setItemClickListener(listener: ItemClickListener?) {
    this.listener = listener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.drabevan_item_room_debug_item_check, parent, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val item = items[position]
    Logger.d("LiveDebugAdapter", "save time ${item.saveTime}")
    // Both branches label the row with des, or key when des is empty, and keep the description
    // view hidden.
    if (item.group.isNotEmpty()) {
      if (item.des.isNotEmpty()) {
        holder.keyView?.text = item.des
      } else {
        holder.keyView?.text = item.key
      }
      holder.desView?.visibility = View.GONE
    } else {
      if (item.des.isNotEmpty()) {
        holder.keyView?.text = item.des
      } else {
        holder.keyView?.text = item.key
      }
      holder.desView?.visibility = View.GONE
    }
    // The lambda captures this bound item, so a long press removes whatever the row showed at bind
    // time.
    holder.itemView.setOnLongClickListener { v: View? -> removeItem(item, position) }
    when (item.type) {
      1 -> {
        holder.arrowView?.visibility = View.INVISIBLE
        holder.checkBox?.visibility = View.VISIBLE
        holder.checkBox?.isChecked = item.check
        holder.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
          onCheckChanged(
            item,
            position,
            buttonView,
            isChecked
          )
        }
        // Type 1 rows respond only through the checkbox, so a click handler from an earlier
        // binding is removed.
        holder.itemView.setOnClickListener(null)
      }

      2 -> {
        holder.checkBox?.visibility = View.INVISIBLE
        holder.checkBox?.isChecked = item.check
        holder.arrowView?.visibility = View.VISIBLE
        // Cleared so a recycled row that was type 1 stops reporting check changes.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.itemView.setOnClickListener { v: View -> onItemClick(item, position, v) }
      }

      else -> {}
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onViewAttachedToWindow(holder: Holder) {
    super.onViewAttachedToWindow(holder)
    if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
      holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
      (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(10, 10, 10, 10)
    } else {
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
      holder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -2).apply { setMargins(10, 10, 10, 10) }
    }
    // Rebinding puts back the listeners that onViewDetachedFromWindow removed; NO_POSITION means
    // the holder has no place in the data, so it is skipped.
    val pos = holder.adapterPosition
    if (pos != RecyclerView.NO_POSITION) {
      onBindViewHolder(holder, pos)
    }
  }

  override fun onViewDetachedFromWindow(holder: Holder) {
    super.onViewDetachedFromWindow(holder)
    // Listeners are dropped while off-screen; they are installed again when the row reattaches.
    holder.checkBox?.setOnCheckedChangeListener(null)
    holder.itemView.setOnClickListener(null)
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when (item.value) {
      "true", "false" -> {
        0
      }

      else -> {
        1
      }
    }
  }

  private fun removeItem(item: DebugItem, position: Int): Boolean {
    // Stores the item before DebugManager drops it; returning true marks the long press as
    // handled.
    DebugManager.saveItemToStorage(item)
    DebugManager.removeItem(item)
    // indexOf uses data-class equality, so it finds the first entry whose fields all match, even
    // if earlier removals shifted the rows.
    val index = items.indexOf(item)
    items.remove(item)
    notifyItemRemoved(index)
    return true
  }

  private fun onCheckChanged(
    item: DebugItem,
    position: Int,
    buttonView: CompoundButton?,
    isChecked: Boolean
  ) {
    // Keeps value and check in step (unchecking sets value "false" and check false) before
    // DebugManager records the state.
    item.value = isChecked.toString()
    item.check = isChecked
    DebugManager.setItemWithoutGroup(item.key, isChecked, item.des)
    listener?.onItemClick(position, item)
  }

  private fun onItemClick(item: DebugItem, position: Int, v: View?) {
    // Only click-type rows run a registered handler; a key with no handler skips that step, and
    // the listener is still told.
    if (item.type == 2) {
      DebugHandlerRegistry.find(item.key)?.handle(item)
    }
    listener?.onItemClick(position, item)
  }

  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val keyView: TextView?
    val checkBox: CustomSizeCheckBox?
    val desView: TextView?
    val arrowView: ImageView?

    init {
      // Each holder gets its black rounded background once, when it is created, not on every bind.
      itemView.background =
        GradientDrawableFactory.createRounded(Color.parseColor("#000000"), 10)
      keyView = itemView.findViewById(ViewIds.live_room_debug_item_key)
      checkBox = itemView.findViewById(ViewIds.live_room_debug_item_check)
      desView = itemView.findViewById(ViewIds.live_room_debug_item_des)
      arrowView = itemView.findViewById(ViewIds.live_room_debug_item_arrow)
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(items: List<DebugItem>?) {
    // A null list leaves the current rows as they are, while an empty list clears them.
    if (items == null) {
      return
    }
    this.items.clear()
    // Sorts a copy in ascending saveTime order, so times 30, 10, 20 become 10, 20, 30; sortedWith
    // is stable, so ties keep their input order.
    this.items.addAll(items.sortedWith(SaveTimeComparator()))
    notifyDataSetChanged()
  }

  class SaveTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      // Both arguments are cast to DebugItem, so comparing any other type throws
      // ClassCastException.
      o1 as DebugItem
      o2 as DebugItem
      return compareValues(o1.saveTime, o2.saveTime)
    }
  }
}
