/*
 * Shows a fixed-size dialog with membership rule text and a single acknowledge button. newInstance
 * stores the text in the fragment arguments under "key_rule_text", so it is kept if the fragment
 * is recreated. onViewCreated reads the text back into ruleText before filling the views, and that
 * order matters because initViews uses ruleText. The acknowledge button dismisses the dialog once
 * ClickDebouncer accepts the tap, and touching outside the dialog also closes it.
 */
package com.obratec.ting.android.host.share.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.obratec.live.R
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils as DensityUtil
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.framework.manager.AppFlags

/**
 * 会员规则
 */
class ShareVipRuleDialogFragment : BaseDialogFragment<ShareVipRuleDialogFragment>(){

    /**
     * Empty until loadRuleText runs, and it stays empty if the argument is missing.
     */
    private var ruleText = ""

    companion object {
        fun newInstance(ruleText: String): ShareVipRuleDialogFragment {
            val args = Bundle()
            args.putString("key_rule_text", ruleText)
            val fragment = ShareVipRuleDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.host_dialog_share_vip_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadRuleText()
        initViews(view)
    }

    private fun loadRuleText() {
        // The default covers a missing key, and the elvis covers arguments being null; both fall
        // back to "".
        ruleText = arguments?.getString("key_rule_text", "") ?: ""
    }

    private fun initViews(view: View) {
        val ruleView = view.findViewById<TextView>(R.id.host_tv_rule)
        val knowView = view.findViewById<TextView>(R.id.host_tv_know)
        // The ?. calls mean a layout without these ids just leaves the text unset and the button
        // without a handler.
        ruleView?.text = ruleText

        knowView?.setOnClickListener {
            handleKnowClick(it)
        }
    }

    private fun handleKnowClick(v: View) {
        // When ClickDebouncer rejects the click, the dialog stays open.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }

        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 280 by 390 dp is converted to pixels for the current screen density, and setLayout
            // then fixes the window to that size.
            val width = DensityUtil.dp2px(context, 280f)
            val height = DensityUtil.dp2px(context, 390f)
            window.setLayout(width, height)
        }

        AppFlags.setupWindow(dialog.window)

        return dialog
    }

}
