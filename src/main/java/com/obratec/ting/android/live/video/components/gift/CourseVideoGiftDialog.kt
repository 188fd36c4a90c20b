package com.obratec.ting.android.live.video.components.gift

import android.app.Activity

import androidx.annotation.Keep

import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog

/**
 * 精品课的礼物面板
 */
class CourseVideoGiftDialog @JvmOverloads @Keep constructor(
    context: Activity,
    themeRes: Int = BaseGiftPanelDialog.transparentDialogTheme
) :
    BaseGiftPanelDialog<CourseVideoGiftLoader>(context, themeRes) {

    class Builder : BaseGiftPanelDialog.Builder<CourseVideoGiftDialog> {
        constructor(activity: Activity) : super(activity)
        /**
         * The liveId parameter is stored as anchorUid and the chatId parameter as receiverUid.
         * build() later copies them back into liveId and userUid.
         */
        constructor(activity: Activity, liveId: Long, chatId: Long) : this(activity) {
            this.receiverUid = chatId
            this.anchorUid = liveId
        }

        /**
         * super.build() may return null. The ids are set only on a dialog
         * that was actually created.
         */
        override fun build(): CourseVideoGiftDialog? {
            val dialog = super.build()
            if (dialog != null) {
                dialog.liveId = anchorUid
                dialog.userUid = receiverUid
            }
            return dialog
        }
    }

    /**
     * The panel always enables noble gifts and always uses the dark, landscape style, whatever the
     * screen orientation.
     */
    override fun isNobleEnabled(): Boolean {
        return true
    }

    override fun isDarkStyle(): Boolean {
        return true
    }

    override fun isLandscapeMode(): Boolean {
        return true
    }

}
