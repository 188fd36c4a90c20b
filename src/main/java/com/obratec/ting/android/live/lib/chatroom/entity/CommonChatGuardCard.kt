/*
 * Guard card data for chat. customIconPath resolves a template icon from guardIconId, and isValid
 * decides whether the card can be shown.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import RM.Base.ShowType
import androidx.annotation.Keep
import anim.preload.LiveTemplateManager
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel

@Keep
data class CommonChatGuardCard(
    /**
     * 名字
     */
    var fansName: String = "",
    /**
     * 等级
     */
    var fansLevel: Int = 0,
    /**
     * 1主播守护 0游客或属于其他0级团队
     */
    var guardType: Int = 0,
    /**
     * 属于哪一个团队
     */
    var guardLevel: Int = 0,
    /**
     * 主播自定义守护头像id
     */
    var guardIconId: Long = 0L,
    /**
     * true为已激活 false未激活
     */
    var fansActiveFlag: Boolean = true
) {
    /**
     * Computed on every read by looking up the id as a decimal string, e.g. 0L becomes "0".
     * Returns an empty string when no template matches.
     */
    val customIconPath: String
        get() {
            val detail: LiveTemplateModel.TemplateDetail? =
                LiveTemplateManager.getInstance().findTemplate("$guardIconId")
            if (detail != null) {
                val iconPath: String = detail.iconPath
                return iconPath
            }
            return ""
        }

    fun isValid(showType: Int? = null): Boolean {

        // A null showType skips the type check. A default card, with levels 0 and an empty name,
        // is invalid; guardType and fansActiveFlag play no part.
        return (showType == null || ShowType.SHOW_TYPE_GUARD.value == showType) &&
                guardLevel > 0 && fansLevel > 0 && !fansName.isBlank()
    }
}
