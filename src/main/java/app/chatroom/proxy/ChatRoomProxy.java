/*
 * Translates each LiveHallRequests call into a request on one of two backends and passes the
 * answer back to the caller's callback. Hall, seat, mic and love-pair calls go to a
 * NetEntMessageManager built from the connection manager given to the constructor. Pk calls go to
 * a PkRequestService that getChatService creates from that same manager the first time it is
 * needed. Four calls (requestInviteConnect, fastConnect, fetchPresider, joinEnt) first run
 * LiveVerifyManager's verification check and send their request only after it passes. Most methods
 * wrap the caller's callback in one that skips a null target, so callers may pass null;
 * selectLover and nextLoveStep hand the callback over unchanged.
 */
package app.chatroom.proxy;

import ENT.DrameRo.PkRandomStatusRsp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import room.BaseCommonChatRsp2;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntFastConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntPresideRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineStatusMessage;

import app.live.userverify.LiveVerifyManager;
import app.live.userverify.UserVerifyCallback;

import app.live.hall.LiveHallRequests;

import app.config3.SchemeConfig;

import app.pk.PkRequestApi;
import app.pk.PkRequestService;

import auth.AuthResult;

import chatroom.ChatRoomConnectionManager;

import ent.dispatch.NetEntMessageManager;

import entapi.RemoteChatRoomApi;

/**
 * Keeps no request state beyond its two backends. No request method returns a value, and every
 * result reaches the caller only through the callback it passed. onStart and onStop go to the hall
 * backend only; the Pk service gets no lifecycle calls from this class.
 */
public class ChatRoomProxy implements LiveHallRequests {

    /**
     * Connection manager from the constructor, used here only by getChatService, for its debug
     * null check and to build the Pk service. It may be null: in debug mode getChatService then
     * throws, and otherwise it builds the service with null.
     */
    private ChatRoomConnectionManager host;
    /**
     * Backend for every call that is not Pk. The constructor assigns it from a new expression and
     * no other code writes it, so it is non-null after construction.
     */
    private RemoteChatRoomApi requester;
    /**
     * Pk backend, null until getChatService first runs. Because it is protected, a subclass can
     * assign its own PkRequestApi beforehand, and getChatService will then return that one instead
     * of creating a new one.
     */
    protected PkRequestApi chatService;

    /**
     * Builds the hall backend right away from the manager but leaves the Pk service to
     * getChatService. A Pk-free session therefore never creates it.
     */
    public ChatRoomProxy(ChatRoomConnectionManager manager) {
        this.host = manager;
        this.requester = new NetEntMessageManager(manager);
    }

    /**
     * Creates the Pk service on the first call and returns the same instance after that. The
     * null-host test runs on every call but throws only when SchemeConfig.debugMode is set;
     * outside debug mode a null host goes into PkRequestService unchanged. Every Pk method below
     * reaches the service through this getter, never through the field, so the service exists
     * before it is used.
     */
    public PkRequestApi getChatService() {
        if (host == null && SchemeConfig.debugMode) {
            throw new RuntimeException("mChatRoomService null");
        }
        if (chatService == null) {
            chatService = new PkRequestService(host);
        }
        return chatService;
    }

    /**
     * Passes the start signal to the hall backend. The Pk service is not started here.
     */
    @Override
    public void onStart() {
        if (this.requester != null) {
            this.requester.onStart();
        }
    }

    /**
     * Passes the stop signal to the hall backend only, mirroring onStart.
     */
    @Override
    public void onStop() {
        if (this.requester != null) {
            this.requester.onStop();
        }
    }

