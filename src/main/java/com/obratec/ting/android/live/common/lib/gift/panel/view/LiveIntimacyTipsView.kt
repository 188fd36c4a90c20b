/*
 * Shows an intimacy tip line plus either a progress number with a close view (type 3) or a rule
 * entry. bindTips stores the rule string and switches which views are visible. Tapping the rule
 * view routes whatever rule was stored most recently through LiveUrlUtils.routeScheme.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveIntimacyTipsModel
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.navigation.LiveUrlUtils
import app.resources2.ViewIds

/**
 * 亲密度tips提示
 */
class LiveIntimacyTipsView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, set, defStyle) {

    /**
     * Last bound rule; while it is null, taps on the rule view do nothing.
     */
    private var rule: String? = null
    private var progressText: UnderlineColorTextView? = null
    private var infoText: TextView? = null
    private var ruleText: TextView? = null
    private var closeText: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_intimacy_tips_view, this)
        infoText = view.findViewById(ViewIds.live_info_tv)
        progressText = view.findViewById(ViewIds.live_progress_tv)
        closeText = view.findViewById(ViewIds.live_close_tv)
        ruleText = view.findViewById(ViewIds.live_rule_tv)
        FontUtils.setTypefaceFromAsset(progressText, "LiveNumber-Bold.ttf")
        // The rule is read at tap time, so rebinding changes the target without a new listener.
        ruleText?.setOnClickListener { v ->
            rule?.let { LiveUrlUtils.routeScheme(it) }
        }
    }

    fun bindTips(liveIntimacyTipsModel: LiveIntimacyTipsModel) {
        rule = liveIntimacyTipsModel.rule
        infoText?.text = liveIntimacyTipsModel.text
        // type 3 显示进度，其余显示规则入口
        if (liveIntimacyTipsModel.type == 3) {
            ViewUtils.showViews(progressText, closeText)
            ViewUtils.hideViews(ruleText)
            // Progress is shown through toString, so 40 displays as "40".
            progressText?.text = liveIntimacyTipsModel.progress.toString()
        } else {
            ViewUtils.hideViews(progressText, closeText)
            ViewUtils.showViews(ruleText)
        }
    }
}
