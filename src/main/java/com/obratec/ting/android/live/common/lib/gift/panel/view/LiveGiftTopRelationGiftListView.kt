/*
 * Shows a horizontal RecyclerView of related gifts and marks one item selected, storing the
 * selection flag on the GiftInfo objects themselves. updateGifts refills the shared giftList,
 * which the adapter holds by reference, and decides which item carries relationSelected. It then
 * refreshes the adapter and registers the click handler. A click moves the flag to the tapped
 * item, redraws the list, and broadcasts the first item's id together with the chosen id. The
 * adapter's convert reads name, lock state, price and cover from each item and styles the row by
 * its selection flag.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.listener.ItemClickListener
import app.broadcast.BroadcastUtil
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils

class LiveGiftTopRelationGiftListView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  style: Int = 0
) :
  RelativeLayout(context, attributeSet, style) {
  /**
   * Assigned by initView during init; recyclerView is lazy and must not be read before this is
   * set.
   */
  private lateinit var mRootView: View
  private val recyclerView by lazy { mRootView.findViewById<RecyclerView>(ViewIds.live_rv) }

  /**
   * The same list instance is handed to the adapter, so updates clear and refill it rather than
   * reassigning it.
   */
  private val giftList = mutableListOf<GiftInfoCombine.GiftInfo>()
  private val adapter = GiftListAdapter(giftList)

  init {
    initView()
  }

  private fun initView() {
    mRootView = LayoutInflater.from(context)
      .inflate(R.layout.live_gift_top_relation_recyclerview, this, true)
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
  }

  fun updateGifts(newList: List<GiftInfoCombine.GiftInfo>) {
    val giftNewSelected = newList.find { it.relationSelected }
    val giftOldSelected = giftList.find { it.relationSelected }
    // With no selection on either side the first new item, if any, is selected.
    if (giftNewSelected == null && giftOldSelected == null) {
      // 都为空
      giftList.clear()
      giftList.addAll(newList)
      giftList.firstOrNull()?.relationSelected = true
    } else if (giftNewSelected != null) {
      giftList.clear()
      giftList.addAll(newList)
    } else if (giftOldSelected != null) {
      // Keeps the old choice when the same id is still present, else falls back to the first item,
      // if there is one.
      val gift = newList.find { it.id == giftOldSelected.id }
      if (gift != null) {
        giftList.clear()
        giftList.addAll(newList)
        gift.relationSelected = true
      } else {
        giftList.clear()
        giftList.addAll(newList)
        giftList.firstOrNull()?.relationSelected = true
      }
    }
    LiveCommonUtils2.LiveLog.logInfoWithTag(
      "关联礼物Top:",
      "当前选中礼物:${giftList.find { it.relationSelected }?.name}"
    )
    adapter.notifyDataSetChanged()
    // The listener is set again on every update. It reads giftList at click time, so it always
    // sees the current contents.
    adapter.setOnItemClickListener(object : ItemClickListener {
      override fun onItemClick(
        adapter: BaseRecyclerAdapter<*, *>,
        view: View,
        position: Int
      ) {
        // Clears every flag first so that only the tapped item stays selected.
        giftList.forEach {
          it.relationSelected = false
        }
        giftList[position].relationSelected = true
        this@LiveGiftTopRelationGiftListView.adapter.notifyDataSetChanged()
        // The first item's id is sent as the main gift id regardless of which item is selected.
        val intent = Intent("GIFT_GIFT_RELATION_CLICK")
        intent.putExtra("GIFT_ID_RELATION_MAIN", giftList[0].id)
        intent.putExtra("GIFT_ID_RELATION_CHOOSE", giftList[position].id)
        BroadcastUtil.sendBroadcast(intent)
        LiveCommonUtils2.LiveLog.logInfoWithTag("关联礼物Top:", "当前选中礼物:${giftList[position].name}")
      }
    })
  }

  /**
   * Binds each item to a row. The list is shared with the outer view, so the rows reflect
   * updateGifts after notifyDataSetChanged.
   */
  private class GiftListAdapter(list: MutableList<GiftInfoCombine.GiftInfo>) :
    BaseRecyclerAdapter<GiftInfoCombine.GiftInfo, RelationHolder>(
      R.layout.live_item_relation_gift,
      list
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: RelationHolder, item: GiftInfoCombine.GiftInfo) {
      holder.getView<TextView>(ViewIds.live_tv_gift_name).text = item.name
      // Locked items show bottomText. Unlocked items show the diamond worth truncated to an
      // integer, so 52.9 shows as 52.
      if (item.locked) {
        holder.getView<TextView>(ViewIds.live_tv_desc).text = item.bottomText
        holder.getView<TextView>(ViewIds.live_tv_desc).setTextColor(Color.parseColor("#999999"))
      } else {
        holder.getView<TextView>(ViewIds.live_tv_desc)
          .setTextColor(Color.parseColor("#8CFFFFFF"))
        holder.getView<TextView>(ViewIds.live_tv_desc).text =
          item.xiDiamondWorth.toInt().toString() + "钻石"
      }
      holder.getView<ImageView>(ViewIds.live_lock).visibility =
        if (item.locked) View.VISIBLE else View.GONE
      val ivGiftIcon = holder.getView<ImageView>(ViewIds.live_iv_gift)
      // Prefers the webp cover, then coverPath, and otherwise uses an empty URL.
      val imgUrl: String = if (!TextUtils.isEmpty(item.webpCoverPath)) {
        item.webpCoverPath
      } else if (!TextUtils.isEmpty(item.coverPath)) {
        item.coverPath
      } else {
        ""
      }
      // The URL is kept in the ImageView tag, so a rebind with the same URL, as happens on every
      // notifyDataSetChanged, skips reloading the image.
      val iconTag = ivGiftIcon.tag
      if (iconTag == null || iconTag.toString() != imgUrl) {
        ivGiftIcon.tag = imgUrl
        ImageManager.getInstance(getContext()).displayImageDefault(
          ivGiftIcon,
          imgUrl,
          DrawableIds.live_common_ic_gift_default_dark
        )
      }
      // INVISIBLE rather than GONE keeps the indicator's space in the layout whether or not the
      // row is selected.
      holder.getView<ImageView>(ViewIds.live_bg_choose_status).visibility =
        if (item.relationSelected) View.VISIBLE else View.INVISIBLE
      // Selected and unselected rows both get a solid background with a 4dp radius; only the color
      // differs.
      holder.getView<View>(ViewIds.live_item_root).background = if (item.relationSelected) {
        ViewUtils.createSolidDrawable(
          Color.parseColor("#1AFFFFFF"),
          DensityUtils.dip(
            BaseApplication.getMyApplicationContext(),
            4F
          )
        )
      } else {
        ViewUtils.createSolidDrawable(
          Color.parseColor("#0fFFFFFF"),
          DensityUtils.dip(
            BaseApplication.getMyApplicationContext(),
            4F
          )
        )
      }
    }
  }

  class RelationHolder(private val holderView: View) : BaseViewHolder(holderView)
}
