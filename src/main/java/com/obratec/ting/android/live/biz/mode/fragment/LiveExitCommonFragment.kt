/*
 * Shows a centered exit-confirmation dialog for a live room whose texts and button behavior depend
 * on a business type, an open-calling flag and a play source. onViewCreated restores those three
 * values from the saved state or the fragment arguments, styles the root view and logs the dialog
 * view. init reads the same values to fill the texts and to wire the close icon and the two
 * buttons. Click handlers dismiss the dialog, run one of four optional callbacks and log the
 * click. onSaveInstanceState writes the three keys back so that a recreated dialog takes the same
 * branches.
 */
package com.obratec.ting.android.live.biz.mode.fragment

import android.graphics.drawable.GradientDrawable
import android.os.BaseBundle
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.async.TaskScheduler
import app.playback3.PlaySourceGuard
import app.resources2.ColorResources
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import live.tracking2.PayExitDialogTracker

class LiveExitCommonFragment : LiveBaseDialogFragment() {
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.buildDefaultParams()
        params.run {
            // Width is 0.73333335 of the screen width, truncated to an int, so a 1080 px wide
            // screen gives 792 px; the height follows the content.
            width =
                (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 0.73333335f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            animations = StyleIds.host_dialog_window_animation_fade
        }
        return params
    }

    override fun getLayoutId(): Int = R.layout.livecomm_close_room_common_layout

    /**
     * Holds one of the LiveBizType constants and stays Live until restoreArguments runs; any other
     * int makes init keep the layout's default texts.
     */
    private var bizType = LiveBizType.Live
    /**
     * Null only before restoreArguments runs; every check here treats null like false.
     */
    private var isOpenCalling: Boolean? = null

    /**
     * These callbacks run after the dismiss call; a null callback means the click only dismisses
     * and logs.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null
    /**
     * Runs at once on a debounced right-button click while calling, 150 ms before the dismissal
     * and secondaryAction.
     */
    private var delayedAction: (() -> Unit)? = null

    private var closeIcon: AppCompatImageView? = null
    private var leftButton: AppCompatTextView? = null
    private var rightButton: AppCompatTextView? = null
    private var titleView: AppCompatTextView? = null
    private var subtitleView: AppCompatTextView? = null
    /**
     * Passed to PlaySourceGuard to decide whether minimize is offered; it is 0 when neither the
     * saved state nor the arguments have a value.
     */
    private var playSource: Int = 0

