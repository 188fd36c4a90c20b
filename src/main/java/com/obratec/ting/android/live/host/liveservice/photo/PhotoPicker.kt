package com.obratec.ting.android.live.host.liveservice.photo

import androidx.fragment.app.Fragment

/**
 * 相册选择器
 */
interface PhotoPicker {
    /**
     * 选择相册图片
     * @param fragment 界面
     * @param callback 选择回调
     */
    fun showSelector(fragment: Fragment, showCamera: Boolean, callback: SelectorCallback?)
    /**
     * Result of one pick; the path may be null, and a failure carries an optional message.
     */
    interface SelectorCallback {
        /**
         * 选择成功
         */
        fun onSelected(path: String?)
        /**
         * 选择失败
         */
        fun onFailed(msg: String?)
    }
}
