/*
 * A 60dp guide banner for a time-restricted gift, showing a gift image, a title, a description and
 * a gradient button over a translucent rounded bar. The constructor styles the bar and the button
 * and caches the views. setContent fills them and posts a check that shrinks an ellipsized title
 * after layout. It also wires the button to dispatchClick, which forwards to the caller's listener
 * only when ClickDebouncer accepts the click.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.DrawableIds
import app.resources2.ViewIds
import uihelper.GradientDrawableFactory
import kotlin.jvm.JvmOverloads

/**
 * Live room guide time restricted gift.
 */
class SelvaRoTimeRestrictedGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val giftImage: ImageView?
    private val titleText: TextView?
    private val descText: TextView?
    private val guideHandView: View?
    private val btnText: TextView?

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 60)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_guide_time_restricted_gift, this, true)
        // This lets child views draw past this layout's bounds instead of being cut at its edges.
        clipChildren = false

        val bgBar: View? = findViewById(ViewIds.bgBar)
        // The bar has a half-transparent black fill, a 1dp translucent white stroke and 12dp
        // corners.
        bgBar?.background = GradientDrawableFactory.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#80000000"))
            .setStroke(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 1),
                Color.parseColor("#33FFFFFF")
            )
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 12))
            .build()

        giftImage = findViewById(ViewIds.imgGift)
        titleText = findViewById(ViewIds.tvTitle)
        descText = findViewById(ViewIds.tvGiftDesc)
        guideHandView = findViewById(ViewIds.guideHand)

        val btn: TextView? = findViewById(ViewIds.tvBtn)
        // This is the same diagonal two-color gradient as the button's, with 20dp corners.
        btn?.background = GradientDrawableFactory.GradientDrawableBuilder()
            .setColors(
                intArrayOf(
                    Color.parseColor("#FF3140"),
                    Color.parseColor("#FF0089")
                )
            )
            .setOrientation(GradientDrawable.Orientation.TL_BR)
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 20))
            .build()
        btnText = btn
    }

    fun setContent(
        giftImgUrl: String,
        title: String,
        desc: String,
        btnContent: String,
        clickListener: OnClickListener,
    ) {
        // The default gift icon drawable is passed as the default for this image load.
        ImageManager.getInstance(context)
            .displayImageDefault(giftImage, giftImgUrl, DrawableIds.livecomm_ent_ic_default_gift)
        titleText?.text = title
        // Shrink the title text once laid out if its last line is ellipsized
        titleText?.post {
            // Exceptions are caught and printed rather than escaping the posted runnable, for
            // example the one thrown when layout is still null because the view has not been laid
            // out.
            try {
                if (titleText.layout.getEllipsisCount(titleText.lineCount - 1) > 0) {
                    // setTextSize(float) takes sp, so this sets 12sp. Nothing here restores the
                    // earlier size, so a reused view keeps 12sp on later setContent calls.
                    titleText.textSize = 12f
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        descText?.text = desc
        btnText?.text = btnContent
        btnText?.setOnClickListener { dispatchClick(clickListener, it) }
    }

    private fun dispatchClick(listener: OnClickListener, view: View) {
        // A click the debouncer rejects stops here, so the listener is not called.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener.onClick(view)
    }
}
