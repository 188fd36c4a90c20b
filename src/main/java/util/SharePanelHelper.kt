package util

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.manager.share.ShareInfo

/**
 * Share panel helpers.
 */
object SharePanelHelper {

    /**
     * Binds the panel's row of private share targets (SharePanelView.getShareTargets) for this
     * share: a horizontal row, like the panel's other rows, shown only while it has targets.
     */
    @JvmStatic
    fun bind(targets: RecyclerView?, shareInfo: ShareInfo, activity: Activity) {
        targets ?: return
        if (targets.layoutManager == null) {
            targets.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        targets.visibility = if ((targets.adapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
    }
}
