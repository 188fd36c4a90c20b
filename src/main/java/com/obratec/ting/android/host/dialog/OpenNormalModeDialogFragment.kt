/*
 * A borderless, centered dialog shows agreement text, turns three fixed bracketed titles in it
 * into links, and offers cancel and open buttons. onCreateView styles the window and inflates the
 * layout, then onActivityCreated runs init. init fills the text, builds the link spans, caps the
 * scroll area's height after layout and wires both buttons to one listener. onStart and
 * onConfigurationChanged size the window to the screen width minus 50dp on each side. The open
 * button dismisses the dialog, either starts the main activity or calls updateUserInfoAndStart,
 * and finishes the host activity one second later.
 */
package com.obratec.ting.android.host.dialog

import app.core.PrivacyPolicyNotice
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.async.TaskScheduler
import app.activity.PrivacyPolicyManager
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import display.DisplayCutoutHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

class OpenNormalModeDialogFragment : BaseDialogFragment<OpenNormalModeDialogFragment>() {
    private lateinit var hostFragment: Fragment

    /**
     * When non-null, init puts this into the content view before links are built; when null, the
     * layout's own text is kept and linked.
     */
    private var contentText: String? = null
    /**
     * Kept as a field so a configuration change can request a new layout for it.
     */
    private var scrollView: ScrollView? = null

    /**
     * Called from onCreateView because requestWindowFeature only takes effect before the dialog's
     * content is set.
     */
    private fun applyWindowStyle() {
        dialog?.let { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Outside taps do not close the dialog, so the buttons are the way out.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.let {
                it.setWindowAnimations(StyleIds.host_popup_window_animation_fade)
                it.setBackgroundDrawableResource(HostColorIds.host_transparent)
                // Makes the status bar transparent and drawn by the window instead of translucent.
                if (AppFlags.isImmersiveStatusBar) {
                    it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    var vis: Int = it.decorView.systemUiVisibility
                    vis = vis or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    it.decorView.systemUiVisibility = vis
                    it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    it.statusBarColor = Color.TRANSPARENT
                }
                it.setGravity(Gravity.CENTER)
            }
        }
    }

