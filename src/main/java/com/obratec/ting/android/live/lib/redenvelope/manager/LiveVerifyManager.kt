/*
 * Holds a single private verify key string in its companion object.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

/**
 * 验证管理类
 */
class LiveVerifyManager {


    companion object {
        private var sVerifyKey: String = "YOUR_VERIFY_KEY"
    }

}
