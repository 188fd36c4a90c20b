/*
 * Renders one LiveVenture entry of the gift panel: the game name with a white-to-purple gradient,
 * a progress bar with a percent label, the gift icon and count, and either a pair of avatars or an
 * empty placeholder. The views are looked up once in init into non-null fields. bindVenture is the
 * single entry point. It sets the visibility of each optional section on every call, so binding a
 * different venture later leaves no section of the previous one showing. It also installs click
 * listeners that route a scheme from the venture and then dismiss the passed gift dialog if one
 * was given.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.navigation.LiveUrlUtils
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ViewIds

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.view.GradientTextView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveVenture
import com.obratec.ting.android.live.common.lib.utils.FontUtils

class LiveMagicLuckyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each color is resolved from resources only on first access through the getters below, then
     * kept for this view's lifetime.
     */
    private val colorWhiteLazy = lazy { whiteColorOf(context) }
    private val color9B96FFLazy = lazy { purpleColorOf(context) }

    private val colorWhite get() = colorWhiteLazy.value
    private val color9B96FF get() = color9B96FFLazy.value

    private val gameNameTxtView: GradientTextView
    private val rateProgress: ProgressBar
    private val giftIconImgv: ImageView
    private val giftCountTxtView: TextView
    private val percentTxtView: TextView

    private val noEmptyCl: ConstraintLayout
    private val roomAvatarImgv: RoundImageView
    private val userAvatarImgv: RoundImageView

    private val emptyCl: ConstraintLayout

    private val parentCl: ConstraintLayout
    private val zhuanCl: ConstraintLayout
    private val zhuanValueTxtView: TextView

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.live_magic_lucky_view, this)
        gameNameTxtView = view.findViewById(ViewIds.live_game_name)
        rateProgress = view.findViewById(ViewIds.box_rate_progress)
        giftIconImgv = view.findViewById(ViewIds.gift_iv)
        giftCountTxtView = view.findViewById(ViewIds.gift_count_tv)
        percentTxtView = view.findViewById(ViewIds.percent_tv)

        noEmptyCl = view.findViewById(ViewIds.no_empty_cl)

        roomAvatarImgv = view.findViewById(ViewIds.room_avatar_iv)
        userAvatarImgv = view.findViewById(ViewIds.user_avatar_iv)

        emptyCl = view.findViewById(ViewIds.empty_cl)
        parentCl = view.findViewById(ViewIds.parent_cl)
        zhuanCl = view.findViewById(ViewIds.zhuan_cl)
        zhuanValueTxtView = view.findViewById(ViewIds.zhuan_value_tv)
    }

    private fun purpleColorOf(context: Context): Int {
        return ContextCompat.getColor(context, ColorResources.live_color_9B96FF)
    }

    private fun whiteColorOf(context: Context): Int {
        return ContextCompat.getColor(context, ColorResources.livecomm_color_ffffff)
    }

    /**
     * The handler gets the venture captured at bind time, opens its game scheme, then closes the
     * dialog when one was passed.
     */
    private fun onZhuanClick(venture: LiveVenture, giftDialog: BaseGiftPanelDialog<*>?, v:View) {
        LiveUrlUtils.routeScheme(venture.gameIting)
        giftDialog?.dismiss()
    }

    /**
     * Opens the venture's introduce scheme rather than its game scheme, then closes the dialog
     * when one was passed.
     */
    private fun onParentClick(venture: LiveVenture, giftDialog: BaseGiftPanelDialog<*>?, v: View) {
        LiveUrlUtils.routeScheme(venture.introduceIting)
        giftDialog?.dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun bindVenture(liveVenture: LiveVenture, giftDialog: BaseGiftPanelDialog<*>?) {
        // Only bizType 5 shows the value section with its click target, and every other type hides
        // it.
        if (liveVenture.bizType == 5) {
            zhuanCl.visibility = View.VISIBLE
            zhuanValueTxtView.text = liveVenture.currentValue.toString()
            // The bold number font is loaded from assets each time this branch runs.
            FontUtils.setTypefaceFromAsset(zhuanValueTxtView, "LiveNumber-Bold.ttf")

            zhuanCl.setOnClickListener { onZhuanClick(liveVenture, giftDialog, it) }
        } else {
            zhuanCl.visibility = View.GONE
        }
        gameNameTxtView.text = liveVenture.gameName
        gameNameTxtView.setGradientColors(colorWhite, color9B96FF)
        gameNameTxtView.isHorizontal = true
        // A null progress counts as 0 for both the bar and the percent label below, e.g. progress
        // 37 sets the bar to 37 and shows "37%".
        rateProgress.progress = liveVenture.progress?:0
        ImageManager.getInstance(context).displayImageDefault(
            giftIconImgv,
            liveVenture.giftUrl,
            DrawableIds.livecomm_ic_gift
        )
        // The count is shown only when it is above zero, and null or 0 hides it, e.g. giftCnt 3
        // shows "3".
        if (liveVenture.giftCnt?:0 > 0) {
            giftCountTxtView.visibility = View.VISIBLE
            giftCountTxtView.text = "${liveVenture.giftCnt?:0}"
        } else {
            giftCountTxtView.visibility = View.GONE
        }
        percentTxtView.text = "${liveVenture.progress?:0}%"
        // A non-null pairList switches to the avatar pair, loading the user and anchor images with
        // a gray default; a null pairList shows the empty section instead.
        if (liveVenture.pairList != null) {
            noEmptyCl.visibility = View.VISIBLE
            emptyCl.visibility = View.GONE
            ImageManager.getInstance(context).displayImageDefault(
                userAvatarImgv,
                liveVenture.pairList?.userUrl,
                DrawableIds.host_common_default_avatar_gray
            )
            ImageManager.getInstance(context).displayImageDefault(
                roomAvatarImgv,
                liveVenture.pairList?.anchorUrl,
                DrawableIds.host_common_default_avatar_gray
            )
        } else {
            noEmptyCl.visibility = View.GONE
            emptyCl.visibility = View.VISIBLE
        }

        // The whole card routes to the introduce scheme and the value section routes to the game
        // scheme; both listeners are replaced on each bind.
        parentCl.setOnClickListener { onParentClick(liveVenture, giftDialog, it) }
    }

}
