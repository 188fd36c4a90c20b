/*
 * Formats chat names, content and colors for live rooms: it prefixes a name with an admin icon and
 * gap span, picks template and wealth-level text colors, and shortens nicknames and content. The
 * two truncate functions both rely on truncateWithEllipsis.
 */
@file:JvmName("LiveNameFormatter")

package live.render

import RM.Base.NameColor
import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.obratec.ting.android.live.common.R
import app.stats2.ToastUtil
import app.text.FixedWidthSpan
import app.text.IconImageSpan
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel
import com.obratec.ting.android.live.common.lib.utils.ColorUtil

/**
 * 处理富文本前缀
 *
 * @param tagBitmap    需要填入的图片
 * @param spannableStr 需要处理的字符串
 * @param gapSize      宽度的值
 */
fun buildAdminTagSpan(
    tagBitmap: Bitmap,
    spannableStr: SpannableStringBuilder?,
    gapSize: Int,
    context: Context
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    var size = builder.length
    // The "[admin]" placeholder occupies indices 0 to 7, and the icon span covers it; the gap
    // space sits at 7 to 8, and the passed text starts at 8.
    builder.append("[admin]")
    builder.setSpan(IconImageSpan(context, tagBitmap), size, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    size = builder.length
    builder.append(" ")
    builder.append(spannableStr)
    // The FixedWidthSpan covers only the single space, whose start index was saved before
    // appending.
    builder.setSpan(FixedWidthSpan(gapSize), size, size + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * 设置文字颜色模板
 */
@ColorInt
fun applyTemplateColor(chatTextTemplateModel: LiveTemplateModel.TemplateDetail?): Int {
    // -1 is returned unless the template is type one and has a non-empty color, and it is also the
    // fallback when parsing fails.
    var textColor = -1
    if (isTemplateTypeOne(chatTextTemplateModel)) {
        textColor = if (chatTextTemplateModel?.textColor.isNullOrEmpty()) {
            -1
        } else {
            ColorUtil.parseColorWithDefault(
                chatTextTemplateModel?.textColor,
                -1
            )
        }
    }
    return textColor
}

/**
 * 获取财富等级名称颜色
 *
 * @param isChangeNameColor 通过用户身份维度判断财富等级名称是否要展示指定颜色
 */
@ColorInt
fun getWealthNameColor(context: Context, isChangeNameColor: Int?, @ColorInt defaultColor: Int): Int {
    val result = defaultColor

    // Any value other than the wealth-level one, including null, keeps defaultColor.
    if (isChangeNameColor != null && isChangeNameColor == NameColor.COLOR_WEALTH_LEVEL.value) {
        return ContextCompat.getColor(context, R.color.live_color_ffdc7c)
    }
    return result
}

/**
 * 返回昵称字符最大展示20位
 */
fun truncateNickname(nickname: String): String {
    var str = nickname
    if (str.isEmpty()) {
        return str
    }
    // The result can reach 23 characters: a 25-character nickname becomes its first 20 characters
    // plus "...".
    str = truncateWithEllipsis(str, 20)
    return str
}

/**
 * 返回内容字符最大限制长度,默认处理换行
 */

fun  truncateContent(content: String, maxLength: Int): String {
    var str = content
    if (str.isEmpty()) {
        return ""
    }
    // 替换换行符
    val replacer = Regex("\n")
    // Line breaks become spaces before counting, so "a\nb" with maxLength 2 gives "a " plus "...",
    // that is "a ...".
    str = replacer.replace(str, " ")
    str = truncateWithEllipsis(str, maxLength)
    return str
}

fun truncateWithEllipsis(nameParam: String, maxLength: Int): String {
    var name = nameParam
    if (name.isEmpty()) {
        return name
    }
    try {
        if (name.length > maxLength) {
            name = name.substring(0, maxLength) + "..."
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtil.showToast(e.message)
    }
    return name
}

//是否模板一 样式
private fun isTemplateTypeOne(bean: LiveTemplateModel.TemplateDetail?): Boolean {
    // This is true only when type equals the string "1". A null template or type becomes -1, which
    // never matches.
    return "1" == (bean?.type ?: -1)
}
