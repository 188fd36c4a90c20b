/*
 * Defines a fixed set of media states, each with display text; CustomStatus is the only variant
 * whose text the caller supplies.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

sealed class MediaStatus(val description: String) {
    object UploadSucceededStatus : MediaStatus("上传成功")
    object UploadFailedStatus : MediaStatus("上传失败")
    object UploadingStatus : MediaStatus("上传中")
    object ReviewingStatus : MediaStatus("审核中")
    object DisplayStatus : MediaStatus("展示状态")
    object AuditRejectedStatus : MediaStatus("审核未通过")
    class CustomStatus(desc: String) : MediaStatus(desc)
}
