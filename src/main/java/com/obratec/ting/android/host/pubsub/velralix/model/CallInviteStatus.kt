package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * Each value is a fixed integer code; reordering keeps codes, but changing numbers breaks mapping.
 */
enum class CallInviteStatus(val value: Int) {
    INVITING(1),      // 邀请中
    ACCEPTED(2),      // 已接受
    REJECTED(3),      // 拒绝
    TIMEOUT(4),       // 超时
    CANCELLED(5),     // 取消
    IN_CALL(6)        // 通话中
}
