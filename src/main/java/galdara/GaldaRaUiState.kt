/*
 * Immutable UI state with the current and previous UiMode, a tips flag, an optional theme response
 * and the room detail; every field has a default, so GaldaRaUiState() means normal mode with
 * nothing loaded.
 */
package galdara

import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import com.obratec.ting.android.live.common.lib.base.mvi.IUiState
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail

data class GaldaRaUiState(
    val currentMode: UiMode = UiMode.UI_MODE_NORMAL,
    val lastMode: UiMode = UiMode.UI_MODE_NORMAL,
    val needTips: Boolean = false,
    val themeResp: SyreDorResp? = null,
    override val roomState: ILiveRoomDetail? = null,
) : IUiState
