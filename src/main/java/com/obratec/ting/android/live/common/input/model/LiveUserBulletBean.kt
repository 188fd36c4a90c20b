package com.obratec.ting.android.live.common.input.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One tier of the user's bullet templates as the bullet template request returns it: the styles
 * of the tier and, for paid bullets, their price, discount label and remaining time.
 */
@Keep
class LiveUserBulletBean {
    @SerializedName("list")
    var list: ArrayList<LiveUserBulletTemplate>? = null

    @SerializedName("mills")
    var mills: Long = 0

    @SerializedName("label")
    var label: String? = null

    @SerializedName("price")
    var price: Int = 0
}
