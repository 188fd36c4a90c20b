/*
 * Holds one report event's fields and converts them to and from JSON objects with the same
 * snake_case keys, plus a copy constructor. toJson leaves out config_key and sub_task_id when they
 * are empty, and leaves out ext_info when the map is empty. fromJson falls back to empty strings,
 * zeros and an empty map for missing keys. It fills both sysVer and sysVersion from sys_ver, while
 * toJson writes only sysVer under that key.
 */
package app.report

import org.json.JSONObject

/**
 * 具体事件信息封装
 */
class EventMsg(){

    /** 上报事件名 */
    var eventName: String = ""
    /** 错误码 */
    var errCode = 0
    /** 耗时 */
    var cost: Long = 0
    /** 当前该事件的采样率 */
    var sampling = 1
    /** 采样 key */
    var configKey: String = ""
    /**
     * Written and read under the key sys_ver.
     */
    var sysVer: String = ""
    var sdkVer: String = ""
    /** 网络类型，默认 -1 */
    var netType = -1
    /** 事件 UUID */
    var eventUuid: String = ""

    /** 事件时间 */
    var eventTime: Long = 0
    /** 事件的重试次数 */
    var retryCount = 0

    /**
     * Declared as a read-only Map, but the copy constructor and fromJson each assign a fresh
     * mutable map.
     */
    var extInfo: Map<String, String> = mutableMapOf()

    /** 本事件所属的子任务 id */
    var subTaskId: String = ""
    var systemId: String = ""
    /**
     * toJson has no key of its own for this field; fromJson fills it from sys_ver.
     */
    var sysVersion: String = ""


    /**
     * Copies every field; extInfo is copied into a new map, so the two objects do not share one
     * map instance.
     */
    constructor(eventMsg: EventMsg) : this() {
        eventName = eventMsg.eventName
        errCode = eventMsg.errCode
        cost = eventMsg.cost
        sampling = eventMsg.sampling
        configKey = eventMsg.configKey
        subTaskId = eventMsg.subTaskId
        systemId = eventMsg.systemId
        sysVersion = eventMsg.sysVersion
        sysVer = eventMsg.sysVer
        sdkVer = eventMsg.sdkVer
        netType = eventMsg.netType
        eventTime = eventMsg.eventTime
        retryCount = eventMsg.retryCount
        eventUuid = eventMsg.eventUuid
        extInfo = eventMsg.extInfo.toMutableMap()
    }

    fun toJson(): JSONObject {
        val eventJson = JSONObject().apply {
            // putOpt skips only null values, so these non-null fields are always written, empty
            // strings included.
            putOpt("event_name", eventName)
            putOpt("err_code", errCode)
            putOpt("cost", cost)
            putOpt("sampling", sampling)

            // An empty configKey is left out; fromJson reads a missing key back as an empty
            // string, so the value survives a round trip.
            if (configKey.isNotEmpty()) {
                putOpt("config_key", configKey)
            }
            if (subTaskId.isNotEmpty()) {
                putOpt("sub_task_id", subTaskId)
            }
            putOpt("system_id", systemId)
            putOpt("sys_ver", sysVer)
            putOpt("sdk_ver", sdkVer)
            putOpt("net_type", netType)
            putOpt("event_time", eventTime)
            putOpt("retry_count", retryCount)
            putOpt("event_uuid", eventUuid)
            // A null value makes putOpt write nothing, so an empty map drops ext_info entirely; a
            // non-empty map becomes a nested object.
            putOpt("ext_info", if (extInfo.isNotEmpty()) JSONObject(extInfo.toMap()) else null)
        }
        return eventJson
    }


    /**
     * fromJson is called as EventMsg.fromJson.
     */
    companion object FACTORY{
        fun fromJson(jsonObject: JSONObject): EventMsg {
            val eventMsg = EventMsg()
            eventMsg.eventName = jsonObject.optString("event_name", "")
            // Missing numeric keys read as 0, so a JSON object without sampling or net_type yields
            // 0 rather than the defaults 1 and -1.
            eventMsg.errCode = jsonObject.optInt("err_code")
            eventMsg.cost = jsonObject.optLong("cost")
            eventMsg.sampling = jsonObject.optInt("sampling")
            eventMsg.configKey = jsonObject.optString("config_key")
            eventMsg.subTaskId = jsonObject.optString("sub_task_id")
            eventMsg.systemId = jsonObject.optString("system_id", "")
            // Both version fields are read from the same key.
            eventMsg.sysVersion = jsonObject.optString("sys_ver", "")
            eventMsg.sysVer = jsonObject.optString("sys_ver", "")
            eventMsg.sdkVer = jsonObject.optString("sdk_ver", "")
            eventMsg.netType = jsonObject.optInt("net_type")
            eventMsg.eventTime = jsonObject.optLong("event_time")
            eventMsg.retryCount = jsonObject.optInt("retry_count")
            eventMsg.eventUuid = jsonObject.optString("event_uuid")
            // 解析 ext_info 为 Map<String, String>
            eventMsg.extInfo = jsonObject.optJSONObject("ext_info")?.let { extInfoJson ->
                // 将 JSONObject 的键值对转换为 String 键值对
                val extInfoMap = extInfoJson.keys().asSequence().map { key ->
                    key to extInfoJson.getString(key)
                }.toMap()
                // A missing or non-object ext_info falls through to the empty map below.
                extInfoMap.toMutableMap()
            } ?: mutableMapOf() // 如果 ext_info 不存在，返回一个空的 Map
        return  eventMsg
        }
    }
}
