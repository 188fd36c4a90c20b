/*
 * Turns outside-source query parameters into a JSON string and records an outside push.
 * handleOutsidePush keeps the push in memory and writes its parameter string with a timestamp to
 * TingDataStore. It also zeroes a use counter, then asks BundleRouter for the main router.
 * buildOutsideSourceJson stands alone: it reads query values from a Uri and returns null when
 * there is no source.
 */
package app.navigation2

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import app.router.BundleRouter
import app.util3.TingDataStore
import com.obratec.ting.android.host.model.push.PushModel
import org.json.JSONObject

object OutsideSourceHelper {
    private var hasPendingPush: Boolean = false
    private var pendingPush: PushModel? = null

    /**
     * 处理外投push消息：存储外投参数到 DataStore，并获取main的路由
     */
    @JvmStatic
    fun handleOutsidePush(activity: Activity, pm: PushModel) {
        // Null or empty outsideSourceParam leaves both the pending push and the stored values
        // unchanged.
        if (TextUtils.isEmpty(pm.outsideSourceParam)) return

        pendingPush = pm
        hasPendingPush = true

        // 存储外投参数
        TingDataStore.getInstance(activity).putString(
            "item_iting_outside_source_params",
            pm.outsideSourceParam
        )
        TingDataStore.getInstance(activity).putLong(
            "item_iting_outside_source_params_time",
            System.currentTimeMillis()
        )
        // Each new push restarts this counter at zero alongside the fresh parameters and time.
        TingDataStore.getInstance(activity).putInt(
            "exp_info_use_count",
            0
        )

        // The store writes happen first, so a lookup failure here is only printed and the saved
        // parameters remain.
        try {
            BundleRouter.getActionRouter("main")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从 URI 中提取外投参数并构建 JSON 字符串
     */
    @JvmStatic
    fun buildOutsideSourceJson(uri: Uri): String? {
        try {
            val outSrc = uri.getQueryParameter("out_src")
            val outScene = uri.getQueryParameter("out_scene")
            val outCtype = uri.getQueryParameter("out_ctype")
            val outCid = uri.getQueryParameter("out_cid")
            val expInfo = uri.getQueryParameter("exp_info")
            val playTrack = uri.getQueryParameter("play_track")

            // Example: ?out_src=a&play_track=5 gives {"source":"a"}, because play_track is added
            // only together with exp_info.
            if (!TextUtils.isEmpty(outSrc)) {
                val jsonObject = JSONObject()
                jsonObject.put("source", outSrc)
                if (!TextUtils.isEmpty(outScene)) {
                    jsonObject.put("sceneType", outScene)
                }
                if (!TextUtils.isEmpty(outCtype)) {
                    jsonObject.put("type", outCtype)
                }
                if (!TextUtils.isEmpty(outCid)) {
                    jsonObject.put("id", outCid)
                }
                if (!TextUtils.isEmpty(expInfo)) {
                    jsonObject.put("exp_info", expInfo)
                    // Stamped with the time the JSON is built, not with any time carried in the
                    // Uri.
                    jsonObject.put("exp_info_ts", System.currentTimeMillis())
                    if (!TextUtils.isEmpty(playTrack)) {
                        jsonObject.put("outSideMotFirstTrackId", playTrack)
                    }
                }
                return jsonObject.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
