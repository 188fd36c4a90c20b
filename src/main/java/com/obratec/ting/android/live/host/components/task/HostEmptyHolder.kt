/*
 * Overrides bind with an empty body, so the base TaskHolder binding never runs for these rows.
 */
package com.obratec.ting.android.live.host.components.task

import android.view.View
import com.obratec.ting.android.live.host.data.AnchorTask

class HostEmptyHolder(view: View) : TaskHolder(view) {

    override fun bind(task: AnchorTask) {
    }
}
