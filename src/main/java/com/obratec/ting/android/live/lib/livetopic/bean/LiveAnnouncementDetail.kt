/*
 * Pairs a draft with notice information for a live announcement and compares the pair by value.
 * isInvalidDraft decides whether the draft holds anything worth keeping.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class LiveAnnouncementDetail(
    val draftInfo: DraftInfo?,
    val noticeInfo: NoticeInfo?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveAnnouncementDetail) return false

        if (draftInfo != other.draftInfo) return false
        if (noticeInfo != other.noticeInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = draftInfo?.hashCode() ?: 0
        result = 31 * result + (noticeInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns true when there is no draft, or when title and content are both null or blank, tagId
     * is null and the media list is null or empty. For example, content "  " with tagId 5 is valid
     * because a tag is set.
     */
    fun isInvalidDraft(): Boolean {
        if (draftInfo == null) return true
        if ((draftInfo.hotTopicTitle.isNullOrBlank() && draftInfo.content.isNullOrBlank()) &&
            draftInfo.tagId == null && draftInfo.mediaVoList.isNullOrEmpty()
        ) {
            return true
        }
        return false
    }

    override fun toString(): String {
        return "LiveAnnouncementDetail(draftInfo=$draftInfo, noticeInfo=$noticeInfo)"
    }

}
