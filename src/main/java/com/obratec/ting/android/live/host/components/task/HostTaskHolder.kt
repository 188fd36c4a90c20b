/*
 * Fills a host task row with a fixed banner label, the task's short name, its progress count and a
 * "/goal unit" suffix. When the task has isShowLevel set, it then overwrites the name, unit, unit
 * colour and progress with a level display and switches the progress font. It repeats TaskHolder's
 * binding with its own lookups of the same ids plus the label view, and it does not call the base
 * bind.
 */
package com.obratec.ting.android.live.host.components.task

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.resources2.ViewIds
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.host.data.AnchorTask

class HostTaskHolder(view : View) : TaskHolder(view) {
    private val nameView2 : TextView = view.findViewById(ViewIds.live_host_task_name)
    private val progressView2 : TextView = view.findViewById(ViewIds.live_host_tv_task_progress)
    private val unitView : TextView = view.findViewById(ViewIds.live_host_tv_task_unit)
    private val labelView : TextView = view.findViewById(ViewIds.live_banner_type_tv)

    @SuppressLint("SetTextI18n")
    override fun bind(task: AnchorTask) {
        labelView.text = "主播挑战"
        nameView2.contentDescription = "主播任务"
        nameView2.text = task.shortName
        unitView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // Builds the suffix beside the progress number. For example, progress 3, goal 10 and unit
        // "min" read as "3" then "/10 min".
        unitView.text = "/" + task.goal + " " + task.unit + ""
        progressView2.text = "" + task.progress
        progressView2.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The colour is reset on every bind because holders are reused, so a row last bound in
        // level mode does not keep the level colour.
        unitView.setTextColor(Color.parseColor("#FFffff"))


        // Level mode replaces every text set above, so the plain values show only when isShowLevel
        // is false. For example, taskLevel 3 shows "Lv.3" with the star unit.
        if (task.isShowLevel) {
            nameView2.contentDescription = "主播任务"
            nameView2.text = "当前挑战等级"
            unitView.text = "星"
            unitView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            unitView.setTextColor(Color.parseColor("#FFE95E"))
            progressView2.text = "Lv." + task.taskLevel
            progressView2.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            FontUtils.setTypefaceFromAsset(progressView2, "LiveNumber-Bold.ttf")

        }
    }
}
