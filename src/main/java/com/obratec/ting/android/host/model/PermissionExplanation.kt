/*
 * Turns Android permission names into a title and explanation to show when those permissions are
 * requested. A fixed map in the companion pairs each known permission string with its text.
 * getPermissionExplanationList walks the caller's permissions in order and collects whatever the
 * map holds. Permissions not in the map are skipped. The two storage permissions share the same
 * wording, so requesting both gives two matching entries.
 */
package com.obratec.ting.android.host.model

import android.Manifest

/**
 * 权限说明数据类，用于存储权限申请说明
 */
data class PermissionExplanation(
    val title: String,
    val explanation: String
) {
    /**
     * The map is built once, when the companion is first used, and is read-only after that.
     */
    companion object {
        /**
         * These keys are compared by plain string equality, so they must match exactly the
         * permission strings the caller passes in.
         */
        private const val PERMISSION_READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"
        private const val PERMISSION_READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO"
        private const val PERMISSION_READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO"
        private const val PERMISSION_READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        
        // 权限说明映射
        private val permissionExplanationMap = mapOf(
            Manifest.permission.CAMERA to PermissionExplanation(
                title = "相机权限申请说明",
                explanation = "为了使用拍摄、扫一扫等功能，需要申请相机权限"
            ),
            Manifest.permission.RECORD_AUDIO to PermissionExplanation(
                title = "录音权限申请说明",
                explanation = "为了您能正常录制节目、发表语音动态或者使用语言搜索，需要您授权"
            ),
            Manifest.permission.WRITE_EXTERNAL_STORAGE to PermissionExplanation(
                title = "存储权限申请说明",
                explanation = "您下载音频、图片，或者上传头像时，需要您授权"
            ),
            Manifest.permission.READ_EXTERNAL_STORAGE to PermissionExplanation(
                title = "存储权限申请说明",
                explanation = "您下载音频、图片，或者上传头像时，需要您授权"
            ),
            PERMISSION_READ_MEDIA_IMAGES to PermissionExplanation(
                title = "照片权限说明",
                explanation = "用于从相册选择图片或保存图片，需要访问您设备上的照片"
            ),
            PERMISSION_READ_MEDIA_VIDEO to PermissionExplanation(
                title = "视频权限说明",
                explanation = "用于从相册选择或预览视频，需要访问您设备上的视频"
            ),
            PERMISSION_READ_MEDIA_AUDIO to PermissionExplanation(
                title = "音频文件访问说明",
                explanation = "用于选择或播放设备上的音频文件，需要访问您的音乐和音频"
            ),
            PERMISSION_READ_MEDIA_VISUAL_USER_SELECTED to PermissionExplanation(
                title = "相册访问说明",
                explanation = "您选择了仅授权部分照片或视频，应用只能访问您勾选的内容"
            ),
            Manifest.permission.ACCESS_FINE_LOCATION to PermissionExplanation(
                title = "定位权限申请说明",
                explanation = "请允许位置权限，以便我们进行蓝牙扫描，用于发现和连接附近的智能硬件"
            ),
            Manifest.permission.WRITE_CALENDAR to PermissionExplanation(
                title = "日历权限申请说明",
                explanation = "为了将您预约的特定活动载入系统日历并在活动发生时提醒您，需要您授权"
            )
        )
        
        /**
         * 根据权限列表获取对应的权限说明列表
         * @param permissionList 需要申请的权限列表
         * @return 对应的权限说明列表
         */
        fun getPermissionExplanationList(permissionList: Collection<String>): List<PermissionExplanation> {
            // A fresh list is made on each call, so empty input, or input with no known
            // permissions, returns an empty list.
            val explanationList = mutableListOf<PermissionExplanation>()
            
            // The output follows the collection's own iteration order; for a Set that order
            // depends on the Set implementation.
            for (permission in permissionList) {
                // An unknown key gives null and adds nothing. Repeated permissions add repeated
                // entries: [RECORD_AUDIO, "foo", CAMERA, CAMERA] yields the recording entry, then
                // the camera entry twice.
                permissionExplanationMap[permission]?.let {
                    explanationList.add(it)
                }
            }
            
            return explanationList
        }
    }
}
