/*
 * Builds GradientDrawable backgrounds for the live UI and resolves color resources against the
 * application context. createGradientBackground combines three brand colors into a gradient from
 * top-left to bottom-right and converts the dp radius to pixels. createRoundedBackground maps a
 * CornerType to four per-corner radii through isCornerRounded. Color lookup falls back to black
 * when no application context is available.
 */
@file:JvmName("RoundedDrawableUtils")

package live.ui.drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.resources2.ColorResources
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import uihelper.GradientDrawableFactory

/*
 * 创建直播相关的通用 Drawable，例如渐变背景与圆角背景，
 * 并提供颜色资源到 `@ColorInt` 的转换辅助方法。
 */

/**
 * 创建一个具有品牌渐变色和指定圆角半径的背景 `GradientDrawable`。
 *
 * @param cornerRadius 圆角半径（dp），默认为 20。
 */
@JvmOverloads
fun createGradientBackground(cornerRadius: Int = 20): GradientDrawable {
    return GradientDrawableFactory.GradientDrawableBuilder()
        .setColors(
            intArrayOf(
                getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_start),
                getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_center),
                getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_end)
            )
        )
        .setOrientation(GradientDrawable.Orientation.TL_BR)
        .setCornerRadius(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, cornerRadius).toFloat()
        )
        .build()
}

/**
 * 创建一个纯色圆角背景的 `GradientDrawable`。
 */
fun createRoundedBackground(bgColor: Int, radius: Float, roundCorner: CornerType): GradientDrawable {
    // The radii are passed in the order top-left, bottom-left, top-right, bottom-right (indexes 0,
    // 3, 1, 2). For example, TOP with radius 8f passes 8, 0, 8, 0.
    return GradientDrawableFactory.GradientDrawableBuilder()
        .setSolidColor(bgColor)
        .setCornerRadii(
            if (roundCorner.isCornerRounded(0)) radius else 0f,
            if (roundCorner.isCornerRounded(3)) radius else 0f,
            if (roundCorner.isCornerRounded(1)) radius else 0f,
            if (roundCorner.isCornerRounded(2)) radius else 0f
        )
        .build()
}

/**
 * 将颜色资源解析为 `@ColorInt` 值，供 Drawable 或 Canvas 使用。
 */
@ColorInt
@JvmOverloads
fun getColorWithAlpha(@ColorRes colorRes: Int, @IntRange(from = 0, to = 255) alpha: Int? = null): Int {
    val color = getColorFromContext(BaseApplication.getMyApplicationContext(), colorRes)
    // With no alpha the resource color is returned as is; otherwise only its alpha byte is
    // replaced. For example, alpha 128 on 0xFFFF0000 gives 0x80FF0000.
    if (alpha == null) return color
    return ColorUtils.setAlphaComponent(color, alpha)
}

// region Internal helpers
private fun getColorFromContext(context: Context?, @ColorRes colorRes: Int): Int {
    // A null context yields Color.BLACK, so every gradient stop would then be black.
    return context?.let { ResourcesCompat.getColor(it.resources, colorRes, null) } ?: Color.BLACK
}

/**
 * 判断当前的圆角配置是否针对某个角进行了圆角设置。
 *
 * @param cornerIndex 遵循 `[左上, 右上, 右下, 左下]` 的顺序。
 */
private fun CornerType.isCornerRounded(cornerIndex: Int): Boolean {
    // Any index outside 0 to 3 returns false. For example, LEFT rounds only indexes 0 and 3, the
    // top-left and bottom-left corners.
    return when (cornerIndex) {
        0 -> when (this) {
            CornerType.ALL,
            CornerType.LEFT,
            CornerType.TOP,
            CornerType.LEFT_TOP_ONLY -> true
            else -> false
        }
        1 -> when (this) {
            CornerType.ALL,
            CornerType.TOP,
            CornerType.RIGHT,
            CornerType.RIGHT_TOP_ONLY -> true
            else -> false
        }
        2 -> when (this) {
            CornerType.ALL,
            CornerType.RIGHT,
            CornerType.BOTTOM,
            CornerType.RIGHT_BOTTOM_ONLY -> true
            else -> false
        }
        3 -> when (this) {
            CornerType.ALL,
            CornerType.LEFT,
            CornerType.BOTTOM,
            CornerType.LEFT_BOTTOM_ONLY -> true
            else -> false
        }
        else -> false
    }
}
// endregion
