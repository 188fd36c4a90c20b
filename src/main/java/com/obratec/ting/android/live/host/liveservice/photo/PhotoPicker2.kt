package com.obratec.ting.android.live.host.liveservice.photo

import com.obratec.ting.android.host.fragment.BaseFragment2

/**
 * 相册选择器
 */
interface PhotoPicker2 {

    /**
     * 显示默认相册服务
     */
    fun showDefault(hostFragment: BaseFragment2, callback: PickerCallback)

    /**
     * 弹窗选择服务
     */
    fun show(hostFragment: BaseFragment2, callback: PickerCallback)

    /**
     * 释放资源
     */
    fun release()

    /**
     * 选择回调
     */
    interface PickerCallback {

        /**
         * 选择成功
         * @param path 照片文件路径
         */
        fun onPhotoSelected(path: String?)

        /**
         * 选择出错
         */
        fun onPickError(msg: String?)
    }
}
