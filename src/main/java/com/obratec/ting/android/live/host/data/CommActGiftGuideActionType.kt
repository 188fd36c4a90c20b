/*
 * Maps gift-guide action types to integer codes: WITH_BUTTON is 1 and NORMAL is 2.
 */
package com.obratec.ting.android.live.host.data

enum class CommActGiftGuideActionType(val value: Int) {

    NORMAL(2), // 常规

    WITH_BUTTON(1); // 带按钮
}
