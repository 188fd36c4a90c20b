/*
 * Album request body that Gson writes under the keys bizId and albumId.
 */
package wellevex.stream

import com.google.gson.annotations.SerializedName

data class AlbumReq(
  @SerializedName("bizId") val bizId: Long,
  @SerializedName("albumId") val albumId: Long
) : AiRequest
