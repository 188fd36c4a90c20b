/*
 * CoordinatorLayout behavior that keeps its child just below a background area under the
 * AppBarLayout, and switches the title bar look when the child scrolls near the top. onLayoutChild
 * reads the background view's measured height, places the child at the app bar's y plus that
 * height, and looks up the title bar views in the coordinator's parent. onDependentViewChanged
 * then runs on each app bar move and uses the atTopMode flag so that showBackground and
 * resetBackground run only when the mode flips. The title bar background is a snapshot of the
 * child's top strip, taken once and then reused.
 */
package com.obratec.ting.android.live.app.user.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.config3.SchemeConfig
import com.google.android.material.appbar.AppBarLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import snapshot.ViewSnapshots

class SpaceBackgroundBehavior : CoordinatorLayout.Behavior<View> {
    companion object {
        /**
         * Distance in dp from the top below which the child counts as being at the top.
         */
        private const val THRESHOLD_DP = 15f
    }

    /**
     * Snapshot of the child's top strip; it is taken at most once because showBackground captures
     * only while this is null.
     */
    private var backgroundBitmap: Bitmap? = null

    private var backgroundView: View? = null
    /**
     * Measured height of the background view, refreshed on each onLayoutChild; zero until that
     * view is found and measured.
     */
    private var backgroundViewHeight = 0

    private var roundBgView: ImageView? = null
    private var titleBarBg: ImageView? = null
    private var backView: ImageView? = null
    private var moreBtn: ImageView? = null
    private var avatarTitleLayout: View? = null
    private var nicknameTitleView: TextView? = null
    /**
     * Whether the child was last within the threshold of the top; it keeps the show and reset work
     * from repeating on every move.
     */
    private var atTopMode = false

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Example: an app bar y of -300 px with a 280 px background gives top -20, which is below
        // the positive threshold, so the child is treated as at the top.
        val top = dependency.y + backgroundViewHeight
        val nextAtTopMode = top < DensityUtils.dp2px(BaseApplication.mAppInstance, THRESHOLD_DP)
        if (nextAtTopMode) {
            if (!atTopMode) {
                showBackground(child)
            }
        } else {
            if (atTopMode) {
                resetBackground()
            }
            // The child is positioned only while it is not at the top; at the top it keeps its
            // last y. The floor of 0 stops it moving above the coordinator's top.
            child.y = top.coerceAtLeast(0F)
        }
        atTopMode = nextAtTopMode
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        Logger.d("mc_user", "onLayoutChild $child")
        if (backgroundView == null) {
            backgroundView = parent.findViewById(LiveViewIds.live_user_bg_vp)
        }
        val bgHeight = backgroundView?.measuredHeight ?: 0
        if (backgroundViewHeight == 0 || backgroundViewHeight != bgHeight) {
            backgroundViewHeight = bgHeight
        }
        // The coordinator lays the child out normally first, so the y set below overrides that
        // position.
        parent.onLayoutChild(child, layoutDirection)

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (view is AppBarLayout) {
                child.y = (view.y + backgroundViewHeight).coerceAtLeast(0F)
                break
            }
        }
        // Each layout resets the mode, so the next dependent change near the top applies the
        // background and buttons again.
        atTopMode = false
        bindViews(parent)
        return true
    }

    private fun showBackground(child: View) {
        // The capture needs a measured child and runs only once; the height passed is 44 dp plus
        // the status bar height.
        if (backgroundBitmap == null && child.width > 0 && child.height > 0) {
            backgroundBitmap = ViewSnapshots.capture(
                child, 0, DensityUtils.dp2px(BaseApplication.mAppInstance, 44f) +
                    DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()))
            backgroundBitmap?.let { titleBarBg?.setImageBitmap(it) }
        }
        titleBarBg?.let { ViewVisibility.show(it) }
        roundBgView?.invisible()
        updateButtons(true)
    }

    private fun resetBackground() {
        titleBarBg?.invisible()
        roundBgView?.let { ViewVisibility.show(it) }
        updateButtons(false)
    }

    private fun bindViews(coordinatorLayout: CoordinatorLayout) {
        // The title bar views sit outside the coordinator, so they are searched in its parent; the
        // cast throws if that parent is not a ViewGroup.
        val parentView = coordinatorLayout.parent as ViewGroup
        if (titleBarBg == null) {
            titleBarBg = parentView.findViewById(LiveViewIds.live_user_space_title_bar_bg_iv)
        }
        // In debug mode a missing title bar background fails at once rather than leaving the
        // snapshot with nowhere to go.
        if (titleBarBg == null && SchemeConfig.debugMode) {
            throw RuntimeException("titleBarIv null")
        }
        if (roundBgView == null) {
            roundBgView = parentView.findViewById(LiveViewIds.live_user_space_round_bg)
        }
        // These four views are looked up again on every layout, unlike the two above, which are
        // kept once found.
        avatarTitleLayout = parentView.findViewById(LiveViewIds.live_user_space_title_avatar_layout)
        nicknameTitleView = parentView.findViewById(LiveViewIds.live_user_space_nickname_title)
        backView = parentView.findViewById(LiveViewIds.live_user_space_back)
        moreBtn = parentView.findViewById(LiveViewIds.live_user_space_more)
    }

    /**
     * At the top, this swaps the back and more icons and shows the avatar and nickname title;
     * otherwise it restores the other icons and hides that title.
     */
    private fun updateButtons(atTop: Boolean) {
        if (atTop) {
            backView?.setImageResource(LiveDrawableIds.live_ic_user_space_back_black)
            ViewUtils.showViews(avatarTitleLayout, nicknameTitleView)
            moreBtn?.setImageResource(LiveDrawableIds.host_titlebar_more)
        } else {
            backView?.setImageResource(LiveDrawableIds.live_ic_user_space_top_view_back)
            ViewUtils.hideViews(avatarTitleLayout, nicknameTitleView)
            moreBtn?.setImageResource(LiveDrawableIds.live_ic_user_space_top_view_more)
        }
    }
}
