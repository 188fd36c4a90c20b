/*
 * Shows one wish-list task as a name, a progress count over a goal with its unit, a progress bar
 * and an icon, or only a completion icon when the task has no short name. The six child views are
 * looked up once in init and reused on every bind. Each bind hides all of them except the name
 * view from accessibility services.
 */
package com.obratec.ting.android.live.host.components.task

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.live.res.ViewIds
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.host.data.AnchorTask

class WishHolder(view: View) : TaskHolder(view) {

    private val nameView: TextView
    private val progressText: TextView
    private val progressBar: ProgressBar
    private val iconView: ImageView
    private val completeIcon: ImageView
    private val unitText: TextView

    init {
        nameView = view.findViewById(ViewIds.live_host_task_name)
        progressText = view.findViewById(ViewIds.live_host_tv_task_progress)
        progressBar = view.findViewById(ViewIds.live_host_progress_view)
        iconView = view.findViewById(ViewIds.live_host_task_iv)
        completeIcon = view.findViewById(ViewIds.live_iv_complete)
        unitText = view.findViewById(ViewIds.live_host_tv_task_unit)
    }

    /**
     * Suppresses the lint warning for the concatenated strings set below.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(task: AnchorTask) {
        nameView.contentDescription = "心愿单"

        // An empty or null shortName counts as finished: the text, unit, icon and progress views
        // go INVISIBLE, keeping their space, and only the completion icon shows.
        if (TextUtils.isEmpty(task.shortName)) {
            nameView.visibility = View.INVISIBLE
            unitText.visibility = View.INVISIBLE
            iconView.visibility = View.INVISIBLE
            progressText.visibility = View.INVISIBLE
            completeIcon.visibility = View.VISIBLE
        } else {
            nameView.visibility = View.VISIBLE
            unitText.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            progressText.visibility = View.VISIBLE
            completeIcon.visibility = View.INVISIBLE
        }

        nameView.text = task.shortName

        unitText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // Reads after progressText: progress 3, goal 10 and unit "gifts" show as "3" then "/10
        // gifts".
        unitText.text = "/${task.goal} ${task.unit}"
        progressText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        progressText.text = "${task.progress}"

        FontUtils.setTypefaceFromAsset(progressText, "LiveNumber-Bold.ttf")
        progressBar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // Truncated float percentage: progress 3 and goal 8 give 0.375 * 100 = 37.5, set as 37.
        progressBar.progress = (task.progress * 1.0f / task.goal * 100).toInt()

        iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val iconUrl = task.icon

        // Both image views load the same icon URL, so whichever is visible shows it.
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
            .displayImageDefault(iconView, iconUrl, -1)
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
            .displayImageDefault(completeIcon, iconUrl, -1)
    }
}
