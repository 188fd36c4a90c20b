package com.obratec.ting.android.host.model.share

/**
 * 分享内容扩展数据
 * @param shareId          分享ID
 * @param vLogoType       v认证类型
 * @param followers    关注人数
 * @param tracks       声音数
 * @param albums       专辑数
 * @param personalSignature 个性签名
 * @param titleType 标题类型
 */
data class ShareContentExtDataModel(
    var shareId: String = "",
    var albums: Int = 0,
    var followers: Int = 0,
    var tracks: Int = 0,
    var vLogoType: Int = -1,
    var ptitle: String = "",
    var personalSignature: String = "",
    var titleType: Int = 0
)
