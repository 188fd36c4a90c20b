/*
 * Builds and shares a live room poster. shareRoomToPoster fills a ShareInfo with a TrackM whose
 * id, title, cover and announcer come from SharePosterData2. createPosterView later reads that
 * track back to fill a preview layout and returns null if no track has been set yet.
 * shareWithDialog passes a ShareInfo to ShareLauncher and shares to WeChat.
 */
package live.share

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources2.DrawableIds
import app.resources2.ViewIds
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.manager.share.ShareInfo
import com.obratec.ting.android.host.manager.share.ShareLauncher
import com.obratec.ting.android.host.manager.share.model.SharePosterEntity
import com.obratec.ting.android.host.model.share.ShareContentModel
import com.obratec.ting.android.host.model.track.TrackM
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.opensdk.model.album.Announcer

/**
 * 获取海报View
 */
object SharePosterUtil {
    /**
     * Changes contentModel in place and returns nothing; the room id becomes the track's dataId,
     * and the share title is used as both the link and the track title.
     */
    fun shareRoomToPoster(roomId: Long, contentModel: ShareInfo, simpleShareData: SharePosterData2) {
        contentModel.isFavorite = true
        contentModel.link = simpleShareData.title
        val track = TrackM()
        track.dataId = roomId
        track.trackTitle = simpleShareData.title
        track.coverUrlLarge = simpleShareData.getPicUrl()
        val announcer = Announcer()
        announcer.nickname = simpleShareData.getNickname()
        announcer.avatarUrl = simpleShareData.getAvatarUrl()
        contentModel.track = track
        // Attaching the announcer after the track is stored still reaches contentModel, because
        // contentModel holds a reference to the same TrackM object.
        track.announcer = announcer
    }

    fun createPosterView(contentModel: ShareInfo, entity: SharePosterEntity): View? {
        // Returns null when contentModel has no track or there is no top activity; otherwise it
        // returns a new view that is not attached to any parent.
        val track = contentModel.track ?: return null
        val activity = BaseApplication.getTopActivity() ?: return null
        val viewGroup =
            LayoutInflater.from(activity).inflate(R.layout.live_fra_child_share_room_poster_preview, null, false)
        // Item type 5000 selects the first background style and 5001 the second; any other type
        // keeps the layout's own background.
        if (entity.getItemType() == 5000) {
            viewGroup.findViewById<ImageView>(ViewIds.live_share_bg_style)
                .setImageResource(DrawableIds.live_bg_room_share_post_style1)
        } else if (entity.getItemType() == 5001) {
            viewGroup.findViewById<ImageView>(ViewIds.live_share_bg_style)
                .setImageResource(DrawableIds.live_bg_room_share_post_style2)
        }
        // Both images load with placeholders: the cover from the track's validCover, and the
        // avatar from an empty URL when there is no announcer.
        ImageManager.getInstance(activity)
            .displayImageDefault(
                viewGroup.findViewById(ViewIds.live_iv_cover),
                track.validCover,
                DrawableIds.host_default_album
            )
        ImageManager.getInstance(activity)
            .displayImageDefault(
                viewGroup.findViewById(ViewIds.live_iv_anchor_avatar),
                track.announcer?.avatarUrl ?: "",
                DrawableIds.host_common_default_avatar_gray
            )


        viewGroup.findViewById<TextView>(ViewIds.live_tv_title).text = track.trackTitle
        // With no announcer the name stays blank; the poster name comes from the entity's title,
        // not from the track.
        viewGroup.findViewById<TextView>(ViewIds.live_tv_name).text = track.announcer?.nickname ?: ""
        viewGroup.findViewById<TextView>(ViewIds.live_share_poster_name).text = entity.title
        return viewGroup
    }


    fun shareWithDialog(activity: Activity?, shareContentModel: ShareContentModel?, shareWrapContentModel: ShareInfo?) {
        // shareWrapContentModel must not be null, or the !! throws NullPointerException; the
        // activity and the content model are passed on unchecked, and the share always goes to
        // WeChat.
        val launcher = ShareLauncher(activity, shareWrapContentModel!!)
        launcher.shareViaWeixin(shareContentModel)
    }
}
