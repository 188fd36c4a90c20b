/*
 * Share data that adds a nickname and an avatar URL to SimpleShareData; SharePosterUtil copies
 * both into the track's Announcer.
 */
package live.share

import com.obratec.ting.android.host.model.share.SimpleShareData

class SharePosterData2 : SimpleShareData() {
    private var nickname: String? = null
    private var avatarUrl: String? = null
    fun getNickname(): String? {
        return nickname
    }

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    fun getAvatarUrl(): String? {
        return avatarUrl
    }

    fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }
}
