package sharing;

import android.app.Activity;

import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.host.utils.ShareUtils;

import live.share.SharePosterData2;

/**
 * The hall room's share panel: the live room share panel (ShareUtils) with the room's link (the
 * same "iting" link the hall's invite card carries), cover, title and anchor. A hall room has no
 * live id, so the room id stands for the record, and no album. Its share scene is 63, the scene of
 * the hall's live biz 5 (ShareDispatcher2 gives scene 63 poster style 5, the poster page asks biz 5
 * as srcType 64/1055, the scene 63 content), which reads the room id from the slot ShareUtils fills
 * with its second id (SharePosterUtil's roomId). The page's sourceType is its room mode, not a scene.
 */
public class ShareDialogHelper {

    public static SharePanelDialog show(Activity activity, PgcRoomDetail detail, int sourceType) {
        SharePosterData2 shareData = new SharePosterData2();
        shareData.setUrl("iting://open?msg_type=137&liveroom_id=" + detail.getRoomId());
        shareData.setPicUrl(detail.getSmallCoverPath());
        shareData.setTitle(detail.getRoomTitle());
        shareData.setContent(detail.getDescription());
        shareData.setNickname(detail.getAnchorName());
        shareData.setAvatarUrl(detail.getAnchorAvatar());
        return ShareUtils.showSharePanel(activity, detail.getRoomId(), detail.getRoomId(), shareData, 63, 0);
    }
}
