package com.obratec.ting.android.live.common.lib.entity

/**
 * 礼物消息扩展类型
 */
enum class GiftMsgExtTypeEnum {
    /**
     * 震动礼物
     */
    vibratingGift,
}
