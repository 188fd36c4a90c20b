/*
 * Shows a bitmap in a full-screen, transparent, undimmed dialog window. The window is configured
 * before inflation and sized in onStart, and init lays out the image once the activity exists. The
 * image width comes from the screen width, padding and maxWidth, and its height keeps the bitmap's
 * aspect ratio. An image click dismisses the dialog and then runs onClickCallback, while the close
 * button, shown only when showClose is set, just dismisses.
 */
package com.obratec.ting.android.host.fragment.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment

/**
 * Dialog that shows only a bitmap scaled to the screen width, with an optional close button.
 * newInstance gives it the bitmap and description that init reads.
 */
class OnlyImageDialogFragment : BaseDialogFragment<OnlyImageDialogFragment>() {
    /**
     * Set by newInstance and read by init together with bitmap, so a fragment built any other way
     * throws when init runs.
     */
    private lateinit var description: String
    private var imageView: ImageView? = null
    private lateinit var bitmap: Bitmap

    /**
     * Runs after a debounced image click has dismissed the dialog; null means the click only
     * dismisses.
     */
    private var onClickCallback: (() -> Unit)? = null

    private var closeView: ImageView? = null
    private var showClose: Boolean = false
    /**
     * Subtracted from each side of the screen width in init.
     */
    private var padding: Int = 0
    private var maxWidth: Int = 0
    private lateinit var mXmRequestId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation because a dialog window feature has to be requested before content
        // is added.
        initDialogWindow()
        return inflater.inflate(R.layout.host_dialog_fra_only_image, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window over the whole screen with zero dimming, so only the image and
        // close button cover the page behind.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val attributes = window.attributes
            attributes.dimAmount = 0f
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
    }

    private fun initDialogWindow() {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window?.apply {
                setWindowAnimations(R.style.host_popup_window_animation_fade)
                setBackgroundDrawableResource(R.color.host_transparent)
                if (AppFlags.supportStatusBarColor) {
                    // Draw behind a transparent status bar
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
        }
    }

    private fun init() {
        // The width is the screen width minus horizontal padding on both sides, capped at
        // maxWidth. A maxWidth of 0 leaves the width uncapped.
        val width = (DensityUtils.getScreenWidth(context) - padding * 2)
            .let { if (maxWidth > 0) it.coerceAtMost(maxWidth) else it }
        // Height keeps the bitmap's aspect ratio. A 1080 px screen with padding 40 and maxWidth 0
        // gives width 1000, and a 500 × 750 bitmap then gets height 1000 × 750 / 500 = 1500.
        // Multiplying first limits integer truncation to the final division.
        val height = width * bitmap.height / bitmap.width
        imageView = findViewByIdExt(R.id.host_iv_img) as ImageView?
        imageView?.apply {
            contentDescription = description
            // The size is applied only when the inflated view already has layout parameters.
            layoutParams?.let {
                it.width = width
                it.height = height
            }
            setImageBitmap(bitmap)
            setOnClickListener {
                // The debouncer must accept the click, and the dialog is dismissed before the
                // callback runs.
                if (ClickDebouncer.getInstance().onClick(it)) {
                    dismiss()
                    onClickCallback?.invoke()
                }
            }
        }

        closeView = findViewByIdExt(R.id.host_iv_close) as ImageView?
        closeView?.apply {
            // Without showClose the close view is gone, and touches outside do not cancel the
            // dialog.
            if (showClose) {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (ClickDebouncer.getInstance().onClick(it)) {
                        dismiss()
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The only path that sets bitmap and description; padding, maxWidth, showClose and the
         * callback keep their defaults.
         */
        @JvmStatic
        fun newInstance(bitmap: Bitmap, description: String): OnlyImageDialogFragment {
            val fragment = OnlyImageDialogFragment()
            fragment.bitmap = bitmap
            fragment.description = description
            return fragment
        }
    }
}
