/*
 * Shows a centered dialog that asks whether to save, with a close icon, a left "not save" button
 * and a right "save" button. create() stores up to three callbacks in fields. show() removes any
 * fragment already under the same tag before it shows the new one. Each click must pass a shared
 * debouncer; it then dismisses the dialog and runs the matching callback, if one was given. init()
 * binds and styles the buttons. onViewCreated() styles the root view and registers a dismiss
 * listener that resets the window's touch flag.
 */
package com.obratec.ting.android.live.lib.livetopic

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.StyleIds as HostStyleIds
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.resources2.ColorResources
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

class LiveCommonTopicSaveFragment : LiveBaseDialogFragment() {

    private var closeButton: AppCompatImageView? = null
    private var leftButton: AppCompatTextView? = null
    private var rightButton: AppCompatTextView? = null

    /**
     * Each callback may be null, and then its button only dismisses. The callbacks live only in
     * these fields, not in the arguments bundle.
     */
    private var saveAction: (() -> Unit) ?= null
    private var cancelAction: (() -> Unit) ?= null
    private var notSaveAction: (() -> Unit) ?= null

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            saveAction: (() -> Unit) ?,
            cancelAction: (() -> Unit) ?,
            notSaveAction: (() -> Unit) ?
        ): LiveCommonTopicSaveFragment {
            val f = create(saveAction, cancelAction, notSaveAction)
            val ft = fragmentManager.beginTransaction()
            // The removal runs in its own transaction, committed allowing state loss. When no
            // fragment has the tag, ft is left uncommitted.
            fragmentManager.findFragmentByTag("LiveCommonTopicSaveFragment") ?.let {
                ft.remove(it)
                ft.commitAllowingStateLoss()
            }
            f.showAllowingStateLoss(fragmentManager, "LiveCommonTopicSaveFragment")
            return f
        }

        @JvmStatic
        @JvmOverloads
        fun create(
            saveAction: (() -> Unit) ?,
            cancelAction: (() -> Unit) ?,
            notSaveAction: (() -> Unit) ?
        ): LiveCommonTopicSaveFragment {
            return LiveCommonTopicSaveFragment().also {
                it.cancelAction = cancelAction
                it.saveAction = saveAction
                it.notSaveAction = notSaveAction
            }
        }
    }

    private fun dispatchCloseClick(v: View) {
        // The shared debouncer decides: a rapid repeat tap that it rejects does nothing, so each
        // accepted click runs the callback at most once.
        if (ClickDebouncer.getInstance().onClick(v)) {
            // Dismissal comes before the callback, so a callback that opens another dialog does so
            // after this one has started closing.
            dismissAllowingStateLoss()
            cancelAction ?.invoke()
        }
    }

    private fun dispatchNotSaveClick(v: AppCompatTextView) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            dismissAllowingStateLoss()
            notSaveAction ?.invoke()
        }
    }

    private fun dispatchSaveClick(v: AppCompatTextView) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            dismissAllowingStateLoss()
            saveAction ?.invoke()
        }
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        return LiveBaseDialogFragment.buildDefaultParams().apply {
            style = StyleIds.LiveCommonTransparentDimDialog
            // About 73% of the screen width, e.g. 1080 px gives 792 px; the height wraps the
            // content.
            width = (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 0.73333335F).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            animations = HostStyleIds.host_dialog_window_animation_fade
            // Taps outside do not close the dialog; the buttons dismiss it.
            cancelOnTouchOutside = false
        }

    }

    override fun getLayoutId(): Int = R.layout.livecomm_topic_save_layout

    override fun init() {
        // A safe cast leaves the field null when the view is missing or of another type, and the
        // matching block below is then skipped.
        closeButton = findViewById(ViewIds.liveCommonCancel) as? AppCompatImageView
        leftButton = findViewById(ViewIds.liveBtnLeft) as? AppCompatTextView
        rightButton = findViewById(ViewIds.liveBtnRight) as? AppCompatTextView

        closeButton ?.let { button ->
            button.setOnClickListener { dispatchCloseClick(it) }
        }

        leftButton ?.let { button ->
            button.setOnClickListener { dispatchNotSaveClick(button) }
            // Only one of the four radii is 10 dp, so the left button rounds a single corner. The
            // right button sets the fourth argument instead, so together the two buttons round two
            // different corners.
            button.background = ViewUtils.GradientDrawableBuilder()
                .setSolidColor(
                    if (BaseFragmentActivity.sIsDarkMode) {
                        ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_2A2A2A)
                    } else {
                        ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_white)
                    })
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .setCornerRadii(
                    0F,
                        DensityUtils.dp2pxFloat(BaseApplication.getMyApplicationContext(), 10F),
                    0F,
                    0F
                )
                .build()
        }

        rightButton ?.let { button ->
            button.setOnClickListener { dispatchSaveClick(button) }
            button.background = ViewUtils.GradientDrawableBuilder()
                .setSolidColor(ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.livecomm_color_FF4646))
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .setCornerRadii(
                    0F,
                    0F,
                    0F,
                    DensityUtils.dp2pxFloat(BaseApplication.getMyApplicationContext(), 10F)
                )
                .build()
        }
    }

    override fun load() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rounds all four corners of the root by 10 dp. The color is chosen by dark mode, the same
        // way as for the left button.
        view.background = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(
                if (BaseFragmentActivity.sIsDarkMode) {
                    ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_1e1e1e)
                } else {
                    ContextCompat.getColor(BaseApplication.getMyApplicationContext(), HostColorIds.white)
                })
            .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.getMyApplicationContext(), 10F))
            .build()

        // When the dialog is dismissed, the touch-directly flag of its window is set back to
        // false.
        addDismissListener {
            AppFlags.setOnTouchDirectlyFlag(getWindow(), false)
        }
    }
}
