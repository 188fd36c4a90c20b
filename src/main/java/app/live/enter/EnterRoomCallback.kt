/*
 * Hooks for entry tips: one gate says whether a tip may be shown, and the show methods take the
 * tip text with room details, optionally with official live info.
 */
package app.live.enter

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo

interface EnterRoomCallback {
    fun canShowEnterTips(): Boolean

    fun showEnterTips(
        enterRoomTips: String,
        detail: BaseRoomDetail
    )

    fun showOfficialEnterTips(
        enterRoomTips: String,
        detail: BaseRoomDetail,
        info: OfficialLiveInfo
    )
}
