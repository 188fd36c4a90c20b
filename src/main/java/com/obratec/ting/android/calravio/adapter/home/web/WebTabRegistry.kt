package com.obratec.ting.android.calravio.adapter.home.web

import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList.LiveRecordHolder
import com.obratec.ting.android.calravio.data.model.home.LiveChannel
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import live.setting.LiveSettingManager

/**
 * Process-wide state shared by the home web tabs: visibility listeners keyed by int, the selected
 * index, the row of the category tab, and whether the pinned top tab is shown. notifyShown and
 * notifyHidden pass a visibility change to every registered listener. createRecordHolder wraps a
 * channel into a single-item holder for the home list, and isH5JumpEnabled gates click jumps.
 */
object WebTabRegistry {

    /**
     * One listener per key; putting an existing key replaces the earlier listener, and entries
     * stay until removed.
     */
    @JvmStatic
    val tabs = mutableMapOf<Int, TabVisibilityListener>()

    /**
     * Starts at -1 until a selection is written.
     */
    @JvmStatic
    var selectedIndex: Int = -1

    @JvmStatic
    var enabled: Boolean = false

    /** Row of the category tab in the home list, -1 while the list has none. */
    @JvmStatic
    var tabPosition: Int = -1
        private set

    @JvmStatic
    fun updateTabPosition(position: Int) {
        tabPosition = position
    }

    /** The floating category tab is pinned at the top: the web tab below it takes the scroll. */
    @JvmStatic
    fun setTopTabShown(shown: Boolean) {
        enabled = shown
    }

    private val defaultChannel: LiveChannel by lazy {
        createDefaultChannel()
    }

    @JvmStatic
    fun createRecordHolder(channel: LiveChannel): LiveRecordHolder {
        val liveRecordHolder = LiveRecordHolder(1)
        liveRecordHolder.itemViewType = 5
        val item = LiveRecordItemInfo()
        item.webItemChannel = channel
        liveRecordHolder.insert(item)
        liveRecordHolder.moveToFirst()
        return liveRecordHolder
    }

    //允许下发配置才能跳转
    @JvmStatic
    fun isH5JumpEnabled(channel: LiveChannel): Boolean {
        // Both the channel's h5Page flag and the remote setting must be true; a missing setting
        // counts as false.
        if (!channel.h5Page) {
            return false
        }
        return LiveSettingManager.getBooleanConfig("live_home_web_tab_click_jump", false)
    }

    @JvmStatic
    fun notifyShown() {
        // Listeners must not add or remove entries in tabs during this loop, because the map is
        // being iterated.
        for (entry in tabs) {
            entry.value.onShown()
        }
    }

    @JvmStatic
    fun notifyHidden() {
        for (entry in tabs) {
            entry.value.onHidden()
        }
    }

    private fun createDefaultChannel(): LiveChannel {
        return LiveChannel(
            "",
            true,
            "",
            false,
            false,
            "",
            20000,
            "https://activity.example/mkt/act/31e34b6a3795b89a?orderFrom=1&orderSource=24cnyyituoerright&utm_source=24cnyyituoerright&source=24cnyyituoerright",
            "测试WEB",
            ArrayList()
        )
    }

    interface TabVisibilityListener {
        fun onShown()

        fun onHidden()
    }
}
