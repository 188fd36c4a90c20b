package com.obratec.ting.android.cylenia.lib.constant;

// 磨皮美白类型
public enum VideoBeautifyType {

    /**
     * NONE is -1, and the other types start at 1, so the type codes are not ordinals.
     */
    NONE(-1),// 无美颜
    POLISH_ONLY(1),// 只磨皮
    WHITEN_ONLY(2),// 只美白
    POLISH_FULL_WHITE(3),// 磨皮全白
    POLISH_SKIN_WHITE(4);// 磨皮肤白

    int type;

    VideoBeautifyType(int type) {
        this.type = type;
    }
}
