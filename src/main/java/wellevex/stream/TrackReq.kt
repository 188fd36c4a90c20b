/*
 * Track request body that Gson writes under the keys bizId and trackId.
 */
package wellevex.stream

import com.google.gson.annotations.SerializedName

data class TrackReq(
  @SerializedName("bizId") val bizId: Long,
  @SerializedName("trackId") val trackId: Long
) : AiRequest
