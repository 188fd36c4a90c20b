/*
 * Shows up to seven medal items in one ConstraintLayout, each with its own click callback and with
 * spacer views between them. setContent hides every medal, then shows and binds one item per
 * recognised type code in the list. After that it recomputes which spacers are visible from the
 * final set of visible medals. On the first layout after each attach, every medal gets the same
 * fixed width, a third of the view's width after subtracting 8dp from each side. Clicks are
 * filtered through ClickDebouncer before they reach clickListener, which may be null, in which
 * case clicks do nothing.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.stats2.ClickDebouncer
import app.support2.NullableCasts
import app.resources2.ViewIds
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.live.net.model.RevenueMedalInfoBean
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.isVisible
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import com.obratec.ting.android.live.common.lib.utils.showView
import app.stats2.DensityUtils

/**
 * Live user card revenue medal view.
 *
 */
class LiveUserCardRevenueMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val pkRankMedal: LiveUserCardRevenueMedalItemView
    private val gap0: Space

    private val nobleMedal: LiveUserCardRevenueMedalItemView
    private val gap1: Space

    private val fansClubMedal: LiveUserCardRevenueMedalItemView
    private val gap2: Space

    private val guardMedal: LiveUserCardRevenueMedalItemView
    private val gap3: Space

    private val cpMedal: LiveUserCardRevenueMedalItemView
    private val gap4: Space

    private val petMedal: LiveUserCardRevenueMedalItemView
    private val gap5: Space

    private val intimacyMedal: LiveUserCardRevenueMedalItemView

    /**
     * Receives the medal taps. It can be set or replaced at any time because each click handler
     * reads it when the click happens.
     */
    var clickListener: OnMedalClickListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.livecomm_view_user_card_revenue_medal, this, true)

        // Every item follows the same pattern: the callback runs only when ClickDebouncer accepts
        // the click, and the `!!` makes construction fail if the inflated layout lacks the id.
        pkRankMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_pk_rank_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    clickListener?.onPkRankClick()
                }
            }
        }
        gap0 = findViewById<Space>(ViewIds.live_space_0)!!

        nobleMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_noble_revenue_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    clickListener?.onNobleClick()
                }
            }
        }
        gap1 = findViewById<Space>(ViewIds.live_space_1)!!

        fansClubMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_fans_club_revenue_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    clickListener?.onFansClubClick()
                }
            }
        }
        gap2 = findViewById<Space>(ViewIds.live_space_2)!!

        guardMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_guard_revenue_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    clickListener?.onGuardClick()
                }
            }
        }
        gap3 = findViewById<Space>(ViewIds.live_space_3)!!

        cpMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_cp_revenue_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    // The tag holds the url that setContent stored for this medal. castOrNull
                    // passes null to the callback when no String tag is set.
                    clickListener?.onCpClick(NullableCasts.castOrNull<String>(tag))
                }
            }
        }
        gap4 = findViewById<Space>(ViewIds.live_space_4)!!

        petMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_pet_revenue_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    clickListener?.onPetClick()
                }
            }
        }
        gap5 = findViewById<Space>(ViewIds.live_space_5)!!

        intimacyMedal = findViewById<LiveUserCardRevenueMedalItemView>(ViewIds.live_intimacy_medal)!!.apply {
            setOnClickListener { v ->
                if (ClickDebouncer.getInstance().onClick(v)) {
                    clickListener?.onIntimacyClick(NullableCasts.castOrNull<String>(tag))
                }
            }
        }
    }

    /**
     * Gives all seven medals the same width so that three fit across the inner area. For example,
     * with a width of 1000 px and 8dp equal to 24 px, the inner area is 1000 - 48 = 952 and each
     * medal is 952 / 3 = 317 px, because the division drops the remainder.
     */
    private fun updateMedalWidths() {
        val containerWidth = width - DensityUtils.dp2px(BaseApplication.mAppInstance, 8) * 2
        val medalWidth = (containerWidth) / 3
        // The constraint set is cloned from this layout so that all existing constraints are kept
        // and only the widths change when it is applied back.
        val constraintSet = ConstraintSet().apply {
            clone(this@LiveUserCardRevenueMedalView)
            constrainWidth(pkRankMedal.id, medalWidth)
            constrainWidth(nobleMedal.id, medalWidth)
            constrainWidth(fansClubMedal.id, medalWidth)
            constrainWidth(guardMedal.id, medalWidth)
            constrainWidth(cpMedal.id, medalWidth)
            constrainWidth(petMedal.id, medalWidth)
            constrainWidth(intimacyMedal.id, medalWidth)
        }
        constraintSet.applyTo(this@LiveUserCardRevenueMedalView)
    }

    /**
     * Limits the width pass to the first layout after attach, so the relayout that applyTo
     * requests does not run it again. Detach clears the flag so the widths are recomputed after
     * re-attaching, when the width may differ.
     */
    private var layoutDone = false
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        layoutDone = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!layoutDone) {
            layoutDone = true
            // The width update is skipped when this view has no id (View.NO_ID).
            if (id != -1) {
                updateMedalWidths()
            }
        }
    }

    /**
     * A null or empty list leaves every medal and every spacer hidden. If two entries share a
     * type, both bind the same item and the later one wins. Unknown type codes are skipped.
     */
    fun setContent(revenueMedal: List<RevenueMedalInfoBean>?) {
        fun updateMedalGuideLine() {
            if (nobleMedal.isVisible()) {
                // Runs only after all visibility changes are done and only when the noble medal
                // ended up visible.
                nobleMedal.updateGlassShadeGuideline()
            }
        }
        // 先全部隐藏后重新显示，因为可以保证更新后显示的状态和展示的数据一致
        pkRankMedal.gone()
        nobleMedal.gone()
        fansClubMedal.gone()
        guardMedal.gone()
        cpMedal.gone()
        petMedal.gone()
        intimacyMedal.gone()
        // Each item receives the total list length, which includes entries with unrecognised
        // types.
        val size = revenueMedal?.size ?: 0
        revenueMedal?.forEach { medal ->
            val type = medal.type
            when (type) {
                1 -> {
                    nobleMedal.showView()
                    nobleMedal.bindData(medal, size)
                }
                2 -> {
                    fansClubMedal.showView()
                    fansClubMedal.bindData(medal, size)
                }
                3 -> {
                    guardMedal.showView()
                    guardMedal.bindData(medal, size)
                }
                5 -> {
                    cpMedal.showView()
                    cpMedal.bindData(medal, size)
                    // The url is kept in the tag for the cp click callback. When no cp medal
                    // arrives, the old tag stays, but the item is hidden.
                    cpMedal.tag = medal.url
                }
                6 -> {
                    pkRankMedal.showView()
                    pkRankMedal.bindData(medal, size)
                }
                7 -> {
                    intimacyMedal.showView()
                    intimacyMedal.bindData(medal, size)
                    // Like cp, the intimacy url travels through the tag to onIntimacyClick.
                    intimacyMedal.tag = medal.url
                }
                4 -> {
                    petMedal.showView()
                    petMedal.bindData(medal, size)
                }
                else -> {

                }
            }
        }

        // 根据勋章的显示情况决定各间隙是否显示
        showOrGoneDefaults(gap5, petMedal.isVisible() && cpMedal.isVisible())
        // gap1 to gap5 each show only when the medal next to them is visible and at least one
        // medal further along the chain (pet, cp, intimacy, guard, fans club) is visible. For
        // example, with only guard and pet visible, gap3 shows and gap4 and gap5 stay hidden.
        showOrGoneDefaults(
            gap4,
            (petMedal.isVisible() || cpMedal.isVisible()) && intimacyMedal.isVisible()
        )
        showOrGoneDefaults(
            gap3,
            (petMedal.isVisible() || cpMedal.isVisible() || intimacyMedal.isVisible()) && guardMedal.isVisible()
        )
        showOrGoneDefaults(
            gap2,
            (petMedal.isVisible() || cpMedal.isVisible() || intimacyMedal.isVisible() || guardMedal.isVisible()) && fansClubMedal.isVisible()
        )
        showOrGoneDefaults(
            gap1,
            (petMedal.isVisible() || cpMedal.isVisible() || intimacyMedal.isVisible() || guardMedal.isVisible() || fansClubMedal.isVisible()) && nobleMedal.isVisible()
        )
        showOrGoneDefaults(
            gap0,
            (petMedal.isVisible() || cpMedal.isVisible() || intimacyMedal.isVisible() || guardMedal.isVisible() || fansClubMedal.isVisible()) && pkRankMedal.isVisible()
        )
        updateMedalGuideLine()
    }

    /**
     * Implemented by the host of the card. Only the cp and intimacy callbacks receive the url
     * taken from the tag, and it may be null.
     */
    interface OnMedalClickListener {

        fun onPkRankClick()

        fun onNobleClick()

        fun onFansClubClick()

        fun onGuardClick()

        fun onCpClick(itingUrl: String?)

        fun onPetClick()

        fun onIntimacyClick(itingUrl: String?)
    }

}
