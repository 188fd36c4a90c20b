package quavetra;

import app.live.gift.AudienceGiftView;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;

/**
 * The hall's gift panel, registered as "GiftPanelComponent" in the PGC room: the audience panel's
 * awards and package lookups, plus what the hall adds (the receivers on mic, the selected tab, the
 * new-audience award shown after a delay).
 */
public interface LiveGiftReceiverView extends AudienceGiftView {

    /**
     * Shows the new-audience award of this room after delay ms.
     */
    void showNewAudienceAward(long roomId, long hostUid, NewAudienceAwardInfo info, long delay);

    /**
     * The user uid has become a new audience of the room: loads and shows the award.
     */
    void onNewAudienceAward(long roomId, long hostUid, long uid);

    /**
     * Selects the panel tab at this index.
     */
    void updateSelectedIndex(int index);

    /**
     * Index of the panel tab now selected.
     */
    int getCurrentTabIndex();

    /**
     * The room's online users (those on mic are the gift receivers) have been refreshed.
     */
    void onOnlineUsers(CommonEntOnlineUserRsp onlineUsers);
}
