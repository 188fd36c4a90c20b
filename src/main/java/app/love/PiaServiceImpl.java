/*
 * Implements the chat-room operations declared by ChatRoomApi by forwarding each one to a single
 * RoomInteractionApi, which the constructor builds as a LoveRoomApi over the given connection
 * manager. Every request method wraps the caller's ResultCallback in an adapter that passes
 * success results and error code/message through unchanged, and skips delivery when the caller's
 * callback is null, so a request can be sent without listening for its outcome. Only the Pia
 * status query does work of its own: it pushes each result into the ChatRoomManager singleton and
 * shows a failure toast on error. The class keeps no state besides the delegate, and onStart and
 * onStop pass straight through to it.
 */
package app.love;

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import app.stats2.ToastUtil;

import app.livechat.ChatRoomApi;
import app.livechat.ChatRoomManager;

import app.live.api.RoomInteractionApi;
import app.dramero.pk.LoveRoomApi;

import app.chatroom3.MemberListRsp;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.ServerTimeRsp;
import app.chatroom3.UserListRsp;

import chatroom.ChatRoomConnectionManager;

/**
 * ChatRoomApi 实现：委托给 RoomInteractionApi
 */
public class PiaServiceImpl implements ChatRoomApi {

    /**
     * The sole delegate, final and set once in the constructor, so every call on this instance
     * reaches the same LoveRoomApi and, through it, the same connection manager.
     */
    private final RoomInteractionApi api;

    /**
     * The connection manager is handed to LoveRoomApi as is; this class keeps no reference of its
     * own to it, so all traffic goes through the api field.
     */
    public PiaServiceImpl(ChatRoomConnectionManager connectionManager) {
        this.api = new LoveRoomApi(connectionManager);
    }

