package courseroom;

import com.obratec.ting.android.live.video.data.model.ILiveUserInfo;

import live.room.ui.LiveRoomPresenter;

/**
 * What the course room page asks of its presenter (IxbeVexRoomPresenter): the user's chat info,
 * the pull urls, the room detail, the chat history and sending.
 */
public interface ICourseRoomPresenter extends LiveRoomPresenter {

    /** The current user's chat info in this room (null until it is loaded). */
    ILiveUserInfo getUserInfo();

    void fetchRoomUserInfo(long liveId);

    void requestPullUrls(int liveType, long liveId, long albumId);

    void requestRoomDetail(long liveId);

    /**
     * Chat history of the room between the two times (the room page of roomId drops a late
     * answer once it shows another room).
     */
    void requestHistoryMessages(long roomId, long startTime, long endTime, long msgId, int groupType, int count, boolean isAll);

    void sendChatMessage(String content);
}
