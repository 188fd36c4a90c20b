/*
 * Maps the integer codes of call signal messages to enum constants; the companion lookup turns a
 * code back into its constant by scanning the values in order.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 通话信号消息类型
 */
enum class RalteRiaCallSignalType(val type:Int) {
    /**
     * 主播已进入直播间
     */
    CONNECTED(1),

    /**
     * 主播已离开直播间
     */
    DISCONNECTED(2),

    /**
     * 主播拒绝通话
     */
    REFUSE(3),

    /**
     *  等待通话请求
     */
    WAITING(4);

    companion object {

        /**
         * 根据Int类型取出对应枚举
         */
        fun fromType(type: Int): RalteRiaCallSignalType? {
            for (t in values()) {
                if (t.type == type) {
                    return t
                }
            }
            // A code with no match, such as 0 or 5, gives null instead of throwing.
            return null
        }
    }
}
