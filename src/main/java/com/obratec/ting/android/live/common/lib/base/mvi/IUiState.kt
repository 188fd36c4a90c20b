/*
 * Contract for UI state that exposes a nullable room detail.
 */
package com.obratec.ting.android.live.common.lib.base.mvi

import androidx.annotation.Keep
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail

@Keep
interface IUiState {

    val roomState: ILiveRoomDetail?

}
