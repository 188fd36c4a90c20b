/*
 * Opens a share panel for a Pia drama and reports success back to the caller. It wraps the url,
 * cover, title and a fixed promotional line in SimpleShareData inside a ShareInfo, registers an
 * EventBridge listener, and only then creates the panel.
 */
package app.pia.share

import android.app.Activity
import app.core.EventBridge
import com.obratec.ting.android.host.manager.share.ShareInfo
import com.obratec.ting.android.host.manager.share.ShareLauncher
import com.obratec.ting.android.host.model.share.SimpleShareData

object PiaShareHelper {
    fun sharePiaDrama(
        activity: Activity,
        title: String,
        url: String,
        coverUrl: String,
        successCallback: (() -> Unit)?
    ) {
        val simpleShareData = SimpleShareData(
            url,
            coverUrl,
            title,
            "这个剧本太棒了！快来和我一起Pia戏！"
        )
        val shareInfo = ShareInfo(
            101,
            "liveRoom",
            19
        )
        // Here link takes the title and content takes the cover url, while the share payload
        // itself goes in simpleData.
        shareInfo.apply {
            link = title
            content = coverUrl
            this.simpleData = simpleShareData
        }
        // Registered before the panel opens and cleared after either outcome, so the listener
        // serves this one share only.
        EventBridge.getInstance().setListener(object : EventBridge.Listener {
            override fun onSuccess(thirdName: String) {
                successCallback?.invoke()
                EventBridge.getInstance().setListener(null)
            }

            override fun onFailure(thirdName: String) {
                // A failure reported for the "tSina" channel still triggers the success callback.
                if ("tSina" == thirdName) {
                    successCallback?.invoke()
                }
                EventBridge.getInstance().setListener(null)
            }
        })
        ShareLauncher(activity, shareInfo).createSharePanel()
    }
}
