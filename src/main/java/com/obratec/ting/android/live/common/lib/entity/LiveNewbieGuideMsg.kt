/*
 * Turns a JSON array of guide entries into a LiveNewbieGuideMsg that holds them in a mutable list.
 * parse decodes through the shared Gson instance, and any exception is logged and treated as an
 * empty list, so callers get an object whose list may be empty. GuideModel holds one entry's
 * display and item fields, and both classes print their contents through toString.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import app.livelog.LiveLogger

@Keep
class LiveNewbieGuideMsg {
    companion object {
        const val TYPE_UNKNOWN = -1
        /** 礼物 */
        const val TYPE_GIFT = 1
        /** 动态表情 */
        const val TYPE_EMOJI = 2

        const val TYPE_MSG_BOTTOM = "信息流入口"
        const val TYPE_PANEL_TOP = "面板入口"

        @JvmStatic
        fun parse(json: String) : LiveNewbieGuideMsg {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds GuideModel objects instead of maps.
            val type = object : TypeToken<ArrayList<GuideModel>>() {}.type
            // Nullable because Gson returns null for empty input; null and empty results both
            // leave guideList empty.
            val msgList: List<GuideModel>? = try {
                GsonUtils.gson.fromJson(json, type)
            } catch (e: Exception) {
                LiveLogger.logInfo("LiveNewbieGuide", "消息解析失败: ${e.message}")
                emptyList()
            }
            return LiveNewbieGuideMsg().also {
                if (!msgList.isNullOrEmpty()) it.guideList.addAll(msgList)
            }
        }

        /** For Test */
        @JvmStatic
        fun produceDebugData() = GuideModel().apply {
            type = TYPE_EMOJI
            title = "叮～限时奖励"
            name = "\"走一波6\""
            icon = "https://cdn.example/storages/sample/icon.png"
            id = 24243
            packageItemId = 6146
            parentId = 24044
            subType = 2
            expireDay = 3
            open = true
            btnTxt = "免费使用"
        }
    }

    /**
     * SOURCE retention drops these markers at compile time, and no code here checks values against
     * them.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class NewbieGuideType

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class NewbieGuidePositionType

    var guideList = mutableListOf<GuideModel>()

    override fun toString(): String {
        var content = "["
        // Entries are joined with no separator, so two entries give "[(type: 1, ...)(type: 2,
        // ...)]".
        guideList.forEach { content += it }
        content += "]"
        return content
    }

    @Keep
    class GuideModel {
        /**
         * -1 equals TYPE_UNKNOWN and stays when the JSON has no type, because Gson creates the
         * object through the no-arg constructor.
         */
        var type = -1
        var title = ""
        var name = ""
        var icon = ""
        var count: Int? = null

        var id: Int = 0
        var packageItemId: Int = 0
        var parentId: Int? = null
        var subType: Int? = null
        var expireDay: Int? = null
        var open = false
        var btnTxt = ""

        override fun toString(): String {
            return "(type: $type, title: $title, " +
                    "name: $name, count: $count, icon: $icon, " +
                    "id: $id, packageItemId: $packageItemId, " +
                    "parentId: $parentId, subType: $subType, " +
                    "expireDay: $expireDay, open: $open, " +
                    "btnTxt: $btnTxt)"
        }
    }
}
