/*
 * Converts media records into album models and album models into preview entries, as stateless
 * list mappings. toAlbumModels turns a nullable MediaInfo list into JalvaTraModel items.
 * toPreviewData turns those items into MediaPreviewData entries and drops any that lack usable
 * URLs.
 */
package live.media.upload

import app.livesettings.MediaType2 as AlbumItemType
import app.live.model.MediaType2 as PreviewMediaType
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus

object AlbumMapper {
    /**
     * A null input gives an empty list; otherwise the output matches the input one to one and
     * keeps its order.
     */
    fun toAlbumModels(mediaInfoList: List<MediaInfo>?): List<JalvaTraModel> {
        return (mediaInfoList ?: emptyList()).map { medium ->
            JalvaTraModel(
                itemType = if (medium.type == 2) AlbumItemType.VIDEO else AlbumItemType.PHOTO,
                mediaUploadUrl = medium.url,
                mediaUploadThumbUrl = medium.firstFramePic,
                mediaDuration = medium.durationSec,
                rawMedia = medium.rawVideo,
                status = if (medium.auditPassed == false) {
                    // Only an explicit false counts as rejected; a null auditPassed falls through
                    // to the succeeded status.
                    MediaStatus.AuditRejectedStatus
                } else {
                    MediaStatus.UploadSucceededStatus
                },
                videoSparked = medium.flashMoment ?: false
            )
        }
    }

    /**
     * A null input gives an empty list. A photo needs a non-blank URL, and a video needs both a
     * URL and a thumbnail. Items that fail this, or have any other itemType, are skipped, so the
     * result can be shorter than the input.
     */
    fun toPreviewData(list: List<JalvaTraModel>?): List<MediaPreviewData> {
        return ArrayList<MediaPreviewData>().apply {
            list?.forEach { media ->
                when (media.itemType) {
                    AlbumItemType.PHOTO -> if (!media.mediaUploadUrl.isNullOrBlank()) {
                        // Photos carry an empty thumbnail string.
                        add(MediaPreviewData(PreviewMediaType.PHOTO, media.mediaUploadUrl ?: "", ""))
                    }

                    AlbumItemType.VIDEO -> if (!media.mediaUploadUrl.isNullOrBlank() && !media.mediaUploadThumbUrl.isNullOrBlank()) {
                        add(
                            MediaPreviewData(
                                PreviewMediaType.VIDEO,
                                media.mediaUploadUrl ?: "",
                                media.mediaUploadThumbUrl ?: ""
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
