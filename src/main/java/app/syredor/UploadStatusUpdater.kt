/*
 * Maps a MediaUploadManager upload status onto the matching album item and logs the change. update
 * looks up the item by mediaId in the current state's albumList, converts the status to a
 * MediaStatus and calls updateStatus on it. A missing item is skipped, but the change is still
 * logged. Failed statuses go to the file log and all others to the module log, both under
 * "Media_Upload".
 */
package app.syredor

import app.media4.MediaBizInfo
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import live.media.upload.MediaUploadManager

/**
 * 内容资源媒体上传状态更新器
 * 更新指定媒体的上传状态，并记录状态变更日志
 */
class UploadStatusUpdater(
    private val viewModel: AlbumViewModel,
    private val mediaId: String,
    private val status: MediaUploadManager.UploadStatus,
    private val errorMessage: String?
) {
    /**
     * 更新媒体的上传状态并记录日志
     */
    fun update() {
        // 获取对应的模型
        val model = viewModel.state.value.albumList.find { it.mediaId == mediaId }
        if (model != null) {
            val newStatus = when (status) {
                MediaUploadManager.UploadStatus.UPLOADING ->
                    MediaStatus.UploadingStatus

                MediaUploadManager.UploadStatus.SUCCEED ->
                    MediaStatus.UploadSucceededStatus

                // Oversize uses errorMessage when present and a fixed text otherwise. The codec
                // failure below always uses its fixed text and ignores errorMessage.
                MediaUploadManager.UploadStatus.FAILED_OVERSIZE ->
                    MediaStatus.CustomStatus(errorMessage ?: "上传文件大小超出限制")

                MediaUploadManager.UploadStatus.FAILED_CODEC ->
                    MediaStatus.CustomStatus("转码失败")

                MediaUploadManager.UploadStatus.FAILED ->
                    MediaStatus.UploadFailedStatus
            }
            // 更新模型状态
            model.updateStatus(newStatus)
        }
        // run makes MediaUploadManager the receiver, so an isFailedStatus extension declared
        // inside it is in scope for status.
        if (MediaUploadManager.run { status.isFailedStatus() }) {
            MediaBizInfo.instance.logToFileWithModule(
                "Theme UploadMedia($mediaId) Status changed: $status -> $errorMessage", "Media_Upload"
            )
        } else {
            MediaBizInfo.instance.logWithModuleFlag(
                "Theme UploadMedia($mediaId) Status changed: $status -> $errorMessage",
                "Media_Upload"
            )
        }
    }
}
