/*
 * Holds ARGB colour ints parsed once, on first use of the object, from #AARRGGBB strings.
 * @JvmField lets Java read each one as a plain static field.
 */
package app.chatlist.model

import android.graphics.Color
import kotlin.jvm.JvmField

/**
 * 聊天消息颜色常量定义
 */
public object ChatColors {
    @JvmField public val whiteAlpha60: Int = Color.parseColor("#99FFFFFF")
    @JvmField public val whiteAlpha90: Int = Color.parseColor("#E6FFFFFF")
    /**
     * Holds the same int as whiteAlpha60, so changing that colour changes this one too.
     */
    @JvmField public val whiteAlpha60Alias: Int = whiteAlpha60
    @JvmField public val pinkRed: Int = Color.parseColor("#FFFF6D79")
    @JvmField public val lightCyan: Int = Color.parseColor("#E68AE2FF")
    @JvmField public val whiteAlpha80: Int = Color.parseColor("#CCFFFFFF")
    @JvmField public val yellowGold: Int = Color.parseColor("#E6FFE17F")
    @JvmField public val blackAlpha80: Int = Color.parseColor("#CC000000")
    @JvmField public val yellowLight: Int = Color.parseColor("#E6FFDC7C")
}
