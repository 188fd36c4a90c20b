package com.obratec.ting.android.live.common.input.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 用户弹幕样式
 */

@Keep
@Parcelize
data class LiveUserBulletTemplate(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("iconPath")
    val iconPath: String? = null,

    @SerializedName("textColor")
    val textColor: String? = null,

    @SerializedName("stylePic")
    val stylePic: String? = null,

    @SerializedName("styleName")
    val styleName: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("referUrl")
    val referUrl: String? = null,

    @SerializedName("unLocked")
    val unLocked: Boolean? = false,// bullet 是否已解锁标识，true:解锁 false:未解锁

    @SerializedName("isBulletSelected")
    var isBulletSelected: Boolean? = false//bullet 已解锁是否选中标识，true:选中 false:未选中
) : Parcelable
