/*
 * Holds the lucky bag screen's UI state: the room detail that IUiState requires, the loaded bag
 * info, and flags for empty, error, complete and animation-finished, each defaulting to null or
 * false.
 */
package live.luckybag2

import com.obratec.ting.android.live.common.lib.base.mvi.IUiState
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo

data class LiveLuckBagUiState(override val roomState: ILiveRoomDetail? = null,
                           val luckyBagInfo: LiveLuckyBagInfo? = null,
                           val isEmpty: Boolean = false,
                           val isError: Boolean = false,
                           val isComplete: Boolean = false,
                           val isAnimationFinished: Boolean = false) : IUiState{

}
