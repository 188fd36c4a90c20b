/*
 * Lists the ways a picture can be obtained, each with a title property and a description
 * constructor argument.
 */
package com.obratec.ting.android.live.host.liveservice.photo

enum class PhotoSourceType(val title: String, description: String) {

    /**
     * 直播相册
     */
    XmLiveGallery("从相册选择", "直播相册(测试环境显示)"),

    /**
     * 应用相册
     */
    XmGallery("从相册选择", "从星河相册选择(测试环境显示)"),

    /**
     * 系统相册
     */
    SystemGallery("从相册选择", "从系统相册选择图片"),

    /**
     * 拍照
     */
    Camera("拍照", "拍照获取图片");

}
