/*
 * Holds room end and join timeout settings; Gson maps each snake_case JSON key to its field via
 * @SerializedName.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RalteRiaConfig(
  @SerializedName("room_end_countdown") val roomEndCountdown: Int = 0,
  @SerializedName("wait_user_join_timeout") val waitUserJoinTimeout: Int = 0,
  @SerializedName("room_end_txt") val roomEndTxt: String? = null,
)