    /**
     * Forwards roomId, uid and micEnable to api.setUserRole in that order; the caller gets the
     * BaseCommonChatRsp or the error pair exactly as the delegate reports them.
     */
    @Override
    public void sendMessageWithFlag(long roomId, long uid, boolean micEnable,
            ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.setUserRole(roomId, uid, micEnable,
                new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp result) {
                        // The null check happens at delivery time rather than up front, so the
                        // request is still sent when no callback is supplied and its outcome is
                        // simply dropped; every adapter in this class follows the same pattern.
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Error code and message pass through untouched, with no retry, logging or
                        // mapping here, unlike queryPiaStatus further down.
                        if (callback != null) callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Takes no user id: api.muteUser receives only the room id and the adapter.
     */
    @Override
    public void queryRoomStatus(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.muteUser(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Five values go to api.applyMicSeat positionally as roomId, micStatus, onSiteEnable,
     * charmType, uid, so any change to either signature must keep this order aligned; micStatus
     * and charmType are not range-checked here.
     */
    @Override
    public void updateSeatStatus(long roomId, int micStatus,
                                 boolean onSiteEnable, int charmType, long uid,
                                 ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.applyMicSeat(roomId, micStatus, onSiteEnable, charmType, uid,
                new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp result) {
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Not tied to a room: only the float level reaches api.setMicVolume, with no clamping in this
     * method, so any range rule lives in the delegate.
     */
    @Override
    public void setVolumeLevel(float level, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.setMicVolume(level, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Sends the room id alone to api.openMic; with a null callback the call still goes out and its
     * result is discarded.
     */
    @Override
    public void checkRoomAccess(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.openMic(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Unlike most methods here, the callback is typed for ServerTimeRsp, matching what
     * api.queryRelation delivers; roomId and uid are passed in that order.
     */
    @Override
    public void fetchRoomInfo(long roomId, long uid, ChatRoomConnectionManager.ResultCallback<ServerTimeRsp> callback) {
        api.queryRelation(roomId, uid, new ChatRoomConnectionManager.ResultCallback<ServerTimeRsp>() {
            @Override
            public void onSuccess(ServerTimeRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Passes only roomId to api.lockSeat; no seat index is supplied from this method.
     */
    @Override
    public void leaveSeat(long roomId,
            ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.lockSeat(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp result) {
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Takes no room id; api.fetchConfig is called with the adapter alone, and the response arrives
     * as the generic BaseCommonChatRsp.
     */
    @Override
    public void fetchPiaStatus(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.fetchConfig(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Forwards the room id to api.clearMic; no target user is passed.
     */
    @Override
    public void kickUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.clearMic(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Delivers a RoomStatusRsp2 from api.queryRoomInfo; the adapter is declared with the same type
     * parameter as the caller's callback so the result passes through without casts.
     */
    @Override
    public void fetchGiftList(long roomId, ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2> callback) {
        api.queryRoomInfo(roomId, new ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>() {
            @Override
            public void onSuccess(RoomStatusRsp2 result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The result is an OnlineUsersRsp obtained from api.queryUserList for the given room.
     */
    @Override
    public void fetchRankList(long roomId, ChatRoomConnectionManager.ResultCallback<OnlineUsersRsp> callback) {
        api.queryUserList(roomId, new ChatRoomConnectionManager.ResultCallback<OnlineUsersRsp>() {
            @Override
            public void onSuccess(OnlineUsersRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Makes exactly one api.closeMic call per invocation; nothing here schedules repeats, so any
     * periodic sending has to come from the caller.
     */
    @Override
    public void sendHeartbeat(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.closeMic(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    public void sendChatMessage(long roomId, String slotId,
                                String jsonParams, boolean imSpeaker,
                                ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.sendMessage(roomId, slotId, jsonParams, imSpeaker,
                new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp result) {
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Returns a UserListRsp produced by api.queryOnlineStatus for the room.
     */
    @Override
    public void fetchUserCard(long roomId, ChatRoomConnectionManager.ResultCallback<UserListRsp> callback) {
        api.queryOnlineStatus(roomId, new ChatRoomConnectionManager.ResultCallback<UserListRsp>() {
            @Override
            public void onSuccess(UserListRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * targetUid travels as the second argument to api.inviteToMic, after roomId.
     */
    @Override
    public void sendGift(long roomId, long targetUid,
            ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.inviteToMic(roomId, targetUid, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The only method with effects beyond forwarding; the ChatRoomManager singleton is updated
     * even when the caller passes a null callback.
     */
    @Override
    public void queryPiaStatus(ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp> callback) {
        api.queryPiaStatus(new ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp>() {
            @Override
            public void onSuccess(CommonPiaStatusRsp result) {
                // 通知ChatRoomManager更新状态
                ChatRoomManager.getInstance().notifyPiaStatus(result);
                // Runs after notifyPiaStatus, so when the caller sees the result the
                // ChatRoomManager already holds it; if notifyPiaStatus throws, this line is not
                // reached and the caller gets nothing.
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Shown on every failure whether or not a callback exists, and before the callback
                // runs; the text is built by concatenation, so a null errorMsg shows as
                // "queryPiaStatus error: null".
                ToastUtil.showFailToast("queryPiaStatus error: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * micEnable is forwarded unchanged as the second argument to api.setMicMuted.
     */
    @Override
    public void setMicEnabled(long roomId, boolean micEnable, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.setMicMuted(roomId, micEnable, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Passes only the room id to api.unforbidSpeaking, with the usual pass-through adapter.
     */
    @Override
    public void muteUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.unforbidSpeaking(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Passes only the room id to api.leaveMic; success and error reach the caller unchanged.
     */
    @Override
    public void unmuteUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.leaveMic(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Forwards the room id to api.removeAdmin; no user id is supplied from here.
     */
    @Override
    public void banUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.removeAdmin(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Tracks no started flag, so repeated or out-of-order onStart/onStop calls reach the delegate
     * exactly as made.
     */
    @Override
    public void onStart() {
        api.onStart();
    }

    @Override
    public void onStop() {
        api.onStop();
    }

    /**
     * Reuses sendChatMessage with imSpeaker fixed to false; the caller's callback is handed on
     * directly and wrapped by sendChatMessage's adapter, so a null callback stays allowed.
     */
    @Override
    public void reportUser(long roomId, String slotId, String jsonParams,
            ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        // 使用现有的sendChatMessage方法
        sendChatMessage(roomId, slotId, jsonParams, false, callback);
    }

    /**
     * micStatus goes with roomId to api.queryMicSeat, and the answer comes back as a RoomInfoRsp.
     */
    @Override
    public void fetchGiftCombo(long roomId, int micStatus, ChatRoomConnectionManager.ResultCallback<RoomInfoRsp> callback) {
        api.queryMicSeat(roomId, micStatus, new ChatRoomConnectionManager.ResultCallback<RoomInfoRsp>() {
            @Override
            public void onSuccess(RoomInfoRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Forwards the room id to api.forbidSpeaking with the pass-through adapter.
     */
    @Override
    public void followUser(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.forbidSpeaking(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Sends only the room id to api.cancelApply; the caller receives a BaseCommonChatRsp.
     */
    @Override
    public void joinRoom(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.cancelApply(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Forwards the room id to api.kickUser; no target user is passed from this method.
     */
    @Override
    public void exitRoom(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.kickUser(roomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The result arrives as a MemberListRsp from api.queryMicStatus.
     */
    @Override
    public void fetchRoomConfig(long roomId, ChatRoomConnectionManager.ResultCallback<MemberListRsp> callback) {
        api.queryMicStatus(roomId, new ChatRoomConnectionManager.ResultCallback<MemberListRsp>() {
            @Override
            public void onSuccess(MemberListRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Takes no room id; api.queryRoomStatus receives only the adapter, and the reply is a
     * BaseCommonChatRsp.
     */
    @Override
    public void fetchOnlineUsers(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.queryRoomStatus(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * seatIndex and muted are forwarded to api.setSeatMuted without bounds checking, so an index
     * of -1, for example, reaches the delegate unchanged.
     */
    @Override
    public void sendGiftToSeat(long roomId, int seatIndex, boolean muted,
            ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        api.setSeatMuted(roomId, seatIndex, muted, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }
}
