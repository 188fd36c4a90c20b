/*
 * Describes one bottom tab icon with light and dark image URLs and text colors. The URL getters
 * return the dark URL when the app-wide dark mode flag is set and that URL is not blank, so each
 * read depends on the mode at that moment; the force methods bypass that check. The validity
 * checks need both URLs, or color strings that contain '#'.
 */
package com.obratec.ting.android.host.model.skin

import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.framework.activity.BaseFragmentActivity

/**
 * 底部图标
 */
class SkinBottomIcon {
    /**
     * 未选中时的图标
     */
    @SerializedName("unCheckedUrl")
    var unCheckedUrl: String? = null
        get() {
            // Reads BaseFragmentActivity.sIsDarkMode on every access; a null or blank dark URL
            // falls back to the stored light URL.
            if (BaseFragmentActivity.sIsDarkMode) {
                val darkUrl = darkUnCheckedUrl
                if (darkUrl.isNullOrBlank().not()) {
                    return darkUrl
                }
            }
            return field
        }

    /**
     * 选中时的图标
     */
    @SerializedName("checkedUrl")
    var checkedUrl: String? = null
        get() {
            // Same fallback as unCheckedUrl, applied to the checked icon.
            if (BaseFragmentActivity.sIsDarkMode) {
                val darkUrl = darkCheckedUrl
                if (darkUrl.isNullOrBlank().not()) {
                    return darkUrl
                }
            }
            return field
        }

    //夜间图标
    @SerializedName("darkUnCheckedUrl")
    var darkUnCheckedUrl: String? = null

    @SerializedName("darkCheckedUrl")
    var darkCheckedUrl: String? = null

    /**
     * 选中时的文字颜色
     */
    @SerializedName("charactersCheckedColor")
    var charactersCheckedColor: String? = null

    /**
     * 未选中时的文字颜色
     */
    @SerializedName("charactersUnCheckedColor")
    var charactersUnCheckedColor: String? = null

    //夜间文字颜色
    @SerializedName("darkCharactersCheckedColor")
    var darkCharactersCheckedColor: String? = null

    @SerializedName("darkCharactersUnCheckedColor")
    var darkCharactersUnCheckedColor: String? = null

    override fun equals(other: Any?): Boolean {
        if (other !is SkinBottomIcon) {
            return false
        }
        // Compares through the mode-aware getters, so the result can change when dark mode
        // toggles; String?.equals treats two nulls as equal.
        return checkedUrl.equals(other.checkedUrl) && unCheckedUrl.equals(other.unCheckedUrl)
    }

    override fun hashCode(): Int {
        // Hashes the same two getter values that equals compares, so the hash agrees with equals
        // while the mode stays the same.
        var result = checkedUrl?.hashCode() ?: 0
        result = 31 * result + (unCheckedUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * With forceDark true this returns the raw dark URL even when it is null or blank; otherwise
     * the getter runs, which can still return the dark URL in dark mode.
     */
    fun getCheckUrlForce(forceDark: Boolean): String? {
        if (forceDark) {
            return darkCheckedUrl
        }
        return checkedUrl
    }

    fun getUnCheckUrlForce(forceDark: Boolean): String? {
        if (forceDark) {
            return darkUnCheckedUrl
        }
        return unCheckedUrl
    }

    /**
     * Each color must be non-blank and contain '#'; the !! runs only after the non-blank check
     * passes, so it cannot throw. For example, '#FF0000' passes and 'red' fails.
     */
    fun hasValidTextColor(): Boolean {
        return charactersUnCheckedColor.isNullOrBlank().not() && charactersCheckedColor.isNullOrBlank().not()
                && charactersUnCheckedColor!!.contains("#")
                && charactersCheckedColor!!.contains("#")
    }

    /**
     * Same test as hasValidTextColor, extended to both dark colors; all four must pass.
     */
    fun hasValidTextColorAndDark(): Boolean {
        return charactersUnCheckedColor.isNullOrBlank().not() && charactersCheckedColor.isNullOrBlank().not()
                && charactersUnCheckedColor!!.contains("#")
                && charactersCheckedColor!!.contains("#")
                && darkCharactersCheckedColor.isNullOrBlank().not() && darkCharactersUnCheckedColor.isNullOrBlank().not()
                && darkCharactersCheckedColor!!.contains("#")
                && darkCharactersUnCheckedColor!!.contains("#")
    }

    /**
     * Uses the getters, so in dark mode non-blank dark URLs can pass this check even when the
     * light URLs are empty.
     */
    fun isValid(): Boolean {
        return checkedUrl.isNullOrBlank()
            .not() && unCheckedUrl.isNullOrBlank()
            .not()
    }
}
