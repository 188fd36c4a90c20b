/*
 * Sealed set of actions sent to the interactive-area logic, so a when over InteractiveAction can
 * be exhaustive without an else branch. All variants except Idle are data classes, so two actions
 * with the same payload compare equal; Idle is a single object with no payload.
 */
package galdara

import android.content.Context

import app.livesettings.LiveAreaConfigListBean

import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail

sealed class InteractiveAction {
    data class UpdatePkSeiInfo(val visible: Boolean) : InteractiveAction()

    data class UpdateMicSeiInfo(val visible: Boolean) : InteractiveAction()

    data class UpdateClearScreenStatus(
        val isClear: Boolean,
        val isSubScribePanelShow: Boolean,
    ) : InteractiveAction()

    data class UpdateThemeCardInfo protected constructor(
        val themeResp: SyreDorResp? = null,
    ) : InteractiveAction()

    /**
     * mediaType is private, so callers cannot read it back, yet it still counts in equals,
     * hashCode and toString.
     */
    data class UpdateOfficialLiveStatus(
        val isOfficialLive: Boolean,
        private val mediaType: Int,
    ) : InteractiveAction()

    data class UpdateRoomData(
        val roomDetail: PersonLiveDetail?,
        val fromHostFragment: Boolean,
        val mediaType: Int,
    ) : InteractiveAction()

    object Idle : InteractiveAction()

    data class UpdateRoomModes(val modes: List<Int>) : InteractiveAction()

    /**
     * fromHostFragment and liveStatus are private but still take part in equality and copy.
     */
    data class UpdateAreaConfig(
        val bizType: Int,
        val bean: LiveAreaConfigListBean,
        val anchorId: Long,
        private val fromHostFragment: Boolean,
        private val liveStatus: Int,
    ) : InteractiveAction()

    /**
     * isFromHostFragment and fromHostFragment are separate fields set independently, and both
     * count in equality.
     */
    data class RequestAreaInfo(
        val context: Context,
        val isFromHostFragment: Boolean,
        val anchorId: Long,
        val roomId: Long,
        val fromHostFragment: Boolean,
        val liveStatus: Int,
    ) : InteractiveAction()
}
