/*
 * Base holder for a task row. It binds the short name, the progress count and a "/goal unit"
 * suffix. When isShowLevel is set, it shows a level with a star unit in a highlight colour and a
 * bundled number font instead. The name and progress views are found once in the constructor, so
 * every layout used with this class or its subclasses must contain both ids. The unit view is
 * looked up again on every bind. Subclasses override bind to replace this layout logic.
 */
package com.obratec.ting.android.live.host.components.task

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.host.data.AnchorTask

open class TaskHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val nameView: TextView = view.findViewById(ViewIds.live_host_task_name)
    private val progressView: TextView = view.findViewById(ViewIds.live_host_tv_task_progress)

    @SuppressLint("SetTextI18n")
    open fun bind(task: AnchorTask) {
        val unitView = view.findViewById<TextView>(ViewIds.live_host_tv_task_unit)

        nameView.contentDescription = "主播任务"
        nameView.text = task.shortName
        unitView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // For example, goal 10 and unit "min" give "/10 min" next to a progress of "3".
        unitView.text = "/" + task.goal + " " + task.unit + ""
        progressView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        progressView.text = "" + task.progress
        // The colour is reset each bind so a recycled holder does not keep the level-mode colour.
        unitView.setTextColor(Color.parseColor("#ffffff"))


        // Level mode overwrites the name, unit and progress set above. For example, taskLevel 2
        // shows "Lv.2".
        if (task.isShowLevel) {
            nameView.contentDescription = "主播任务"
            nameView.text = "主播挑战中"

            unitView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            unitView.text = "星"


            unitView.setTextColor(Color.parseColor("#FFE95E"))
            progressView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            progressView.text = "Lv." + task.taskLevel
            FontUtils.setTypefaceFromAsset(progressView, "LiveNumber-Bold.ttf")

        }
    }
}
