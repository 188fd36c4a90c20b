package live.ent;

import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;

/**
 * Callbacks for fan club state in a live room; the last five have empty defaults, so implementers
 * may skip them.
 */
public interface FansEventListener {
    void onFansCountChanged(int fansCount);
    void onFansLevelChanged(int level);
    void onFansVisibilityChanged(boolean hide);
    void onFansReset();
    void onFansUserIdChanged(long userId);
    void onFansIntimacyMessage(CommonChatFansIntimacyMsg msg);
    /**
     * Carries both the bind status and visibility in one call.
     */
    void onFansStateChanged(boolean bindStatus, boolean visible);
    void onFansUserJoined(LiveUserInfo user);
    void onFansRefresh();
    void onFansNotice(String messageType, int level);
    default void onFansRankMessage(CommonChatRoomFansRankMessage msg) {}
    default void onFansGroupMessage(CommonFansGroupMsg msg) {}
    default void onFansClubStatus(LiveFansClubStatusModel model) {}
    /** The user's role in the room changed (the hall passes its seat role, -1 audience). */
    default void onRoleTypeChanged(int roleType) {}
    /** A child page opened over the room. */
    default void onChildPageShown() {}
}
