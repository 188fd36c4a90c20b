/*
 * Callbacks that RoomRedPointManager fires on gift panel tab clicks and when all red dots are
 * cleared.
 */
package com.obratec.ting.android.live.common.lib.gift.panel

interface RedPointListener {
    fun onAllRedPointsCleared()

    /**
     * 礼物面板tab被点击了
     * @param tabName 被点击的tab名称
     */
    fun onGiftPanelTabClicked(biz:Int,roomId: Long, tabName: String)
}
