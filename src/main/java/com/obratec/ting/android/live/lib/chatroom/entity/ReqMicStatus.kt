/*
 * Both states share one content text, so callers must compare the constants, not content.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

/**
 * 上麦状态
 */
enum class ReqMicStatus(val content: String) {
    REQUESTING("申请上麦"),//申请上麦中的状态
    INACTIVE("申请上麦");//未进入申请上麦队列的状态
}
