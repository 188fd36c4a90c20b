/*
 * Shows the privacy policy change notice as a non-cancelable dialog whose title and text come from
 * PrivacyPolicyNotice. Every occurrence of each configured keyword in the text is underlined,
 * colored and made clickable to open its mapped link. The agree and disagree controls each record
 * a click trace, dismiss the dialog and then run their callback. An exposure trace is recorded
 * when the view is created, and a delayed step then sizes the scroll view to half the screen
 * height minus a fixed margin.
 */
package com.obratec.ting.android.host.fragment.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.async.TaskScheduler
import app.core.PrivacyPolicyNotice
import app.stats2.DensityUtils
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.zalvidor.ZalviDorManager
import java.util.regex.Pattern

class PrivacyPolicyChangeDialogFragment :
    BaseDialogFragment<PrivacyPolicyChangeDialogFragment>() {
    /**
     * Both are filled by buildLinkedContent. content must be set before addLinkSpan runs, because
     * addLinkSpan searches it for keywords.
     */
    private var title = ""
    private var content = ""

    private var onAgreeCallback: (()->Unit)? = null
    private var onDisagreeCallback: (()->Unit)? = null

    /**
     * Both callbacks run after dismiss; a null callback makes the click a plain dismissal.
     */
    fun setOnAgreeCallback(callback: (()->Unit)?) {
        onAgreeCallback = callback
    }

    fun setOnDisagreeCallback(callback: (()->Unit)?) {
        onDisagreeCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Back presses and outside touches cannot close the dialog, so only the two controls do.
        isCancelable = false
        if (dialog?.window != null) {
            dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window!!.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        return inflater.inflate(
            R.layout.host_dialog_privacy_policy_change,
            container,
            false
        ).also { root ->
            val tvContent = root.findViewById<TextView>(R.id.host_tv_content_1)!!
            val tvTitle = root.findViewById<TextView>(R.id.host_tv_title)!!
            // Runs before the title is assigned because this call is what loads title. Empty
            // content returns null and leaves the layout's own text.
            buildLinkedContent()?.let { tvContent.text = it }
            tvTitle.text = title
            // ClickableSpan taps only reach their handlers when the TextView has a link movement
            // method.
            tvContent.movementMethod = LinkMovementMethod.getInstance()

            val agree = root.findViewById<View>(R.id.host_btn_agree)!!
            agree.setOnClickListener {
                // Both controls send the same click id and page, differing only in the Item value.
                ZalviDorManager.TraceBuilder()
                    .click(54876)
                    .put("currPage", "newHomePage")
                    .put("Item", "同意")
                    .createTrace()
                dismiss()
                onAgreeCallback?.invoke()
            }

            val disagree = root.findViewById<TextView>(R.id.host_tv_disagree)!!
            disagree.setOnClickListener {
                ZalviDorManager.TraceBuilder()
                    .click(54876)
                    .put("currPage", "newHomePage")
                    .put("Item", "不同意并退出APP")
                    .createTrace()
                dismiss()
                onDisagreeCallback?.invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ZalviDorManager.TraceBuilder()
            .setMetaId(54877)
            .setServiceId("slipPage")
            .put("currPage", "newHomePage")
            .createTrace()

        // Runs 100 ms later. By then the fragment may be gone, which adjustScrollViewHeight checks
        // before touching any view.
        TaskScheduler.postMainDelayed({
            adjustScrollViewHeight(this)
        }, 100L)
    }

    /**
     * 使连接内容有点击事件
     */
    private fun buildLinkedContent(): SpannableString? {
        // Each map entry with a non-empty key and value adds its spans to the same SpannableString
        // in turn, so overlapping keywords get stacked spans.
        val raw = PrivacyPolicyNotice
        title = raw.policyChangeTitle
        content = raw.policyChangeText

        if (TextUtils.isEmpty(content)) {
            return null
        }

        var spannable = SpannableString(content)
        raw.privacyRuleMap.forEach { entry ->
            if (entry.key.isNotEmpty() && entry.value.isNotEmpty()) {
                spannable = addLinkSpan(entry.key, entry.value, spannable)
            }
        }

        return spannable
    }

    private fun addLinkSpan(key: String, value: String, spannable: SpannableString): SpannableString {
        // The key is quoted so it matches as literal text rather than as a regex. Matching runs on
        // content, whose offsets equal the spannable's because the spannable was built from
        // content.
        val pattern = Pattern.compile(Pattern.quote(key))
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            val startIndex = matcher.start()
            val endIndex = matcher.end()

            spannable.setSpan(
                UnderlineSpan(),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The click span opens the entry's value as a URI, while the separate underline and
            // color spans give it the look of a link.
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startViewIntent(value)
                    }

                    // Turns off the underline that the default ClickableSpan styling applies.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                },
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                ForegroundColorSpan(resourcesSafe.getColor(R.color.host_theme_text_link)),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * startActivity throws ActivityNotFoundException when no app can handle the link.
     */
    private fun startViewIntent(link: String) {
        val uri = Uri.parse(link)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Returns silently unless the fragment is added and has a dialog window, a decor view and a
     * scroll view.
     */
    private fun adjustScrollViewHeight(dialogFragment: PrivacyPolicyChangeDialogFragment) {
        if (!dialogFragment.isAdded || dialogFragment.dialog == null || dialogFragment.dialog?.window == null) {
            return
        }

        if (dialogFragment.dialog?.window?.decorView == null) {
            return
        }

        val scrollView: View = dialogFragment.findViewById(R.id.host_scroll_view)
            ?: return

        val dialogMargin = DensityUtils.dpToPx(CommonUtils.getAppContext(), 264f)

        val layoutParams = scrollView.layoutParams
        // Height is half the screen height minus 264 dp. A 2340 px screen at density 3 gives 1170
        // − 792 = 378 px.
        layoutParams.height = DensityUtils.getScreenHeight(CommonUtils.getAppContext()) / 2 - dialogMargin
        scrollView.layoutParams = layoutParams
    }


    /**
     * Plain constructor; the callbacks are set through the setters afterwards.
     */
    companion object Factory {
        fun create(): PrivacyPolicyChangeDialogFragment {
            return PrivacyPolicyChangeDialogFragment()
        }
    }
}
