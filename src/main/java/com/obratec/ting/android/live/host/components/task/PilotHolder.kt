/*
 * Shows a task's level as "Lv.<taskLevel>" and loads its icon through ImageManager with the
 * application context. It looks both views up on every bind instead of caching them. The layout
 * still needs the name and progress ids, because the TaskHolder constructor assigns those to
 * non-null fields.
 */
package com.obratec.ting.android.live.host.components.task

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources2.ViewIds
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.host.data.AnchorTask

class PilotHolder(view: View) : TaskHolder(view) {
    override fun bind(task: AnchorTask) {
        val progressView = view.findViewById<TextView>(ViewIds.live_host_tv_task_progress)
        val icon = view.findViewById<ImageView>(ViewIds.live_audience_task_iv)

        progressView.text = "Lv." + task.taskLevel

        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageDefault(icon, task.icon, 0)
    }
}
