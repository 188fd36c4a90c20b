/*
 * Shows a full-screen popup below an anchor view that lists all channels, and passes clicks and
 * selections from that list on to an outside listener and to the home page's tab strip. Channels,
 * channelListener and fragment should be set before show is called. The adapter reads channels
 * only at that moment, and a selection finds the tab strip by fragment's hash code. While a popup
 * is open, popupWindow stays non-null, so further show calls do nothing until the dismiss listener
 * clears it and notifies every registered dismiss listener.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LiveViewIds
import app.stats2.ScreenUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.host.view.recyclerview.AutoLineFeedLayoutManager
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList
import com.obratec.ting.android.calravio.data.model.home.LiveChannel
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageFragment
import java.util.concurrent.CopyOnWriteArraySet

class ChannelMorePopup {

    /**
     * Non-null only while a popup is showing; the dismiss listener resets it to null, so the next
     * show builds a fresh popup.
     */
    var popupWindow: PopupWindow? = null
        private set

    /**
     * A copy-on-write set lets listeners be added while the dismiss loop is iterating; adding a
     * listener twice keeps only one entry, and a null entry is skipped when notifying.
     */
    private val dismissListeners = CopyOnWriteArraySet<PopupWindow.OnDismissListener?>()

    /**
     * Read only when show builds the adapter, so changing it while the popup is open does not
     * refresh the list.
     */
    var channels: LiveAudioInfoHolderList? = null
        set(channels) {
            field = channels
        }

    var channelListener: HomeChannelRecyclerAdapter9160.OnChannelClickListener? = null

    /**
     * Its hashCode is the key into HomeChannelHolder9160.tabViewCache; while it is null that key
     * is 0.
     */
    var fragment: LiveHomePageFragment? = null

    /**
     * There is no removal, so every listener added here is called on every later dismissal.
     */
    fun addDismissListener(listener: PopupWindow.OnDismissListener?) {
        dismissListeners.add(listener)
    }

    /**
     * Does nothing when no popup is open.
     */
    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * A null anchor, an already open popup or a missing main activity make this call return with
     * no effect.
     */
    fun show(anchor: View?) {

        if (anchor != null && popupWindow == null) {
            val location = IntArray(2)
            // location[1] is the anchor's top edge in screen coordinates.
            anchor.getLocationOnScreen(location)
            val activity: Activity? = BaseApplication.getMainActivity()
            if (activity != null) {
                val inflater = LayoutInflater.from(activity)
                val contentView = inflater.inflate(R.layout.live_home_channel_more_pop, null) as ViewGroup
                val recyclerView: RecyclerView = contentView.findViewById(LiveViewIds.live_home_channel_pop_rv)
                val topView = contentView.findViewById<View>(LiveViewIds.live_home_channel_pop_top_view)
                val recyclerViewFrame = contentView.findViewById<LinearLayout>(LiveViewIds.live_home_channle_pop_rv_p)
                val topViewLayoutParams = topView.layoutParams as ViewGroup.MarginLayoutParams
                // The top spacer ends two thirds of the anchor's height above the anchor's top;
                // for example, a top at 300 px and a measured height of 90 px give 300 − 60 = 240
                // px.
                topViewLayoutParams.height =
                    (location[1] - anchor.measuredHeight * 2 / 3.0f).toInt()

                // 全部频道列表
                recyclerView.layoutManager = AutoLineFeedLayoutManager()
                val recyclerAdapter = HomeChannelPopRecyclerAdapter()
                recyclerAdapter.setEnableIcons(false)
                // A click is forwarded as is and then closes the popup.
                recyclerAdapter.setListener(object : HomeChannelRecyclerAdapter9160.OnChannelClickListener {
                    override fun onChannelClick(category: LiveChannel?, position: Int) {
                        channelListener?.onChannelClick(category, position)
                        popupWindow?.dismiss()
                    }

                    // Scrolls the home tab strip toward position when it uses
                    // HomeCenterLayoutManager, then posts selectChannel onto that strip so the
                    // selection runs after the current frame; if the cached strip is gone, nothing
                    // is posted.
                    override fun onChannelSelected(category: LiveChannel?, position: Int, clickSamePosition: Boolean) {
                        val layoutManager = HomeChannelHolder9160.tabViewCache.get(fragment.hashCode())?.get()?.recyclerView?.layoutManager
                        if (layoutManager is HomeCenterLayoutManager) {
                            layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
                        }
                        val recyclerView = HomeChannelHolder9160.tabViewCache.get(fragment.hashCode())?.get()?.recyclerView
                        recyclerView?.post(Runnable {
                            selectChannel(category, position, clickSamePosition)
                        })
                    }
                })
                // If channels was never set, the adapter is given null.
                recyclerAdapter.setChannels(channels?.liveChannels, false)
                recyclerView.adapter = recyclerAdapter
                popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

                val params = recyclerViewFrame.getLayoutParams()
                if (params != null) {
                    // The list frame's width is set from ScreenUtil.getTabletMinSize for this
                    // activity.
                    params.width = ScreenUtil.getTabletMinSize(activity)
                }

                // The top spacer, the mask and the list's parent each close the popup when tapped.
                topView.setOnClickListener { it: View ->
                    popupWindow?.dismiss()
                }
                contentView.findViewById<View>(LiveViewIds.live_home_channel_pop_mask)
                    .setOnClickListener { it: View ->
                        popupWindow?.dismiss()
                    }

                (recyclerView.getParent() as ViewGroup).setOnClickListener { it: View ->
                    popupWindow?.dismiss()
                }

                popupWindow?.isFocusable = true
                popupWindow?.isTouchable = true
                popupWindow?.isOutsideTouchable = true
                // A fully transparent background drawable is set, so only the inflated layout is
                // visible.
                popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
                popupWindow?.animationStyle = StyleIds.host_popup_window_animation_fade

                // popupWindow is cleared before listeners run, so a listener that calls show gets
                // a new popup.
                popupWindow?.setOnDismissListener {
                    popupWindow = null
                    // 通知外部监听弹窗已关闭
                    for (listener in dismissListeners) {
                        listener?.onDismiss()
                    }
                }

                popupWindow?.showAsDropDown(anchor)
            }
        }
    }


    /**
     * Clears the previous channel's select flag only when a different channel is chosen, then
     * updates the tab adapter's position and selected channel and redraws the whole list. The
     * outside listener is told and the popup closed even when the strip's adapter is not a
     * HomeChannelRecyclerAdapter9160.
     */
    private fun selectChannel(category: LiveChannel?, position: Int, clickSamePosition: Boolean) {
        val recyclerView = HomeChannelHolder9160.tabViewCache.get(fragment.hashCode())?.get()?.recyclerView
        val adapter: HomeChannelRecyclerAdapter9160? = recyclerView?.adapter as? HomeChannelRecyclerAdapter9160
        if (adapter != null) {
            val lastSelectedChannel = adapter.selectedChannel
            if (lastSelectedChannel != null && lastSelectedChannel != category) {
                lastSelectedChannel.select = false
            }
            adapter.selectPosition(position)
            adapter.selectedChannel = category
            adapter.notifyDataSetChanged()
        }
        channelListener?.onChannelSelected(category, position, clickSamePosition)
        popupWindow?.dismiss()
    }
}
