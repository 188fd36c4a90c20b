/*
 * Shows a user's location, follower count and gender with age as a horizontal row of up to three
 * small rounded labels. The init block builds the three TextViews with the same grey-on-light
 * styling and adds them in the fixed order location, followers, gender-age. bindUserInfo first
 * hides every label, then shows each one whose data passes its check, then calls updateMargins so
 * that visible neighbours are spaced apart. It returns whether any label ended up visible, so a
 * caller can hide the whole row when nothing is shown.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.isVisible
import com.obratec.ting.android.live.common.lib.utils.setLeftDrawable
import com.obratec.ting.android.live.common.lib.utils.setMarginsDp
import com.obratec.ting.android.live.common.lib.utils.showView

import app.stats2.DensityUtils

import app.resources2.DrawableIds

import text.StringUtils

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 用户资料卡-用于显示用户一些信息，例如地址、性别、年龄等
 */
class LiveUserCardInfoTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {
    //UI
    private val mLocationView: TextView
    @SuppressLint("SetTextI18n")
    private val mFansView: TextView
    @SuppressLint("SetTextI18n")
    private val mGenderAgeView: TextView

    /**
     * 格式化count
     * 超过10000...
     */
    private fun formatCount(count: Int): String {
        // Counts below 10000 are shown as plain digits. Larger counts are divided by 10000, capped
        // at 9999.9 and given the 万 suffix. For example, 10000 gives 1.0 and is shown as "1.0万",
        // and 123456 gives 12.3456, which rounds to "12.3万".
        return if (count < 10000) {
            "" + count
        } else {
            // The cap keeps very large counts from growing wider. For example, 200000000 would
            // give 20000 but is held at 9999.9, so it is shown as "9999.9万".
            val adjustCount: Float =
                (count / 10000f).coerceAtMost(9999.9f)
            // The pattern "#.0" always prints exactly one decimal digit, and HALF_UP rounds a
            // trailing 5 upward.
            val df = DecimalFormat("#.0")
            df.roundingMode = RoundingMode.HALF_UP
            "${df.format(adjustCount)}万"
        }
    }

    // 相邻可见标签之间留出间距
    private fun updateMargins() {
        // A label gets a 4 end margin only when some label after it is visible. Otherwise the
        // margin is reset to 0, because the same views are reused on every bind. The gender-age
        // label is last in the row, so it never needs a margin.
        if (mLocationView.isVisible()) {
            var marginEnd = 0
            if (mFansView.isVisible() || mGenderAgeView.isVisible()) {
                marginEnd = 4
            }
            mLocationView.setMarginsDp(0, 0, marginEnd, 0)
        }
        if (mFansView.isVisible()) {
            var marginEnd = 0
            if (mGenderAgeView.isVisible()) {
                marginEnd = 4
            }
            mFansView.setMarginsDp(0, 0, marginEnd, 0)
        }
    }

    /**
     * 绑定用户信息
     * @param userInfo 用户信息
     */
    @SuppressLint("SetTextI18n")
    fun bindUserInfo(userInfo: LiveUserInfo?): Boolean {
        // All labels are hidden first so that values from an earlier bind do not stay on screen
        // when the new user lacks that field.
        mLocationView.gone()
        mFansView.gone()
        mGenderAgeView.gone()
        // A null user leaves all three labels hidden and reports that nothing is visible.
        if (null == userInfo) {
            return false
        }
        // 位置
        val location = userInfo.location
        // A null, empty or blank location keeps the location label hidden.
        if (null != location && !StringUtils.isBlank(location)) {
            mLocationView.showView()
            mLocationView.text = userInfo.location
        }
        // 粉丝数
        if (userInfo.followerCount >= 0) {
            mFansView.showView()
            mFansView.text = "${formatCount(userInfo.followerCount.toInt())}粉丝"
        }
        // 性别和年龄
        val gender = userInfo.gender
        val age = userInfo.age
        // Both conditions must hold. The gender must be 1 or 2, and the age must be at least 18.
        // Any other gender value, or an age under 18, hides the label completely, so the icon is
        // never shown without the age.
        if ((gender == 1 || gender == 2) && age >= 18) {
            mGenderAgeView.showView()
            // Gender 1 gets the male icon. Gender 2 is the only other value that reaches this
            // line, so it gets the female icon.
            val genderResId = if (gender == 1) DrawableIds.livecomm_ic_user_card_gender_male else DrawableIds.livecomm_ic_user_card_gender_female
            mGenderAgeView.setLeftDrawable(genderResId, DensityUtils.dp2px(BaseApplication.mAppInstance, 9f), DensityUtils.dp2px(BaseApplication.mAppInstance, 9f))
            mGenderAgeView.text = "$age"
        }
        // Margins can only be worked out after every label's visibility for this bind is settled.
        updateMargins()
        // The result is true if at least one label is showing.
        return (mLocationView.isVisible() || mFansView.isVisible() || mGenderAgeView.isVisible())
    }

    init {
        //位置
        mLocationView =
            TextView(context).apply {
                id = View.generateViewId()
                // The 4dp end margin is set only for the layout editor preview, where bindUserInfo
                // never runs. At runtime, updateMargins sets the margins instead.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
                    if (isInEditMode) {
                        it.marginEnd = DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                    }
                }
                setTextColor(Color.parseColor("#8D8D91"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setPadding(
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 0f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
                )
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
                background = ViewUtils.GradientDrawableBuilder()
                    .setSolidColor(Color.parseColor("#F8F8F8"))
                    .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 10f))
                    .build()
                // Sample text appears only in the layout editor preview. At runtime the text comes
                // from bindUserInfo.
                if (isInEditMode) {
                    text = "上海"
                }
            }
        //粉丝数
        mFansView =
            TextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
                    if (isInEditMode) {
                        it.marginEnd = DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                    }
                }
                setTextColor(Color.parseColor("#8D8D91"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setPadding(
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 0f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
                )
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
                background = ViewUtils.GradientDrawableBuilder()
                    .setSolidColor(Color.parseColor("#F8F8F8"))
                    .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 10f))
                    .build()
                if (isInEditMode) {
                    text = "233粉丝"
                }
            }
        //性别占位
        mGenderAgeView = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setTextColor(Color.parseColor("#8D8D91"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            compoundDrawablePadding = DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
            setPadding(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0f)
            )
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            background = ViewUtils.GradientDrawableBuilder()
                .setSolidColor(Color.parseColor("#F8F8F8"))
                .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 10f))
                .build()
            if (isInEditMode) {
                setLeftDrawable(
                    DrawableIds.livecomm_ic_user_card_gender_male,
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 9f),
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 9f)
                )
                text = "26"
            }
        }
        // The row is a fixed 16dp tall, and each label uses MATCH_PARENT height so it fills that
        // height.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
        )
        orientation = HORIZONTAL
        // The order in which the labels are added must match the order that updateMargins assumes:
        // location, then followers, then gender-age.
        addView(mLocationView)
        addView(mFansView)
        addView(mGenderAgeView)
    }
}
