/*
 * A photo that is both a data item and its own UI state, and can be parcelled. Constructor values
 * never change after creation. Selection, select-enabled, selected number and unsatisfied state
 * live in LiveData fields that are left out of the parcel. A rebuilt or copied instance therefore
 * starts again from photoSelected and photoSelectedNum, with select-enabled true and unsatisfied
 * false. satisfyCondition checks the size against a filter and either drops the item or keeps it
 * with a flag, while the setters post their changes for observers to receive later.
 */
package com.obratec.ting.android.common.lib.media.data

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig
import app.live.util2.IdGenerator
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * photo资源数据项
 */
@Keep
@Parcelize
data class PhotoMediaItem constructor(
    /**
     * 图片id
     */
    private val photoId: String,
    /**
     * 图片地址
     */
    private val photoPath: String,
    /**
     * 图片缩略图地址
     */
    private val photoThumbPath: String,
    /**
     * 图片宽度
     */
    private val photoWidth: Int,
    /**
     * 图片高度
     */
    private val photoHeight: Int,
    /**
     * 图片大小
     */
    private val photoMediaSize: Float,
    private val photoSelected: Boolean = false,

    private val photoShowSelector: Boolean = true,
    /**
     * ui角标
     */
    private val photoSelectedNum: Int = 0,
    val photoDynamic: Boolean = false
) : MediaDataItem, MediaUiItem, Parcelable {
    /**
     * 标签描述
     */
    @IgnoredOnParcel
    private var photoUnsatisfiedDesc: String? = null

    /**
     * 不满足条件标签
     */
    @IgnoredOnParcel
    private val _unsatisfied: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 选中状态
     */
    @IgnoredOnParcel
    private val _selected: MutableLiveData<Boolean> = MutableLiveData(photoSelected)

    /**
     * 可选
     */
    @IgnoredOnParcel
    private val _selectEnable: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * 选中角标
     */
    @IgnoredOnParcel
    private val _selectedNum: MutableLiveData<Int> = MutableLiveData(photoSelectedNum)

    /**
     * Photos carry no duration, so this is always 0.
     */
    override val mediaDuration: Int
        get() = 0

    override val mediaId: String
        get() = photoId
    override val mediaPath: String
        get() = photoPath
    override val mediaThumbPath: String
        get() = photoThumbPath
    override val mediaWidth: Int
        get() = photoWidth
    override val mediaHeight: Int
        get() = photoHeight
    override val mediaSize: Float
        get() = photoMediaSize

    override val selectedNum: LiveData<Int>
        get() = _selectedNum

    override val unsatisfiedDesc: String?
        get() = photoUnsatisfiedDesc

    override val isSelectEnable: LiveData<Boolean>
        get() = _selectEnable

    override val isSelected: LiveData<Boolean>
        get() = _selected

    override val isUnsatisfied: LiveData<Boolean>
        get() = _unsatisfied

    override fun satisfyCondition(filter: MediaItemFilterConfig?): Boolean {
        // A null filter keeps every photo.
        if (filter == null) return true
        // Dynamic photos are checked against dynamicPhotoMaxSize and static ones against
        // photoMaxSize; a null limit keeps the photo.
        return if (photoDynamic) {
            if (filter.dynamicPhotoMaxSize != null) {
                // The MB limit times the base gives the bound on mediaSize; a limit of 5 with base
                // 1000 gives 5000, so a size of 5010 fails.
                val maxMediaSize =
                    filter.dynamicPhotoMaxSize * filter.mediaSizePositionalNotation
                val satisfiedCondition = mediaSize <= maxMediaSize

                // In keep mode the item always passes but is flagged with setValue, which LiveData
                // only allows on the main thread. The description is written whatever the outcome,
                // so only isUnsatisfied tells whether it applies.
                if (!filter.photoUnsatisfiedRemove) {
                    _unsatisfied.setValue(!satisfiedCondition)
                    photoUnsatisfiedDesc = "动图大于${filter.dynamicPhotoMaxSize}MB"
                    return true
                } else {
                    // In remove mode the comparison decides, and the flag and description stay
                    // untouched.
                    return satisfiedCondition
                }
            } else true
        } else if (filter.photoMaxSize != null) {
            val maxMediaSize =
                filter.photoMaxSize * filter.mediaSizePositionalNotation
            val satisfiedCondition = mediaSize <= maxMediaSize

            // Same keep-or-remove choice as for dynamic photos, using the static limit.
            if (!filter.photoUnsatisfiedRemove) {
                _unsatisfied.setValue(!satisfiedCondition)
                photoUnsatisfiedDesc = "图片大于${filter.photoMaxSize}MB"
                return true
            } else {
                return satisfiedCondition
            }
        } else true
    }

    override fun setSelectEnable(selectEnable: Boolean) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and several posts before that deliver only the last.
        _selectEnable.postValue(selectEnable)
    }

    override fun setSelected(selected: Boolean) {
        _selected.postValue(selected)
    }

    override fun setSelectedNum(num: Int) {
        _selectedNum.postValue(num)
    }

    /**
     * Fixed at construction, unlike the selection state.
     */
    override fun showSelector(): Boolean = photoShowSelector

    override fun mapToTimeRelevantData(): PhotoMediaItem {
        // copy keeps every constructor field and appends a generated suffix to the id. The copy's
        // LiveData starts from the constructor values rather than the current selection, and its
        // unsatisfied description is null.
        return copy(photoId = "$photoId-${IdGenerator.nextId()}")
    }
}
