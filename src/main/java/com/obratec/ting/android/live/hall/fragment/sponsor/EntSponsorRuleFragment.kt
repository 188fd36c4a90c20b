/*
 * Shows the sponsor rules inside the parent bottom dialog. initUi loads the shared top background,
 * sets the title and loads the rule web page into a scrolling web view that is registered with the
 * dialog. The back button asks the dialog to remove this page. loadData does nothing, since all
 * content comes from the web page.
 */
package com.obratec.ting.android.live.hall.fragment.sponsor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.hybridview.ScrollWebView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.view.dialog.EntSponsorBottomDialog
import app.resources7.LiveViewIds
import app.stats2.ClickDebouncer

class EntSponsorRuleFragment : BaseFragment2() {

    override fun getPageLogicName(): String {
        return "EntSponsorRuleFragment"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_sponsor_rule
    }

    override fun filtStatusBarSet(): Boolean {
        return true
    }

    override fun initUi(savedInstanceState: Bundle?) {
        val topBg = findViewById<ImageView>(LiveViewIds.live_ent_sponsor_top_bg)
        if (topBg != null) {
            ImageManager.getInstance(context)
                .displayImageDefault(
                    topBg,
                    "https://imagev2.cdn.example/storages/d912-livehwstorageprod/DF/BD/IArY95cOhT17AAIIUgQoWE3Q.webp", -1
                )
        }
        val back = findViewById<View>(LiveViewIds.live_ent_sponsor_rule_back)
        back?.setOnClickListener(::onBackClick)

        findViewById<TextView>(LiveViewIds.live_ent_sponsor_rule_title)?.setText(R.string.live_ent_sponsor_rule_title)

        val ruleWebView = findViewById<ScrollWebView>(LiveViewIds.live_ent_sponsor_rule_web)
        if (ruleWebView != null) {
            // Registers the web view with the dialog as its sub scroller; this is skipped when the
            // parent is not that dialog.
            parentDialog?.bindSubScrollerView(ruleWebView)
            // Color 0 is fully transparent, so the layout behind the web view shows through.
            ruleWebView.setBackgroundColor(0)
            ruleWebView.loadUrl("https://pages.app.example/mkt/act/546107449280f81a")
        }
    }

    override fun loadData() {

    }

    private fun onBackClick(v: View?) {
        // Only a tap accepted by the debouncer closes the page.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }
        val dialog = parentDialog
        dialog?.removeRuleFragment()
    }

    /**
     * Computed on each access, so it reflects the current parent; it is null when the page is
     * hosted outside the sponsor dialog, and then back and scroll binding do nothing.
     */
    private val parentDialog: EntSponsorBottomDialog?
        get() {
            val dialogF = parentFragment
            if (dialogF is EntSponsorBottomDialog) {
                return dialogF
            }
            return null
        }

    companion object
}
