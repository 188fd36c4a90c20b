package app.live.announce

import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo

/**
 * Unsaved announcement draft kept in AnnounceCache.
 */
class AnnounceDraft {
    var dirty = false
    var enabled = false
    var content: String? = null

    var coverUrl: String? = null

    var mediaList: List<MediaInfo>? = null

    var tagId: Long? = null

    /** Title of the hot topic the draft was written for (set with tagId). */
    var topicTitle: String? = null

    /**
     * True if any of text, cover or media is present; blank text or cover counts as absent.
     */
    fun hasContent(): Boolean {
        return !content.isNullOrBlank() || !coverUrl.isNullOrBlank() || !mediaList.isNullOrEmpty()
    }
}