    /**
     * Returns null for empty text. Otherwise each title literal is searched separately, and every
     * occurrence gets an underline, a click handler and the link color over the same range. For
     * example, a title that appears twice gets both ranges linked.
     */
    private fun buildAgreementLinks(mContent: TextView): SpannableString? {
        val content = mContent.text?.toString()
        if (content.isNullOrEmpty()) return null
        val contentSpannable = SpannableString(content)
        val pattern = Pattern.compile("《用户服务协议》")
        var matcher: Matcher = pattern.matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            contentSpannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The click only fires because init sets LinkMovementMethod on the same TextView.
            contentSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(ServerUrlConfig.getInstanse().registerRule)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable.setSpan(
                ForegroundColorSpan(resourcesSafe.getColor(HostColorIds.host_theme_text_link)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val pattern2 = Pattern.compile("《隐私政策》")
        matcher = pattern2.matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            contentSpannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(ServerUrlConfig.getInstanse().privacyRule)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable.setSpan(
                ForegroundColorSpan(resourcesSafe.getColor(HostColorIds.host_theme_text_link)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val pattern3 = Pattern.compile("《儿童隐私政策》")
        matcher = pattern3.matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            contentSpannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(ServerUrlConfig.getInstanse().childPrivacyRule)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable.setSpan(
                ForegroundColorSpan(resourcesSafe.getColor(HostColorIds.host_theme_text_link)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return contentSpannable
    }

    private fun openUrl(url: String?) {
        // A null URL from the server config is ignored, so tapping the link does nothing.
        url ?: return
        val content_url = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, content_url)
        startActivity(intent)
    }

    /**
     * The width is screen width minus 2 × 50dp; at density 3 on a 1080px screen that is 1080 − 300
     * = 780px. The height wraps the content.
     */
    private fun updateDialogLayout() {
        dialog?.window?.let {
            it.setLayout(
                DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(
                    BaseApplication.mAppInstance,
                    50
                ) * 2, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val attributes = it.attributes
            // The cutout mode field exists only from API 28, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutoutHelper.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            }
            // Assigning the attributes back is what applies the cutout change to the window.
            it.attributes = attributes
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        applyWindowStyle()
        return inflater.inflate(R.layout.host_dialog_fra_open_normal_mode, container, false)
    }

    private fun init() {
        // The as? casts yield null for a missing or mistyped view, and every later step on these
        // views is skipped through ?.run.
        val mTvContent = findViewById(HostResourceIds.host_tv_content) as? TextView
        scrollView = findViewById(HostResourceIds.host_sl_dialog) as? ScrollView
        scrollView?.run {
            // Posted so the measured height is known before it is compared with the cap.
            post { limitScrollViewHeight(this@OpenNormalModeDialogFragment, this) }
        }
        // The text must be set before buildAgreementLinks reads it back from the view.
        contentText?.run {
            mTvContent?.run {
                text = contentText
            }
        }
        mTvContent?.run {
            text = buildAgreementLinks(this)
            movementMethod = LinkMovementMethod.getInstance()
        }

        val mTvCancelBtn = findViewById(HostResourceIds.host_tv_cancel_btn) as? TextView
        val mTvOpenBtn = findViewById(HostResourceIds.host_tv_open_btn) as? TextView
        // One listener serves both buttons and tells them apart by identity. ClickDebouncer gates
        // rapid repeat taps, so a double tap does not run the open path twice.
        val onClickListener = View.OnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                if (it === mTvCancelBtn) {
                    dismiss()
                } else if (it === mTvOpenBtn) {
                    dismiss()
                    // When the policy-change notice is pending, it is marked handled and the main
                    // activity is started from the host activity; otherwise updateUserInfoAndStart
                    // takes over.
                    if (PrivacyPolicyNotice.shouldShowPolicyChangeNotice()) {
                        PrivacyPolicyNotice.markPolicyHandled()
                        activity?.let { hostActivity ->
                            hostActivity.startActivity(MainActivity.getMainActivityIntent(hostActivity))
                        }
                    } else {
                        PrivacyPolicyManager.updateUserInfoAndStart()
                    }
                    val hostActivityRef = activity
                    // The host activity finishes 1000 ms after the tap.
                    TaskScheduler.postMainDelayed({
                        // Uses the activity captured at tap time, since the dialog is already
                        // dismissed when the delay ends.
                        hostActivityRef?.run {
                            finish()
                        }
                    }, 1000)
                }
            }
        }
        mTvCancelBtn?.setOnClickListener(onClickListener)
        mTvOpenBtn?.setOnClickListener(onClickListener)
    }

    /**
     * This runs after onCreateView, so findViewById in init sees the inflated views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // The width is applied here, on each start, because the dialog window is available at this
        // point.
        updateDialogLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation changes the screen width, so the window width is recomputed. The height cap
        // from limitScrollViewHeight is not rerun, only a relayout is requested.
        updateDialogLayout()
        scrollView?.run {
            requestLayout()
        }
    }

    companion object {
        // Caps the scroll area at three quarters of the screen height.
        private fun limitScrollViewHeight(dialog: OpenNormalModeDialogFragment, scrollView: ScrollView) {
            // Screen metrics are refreshed first so the height read reflects the current screen.
            DensityUtils.initScreenMetrics()
            val maxScrollViewHeight =
                (DensityUtils.getScreenHeight(dialog.context) * 1.0f / 4 * 3).toInt()
            // The height is only ever lowered, so shorter content keeps its wrapped height.
            if (scrollView.height > maxScrollViewHeight) {
                val params = scrollView.layoutParams
                params?.height = maxScrollViewHeight
                scrollView.layoutParams = params
            }
        }
    }
}
