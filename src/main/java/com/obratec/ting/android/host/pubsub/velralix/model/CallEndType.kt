/*
 * Defines the reasons a call can end, each with an integer code, and maps a code back to its
 * constant.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 结束通话原因类型
 */
enum class CallEndType(val type: Int) {
    /**
     * 主播挂断
     */
    ANCHOR_HANGUP(1),
    
    /**
     * 用户挂断
     */
    USER_HANGUP(2),
    
    /**
     * 系统结束
     */
    SYSTEM_HANGUP(3);
    
    companion object {
        fun fromType(type: Int): CallEndType? {
            // Scans all constants in order; an unmatched code such as 4 returns null.
            return values().find { it.type == type }
        }
    }
}
