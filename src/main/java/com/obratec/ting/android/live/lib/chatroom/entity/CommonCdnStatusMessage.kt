package com.obratec.ting.android.live.lib.chatroom.entity

/**
 * CDN是否正常
 */
data class CommonCdnStatusMessage(
    /**
     * 1:CDN异常
     * -1:CDN恢复正常
     */
    var statusType:Int = 0
)
