package live.room.view;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;
import app.livechat.MicController;

public interface LiveChatView extends MicController.Listener {
    /**
     * 有用户进入
     */
    void onUserEnter(CommonChatUser user);

    /**
     * 礼物连击结束
     */
    void onComboOverReceived(CommonChatGiftComboOverMessage liveComboOverMessage);

    /**
     * 有礼物
     */
    void onGiftMessage(CommonChatGiftMessage message);

    /**
     * 连击结束
     *
     * @param liveComboOverMessage 连击信息
     */
    void onComboOverEnd(CommonChatGiftComboOverMessage liveComboOverMessage);

    BaseFragment2 getFragment();

    void onGiftShown(CommonChatGiftMessage message);

    /**
     * 有信息
     */
    void onMessage(UserListRsp publicMessage);

    /**
     * 禁言
     */
    void setUserMuted(long uid, boolean muted);

    void onRoomEvent(RankData roomEventMessage);

    void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent mediaSideInfo);

    boolean isRoomActive();

    void onRoomMessage(MemberListRsp mQuitLiveMessage);
}
