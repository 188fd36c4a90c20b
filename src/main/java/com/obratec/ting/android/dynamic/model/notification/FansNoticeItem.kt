package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 关注列表项
 *
 * @param uid 关注者uid
 * @param nickname 关注者昵称
 * @param avatar 关注者头像
 * @param followType 关注状态 0：我们没有互关 1：我关注他
 *                             2：互相关注 3：他关注我
 * @param followTime 关注时间
 */
@Keep
data class FansNoticeItem(
    @SerializedName("uid") val uid: Long,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("followType") val followType: Int,
    @SerializedName("followTime") val followTime: Long,
) {

    companion object {
        const val FOLLOW_NONE = 0
        const val FOLLOW_ME_FOLLOW_THEM = 1
        const val FOLLOW_MUTUAL = 2
        const val FOLLOW_THEM_FOLLOW_ME = 3
    }

}
