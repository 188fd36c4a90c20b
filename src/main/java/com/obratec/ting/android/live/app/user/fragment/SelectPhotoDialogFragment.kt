/*
 * Shows a bottom-anchored dialog that offers the photo album, the camera or closing. A caller
 * builds it with Factory.newInstance, which stores the type and optional title in the arguments,
 * and then registers a DismissCallback before showing it. An album or camera click reports true or
 * false through the callback and then dismisses the dialog. Closing, by button or by a touch
 * outside, reports nothing. The callback lives only in a field, so it is not carried in the
 * arguments when the fragment is recreated.
 */
package com.obratec.ting.android.live.app.user.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.xmliveappmyspace.R
import kotlin.jvm.JvmOverloads
import app.live.res3.LiveViewIds
import app.live.res3.StyleIds
import app.stats2.ClickDebouncer
import windowutil.WindowUtils

class SelectPhotoDialogFragment : BaseDialogFragment<SelectPhotoDialogFragment>() {

    /**
     * Views are looked up on first access, which happens in setupViews after onViewCreated. NONE
     * skips synchronization, so these must be read from a single thread.
     */
    private val titleView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(LiveViewIds.main_tv_title) as TextView
    }

    private val photoView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(LiveViewIds.main_cl_photo)
    }

    private val cameraView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(LiveViewIds.main_cl_camera)
    }

    private val closeView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(LiveViewIds.main_tv_close) as TextView
    }

    private var callback: DismissCallback? = null

    private val dialogType by lazy(LazyThreadSafetyMode.NONE) {
        // Without arguments, the type falls back to 0 and the title to an empty string.
        arguments?.getInt("key_type", 0) ?: 0
    }

    private val titleText by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("key_title", "").orEmpty()
    }

    private var resultReported = true

    private fun chooseFromAlbum() {
        // The choice is reported before dismiss(), so the callback runs while the dialog is still
        // attached. With no callback registered, the click only closes the dialog.
        callback?.onDismiss(true)
        resultReported = false
        dismiss()
    }

    private fun chooseFromCamera() {
        callback?.onDismiss(false)
        resultReported = false
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the full-screen style when an activity is attached and otherwise the base class's
        // default dialog.
        val dialog = activity?.let {
            Dialog(it, StyleIds.full_screen_dialog)
        } ?: super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)

            // A width of -1 is MATCH_PARENT, so the sheet spans the screen width. It hugs the
            // bottom edge, its height follows its content, and the screen behind it is dimmed by
            // half.
            val layoutParams = window.attributes.apply {
                width = -1
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0.5f
                gravity = Gravity.BOTTOM
            }

            window.attributes = layoutParams
            window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation)
            WindowUtils.applyFlags(window)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_dialog_fra_select_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // A non-empty title argument wins. Otherwise type 1 gets the custom-background title, and
        // every other type gets the change-avatar title.
        titleView.text = when {
            titleText.isNotEmpty() -> titleText
            dialogType == 1 -> "自定义背景"
            else -> "更换头像"
        }

        photoView.setOnClickListener(clickListener)
        cameraView.setOnClickListener(clickListener)
        closeView.setOnClickListener(clickListener)
    }

    /**
     * Clicks pass through the shared debouncer first. The view is then matched by identity against
     * the three lazily found views, and any other view does nothing.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v != null && ClickDebouncer.getInstance().onClick(v)) {
            when (v) {
                photoView -> chooseFromAlbum()
                cameraView -> chooseFromCamera()
                closeView -> dismiss()
            }
        }
    }

    fun setDismissCallback(callback: DismissCallback) {
        this.callback = callback
    }

    interface DismissCallback {
        /**
         * fromPhoto 为 true : 选择了相册
         * fromPhoto 为 false : 选择了相机
         */
        fun onDismiss(fromPhoto: Boolean)
    }

    companion object Factory {

        /**
         * JvmOverloads adds a Java overload that takes only the type. The default empty title
         * makes setupViews pick the title from the type.
         */
        @JvmOverloads
        fun newInstance(
            type: Int,
            title: String = ""
        ): SelectPhotoDialogFragment {
            return SelectPhotoDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_type", type)
                    putString("key_title", title)
                }
            }
        }
    }
}
