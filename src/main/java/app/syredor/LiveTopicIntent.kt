/*
 * Models the actions the live-topic screen can send through its MVI pipeline as one sealed
 * hierarchy of `MviIntent`s, so a handler can branch on them with an exhaustive `when`.
 * Network-backed intents carry the room, anchor and business-type ids the repository needs. Album
 * edits carry list positions and `JalvaTraModel`s. Upload updates carry a media id with a progress
 * value, result URLs or a status.
 */
package app.syredor

import app.live.mvi.MviIntent
import app.livesettings.ThemeType
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import live.media.upload.MediaUploadManager

/**
 * Subtypes that hold no varying data would still have to be data classes here, because every case
 * below carries at least one field.
 */
sealed class LiveTopicIntent : MviIntent {
    data class ChangeAreaConfig(
        val type: ThemeType,
        val switchOn: Boolean,
    ) : LiveTopicIntent()

    data class QueryAreaConfig(val anchorUid: Long) : LiveTopicIntent()

    data class FetchThemeStatus(val bizType: Int, val anchorUid: Long, val roomId: Long) : LiveTopicIntent()

    data class LoadAnnouncement(val roomId: Long) : LiveTopicIntent()

    data class LoadTemplate(val roomId: Long) : LiveTopicIntent()

    data class ChangeTemplate(val roomId: Long) : LiveTopicIntent()

    data class SaveThemeContent(
        val bizType: Int,
        val roomId: Long,
        val switchOn: Boolean,
        val anchorUid: Long,
        val content: String,
        val albumList: List<MediaInfo>
    ) : LiveTopicIntent()

    data class SwitchPgcTheme(
        val switchOn: Boolean,
        val roomId: Long
    ) : LiveTopicIntent()

    data class AddMedia(val mediaDataList: List<JalvaTraModel>) : LiveTopicIntent()

    data class ReplaceMedia(
        val position: Int,
        val model: JalvaTraModel,
    ) : LiveTopicIntent()

    data class RemoveMedia(val position: Int) : LiveTopicIntent()

    data class RetryUpload(val position: Int, val model: JalvaTraModel) : LiveTopicIntent()

    data class UpdateAlbumList(val newList: List<JalvaTraModel>) : LiveTopicIntent()

    /**
     * Unlike the position-based media intents above, this and the next two upload intents find the
     * item by its `mediaId` string.
     */
    data class UpdateUploadProgress(val mediaId: String, val progress: Int) : LiveTopicIntent()

    /**
     * `rawMedia` is nullable, so a handler has to decide what null means, separately from true or
     * false.
     */
    data class UpdateUploadSuccess(
        val mediaId: String,
        val rawMedia: Boolean?,
        val uploadedUrl: String,
        val uploadedThumbUrl: String,
    ) : LiveTopicIntent()

    /**
     * `reason` may be null, for example when a status change has no message attached.
     */
    data class UpdateUploadStatus(
        val mediaId: String,
        val uploadStatus: MediaUploadManager.UploadStatus,
        val reason: String?,
    ) : LiveTopicIntent()

    data class UpdateAreaConfigFromBroadcast(val themeSwitchOn: Boolean) : LiveTopicIntent()

    data class UpdateThemeContent(val content: String) : LiveTopicIntent()
}
