/*
 * Builds and shows a non-focusable text bubble with an arrow just above an anchor view, and
 * returns the window already showing so the caller can dismiss it later. The inflated layout is
 * measured first so its height can lift the popup above the anchor. The anchor's screen x then
 * picks a side. Near the right half, the popup's right edge lines up with the anchor's right edge
 * and the arrow sits under the text's end. Otherwise the left edges line up and the arrow sits
 * under the text's start. A tap dismisses the popup and, when both a non-blank url and a callback
 * are given, hands the url to goH5Page.
 */
package com.obratec.ting.android.live.common.input.bullet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R

class LiveBulletPopHelper {
    companion object {
        @SuppressLint("InflateParams")
        fun createLiveBulletPop(anchor: View, context: Context,content:String,url:String?="",callBack: LiveBulletPagerAdapter.LiveBulletCallBack?=null):PopupWindow {
            val window = PopupWindow(context)
            val view = LayoutInflater.from(context).inflate(R.layout.livecomm_layout_bullet_panel_pop, null)
            // Measuring with 0 (UNSPECIFIED) on both axes gives the natural size, and
            // measuredHeight is used for y below.
            view.measure(0,0)
            window.contentView = view
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Neither outside-touchable nor focusable, so the popup does not take input focus from
            // the window beneath it.
            window.isOutsideTouchable = false
            // A transparent background, so only the inflated layout is visible.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.isFocusable = false
            view.setOnClickListener {
                // Taps rejected by the debouncer do nothing, neither dismissing nor navigating.
                if (ClickDebouncer.getInstance().onClick(it)) {
                    if (window.isShowing) {
                        window.dismiss()
                    }
                    if (!url.isNullOrBlank() && callBack != null) {
                        callBack.goH5Page(url)
                    }
                }
            }
            val tvContent: TextView = view.findViewById<AppCompatTextView>(ViewIds.live_bullet_pop_tv)
            // The trailing " >" appears only when a url makes the bubble tappable through to a
            // page.
            if (!url.isNullOrBlank()) {
                tvContent.text = "$content >"
            } else {
                tvContent.text = content
            }
            val angle: View = view.findViewById<AppCompatImageView>(ViewIds.live_bullet_angle)
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            //锚点在屏幕右半边时，弹窗从右侧定位，箭头对齐文字右侧
            val isLeft1= location[0] > DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) / 2 - DensityUtils.dp2px(context,10f)
            val x = if (isLeft1) {
                // In the right-side case, x is the gap from the screen's right edge to the
                // anchor's right edge, for use with Gravity.END. Example: 1080 - (600 + 200) =
                // 280.
                DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) - (location[0] + anchor.width)
            } else {
                location[0]
            }
            // y is the anchor top minus the popup height plus 2dp, so the arrow slightly overlaps
            // the anchor. Example: 1500 - 90 + 6 = 1416.
            val y = location[1] - view.measuredHeight + DensityUtils.dp2px(BaseApplication.getMyApplicationContext(),2.0f)
            if (isLeft1) {
                val clockColon = ConstraintSet()
                var tempView: View? = view
                // Constraints are cloned from, and applied back to, the inflated root cast to
                // ConstraintLayout.
                clockColon.clone((if (tempView is ConstraintLayout) tempView else null))
                // Clears the arrow's start constraint, then pins its end to the text's end and its
                // top below the text.
                clockColon.connect(ViewIds.live_bullet_angle, ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.START)
                clockColon.connect(ViewIds.live_bullet_angle, ConstraintSet.END, ViewIds.live_bullet_pop_tv, ConstraintSet.END)
                clockColon.connect(ViewIds.live_bullet_angle, ConstraintSet.TOP, ViewIds.live_bullet_pop_tv, ConstraintSet.BOTTOM)
                clockColon.applyTo((if (tempView is ConstraintLayout) tempView else null))
                val layoutParam = (angle.layoutParams as? ConstraintLayout.LayoutParams)
                // A 5dp end margin insets the arrow from the text's right edge, and the start
                // margin is zeroed to undo the other case.
                layoutParam?.marginEnd = DensityUtils.dp2px(context,5.0f)
                layoutParam?.marginStart = 0
                angle.layoutParams = layoutParam

                // With END gravity, x counts from the right edge, which matches how x was computed
                // above.
                window.showAtLocation(anchor,Gravity.TOP or Gravity.END,x,y)
            } else {
                val clockColon = ConstraintSet()
                var tempView: View? = view
                clockColon.clone((if (tempView is ConstraintLayout) tempView else null))
                // Mirror of the right-side case: clears the arrow's end constraint and pins its
                // start to the text's start.
                clockColon.connect(ViewIds.live_bullet_angle, ConstraintSet.END, ConstraintSet.UNSET, ConstraintSet.END)
                clockColon.connect(ViewIds.live_bullet_angle, ConstraintSet.START, ViewIds.live_bullet_pop_tv, ConstraintSet.START)
                clockColon.connect(ViewIds.live_bullet_angle, ConstraintSet.TOP, ViewIds.live_bullet_pop_tv, ConstraintSet.BOTTOM)
                clockColon.applyTo((if (tempView is ConstraintLayout) tempView else null))
                val layoutParam = (angle.layoutParams as? ConstraintLayout.LayoutParams)
                layoutParam?.marginEnd = 0
                layoutParam?.marginStart = DensityUtils.dp2px(context,5.0f)
                angle.layoutParams = layoutParam

                // With START gravity, x is the anchor's own left coordinate.
                window.showAtLocation(anchor,Gravity.TOP or Gravity.START,x,y)
            }
            return window
        }
    }
}
