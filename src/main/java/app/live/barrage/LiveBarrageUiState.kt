/*
 * UI state of the barrage view model, holding only the room detail, which is null by default.
 */
package app.live.barrage

import com.obratec.ting.android.live.common.lib.base.mvi.IUiState
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail

data class LiveBarrageUiState(override val roomState: ILiveRoomDetail? = null) : IUiState
