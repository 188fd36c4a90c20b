/*
 * Describes rows of a time-grouped dynamic list. The sealed type limits rows to either a header
 * label or one dynamic item with an optional date label and pin flag.
 */
package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

/**
 * 按时间分组的动态列表项。
 *
 *  - [SectionHeader] 为分组标题
 *  - [DynamicItem] 携带该条动态及其时间标签信息
 *  - [DynamicItem.isPinned] 标识置顶动态
 *
 * adapterPosition 未写入时为 [RecyclerView.NO_POSITION]。
 */
@Keep
sealed class DynamicTimeGroupItem {
  /**
   * Declared in both constructors, so writing it changes equals and hashCode.
   */
  abstract var adapterPosition: Int

  @Keep
  data class SectionHeader(
    val label: String,
    override var adapterPosition: Int = RecyclerView.NO_POSITION,
  ) : DynamicTimeGroupItem()

  @Keep
  data class DynamicItem(
    val item: LamiaDynamicListItem,
    val showDateLabel: Boolean = false,
    val dateLabel: String? = null,
    val isPinned: Boolean = false,
    override var adapterPosition: Int = RecyclerView.NO_POSITION,
  ) : DynamicTimeGroupItem()
}
