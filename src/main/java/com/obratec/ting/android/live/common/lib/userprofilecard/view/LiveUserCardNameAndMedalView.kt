/*
 * Shows a user's nickname followed by up to three small medals (wealth, achievement, PK) in one
 * row that wraps its content in height. The four child views are built in code, added in init and
 * linked by applyConstraints into a packed horizontal chain. The name may shrink and ellipsize, so
 * the medals stay visible beside a long name. setContent decides per medal whether it is shown,
 * and medals that are gone drop out of the chain. setClickListener wires only the name and the
 * achievement medal.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.guard.MedalManager
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showOrGoneWithAction
import com.obratec.ting.android.live.common.lib.utils.showView
import text.StringUtils

class LiveUserCardNameAndMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Shared fixed height, in pixels, of all three medals; 16dp is converted through the
     * application context, not this view's context.
     */
    private val medalHeight = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)

    private val nameView: TextView = TextView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 21f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(Color.parseColor("#131313"))
        isSingleLine = true
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        if (isInEditMode) {
            // Sample text shown only in the layout editor preview, so a long, ellipsized name can
            // be checked there.
            text = "昵称昵称昵称昵称昵称昵称昵称昵称昵称昵称昵称昵称"
        }
    }

    private val wealthMedalView: ImageView = ImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, medalHeight)
        scaleType = ImageView.ScaleType.FIT_XY
        // Hidden until setWealthMedal finds a grade with a medal URL, except in the editor
        // preview.
        this.gone()
        if (isInEditMode) {
            this.showView()
        }
    }

    private val achievementMedalView: LiveUserCardAchievementMedalView =
        LiveUserCardAchievementMedalView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, medalHeight)
        }

    private val pkMedalView: LiveUserCardPkMedalView =
        LiveUserCardPkMedalView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, medalHeight)
            this.gone()
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(nameView)
        addView(wealthMedalView)
        addView(achievementMedalView)
        addView(pkMedalView)
        applyConstraints()
    }

    private fun applyConstraints() {
        val set = ConstraintSet()
        set.clone(this)
        val namePriv = nameView.id
        val wealthPriv = wealthMedalView.id
        val achievementPriv = achievementMedalView.id
        val pkPriv = pkMedalView.id

        // ConstraintSet side constants: 3/4 are TOP/BOTTOM, 6/7 are START/END, and 0 is the
        // parent. Each view is centred vertically and linked start-to-end with its neighbours.
        set.connect(namePriv, 6, 0, 6)
        set.connect(namePriv, 3, 0, 3)
        set.connect(namePriv, 7, wealthPriv, 6)
        set.connect(namePriv, 4, 0, 4)
        // Without constrained width, a WRAP_CONTENT name could grow past its chain bounds and push
        // the medals off screen instead of ellipsizing.
        set.constrainedWidth(namePriv, true)
        // 2 is CHAIN_PACKED: the four views sit together, with the chain's default bias placing
        // the group in the horizontal centre.
        set.setHorizontalChainStyle(namePriv, 2)

        set.connect(wealthPriv, 6, namePriv, 7, DensityUtils.dp2px(BaseApplication.mAppInstance, 6))
        set.connect(wealthPriv, 3, 0, 3)
        set.connect(wealthPriv, 7, achievementPriv, 6)
        set.connect(wealthPriv, 4, 0, 4)

        set.connect(achievementPriv, 6, wealthPriv, 7, DensityUtils.dp2px(BaseApplication.mAppInstance, 4f))
        set.connect(achievementPriv, 3, 0, 3)
        set.connect(achievementPriv, 7, pkPriv, 6)
        set.connect(achievementPriv, 4, 0, 4)

        set.connect(pkPriv, 6, achievementPriv, 7, DensityUtils.dp2px(BaseApplication.mAppInstance, 4f))
        set.connect(pkPriv, 3, 0, 3)
        set.connect(pkPriv, 7, 0, 7)
        set.connect(pkPriv, 4, 0, 4)

        set.applyTo(this)
    }

    fun setContent(userInfo: LiveUserInfo?) {
        // A null, missing or blank nickname all show as empty text.
        nameView.text = userInfo?.nickname?.takeUnless { StringUtils.isBlank(it) } ?: ""
        setWealthMedal(userInfo)
        // Shown only when the archive medal count is above zero; a null user or null medal info
        // counts as 0, so the view is hidden.
        achievementMedalView.showOrGoneWithAction((userInfo?.archiveMedalInfoVo?.totalSize ?: 0) > 0) {
            achievementMedalView.setArchiveMedalInfo(userInfo?.archiveMedalInfoVo)
        }
        // Shown only when a PK rank exists and its label is non-empty.
        pkMedalView.showOrGoneWithAction(userInfo?.pkRankInfo?.let { !TextUtils.isEmpty(it.label) } == true) {
            pkMedalView.setContent(userInfo?.pkRankInfo?.label)
        }
    }

    /**
     * Calling this again replaces the earlier listeners. The debouncer drops rapid repeated taps
     * before they reach the callback.
     */
    fun setClickListener(clickListener: ClickListener) {
        nameView.setOnClickListener { view ->
            if (ClickDebouncer.getInstance().onClick(view)) {
                clickListener.onNameClick()
            }
        }
        achievementMedalView.setOnClickListener { view ->
            if (ClickDebouncer.getInstance().onClick(view)) {
                clickListener.onMedalClick()
            }
        }
    }

    /**
     * Clears only the text; medal visibility and images stay as they are.
     */
    fun clearName() {
        nameView.text = ""
    }

    private fun setWealthMedal(userInfo: LiveUserInfo?) {
        val grade = userInfo?.wealthGrade?.grade
        // A missing wealth grade counts as invisible, so the medal is hidden.
        val invisible = userInfo?.wealthGrade?.isInvisible ?: true
        if (grade == null || grade == 0 || invisible) {
            wealthMedalView.gone()
            return
        }

        val medalUrl = MedalManager.getInstance().getMedalUrl(grade)
        val imageSize = MedalManager.getInstance().getMedalSize(grade)
        if (TextUtils.isEmpty(medalUrl)) {
            wealthMedalView.gone()
            // Also clears any image left over from an earlier user, since this view may be reused.
            wealthMedalView.setImageResource(0)
            return
        }
        wealthMedalView.showView()

        // Width follows the image's aspect ratio at the fixed medal height
        if (imageSize != null && imageSize.first > 0 && imageSize.second > 0) {
            wealthMedalView.layoutParams?.let {
                // Width keeps the image's aspect ratio at the fixed height. For example, a 48×16
                // image with a 32px medal height gives 32 × 3 = 96px.
                it.width = (medalHeight * (imageSize.first * 1f / imageSize.second)).toInt()
                wealthMedalView.layoutParams = it
            }
            ImageManager.getInstance(context).displayImageDefault(wealthMedalView, medalUrl, 0)
        } else {
            // With no known size, the bitmap is downloaded first, and its own pixel size sets the
            // width before it is shown.
            ImageManager.getInstance(context).downloadImageToListener(
                medalUrl,
            ) { url, bitmap ->
                if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                    wealthMedalView.layoutParams?.let {
                        it.width = (medalHeight * (bitmap.width * 1f / bitmap.height)).toInt()
                        wealthMedalView.layoutParams = it
                    }
                    wealthMedalView.setImageBitmap(bitmap)
                }
            }
        }
    }

    interface ClickListener {
        fun onMedalClick()
        fun onNameClick()
    }
}
