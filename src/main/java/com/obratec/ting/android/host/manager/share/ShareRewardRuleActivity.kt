/*
 * Page that shows a share-reward rule text passed in the launch intent, with a back button that
 * closes it. Callers use the companion start, which puts the text under the rule extra. onCreate
 * lets the base class inflate the layout, may push the title below the status bar, and then fills
 * the rule view.
 */
package com.obratec.ting.android.host.manager.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.stats2.DensityUtils
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2

class ShareRewardRuleActivity : BaseFragmentActivity2() {

    /**
     * Lazy, so the lookup runs on first use, which must come after super.onCreate has set the
     * layout.
     */
    private val titleView by lazy { findViewById<View>(R.id.host_tv_title) }

    companion object {
        fun start(context: Context, rule: String) {
            Intent(context, ShareRewardRuleActivity::class.java).apply {
                putExtra("rule", rule)
            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.fragment_share_reward_rule
    }

    private fun applyTopMargin() {
        // The margin changes only when this app flag is on; otherwise the title keeps its layout
        // position.
        if (AppFlags.isTimingTaskEnable) {
            val statusBarHeight = DensityUtils.getStatusBarHeight(this)
            // topMargin changes only when the title's params are LinearLayout params.
            val layoutParams = titleView.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.topMargin = statusBarHeight
            titleView.layoutParams = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyTopMargin()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // Without a rule extra the page still opens, and the rule view keeps its layout text.
        val rule = intent.getStringExtra("rule") ?: return
        findViewById<TextView>(R.id.host_tv_rule).text = rule
    }

}
