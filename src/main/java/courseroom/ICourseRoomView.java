package courseroom;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.custom.CustomPublishTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.stream.live.data.LivePullUrls;
import com.obratec.ting.android.live.video.data.model.ILiveUserInfo;

import live.room.ui.LiveRoomMessageListener;

/**
 * The course (video live) room page as its presenter (IxbeVexRoomPresenter) and its components
 * see it: the room messages, plus the course room's own callbacks (pull urls, the user's chat
 * info, the room detail, input / gift panels, connection hints). BaseCourseRoomFragment and
 * CourseRoomFragment implement it.
 */
public interface ICourseRoomView extends LiveRoomMessageListener {

    /** The page the course components are hosted in. */
    Fragment getFragment();

    void onPullUrlsLoaded(LivePullUrls pullUrls);

    void onPullUrlsError(int errorCode, String errorMessage);

    /** The current user's chat info (role, wealth grade) in this course room. */
    void onUserInfoReceived(ILiveUserInfo liveUserInfo);

    /** The chat info request failed: the page keeps the info it has. */
    default void onUserInfoError(int code, String message) {
    }

    void applyRoomDetail(ILiveRoomDetail roomDetail);

    void applyRoomDetail2(ILiveRoomDetail roomDetail);

    void onRoomDetailError(long roomId, int errorType, String message);

    void onRoomDetailError(int code, String message);

    void refreshRoomDetail();

    void onLoadingError(int code, String message);

    void onChatRoomJoinResult(boolean result, int errCode, String reason);

    void onChatRoomStatusChanged(long chatId, long newStatus, int code, String message);

    void onChatRoomNotice(CommonChatRoomNoticeMessage noticeMessage);

    void onChatMessageChanged(CommonChatMessage chatMessage);

    void onCourseShopMessage(CommonCourseShopMessage message);

    void onPublishTopicReceived(CustomPublishTopicMessage publishTopicMessage);

    void onShowToast(int duration, String toast);

    void onHostEnterReset();

    void onCallStateChanged(boolean isPhoning);

    void onActionResult(int result);

    void onOpenBackgroundTask(Runnable task);

    void onPanelStateChanged(boolean isShown);

    void showAudienceConnectHint(boolean isShow);

    void showHostDisconnectHint(boolean disconnected);

    void showGiftDialog();

    void showInputPanel();

    void hideInputPanel();

    void insertMentionToInput(long mentionedUid, String strType);

    void setEnterPopVisible(boolean enable);

    void attachChildFragment(Fragment fragment);

    void triggerDoublePromiseGuide();

    void cancelDoublePromiseGuide();

    int getHeaderHeight();

    boolean isPreviewMode();

    boolean isScrollable2();

    boolean isNicknameClickEnabled();
}
