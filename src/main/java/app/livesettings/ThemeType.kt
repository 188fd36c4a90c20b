/*
 * Theme area types with numeric codes; Gson reads them from the JSON strings "3" and "4", and
 * fromValue maps an int code back to a constant.
 */
package app.livesettings

import com.google.gson.annotations.SerializedName

enum class ThemeType(private val value: Int,private val description: String) {

    @SerializedName("3")
    CONTENT_THEME(3, "主题类型"),

    @SerializedName("4")
    THEME_GUIDE(4, "主题引导类型");

    fun getValue():Int = value

    companion object ThemeTypeFactory{
        @JvmStatic
        fun fromValue(value: Int): ThemeType? {
            // Linear scan; an unknown code such as 5 returns null, which themeSwitchOn counts as
            // not CONTENT_THEME.
            return values().find { it.getValue() == value }
        }
    }
}