    /**
     * Reads bizType, isOpenCalling and playSource, so restoreArguments must already have run for
     * the texts to match. Example: Live, calling true and a play source the guard rejects show the
     * cancel text on the left instead of minimize, and a left click then takes the close-icon
     * path.
     */
    override fun init() {
        closeIcon = findViewById(ViewIds.live_iv_close_icon) as? AppCompatImageView
        leftButton = findViewById(ViewIds.live_tv_bottom_btn_left) as? AppCompatTextView
        rightButton = findViewById(ViewIds.live_tv_bottom_btn_right) as? AppCompatTextView
        titleView = findViewById(ViewIds.liveCloseTitle) as? AppCompatTextView
        subtitleView = findViewById(ViewIds.liveCloseSubTitle) as? AppCompatTextView

        when (bizType) {
            LiveBizType.Live -> {
                if (isOpenCalling == true) {
                    titleView?.visibility = View.GONE
                    leftButton?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_minimize)
                    rightButton?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_exit_room)
                    subtitleView?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_exit_when_opencalling)
                    // Uses the same guard as onLeftButtonClicked, so the label and the click
                    // behavior agree.
                    if (!checkPlaySource()) {
                        leftButton?.text = "取消"
                    }
                }
            }
            LiveBizType.TuhaoExperience -> {
                if (isOpenCalling == true) {
                    titleView?.visibility = View.GONE
                    leftButton?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_cancel)
                    rightButton?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_exit_room)
                    subtitleView?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_exit_when_opencalling)
                }
            }
            // UgcLive sets its texts whether or not a call is open.
            LiveBizType.UgcLive -> {
                titleView?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_exit_ugc_room_title)
                subtitleView?.text = resourcesSafe.getString(com.obratec.ting.android.live.common.R.string.live_exit_ugc_subtitle)
            }
            else -> {}
        }

        closeIcon?.setOnClickListener(::onCloseIconClick)

        // Gray fill chosen by dark mode; only the second corner radius is set, to 10 dp, the same
        // radius as the dialog background.
        leftButton?.let {
            it.setOnClickListener(::onLeftButtonClicked)
            // 设置左边色块的背景
            val drawable = ViewUtils.GradientDrawableBuilder()
                .setSolidColor(
                    if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(
                        BaseApplication.getMyApplicationContext(),
                        ColorResources.live_color_2A2A2A
                    ) else ContextCompat.getColor(
                        BaseApplication.getMyApplicationContext(),
                        ColorResources.live_c_f1f1f1
                    )
                )
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .setCornerRadii(
                    0f,
                    DensityUtils.dp2pxFloat(BaseApplication.getMyApplicationContext(), 10f),
                    0f,
                    0f
                )
                .build()
            it.background = drawable
        }

        // Left-to-right gradient from FE5196 to F77062; only the fourth corner radius is set, to
        // 10 dp.
        rightButton?.let {
            it.setOnClickListener(::onRightButtonClicked)
            // 设置右边色块的背景
            val drawable = ViewUtils.GradientDrawableBuilder()
                .setColors(
                    intArrayOf(
                        ContextCompat.getColor(
                            BaseApplication.getMyApplicationContext(),
                            ColorResources.live_color_FE5196
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getMyApplicationContext(),
                            ColorResources.live_color_F77062
                        )
                    )
                )
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .setCornerRadii(
                    0f, 0f, 0f,
                    DensityUtils.dp2pxFloat(
                        BaseApplication.getMyApplicationContext(),
                        10f
                    )
                )
                .build()
            it.background = drawable
        }
    }

    /**
     * Also reached from the left button with that button as the view, so the debouncer checks the
     * button. Logs the fixed cancel label, not the button text.
     */
    private fun onCloseIconClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        // dismissAllowingStateLoss does not throw when called after the state has been saved; the
        // callback runs after the dismiss call.
        dismissAllowingStateLoss()
        closeAction?.invoke()
        PayExitDialogTracker.trackDialogClick("3", "LiveExitCommonFragment", "取消")
    }

    /**
     * Only an explicit true runs the debouncer; onRightButtonClicked passes false because it
     * already debounced the same click before posting this call.
     */
    private fun invokeSecondaryAction(
        targetView: AppCompatTextView,
        isNeedCheckDoubleClick: Boolean? = true
    ) {
        if (isNeedCheckDoubleClick == true && !ClickDebouncer.getInstance().onClick(targetView)) return
        dismissAllowingStateLoss()
        secondaryAction?.invoke()
        // Logs the button's current text, so the label is whatever init set, for example the
        // exit-room string.
        PayExitDialogTracker.trackDialogClick(
            "3",
            "LiveExitCommonFragment",
            targetView.text.toString()
        )
    }

    /**
     * Debounced like the close icon, and it logs the button text.
     */
    private fun invokePrimaryAction(targetView: AppCompatTextView) {
        if (!ClickDebouncer.getInstance().onClick(targetView)) return
        dismissAllowingStateLoss()
        primaryAction?.invoke()
        PayExitDialogTracker.trackDialogClick(
            "3",
            "LiveExitCommonFragment",
            targetView.text.toString()
        )
    }

    override fun load() {}
    /**
     * 还原之前捕获的key-value
     */
    private fun restoreArguments(savedInstanceState: Bundle?) {
        val bundle: BaseBundle? = arguments

        // A non-null savedInstanceState always wins, even when a key is missing, because
        // Bundle.getInt then returns 0 and the elvis fallback is never reached. The arguments are
        // read only when there is no saved state. Example: a fresh open with arg_liveBizType 5
        // gives UgcLive.
        playSource = savedInstanceState?.getInt("arg_playsource")
            ?: bundle?.getInt("arg_playsource", 0) ?: 0
        bizType = savedInstanceState?.getInt("arg_liveBizType")
            ?: bundle?.getInt("arg_liveBizType", LiveBizType.Live) ?: LiveBizType.Live
        // After this line isOpenCalling is never null.
        isOpenCalling = savedInstanceState?.getBoolean("arg_isOpenCalling")
            ?: bundle?.getBoolean("arg_isOpenCalling") ?: false
    }

    private fun checkPlaySource(): Boolean {
        return PlaySourceGuard.canShowPlayer(playSource, activity)
    }

    /**
     * When not calling, the left button runs secondaryAction. When calling with Live, it runs
     * primaryAction (minimize) if the guard accepts playSource, and otherwise the close path with
     * closeAction. When calling with TuhaoExperience, it takes the close path. When calling with
     * any other type, the click does nothing.
     */
    private fun onLeftButtonClicked(view: View) {
        val openCalling = isOpenCalling
        if (openCalling != null && openCalling) {
            when (bizType) {
                LiveBizType.Live -> {
                    if (!checkPlaySource()) {
                        onCloseIconClick(view)
                    } else {
                        invokePrimaryAction(view as AppCompatTextView)
                    }
                }
                LiveBizType.TuhaoExperience -> {
                    onCloseIconClick(view)
                }
                else -> {}
            }
        } else {
            invokeSecondaryAction(view as AppCompatTextView)
        }

    }

    /**
     * When not calling, the right button runs primaryAction. When calling with Live or
     * TuhaoExperience, an accepted click runs delayedAction immediately, and the dismissal plus
     * secondaryAction follow 150 ms later on the main thread. When calling with any other type,
     * nothing happens.
     */
    private fun onRightButtonClicked(view: View) {
        val openCalling = isOpenCalling
        if (openCalling != null && openCalling) {
            when (bizType) {
                LiveBizType.Live, LiveBizType.TuhaoExperience -> {
                    if (ClickDebouncer.getInstance().onClick(view)) {
                        delayedAction?.invoke()
                        TaskScheduler.postMainDelayed({
                            // Passes false so that the click already accepted above is not
                            // debounced a second time.
                            invokeSecondaryAction(
                                view as AppCompatTextView,
                                false
                            )
                        }, 150L)
                    }
                }
                else -> {}
            }
        } else {
            invokePrimaryAction(view as AppCompatTextView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys match restoreArguments; a null isOpenCalling is stored as false.
        outState.putInt("arg_playsource", playSource)
        outState.putInt("arg_liveBizType", bizType)
        outState.putBoolean("arg_isOpenCalling", isOpenCalling ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything reads bizType, isOpenCalling or playSource.
        this.restoreArguments(savedInstanceState)

        // Root background is white, or 1e1e1e in dark mode, with all corners rounded by 10 dp.
        val drawable = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(
                if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(
                    BaseApplication.getMyApplicationContext(),
                    ColorResources.live_color_1e1e1e
                ) else ContextCompat.getColor(
                    BaseApplication.getMyApplicationContext(),
                    ColorResources.white
                )
            )
            .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .setCornerRadius(
                DensityUtils.dp2pxFloat(
                    BaseApplication.getMyApplicationContext(),
                    10f
                )
            )
            .build()
        view.background = drawable

        // On every dismissal, whichever path caused it, calls AppFlags.applyWindowFlag with false
        // on the dialog window.
        addDismissListener {
            AppFlags.applyWindowFlag(window, false)
        }

        // Logs one view event each time the view is created, including after recreation.
        PayExitDialogTracker.trackExitDialogView("3")
    }

    companion object {}
}

/**
 * Plain Int constants, so the type can be stored in a Bundle and matched in when branches.
 */
object LiveBizType {
    const val Live = 1
    const val TuhaoExperience = 4
    const val UgcLive = 5
}
