/*
 * Builds the rounded solid background for chat guide cards, using a themed color with alpha when
 * no custom color is passed.
 */
package chat.list

import android.graphics.drawable.GradientDrawable

import app.resources2.ColorResources
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication

import uihelper.GradientDrawableFactory

import live.ui.drawable.getColorWithAlpha

/**
 * 创建引导卡片的背景Drawable
 * @param customBgColor 自定义背景色，为null时使用默认的引导卡片背景色
 * @param cornerRadius 圆角半径（dp）
 */
@JvmOverloads
fun createGuideCardDrawable(
    customBgColor: Int? = null,
    cornerRadius: Int = 12
): GradientDrawable {
    // The dp radius becomes pixels via the application instance, so the default 12 scales with
    // screen density.
    return GradientDrawableFactory.GradientDrawableBuilder()
        .setSolidColor(customBgColor ?: getColorWithAlpha(ColorResources.livecomm_chat_c_guide_card_bg))
        .setCornerRadius(DensityUtils.dp2px(BaseApplication.mAppInstance, cornerRadius).toFloat())
        .build()
}
