/*
 * Converts a BgSound into a BgmSong by passing its fifteen fields positionally, so their order
 * must match the constructor's parameters.
 */
package bgmusic

import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.live.common.lib.base.bgm.BgmSong

fun BgSound.toBgmSong(): BgmSong {
    return BgmSong(
        type, id, title, author, path, imgId, duration, showTitle,
        downLoadState, url, categoryId, canDelete, musicPic, downLoadTime, albumId
    )
}
