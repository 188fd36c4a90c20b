/*
 * Shows the sponsor-setting rules page inside EntSponsorSettingDialog by loading a top background
 * image and a remote rules page into a web view. It reaches the parent dialog only through
 * getParentSettingDialog, which the back button uses to remove this page and the web view setup
 * uses to hand over its scroller.
 */
package com.obratec.ting.android.live.hall.fragment.sponsor

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources7.LiveViewIds
import app.stats2.ClickDebouncer
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.hybridview.ScrollWebView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.view.dialog.EntSponsorSettingDialog

/**
 * 冠名设置规则页面
 */
class EntSponsorSettingRuleFragment : BaseFragment2() {
    override fun initUi(savedInstanceState: Bundle?) {
        // 设置背景
        val imageView = findViewById(LiveViewIds.live_ent_sponsor_top_bg) as ImageView?
        imageView?.let {
            ImageManager.getInstance(context).displayImageDefault(it,
                "https://cdn.live.example/storages/sponsor/top_bg.webp",
                -1)
        }
        // Back closes only this rules page through the parent dialog and leaves the dialog open;
        // nothing happens when the parent is not an EntSponsorSettingDialog.
        findViewById<View>(LiveViewIds.live_ent_sponsor_rule_back)?.setOnClickListener { view: View ->
            if (ClickDebouncer.getInstance().onClick(view)) {
                getParentSettingDialog()?.removeRuleFragment()
            }

        }
        (findViewById(LiveViewIds.live_ent_sponsor_rule_title) as TextView?)?.setText(R.string.live_ent_sponsor_setting_rule_title)

        (findViewById(LiveViewIds.live_ent_sponsor_rule_web) as ScrollWebView?)?.let {
            // Hands the web view to the parent dialog before the page loads; this step is skipped
            // when there is no such parent.
            getParentSettingDialog()?.bindSubScrollerView(it)
            val filePath = "https://pages.live.example/act/sponsor_rule"
            // A transparent background lets the layout behind the web view show through.
            it.setBackgroundColor(Color.TRANSPARENT)
            it.loadUrl(filePath)
        }
    }

    private fun getParentSettingDialog(): EntSponsorSettingDialog? {
        // Returns null for any other parent or for no parent, so every caller uses a safe call.
        return if (parentFragment is EntSponsorSettingDialog) parentFragment as EntSponsorSettingDialog else null
    }

    override fun loadData() {
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_sponsor_rule
    }

    override fun getPageLogicName(): String {
        return "EntSponsorSettingRuleFragment"
    }

    override fun filtStatusBarSet(): Boolean {
        return true
    }

    companion object
}
