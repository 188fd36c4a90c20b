/*
 * Sends an exposure event when the share dialog opens for a content model with scene type 38, but
 * only if the companion's enabled switch is on. The event records the track's id, category, rebate
 * flag and membership name. It also records a style chosen from the activity's requested
 * orientation.
 */
package app.support2

import android.app.Activity
import android.content.pm.ActivityInfo
import com.obratec.ting.android.host.manager.share.ShareInfo
import com.obratec.ting.android.host.manager.share.getMembershipName
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.zalvidor.ZalviDorManager

class ShareDialogTrace {

    /**
     * 分享弹窗曝光埋点
     */
    companion object ShareDialogTracker {
        private var enabled: Boolean = false

        /**
         * 开关状态
         */
        fun isEnabled(): Boolean = enabled

        /**
         * 埋点上报
         */
        fun traceShareDialog(hasFamily: Boolean, contentModel: ShareInfo?, activity: Activity?) {
            // A null contentModel also fails this test, which is why the code below can use
            // contentModel without a safe call.
            if (contentModel?.sceneType != 38) return
            if (!isEnabled()) return
            // Only the two landscape constants count. A null activity, or any other orientation
            // value, is treated as portrait.
            val isLandscape = (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ||
                (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
            val track: Track? = contentModel.track
            val style = if (isLandscape) {
                ""
            } else {
                ""
            }
            ZalviDorManager.TraceBuilder()
                .setMetaId(34991)
                .setServiceId("dialogView")
                .put("currTrackId", track?.dataId.toString())
                .put("rebate", (track?.isCpsProductExist ?: false).toString())
                .put("albumCategoryId", track?.categoryId.toString())
                .put("albumType", getMembershipName(hasFamily, track?.isCpsProductExist ?: false))
                .put("currPage", "video")
                .put("style", style)
                .createTrace()
        }
    }
}