    /**
     * Sends userId to requester.connect. The wrapper lets a null result simply drop the outcome
     * instead of handing null to the backend. For example, inviteUser(5, null) still issues
     * connect(5, wrapper), and the reply is then discarded.
     */
    @Override
    public void inviteUser(long userId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.connect(userId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Forwards userId, animationCode and animationId to requester.inviteJoin in the same order.
     * The wrapper relays onSuccess, whose response may be null, and onError unchanged, skipping
     * both when result is null.
     */
    @Override
    public void sendEntMessage(long userId, int animationCode, String animationId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        this.requester.inviteJoin(userId, animationCode, animationId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Sends the invite-connect request only after the verification check lets it through. cb gets
     * exactly one outcome from whichever path runs: a limit warning or error from verification, or
     * the backend's success or error.
     */
    @Override
    public void requestInviteConnect(ChatRoomConnectionManager.ResultCallback<CommonEntInviteConnectRsp> cb) {
        // Runs the verification check with the arguments 15 and true. Nothing is sent until
        // onUserVerifyPass is called on this anonymous callback.
        LiveVerifyManager.instance.checkVerify(15, true, new UserVerifyCallback() {
            // Left empty, so this event produces no call on cb from this proxy.
            @Override
            public void onClickMoreVerify(boolean active) {
            }

            // An ErrorAwareCallback receives the verification limit as onWarning(resCode,
            // message); any other non-null callback receives it as onError. For example, an
            // ErrorAwareCallback never sees onError for a limit. Because instanceof is false for
            // null, the else branch still needs its own null test.
            @Override
            public void onUserVerifyLimit(@NonNull AuthResult authResult) {
                if (cb instanceof ChatRoomConnectionManager.ErrorAwareCallback) {
                    ((ChatRoomConnectionManager.ErrorAwareCallback) cb).onWarning(authResult.getResCode(), authResult.getMessage());
                } else if (cb != null) {
                    cb.onError(authResult.getResCode(), authResult.getMessage());
                }
            }

            // Only this branch reaches the backend, and it captures cb so the later reply can be
            // relayed.
            @Override
            public void onUserVerifyPass() {
                requester.inviteConnect(new ChatRoomConnectionManager.ResultCallback<CommonEntInviteConnectRsp>() {
                    @Override
                    public void onSuccess(@Nullable CommonEntInviteConnectRsp response) {
                        if (cb != null) {
                            cb.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int resId, String msg) {
                        if (cb != null) {
                            cb.onError(resId, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delegates to requester.leave and relays its reply unchanged. The method name and the backend
     * call differ, so changes to either side must keep this mapping.
     */
    @Override
    public void queryEntState(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> cb) {
        requester.leave(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (cb != null) {
                    cb.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.extraTime, passing no arguments, and relays the reply.
     */
    @Override
    public void queryHallState(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.extraTime(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    @Override
    public void startPk(long roomId, long startTime, @Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().startPk(roomId, startTime, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Same verification gate as requestInviteConnect. entType and connectMode are captured by the
     * inner callbacks and sent to requester.fastConnect only once verification passes, so they are
     * the values from the moment of this call.
     */
    @Override
    public void fastConnect(int entType, int connectMode, ChatRoomConnectionManager.ResultCallback<CommonEntFastConnectRsp> result) {
        LiveVerifyManager.instance.checkVerify(15, true, new UserVerifyCallback() {
            @Override
            public void onClickMoreVerify(boolean active) {
            }

            @Override
            public void onUserVerifyLimit(@NonNull AuthResult authResult) {
                // A verification limit goes to onWarning for an ErrorAwareCallback and to onError
                // otherwise. A null result receives neither.
                if (result instanceof ChatRoomConnectionManager.ErrorAwareCallback) {
                    ((ChatRoomConnectionManager.ErrorAwareCallback) result).onWarning(authResult.getResCode(), authResult.getMessage());
                } else if (result != null) {
                    result.onError(authResult.getResCode(), authResult.getMessage());
                }
            }

            @Override
            public void onUserVerifyPass() {
                // Reached only after a pass. Its success or error is the only other outcome result
                // can receive.
                requester.fastConnect(entType, connectMode, new ChatRoomConnectionManager.ResultCallback<CommonEntFastConnectRsp>() {
                    @Override
                    public void onSuccess(@Nullable CommonEntFastConnectRsp data) {
                        if (result != null) {
                            result.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (result != null) {
                            result.onError(code, message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the Pk service to quit, with no arguments, and relays the reply.
     */
    @Override
    public void quitPk(@Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().quitPk(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Maps to requester.selectLover, passing isOnline as the first argument and targetUserId
     * narrowed to int as the second. For example, setOnlineStatus(42L, true, cb) sends
     * selectLover(true, 42, wrapper). Unlike the selectLover method below, this path wraps the
     * callback.
     */
    @Override
    public void setOnlineStatus(long targetUserId, boolean isOnline, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.selectLover(isOnline, (int) targetUserId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * The only call here whose reply type is PkRandomStatusRsp. It is relayed unchanged, and a
     * null resultCallback drops it.
     */
    @Override
    public void getPkRandomStatus(@Nullable ChatRoomConnectionManager.ResultCallback<PkRandomStatusRsp> resultCallback) {
        getChatService().getPkRandomStatus(new ChatRoomConnectionManager.ResultCallback<PkRandomStatusRsp>() {
            @Override
            public void onSuccess(PkRandomStatusRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Writes an info log line on every call, before the request is sent and whatever its outcome.
     * It then asks requester.getOnlineUsers for the list.
     */
    @Override
    public void fetchOnlineUsers(ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp> result) {
        LiveCommonUtils2.LiveLog.logInfo("abc reqOnlineUserList");
        requester.getOnlineUsers(new ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntOnlineUserRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.cleanCharmValue, passing no arguments, and relays the
     * BaseCommonChatRsp reply.
     */
    @Override
    public void refreshHall(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.cleanCharmValue(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Fetches the Pk panel through the Pk service. The reply type is BaseCommonChatRsp2 rather
     * than BaseCommonChatRsp, and it is passed through unchanged.
     */
    @Override
    public void getPkPanel(@Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp2> resultCallback) {
        getChatService().getPkPanel(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp2>() {
            @Override
            public void onSuccess(BaseCommonChatRsp2 data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Forwards entType, seatNo and lockSeat to requester.lockPosition in that order. No values are
     * checked here, so any seat number reaches the backend as given.
     */
    @Override
    public void requestSeatChange(int entType, int seatNo, boolean lockSeat, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.lockPosition(entType, seatNo, lockSeat, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Uses the same verification gate as the other join-style calls. Only after a pass does it
     * send requester.preside, whose CommonEntPresideRsp reply is relayed to result.
     */
    @Override
    public void fetchPresider(ChatRoomConnectionManager.ResultCallback<CommonEntPresideRsp> result) {
        LiveVerifyManager.instance.checkVerify(15, true, new UserVerifyCallback() {
            @Override
            public void onClickMoreVerify(boolean active) {
            }

            @Override
            public void onUserVerifyLimit(@NonNull AuthResult authResult) {
                // A limit goes to onWarning when result implements ErrorAwareCallback and to
                // onError otherwise.
                if (result instanceof ChatRoomConnectionManager.ErrorAwareCallback) {
                    ((ChatRoomConnectionManager.ErrorAwareCallback) result).onWarning(authResult.getResCode(), authResult.getMessage());
                } else if (result != null) {
                    result.onError(authResult.getResCode(), authResult.getMessage());
                }
            }

            @Override
            public void onUserVerifyPass() {
                requester.preside(new ChatRoomConnectionManager.ResultCallback<CommonEntPresideRsp>() {
                    @Override
                    public void onSuccess(@Nullable CommonEntPresideRsp response) {
                        if (result != null) {
                            result.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int resId, String msg) {
                        if (result != null) {
                            result.onError(resId, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * pageNum goes to requester.waitUser as given. No range check is made here, so a value of 0 or
     * below reaches the backend unchanged.
     */
    @Override
    public void fetchWaitList(int pageNum, ChatRoomConnectionManager.ResultCallback<CommonEntWaitUserRsp> result) {
        requester.waitUser(pageNum, new ChatRoomConnectionManager.ResultCallback<CommonEntWaitUserRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntWaitUserRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Cancels random Pk matching through the Pk service. It pairs with matchRandomPk and
     * getPkRandomStatus, which use the same lazily created service.
     */
    @Override
    public void cancelPkRandomMatch(@Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().cancelPkRandomMatch(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Sends targetRoomId to the Pk service's cancelPkInvite, the counterpart of sendPkInvite with
     * the same room id type.
     */
    @Override
    public void cancelPkInvite(long targetRoomId, @Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().cancelPkInvite(targetRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Forwards targetRole to requester.switchMic and relays the reply.
     */
    @Override
    public void setUserRole(int targetRole, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.switchMic(targetRole, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (result != null) {
                    result.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (result != null) {
                    result.onError(code, message);
                }
            }
        });
    }

    /**
     * Forwards entMode to requester.startEnt. This method is setEntMode; the startEnt method of
     * this class calls a different backend method.
     */
    @Override
    public void setEntMode(int entMode, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        requester.startEnt(entMode, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.unPreside, passing no arguments, and relays the reply.
     */
    @Override
    public void leaveConnect(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.unPreside(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.rejectInvite, passing no arguments, and relays the reply.
     */
    @Override
    public void cancelConnect(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.rejectInvite(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Sends targetSeat to requester.nextLoveStep through a wrapper. The nextLoveStep method below
     * reaches the same backend call but passes its callback unwrapped.
     */
    @Override
    public void changeSeat(int targetSeat, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.nextLoveStep(targetSeat, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.presideTtl, passing no arguments, and relays the reply.
     */
    @Override
    public void closeEnt(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.presideTtl(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.startBattle. resetEnt calls requester.stopBattle, so the two form a
     * start and stop pair on the backend.
     */
    @Override
    public void startEnt(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.startBattle(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.syncUserStatus and relays the CommonEntUserStatusSynRsp reply, which
     * may be null, unchanged.
     */
    @Override
    public void syncUserStatus(ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp> result) {
        requester.syncUserStatus(new ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntUserStatusSynRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Sends isMute to the Pk service's setPkMute. This is separate from setMute, which goes to the
     * hall backend.
     */
    @Override
    public void setPkMute(boolean isMute, @Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().setPkMute(isMute, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * The argument order is swapped when forwarding: muteUser takes targetUserId first and isMute
     * second. For example, setMute(true, 9, cb) sends muteUser(9, true, wrapper).
     */
    @Override
    public void setMute(boolean isMute, int targetUserId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.muteUser(targetUserId, isMute, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (result != null) {
                    result.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (result != null) {
                    result.onError(code, message);
                }
            }
        });
    }

    /**
     * Delegates to requester.stopBattle, passing no arguments, and relays the reply.
     */
    @Override
    public void resetEnt(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.stopBattle(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Delegates to requester.getRoomStatus with one wrapper. Every onSuccess or onError the
     * backend makes on that wrapper is relayed to result, skipped only when result is null.
     */
    @Override
    public void listenOnlineStatus(ChatRoomConnectionManager.ResultCallback<CommonChatRoomOnlineStatusMessage> result) {
        requester.getRoomStatus(new ChatRoomConnectionManager.ResultCallback<CommonChatRoomOnlineStatusMessage>() {
            @Override
            public void onSuccess(@Nullable CommonChatRoomOnlineStatusMessage response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Sends userId to requester.hangUp and relays the reply.
     */
    @Override
    public void removeUser(long userId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.hangUp(userId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Sends a Pk invite for targetRoomId through the Pk service. cancelPkInvite withdraws it with
     * the same id.
     */
    @Override
    public void sendPkInvite(long targetRoomId, @Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().sendPkInvite(targetRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Like sendPkInvite, but it also forwards biz and startTime to sendPkInviteWithBiz. Here
     * startTime is an int, while startPk takes it as a long.
     */
    @Override
    public void sendPkInviteWithBiz(long targetRoomId, long biz, int startTime, @Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().sendPkInviteWithBiz(targetRoomId, biz, startTime, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Starts random Pk matching through the Pk service. Progress can be read with
     * getPkRandomStatus and stopped with cancelPkRandomMatch.
     */
    @Override
    public void matchRandomPk(@Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().matchRandomPk(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Delegates to requester.lovePair and relays the CommonEntLovePairRsp reply.
     */
    @Override
    public void fetchLovePair(ChatRoomConnectionManager.ResultCallback<CommonEntLovePairRsp> result) {
        requester.lovePair(new ChatRoomConnectionManager.ResultCallback<CommonEntLovePairRsp>() {
            @Override
            public void onSuccess(CommonEntLovePairRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Passes result straight to the backend with no wrapper. A null result therefore reaches
     * requester.selectLover as null, and how that is handled depends on the backend.
     */
    @Override
    public void selectLover(boolean select, int loverMicNo, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.selectLover(select, loverMicNo, result);
    }

    /**
     * Like selectLover, this passes result unwrapped. changeSeat reaches the same backend call
     * through a null-checking wrapper.
     */
    @Override
    public void nextLoveStep(int step, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.nextLoveStep(step, result);
    }

    /**
     * Clears Pk state through the Pk service, passing no arguments, and relays the reply.
     */
    @Override
    public void clearPkState(@Nullable ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> resultCallback) {
        getChatService().clearPkState(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp data) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Forwards isLock to requester.muteSelf and relays the reply.
     */
    @Override
    public void setLock(boolean isLock, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> result) {
        requester.muteSelf(isLock, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp response) {
                if (result != null) {
                    result.onSuccess(response);
                }
            }

            @Override
            public void onError(int resId, String msg) {
                if (result != null) {
                    result.onError(resId, msg);
                }
            }
        });
    }

    /**
     * Uses the same verification gate as requestInviteConnect. joinTargetRole and seatNo are
     * captured and sent to requester.joinMic only after a pass, and the CommonEntJoinRsp reply is
     * relayed to result.
     */
    @Override
    public void joinEnt(int joinTargetRole, int seatNo, ChatRoomConnectionManager.ResultCallback<CommonEntJoinRsp> result) {
        LiveVerifyManager.instance.checkVerify(15, true, new UserVerifyCallback() {
            @Override
            public void onClickMoreVerify(boolean active) {
            }

            @Override
            public void onUserVerifyLimit(@NonNull AuthResult authResult) {
                // A limit goes to onWarning for an ErrorAwareCallback and to onError otherwise; a
                // null result hears nothing.
                if (result instanceof ChatRoomConnectionManager.ErrorAwareCallback) {
                    ((ChatRoomConnectionManager.ErrorAwareCallback) result).onWarning(authResult.getResCode(), authResult.getMessage());
                } else if (result != null) {
                    result.onError(authResult.getResCode(), authResult.getMessage());
                }
            }

            @Override
            public void onUserVerifyPass() {
                requester.joinMic(joinTargetRole, seatNo, new ChatRoomConnectionManager.ResultCallback<CommonEntJoinRsp>() {
                    @Override
                    public void onSuccess(@Nullable CommonEntJoinRsp response) {
                        if (result != null) {
                            result.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int resId, String msg) {
                        if (result != null) {
                            result.onError(resId, msg);
                        }
                    }
                });
            }
        });
    }
}
