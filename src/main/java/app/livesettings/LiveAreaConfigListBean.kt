/*
 * Holds the room's area configuration entries parsed from a JSON array and derives from them
 * whether the content-theme area is on. fromJson builds each LiveAreaConfigBean from switchOn,
 * type and an optional jumpUrl, and a parse failure yields an empty list instead of an exception.
 */
package app.livesettings

import com.obratec.ting.android.live.lib.livetopic.bean.LiveAreaConfigBean
import org.json.JSONArray

/**
 * 直播间类型配置列表
 */
data class LiveAreaConfigListBean(
    var list: List<LiveAreaConfigBean>
) {

    /**
     * Whether the content-theme area is switched on: the last CONTENT_THEME entry decides, and no
     * such entry means off.
     */
    val themeSwitchOn: Boolean
        get() = list.lastOrNull { ThemeType.fromValue(it.type) == ThemeType.CONTENT_THEME }?.switchOn ?: false

    companion object {

        @JvmStatic
        fun fromJson(content: String): LiveAreaConfigListBean {
            val result = LiveAreaConfigListBean(
                emptyList()
            )
            // The list is assigned only after the whole array parses, so one bad entry, such as
            // one missing type, discards every entry and the caller gets the empty list.
            try {
                val areaConfigJsonArray = JSONArray(content)
                val config = areaConfigJsonArray.let {
                    val configs = ArrayList<LiveAreaConfigBean>(it.length())
                    for (i in 0 until it.length()) {
                        val configJson = it.getJSONObject(i)
                        configs.add(
                            LiveAreaConfigBean(
                                configJson.getBoolean("switchOn"),
                                configJson.getInt("type"),
                                if (configJson.has("jumpUrl")) configJson.getString("jumpUrl") else ""
                            )
                        )
                    }
                    configs
                }
                result.list = config
            } catch (e: Exception) {
                // The error is printed, not rethrown.
                e.printStackTrace()
            }
            return result
        }
    }

}
