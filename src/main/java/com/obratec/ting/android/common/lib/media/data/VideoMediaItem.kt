/*
 * Wraps one video's metadata as a media item and keeps observable selection state that a picker UI
 * can watch. The constructor values feed the read-only media getters and seed the LiveData fields,
 * and the setters push later changes into that LiveData. satisfyCondition checks the item against
 * a filter and either rejects it or marks it unsatisfied with a message. Equality and hashing use
 * only constructor values, so live LiveData state never affects them.
 */
package com.obratec.ting.android.common.lib.media.data

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import app.live.util2.IdGenerator
import kotlinx.parcelize.Parcelize

// ============================ 视频 ============================
@Keep
@Parcelize
data class VideoMediaItem(
    private val videoId: String,
    private val videoPath: String,
    private val videoThumbPath: String,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val videoSize: Float,
    private val videoDuration: Int,
    private val videoSelected: Boolean = false,
    private val videoShowSelector: Boolean = true,
    private val videoSelectedNum: Int = 0,
    var rawVideo: Boolean = false,
    var videoEditInfo: VideoEditInfo? = null
) : MediaDataItem, MediaUiItem, Parcelable {

    /**
     * Each getter returns the matching private constructor value unchanged.
     */
    override val mediaId: String get() = videoId
    override val mediaPath: String get() = videoPath
    override val mediaThumbPath: String get() = videoThumbPath
    override val mediaWidth: Int get() = videoWidth
    override val mediaHeight: Int get() = videoHeight
    override val mediaSize: Float get() = videoSize
    override val mediaDuration: Int get() = videoDuration

    /**
     * These fields sit outside the primary constructor, so Parcelize does not write them and a
     * parcelled copy starts again from the constructor values.
     */
    private val _unsatisfied = MutableLiveData(false)
    private val _selected = MutableLiveData(videoSelected)
    private val _selectEnable = MutableLiveData(true)
    private val _selectedNum = MutableLiveData(videoSelectedNum)
    /**
     * Only satisfyCondition writes this, and it is never cleared, so a later passing check keeps
     * the old message.
     */
    private var videoUnsatisfiedDesc: String? = null

    override val isUnsatisfied: LiveData<Boolean> get() = _unsatisfied
    override val isSelected: LiveData<Boolean> get() = _selected
    override val isSelectEnable: LiveData<Boolean> get() = _selectEnable
    override val selectedNum: LiveData<Int> get() = _selectedNum

    override val unsatisfiedDesc: String? get() = videoUnsatisfiedDesc
    override fun showSelector(): Boolean {
        return videoShowSelector
    }

    /**
     * postValue delivers on the main thread later, so if several posts happen before delivery,
     * observers see only the last one.
     */
    override fun setSelected(selected: Boolean) {
        _selected.postValue(selected)
    }

    override fun setSelectedNum(num: Int) {
        _selectedNum.postValue(num)
    }

    override fun setSelectEnable(selectEnable: Boolean) {
        _selectEnable.postValue(selectEnable)
    }

    /**
     * A null filter passes. Example: videoMinDuration 3 and a duration of 2 sets the message and
     * makes allSatisfied false. When several checks fail, the message from the last failing check
     * wins.
     */
    override fun satisfyCondition(filter: MediaItemFilterConfig?): Boolean {
        filter ?: return true
        var allSatisfied = true
        filter.videoMinDuration?.let {
            if (mediaDuration < it) {
                allSatisfied = false
                videoUnsatisfiedDesc = "视频时长不能小于${it}秒"
            }
        }
        filter.videoMaxDuration?.let {
            if (mediaDuration > it) {
                allSatisfied = false
                videoUnsatisfiedDesc = "视频时长不能大于${it}秒"
            }
        }
        filter.videoMaxSize?.let {
            // The limit is multiplied by mediaSizePositionalNotation before it is compared with
            // mediaSize. For example, a limit of 10 with a notation of 1024 compares against
            // 10240.
            if (mediaSize > it * filter.mediaSizePositionalNotation) {
                allSatisfied = false
                videoUnsatisfiedDesc = "视频不能大于${it}MB"
            }
        }
        // With removal on, a failing item returns false and is dropped. Otherwise it is kept, and
        // the failure is shown only through isUnsatisfied.
        if (filter.videoUnsatisfiedRemove) return allSatisfied
        // Unlike the setters, setValue is synchronous and must be called on the main thread.
        _unsatisfied.setValue(!allSatisfied)
        return true
    }

    // Copy whose id carries a generated suffix
    override fun mapToTimeRelevantData(): VideoMediaItem =
        copy(videoId = videoId + "-" + IdGenerator.nextId())

    /**
     * Compares the initial videoSelected flag rather than the current isSelected value. Float
     * sizes are compared with compareTo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMediaItem) return false

        if (videoId != other.videoId) return false
        if (videoPath != other.videoPath) return false
        if (videoThumbPath != other.videoThumbPath) return false
        if (videoWidth != other.videoWidth) return false
        if (videoHeight != other.videoHeight) return false
        if (videoSize.compareTo(other.videoSize) != 0) return false
        if (videoDuration != other.videoDuration) return false
        if (videoSelected != other.videoSelected) return false
        if (videoShowSelector != other.videoShowSelector) return false
        if (videoSelectedNum != other.videoSelectedNum) return false
        if (rawVideo != other.rawVideo) return false
        if (videoEditInfo != other.videoEditInfo) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, in the same order, so items that are equal
     * produce the same hash.
     */
    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + videoPath.hashCode()
        result = 31 * result + videoThumbPath.hashCode()
        result = 31 * result + videoWidth.hashCode()
        result = 31 * result + videoHeight.hashCode()
        result = 31 * result + videoSize.hashCode()
        result = 31 * result + videoDuration.hashCode()
        result = 31 * result + videoSelected.hashCode()
        result = 31 * result + videoShowSelector.hashCode()
        result = 31 * result + videoSelectedNum.hashCode()
        result = 31 * result + rawVideo.hashCode()
        result = 31 * result + (videoEditInfo?.hashCode() ?: 0)
        return result
    }
}
