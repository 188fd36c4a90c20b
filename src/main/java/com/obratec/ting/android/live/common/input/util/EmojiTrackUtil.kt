/*
 * Sends a click trace for an emoji item, tagged with the live room page, the emoji's id and the
 * room's common live parameters.
 */
package com.obratec.ting.android.live.common.input.util

import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager

object EmojiTrackUtil {
    /**
     * Lets Java callers invoke EmojiTrackUtil.trackClickFollowUp without going through INSTANCE.
     */
    @JvmStatic
    fun trackClickFollowUp(emojiItem: IEmojiItem) {
        ZalviDorManager.TraceBuilder()
            .click(34397)
            .put("currPage", "liveRoom")
            .put("emojiId", emojiItem.getEmotionId().toString())
            .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }
}
