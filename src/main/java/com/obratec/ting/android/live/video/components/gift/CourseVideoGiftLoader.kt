/*
 * Supplies the fixed settings the course video gift panel uses: show type "9" and gift tab type
 * 11, package and batch sending on, and the activity, package and brocade tabs off. It also
 * adjusts the request parameters. Sending always goes to the lesson video send-gift URL. The room
 * values added to the send and preload maps are read from the LiveRoomInfoManager singleton when
 * each map is built.
 */
package com.obratec.ting.android.live.video.components.gift

import app.liveurl.LiveUrls

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager

import java.util.HashMap

/**
 * 精品课礼物的上报请求数据装配之类的加载类
 */

class CourseVideoGiftLoader  : GiftPanelLoader<CourseVideoGiftDialog>() {
    override fun getShowType(): String {
        return "9"
    }

    override fun isPackageSupported(): Boolean {
        return true
    }

    override fun isBatchSendEnabled(): Boolean {
        return true
    }

    override fun isActivityTabEnabled(): Boolean {
        return false
    }
    override fun getGiftTabType(): Int {
        return 11
    }

    override fun getSendType(): Int {
        return 0
    }

    override fun hasPackageTab(): Boolean {
        return false
    }

    override fun hasBrocadeTab(): Boolean {
        return false
    }

    override fun getCategory(): Int {
        return 0
    }

    /**
     * giftType is ignored, so every gift uses the same URL.
     */
    override fun getSendGiftUrl(giftType: Int): String {
        return LiveUrls.sharedInstance().lessonVideoSendGiftUrl()
    }

    protected override fun buildSendGiftParams(
        giftNum: Int,
        info: GiftInfoCombine.GiftInfo?,
        receiverId: Long,
        isLiveGiftType: Boolean,
        repeat: Boolean,
        conseUnifiedNo: Long
    ): HashMap<String, String> {
        // Base parameters plus chatId from the current room. The !! throws if the base method
        // returned null.
        val map = super.buildSendGiftParams(
            giftNum,
            info,
            receiverId,
            isLiveGiftType,
            repeat,
            conseUnifiedNo
        )
        map?.put("chatId",LiveRoomInfoManager.getInstance().chatId.toString())
        return map!!
    }

    /**
     * Adds anchorUid and liveCategory (the room's liveType) to the base preload map, replacing any
     * value already under those keys.
     */
    override fun buildPreloadParams(): HashMap<String, String> {
        val map = super.buildPreloadParams()
        map!!["anchorUid"] =LiveRoomInfoManager.getInstance().anchorId.toString()
        map["liveCategory"] = LiveRoomInfoManager.getInstance().liveType.toString()
        return map
    }
}
