/*
 * Shows a full-screen guide dialog whose picture and link come from a remote config entry read
 * when the fragment is built. The config fills three URL fields, and initViews picks the picture
 * that matches the current dark mode and loads it into the guide image. The dialog cannot be
 * cancelled, so it closes only through its two images. A tap on the guide image closes it and
 * opens the link in a hybrid page. A tap on the close image only closes it. Each tap sends its own
 * trace event.
 */
package com.obratec.ting.android.host.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.stats2.ClickDebouncer
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder
import app.abtest.ConfigCenterImpl

/**
 * 新用户零播引导弹窗。
 */
class NewUserNoPlayGuideDialogFragment : BaseDialogFragment<NewUserNoPlayGuideDialogFragment>() {

    private var guideImage: ImageView? = null
    private var closeImage: ImageView? = null
    private var normalPicUrl: String? = null
    private var darkPicUrl: String? = null
    private var jumpUrl: String? = null

    /**
     * If the config entry is absent, all three fields stay null: no picture is loaded and a tap on
     * the guide opens nothing.
     */
    init {
        val config = ConfigCenterImpl.getInstance().getJsonObject("toc", "noplay_new_user_touch")
        config?.apply {
            normalPicUrl = optString("normalpic")
            darkPicUrl = optString("blackpic")
            jumpUrl = optString("url")
        }
    }

    /**
     * The window is only available once the dialog exists, which is why this runs from onStart
     * rather than from onCreateView. A transparent background plus MATCH_PARENT in both directions
     * lets the layout cover the whole screen.
     */
    private fun setDialogFullScreen() {
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, which leaves the two image
        // clicks as the only way out.
        isCancelable = false
        // setStyle must be called before the dialog is created, so it belongs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.host_share_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.host_dialog_new_user_no_play_guide, container, false)
        initViews(view)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun initViews(view: View) {
        guideImage = view.findViewById(HostResourceIds.host_iv_guide)
        closeImage = view.findViewById(HostResourceIds.host_iv_close)
        // The picture is chosen from the static dark-mode flag at the time the view is built; a
        // later theme change does not swap it.
        val picUrl = if (BaseFragmentActivity.sIsDarkMode) darkPicUrl else normalPicUrl
        if (picUrl != null) {
            // The image loads asynchronously; a null bitmap leaves whatever the layout put in
            // guideImage.
            ImageManager.getInstance(context).displayImage(picUrl) { _, bitmap ->
                if (bitmap != null) {
                    guideImage?.setImageBitmap(bitmap)
                }
            }
        }
        guideImage?.setOnClickListener { v ->
            if (!ClickDebouncer.getInstance().onClick(v)) return@setOnClickListener
            dismiss()
            jumpUrl?.let { url ->
                val activity = activity
                // The link opens only when the host activity is MainActivity; in any other
                // activity the tap just closes the dialog and is still traced.
                if (activity is MainActivity) {
                    NativeHybridFragment.start(activity, url, true)
                }
            }
            // The guide and close taps send the same trace except for the meta id, which tells the
            // two actions apart.
            TraceBuilder()
                .setMetaId(45051)
                .setServiceId("dialogClick")
                .put("currPage", "newHomePage")
                .put("dialogTitle", "零播引导弹窗")
                .createTrace()
        }
        closeImage?.setOnClickListener { v ->
            if (!ClickDebouncer.getInstance().onClick(v)) return@setOnClickListener
            dismiss()
            TraceBuilder()
                .setMetaId(45052)
                .setServiceId("dialogClick")
                .put("currPage", "newHomePage")
                .put("dialogTitle", "零播引导弹窗")
                .createTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogFullScreen()
    }
}
