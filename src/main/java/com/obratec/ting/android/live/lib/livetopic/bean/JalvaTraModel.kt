/*
 * Models one media slot, a photo, a video or an ADD placeholder, with its local paths, upload
 * URLs, size and upload state. Status and upload progress are exposed as LiveData so views can
 * observe them. Status is also copied into the public status field, which equals and hashCode
 * read. Progress changes reach only the LiveData.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livesettings.MediaType2 as MediaType
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo

@Keep
data class JalvaTraModel(
     val itemType: MediaType = MediaType.PHOTO,
     var mediaId: String? = null,
     val mediaPath: String? = null,
     var mediaUploadUrl: String? = null,
     val mediaThumbPath: String? = null,
     var mediaUploadThumbUrl: String? = null,
     var mediaDuration: Int? = 0,
     var rawMedia: Boolean? = false,
     var videoEditInfo: VideoEditInfo? = null,
     var status: MediaStatus = MediaStatus.DisplayStatus,
     private val uploadProgress: Int = 0,
     private val videoSparked: Boolean = false,
     var id: Long = 0,
     var originId: Long = 0,
    var width: Int = 0,
    var height: Int = 0) {

    /**
     * Starts at the constructor status. updateStatus keeps this and the status field in step, but
     * assigning status directly leaves this LiveData unchanged.
     */
    private val _status: MutableLiveData<MediaStatus> = MutableLiveData(status)
    val statusLiveData: LiveData<MediaStatus>
        get() = _status

    /**
     * Falls back to DisplayStatus when the LiveData holds null.
     */
    val statusValue: MediaStatus
        get() = _status.value ?: MediaStatus.DisplayStatus

    /**
     * Seeded from the constructor value. Later calls to updateUploadProgress change only this
     * LiveData, never the uploadProgress property.
     */
    private val _uploadProgress: MutableLiveData<Int> = MutableLiveData(uploadProgress)
    val uploadProgressLiveData: LiveData<Int>
        get() = _uploadProgress

    val uploadProgressValue: Int
        get() = _uploadProgress.value ?: 0

    fun getVideoSparkedValue(): Boolean {
        return false
    }

    /**
     * True for the ADD placeholder slot, which is not real media.
     */
    fun isAddItem(): Boolean = itemType == MediaType.ADD

    fun updateStatus(status: MediaStatus) {
        this.status = status
        // LiveData.setValue must run on the main thread. It notifies statusLiveData observers
        // right away.
        this._status.value = status
    }

    /**
     * Why the last upload failed, as the upload reported it; null until one fails.
     */
    var failReason: String? = null

    /**
     * Stores the reason before changing the status, so observers that react to the new status
     * already see the matching failReason.
     */
    fun updateStatus(status: MediaStatus, reason: String?) {
        this.failReason = reason
        updateStatus(status)
    }

    fun updateUploadProgress(progress: Int) {
        // Uses setValue, so like updateStatus this must be called on the main thread.
        this._uploadProgress.value = progress
    }

    /**
     * Prints only the id and the two local paths, leaving out URLs, status and size.
     */
    override fun toString(): String {
        return "(mediaId: $mediaId, mediaPath: $mediaPath, mediaThumbPath: $mediaThumbPath)"
    }

    /**
     * Compares the status field and the constructor values of uploadProgress and videoSparked. It
     * does not compare the current LiveData contents or failReason, so two models can be equal
     * while showing different progress.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalvaTraModel) return false

        if (itemType != other.itemType) return false
        if (mediaId != other.mediaId) return false
        if (mediaPath != other.mediaPath) return false
        if (mediaUploadUrl != other.mediaUploadUrl) return false
        if (mediaThumbPath != other.mediaThumbPath) return false
        if (mediaUploadThumbUrl != other.mediaUploadThumbUrl) return false
        if (mediaDuration != other.mediaDuration) return false
        if (rawMedia != other.rawMedia) return false
        if (videoEditInfo != other.videoEditInfo) return false
        if (status != other.status) return false
        if (uploadProgress != other.uploadProgress) return false
        if (videoSparked != other.videoSparked) return false
        if (id != other.id) return false
        if (originId != other.originId) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * The hash reads mutable vars such as mediaId, status and id. Changing them while the model
     * sits in a hash-based set or map moves its hash.
     */
    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + (mediaId?.hashCode() ?: 0)
        result = 31 * result + (mediaPath?.hashCode() ?: 0)
        result = 31 * result + (mediaUploadUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaThumbPath?.hashCode() ?: 0)
        result = 31 * result + (mediaUploadThumbUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaDuration?.hashCode() ?: 0)
        result = 31 * result + (rawMedia?.hashCode() ?: 0)
        result = 31 * result + (videoEditInfo?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + uploadProgress.hashCode()
        result = 31 * result + videoSparked.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + originId.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }
}
