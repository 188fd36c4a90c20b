/*
 * Holds the fields of a saved draft, all nullable, and compares them by value. Equality and
 * hashing cover all five fields, so two drafts match only when every field matches.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class DraftInfo(
     val uid: Long?,
     val content: String?,
     val mediaVoList: List<MediaInfo>?,
     val tagId: Long?,
     val hotTopicTitle: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftInfo) return false

        if (uid != other.uid) return false
        if (content != other.content) return false
        // List equality compares the media items pairwise and in order, using MediaInfo's own
        // equals.
        if (mediaVoList != other.mediaVoList) return false
        if (tagId != other.tagId) return false
        if (hotTopicTitle != other.hotTopicTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so a draft whose fields are all null hashes to 0.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (mediaVoList?.hashCode() ?: 0)
        result = 31 * result + (tagId?.hashCode() ?: 0)
        result = 31 * result + (hotTopicTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DraftInfo(uid=$uid, content=$content, mediaVoList=$mediaVoList, tagId=$tagId, hotTopicTitle=$hotTopicTitle)"
    }
}
