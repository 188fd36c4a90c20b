/*
 * Single callback through which an official live-room notice is passed for display.
 */
package app.live.official

import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage

interface OfficialNoticeListener {
     /**
      * 显示官播通知
      */
     fun showOfficialNotice(message: LiveOfficialNoticeMessage)
}
