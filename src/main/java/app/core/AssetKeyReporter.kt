package app.core

import android.text.TextUtils
import app.abtest.ConfigCenterImpl
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.lts.LtsLogger
import com.obratec.ting.android.xmutil.Logger
import org.json.JSONObject

/**
 * Reports which of the app's own top-level asset names contain one of the keys that the config
 * lists; it looks at nothing outside the app package.
 */
object AssetKeyReporter {
    private const val TAG = "keys2"

    fun reportMatchingAssets() {
        val keys = ConfigCenterImpl.getInstance()
            .getStringOrDefault("android", "key_need_to_use_asset_key", "")
        if (TextUtils.isEmpty(keys)) {
            return
        }
        val context = BaseApplication.getMyApplicationContext() ?: return
        val keyList = keys!!.split(",").filter { it.isNotEmpty() }
        val matched = try {
            context.assets.list("")?.filter { name -> keyList.any { name.contains(it) } }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (matched.isNullOrEmpty()) {
            return
        }
        try {
            LtsLogger.performanceLog(JSONObject().put("assets", matched.joinToString(",")).toString(), "action")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.d(TAG, "reportMatchingAssets:___ $matched")
    }
}
