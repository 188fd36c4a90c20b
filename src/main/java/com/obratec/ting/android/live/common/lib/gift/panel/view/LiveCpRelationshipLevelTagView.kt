/*
 * Draws a relationship badge: a square icon overlapping the start of a pill that shows a
 * relationship name and level. Both child views are built in code in init, with sizes converted
 * from dp through the application instance. bindRelationship loads the icon and sets the styled
 * text at once. It defers the pill's background download so that the download can be sized to the
 * text view's bounds. The level number uses a bundled bold font, wrapped in whichever TypefaceSpan
 * the running API level supports.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import live.ui.drawable.getColorWithAlpha
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import app.resources2.ColorResources
import text.span.TypefaceSpan
import java.io.File

/**
 * 亲密度标签
 */
class LiveCpRelationshipLevelTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val badgeIconView: ImageView
    private val levelTextView: TextView

    init {
        badgeIconView = ImageView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 22F),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 22F)
            )
        }

        levelTextView = TextView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 18F)
            ).apply {
                // The 7dp margin plus the 15dp left padding below puts the text at 22dp, the
                // icon's width. The 22dp icon thus covers the pill's first 15dp without hiding any
                // text.
                marginStart = DensityUtils.dp2px(BaseApplication.mAppInstance, 7F)
                gravity = Gravity.CENTER_VERTICAL
            }
            setPadding(DensityUtils.dp2px(BaseApplication.mAppInstance, 15F), DensityUtils.dp2px(BaseApplication.mAppInstance, 1F), DensityUtils.dp2px(BaseApplication.mAppInstance, 5F), 0)
            gravity = Gravity.CENTER
            setTextColor(getColorWithAlpha(ColorResources.live_white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
        }
        // The text is added before the icon, so the icon is drawn later and sits on top where the
        // two overlap.
        addView(levelTextView)
        addView(badgeIconView)
    }

    fun bindRelationship(
        badgeIcon: String,
        levelBgIcon: String,
        relationshipName: String,
        level: Int
    ) {
        ImageManager.getInstance(context).displayImageDefault(badgeIconView, badgeIcon, -1)
        // Deferred with post so that loadLevelBackground reads the text view's width and height
        // after this call rather than during it, when a view not yet laid out may still report
        // zero.
        levelTextView.post { loadLevelBackground(levelBgIcon) }
        // The name is bold and is followed directly by the level with no separator, so name "CP"
        // and level 3 read "CPLv.3".
        levelTextView.text = SpannableStringBuilder()
            .append(relationshipName, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            .append("Lv.$level", getTypefaceSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            .let(::SpannedString)
    }

    private fun loadLevelBackground(levelBgIcon: String) {
        ImageManager.getInstance(context).downloadImageWithOptions(
            levelBgIcon,
            ImageManager.DisplayOptions().apply {
                // Requests a bitmap at the text view's current pixel size so it fills the pill.
                width = levelTextView.width
                height = levelTextView.height
            }
        ) { url, bitmap ->
            if (url != levelBgIcon) return@downloadImageWithOptions
            levelTextView.background = BitmapDrawable(resources, bitmap)
        }
    }

    private fun getTypefaceSpan(): MetricAffectingSpan {
        // The font is loaded from assets on every call, which means once per bindRelationship.
        val typeface = Typeface.createFromAsset(
            context.assets,
            "fonts" + File.separator + "LiveNumber-Bold.ttf"
        )
        // The platform TypefaceSpan(Typeface) constructor exists from API 28. Older devices use
        // the text.span.TypefaceSpan class instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.text.style.TypefaceSpan(typeface)
        } else {
            TypefaceSpan(typeface)
        }
    }
}
