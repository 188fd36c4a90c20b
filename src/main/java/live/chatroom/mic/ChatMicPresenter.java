/*
 * Turns the room's mic listener calls into server requests and applies their results locally. Each
 * public method first checks that a request API is present, then sends one request with an
 * anonymous callback. Local effects and a success toast follow only when the response is non-null
 * and reports success; a failure shows the server message or a fixed fallback text. The private
 * helpers act on a stream controller looked up once at construction, or on the room controller
 * read fresh from the chat room. The only mutable shared state is the flag that guards the guarded
 * leave path.
 */
package live.chatroom.mic;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.live.hall.LiveHallRequests;

import app.stats2.ToastUtil;

import chatroom.ChatRoomConnectionManager;

import live.stream.LiveStreamController;

import roomuser.ChatRoom;

public class ChatMicPresenter implements ChatRoom.MicListener {
    private ChatRoom chatRoom;
    private LiveHallRequests roomApi;
    /**
     * Stays null when the room or its controller is missing at construction; the helpers then skip
     * stream work instead of failing.
     */
    private LiveStreamController streamManager;
    // Set while a guarded leave request is in flight so it is not sent twice.
    private boolean downMicPending = false;

    public ChatMicPresenter(ChatRoom chatRoom, LiveHallRequests roomApi) {
        this.chatRoom = chatRoom;
        this.roomApi = roomApi;
        if (chatRoom != null && chatRoom.getRoomController() != null) {
            // Looked up only here, so a stream manager the controller registers later is never
            // picked up by this presenter.
            streamManager = (LiveStreamController) chatRoom.getRoomController().getManager("IStreamManager");
        }
    }

    @Override
    public void downMic() {
        // With no request API every action silently does nothing, with no toast and no local
        // change.
        if (roomApi == null) {
            return;
        }
        roomApi.leaveConnect(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                // A null response, or one whose success flag is false, is ignored: no toast, and
                // streams keep running.
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast("下麦成功");
                    stopPublishAndPlay();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // FontUtils.defaultIfEmpty supplies the fallback text when the server message is
                // missing.
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, "下麦失败，请稍后重试"));
            }
        });
    }

    @Override
    public void downMicGuarded() {
        // A second call while the first is still waiting returns at once, so one tap cannot send
        // two requests.
        if (roomApi == null || downMicPending) {
            return;
        }
        // Set before the request goes out so that a re-entrant call sees it; both callbacks clear
        // it.
        downMicPending = true;
        roomApi.queryEntState(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                // Cleared before the success check, so a response that reports failure still
                // allows a retry.
                downMicPending = false;
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast("下麦成功");
                    stopPublishAndPlay();
                    if (chatRoom != null && chatRoom.getRoomController() != null) {
                        // -1 marks this user as holding no seat. Unlike downMic, this path also
                        // resets the controller's seat index after the streams stop.
                        chatRoom.getRoomController().setMySeatIndex(-1);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                downMicPending = false;
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, "下麦失败，请稍后重试"));
            }
        });
    }

    @Override
    public void clearAllMics() {
        if (roomApi == null) {
            return;
        }
        roomApi.cancelConnect(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast("清空成功");
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, "操作失败，请稍后重试"));
            }
        });
    }

    @Override
    public void toggleMicMute(final boolean mute) {
        if (roomApi == null) {
            return;
        }
        roomApi.setLock(mute, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast(mute ? "关闭麦克风成功" : "开启麦克风成功");
                    // Stream and seat state change only after the server confirms, so a failed
                    // request leaves both as they were.
                    muteMic(mute);
                    // Applies the change to the current user's own seat entry, identified by the
                    // uid from UserInfoManager.
                    updateSeatMic(UserInfoManager.getUid2(), mute);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, mute ? "关闭麦克风失败" : "开启麦克风失败"));
            }
        });
    }

    @Override
    public void updateSeat(int seatNo, int totalSeats, boolean mute) {
        if (roomApi == null) {
            return;
        }
        // Clamps the seat count to at least one: totalSeats 0 or -3 becomes 1, while 8 passes
        // through unchanged.
        int count = totalSeats < 1 ? 1 : totalSeats;
        roomApi.requestSeatChange(seatNo, count, mute, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast("操作成功");
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, "操作座位失败，请稍后重试"));
            }
        });
    }

    @Override
    public void closeSeat(final long uid) {
        if (roomApi == null) {
            return;
        }
        roomApi.removeUser(uid, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void muteUserMic(final long uid, final boolean mute) {
        if (roomApi == null) {
            return;
        }
        roomApi.setOnlineStatus(uid, mute, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast(mute ? "关闭麦克风成功" : "开启麦克风成功");
                    // Only the target user's seat display changes here; the local stream mic is
                    // left alone.
                    updateSeatMic(uid, mute);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(msg, mute ? "关闭麦克风失败" : "开启麦克风失败"));
            }
        });
    }

    private void muteMic(boolean mute) {
        if (streamManager != null) {
            // The flag is inverted for the stream API: mute true calls enableMic(false), and mute
            // false calls enableMic(true).
            streamManager.enableMic(!mute);
        }
    }

    private void stopPublishAndPlay() {
        // Logs the manager reference, which shows as null when no stream manager was found at
        // construction.
        LiveCommonUtils2.LiveLog.logInfo("xyz stopPublishAndPlay, " + streamManager);
        if (streamManager != null) {
            streamManager.stopPublishAndPlay();
        }
    }

    private void updateSeatMic(long uid, boolean mute) {
        // The controller is fetched again on every call, so a controller missing at construction
        // is still used once it appears.
        if (chatRoom != null && chatRoom.getRoomController() != null) {
            chatRoom.getRoomController().updateMicMute(uid, mute);
        }
    }
}
