/*
 * Supplies chat-list scroll tuning values. Each getter reads the "live_chat_scroll_room_config"
 * JSON from the config center on every call and falls back to a hardcoded default. The object also
 * holds a shared lastFlingTime that callers must set for getTimeSinceLastFling to be meaningful.
 */
package app.chatlist

import app.abtest.ConfigCenterImpl

object ChatListScrollConfig {

    @JvmStatic
    var lastFlingTime: Long = 0L

    @JvmStatic
    fun getChatListFreezeGap(): Long {
        return readConfigInt(key = "chatListFreezeGap", defaultVal = 0).toLong()
    }

    @JvmStatic
    fun getChatListCriticalGap(): Long {
        return readConfigInt(key = "chatListCriticalGap", defaultVal = 0).toLong()
    }

    @JvmStatic
    fun getCriticalMinFlingDistance(): Int {
        return readConfigInt(key = "criticalMinFlingDistance", defaultVal = 130)
    }

    @JvmStatic
    fun getCriticalMinFlingVelocity(): Int {
        return readConfigInt(key = "criticalMinFlingVelocity", defaultVal = 8000)
    }

    @JvmStatic
    fun getMinFlingDistance(): Int{
        return readConfigInt(key = "minFlingDistance", defaultVal = 65)
    }

    @JvmStatic
    fun getMinFlingVelocity(): Int{
        return readConfigInt(key = "minFlingVelocity", defaultVal = 1200)
    }

    @JvmStatic
    fun getTimeSinceLastFling(): Long{
        // While lastFlingTime is still 0, this returns the full current epoch time in
        // milliseconds.
        return System.currentTimeMillis() - lastFlingTime
    }


    private fun readConfigInt(key: String, defaultVal: Int): Int {
        // A missing key makes optInt return defaultVal, and a null object from getJsonObject
        // reaches the same default through the elvis.
        return ConfigCenterImpl.getInstance().getJsonObject("live", "live_chat_scroll_room_config")?.optInt(key, defaultVal) ?: defaultVal
    }

}
