/*
 * Implements the entertainment-room request API on top of a chat-room connection. Each request
 * method builds a Wire protobuf request stamped with a fresh id from IdGenerator. It hands that
 * request to the shared ChatRoomConnectionManager along with a typed reply callback, then adapts
 * the reply for the caller. A static initializer registers the reply and push message types with
 * ProtoRegistry when the class is first initialized, so registration always comes before any
 * instance exists. Almost every reply is judged the same way: a null reply fails with -100, a
 * non-OK resultCode fails with that code and the server's reason, and an OK reply is converted by
 * EntMessageConverter; room status is judged on its user count instead.
 */
package ent.dispatch;

import ENT.Base.EntMode;
import ENT.Base.LoveStep;
import ENT.Base.ResultCode;
import ENT.Base.UserType;
import ENT.DrameRo.Animate;
import ENT.DrameRo.BattleInfo;
import ENT.DrameRo.BattleResult;
import ENT.DrameRo.BattleTime;
import ENT.DrameRo.CleanCharmValueReq;
import ENT.DrameRo.CleanCharmValueRsp;
import ENT.DrameRo.ConnectReq;
import ENT.DrameRo.ConnectRsp;
import ENT.DrameRo.DirectGiftComboOver;
import ENT.DrameRo.DirectGiftMsg;
import ENT.DrameRo.EntAnimate;
import ENT.DrameRo.ExtraTimeReq;
import ENT.DrameRo.ExtraTimeRsp;
import ENT.DrameRo.FastConnectReq;
import ENT.DrameRo.FastConnectRsp;
import ENT.DrameRo.HangUpReq;
import ENT.DrameRo.HangUpRsp;
import ENT.DrameRo.HatUserMsg;
import ENT.DrameRo.InviteConnectReq;
import ENT.DrameRo.InviteConnectRsp;
import ENT.DrameRo.InviteJoinReq;
import ENT.DrameRo.InviteJoinRsp;
import ENT.DrameRo.InviteMsg;
import ENT.DrameRo.InviteRejectReq;
import ENT.DrameRo.InviteRejectRsp;
import ENT.DrameRo.InviteResultMsg;
import ENT.DrameRo.JoinReq;
import ENT.DrameRo.JoinRsp;
import ENT.DrameRo.LeaveReq;
import ENT.DrameRo.LeaveRsp;
import ENT.DrameRo.LockPositionReq;
import ENT.DrameRo.LockPositionRsp;
import ENT.DrameRo.LoveInfo;
import ENT.DrameRo.LoveNextStepReq;
import ENT.DrameRo.LoveNextStepRsp;
import ENT.DrameRo.LovePairReq;
import ENT.DrameRo.LovePairRsp;
import ENT.DrameRo.MicSwitchReq;
import ENT.DrameRo.MicSwitchRsp;
import ENT.DrameRo.MuteReq;
import ENT.DrameRo.MuteRsp;
import ENT.DrameRo.MuteSelfReq;
import ENT.DrameRo.MuteSelfRsp;
import ENT.DrameRo.NamingUserMsg;
import ENT.DrameRo.OnlineUserReq;
import ENT.DrameRo.OnlineUserRsp;
import ENT.DrameRo.PkInviteAcceptRsp;
import ENT.DrameRo.PkInviteCancelRsp;
import ENT.DrameRo.PkInviteRejectRsp;
import ENT.DrameRo.PkInviteResultMsg;
import ENT.DrameRo.PkInviteRsp;
import ENT.DrameRo.PkInviteSyncMsg;
import ENT.DrameRo.PkMuteRsp;
import ENT.DrameRo.PkOverRsp;
import ENT.DrameRo.PkPanelNotify;
import ENT.DrameRo.PkPanelRsp;
import ENT.DrameRo.PkQuitRsp;
import ENT.DrameRo.PkRandomCancelRsp;
import ENT.DrameRo.PkRandomRsp;
import ENT.DrameRo.PkRandomStatusRsp;
import ENT.DrameRo.PresideReq;
import ENT.DrameRo.PresideRsp;
import ENT.DrameRo.PresideTtlReq;
import ENT.DrameRo.PresideTtlRsp;
import ENT.DrameRo.QuestionMsg;
import ENT.DrameRo.SelectLoverReq;
import ENT.DrameRo.SelectLoverRsp;
import ENT.DrameRo.StartBattleReq;
import ENT.DrameRo.StartBattleRsp;
import ENT.DrameRo.StartReq;
import ENT.DrameRo.StartRsp;
import ENT.DrameRo.StopBattleReq;
import ENT.DrameRo.StopBattleRsp;
import ENT.DrameRo.StopRsp;
import ENT.DrameRo.UnPresideReq;
import ENT.DrameRo.UnPresideRsp;
import ENT.DrameRo.UserStatusSynRsp;
import ENT.DrameRo.UserStatusSyncReq;
import ENT.DrameRo.WaitUserReq;
import ENT.DrameRo.WaitUserRsp;
import ENT.DrameRo.WaitUserUpdate;

import RM.DrameRo.RoomStatusReq;
import RM.DrameRo.RoomStatusRsp;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.NetworkTips;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntFastConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntPresideRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineStatusMessage;

import chatroom.ChatRoomConnectionManager;
import entapi.RemoteChatRoomApi;
import app.chatroom.convert.EntMessageConverter;
import app.live.util2.IdGenerator;
import im.setting.ImConfig;
import app.log2.EntLogger;
import app.chat.proto.ProtoRegistry;

/**
 * Holds no state apart from the connection manager. Each call creates its own request object and
 * its own anonymous callback, so two calls in flight share only that manager and the static
 * registry.
 */
public class NetEntMessageManager implements RemoteChatRoomApi {

    /**
     * Set once by the constructor and never reassigned in this class. Every request method sends
     * through it without a null check, so a null manager makes each request throw
     * NullPointerException at the send call.
     */
    private ChatRoomConnectionManager connectionManager;

    static {
        // Static initialization runs once, before the constructor can run, so all of these types
        // are in ProtoRegistry before any request can be sent through an instance. Each reply type
        // in this first group is paired with an extractor that reads its uniqueId field.
        registerAdapter(PresideRsp.class, PresideRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                // Every extractor in this block has this shape: it casts to the one reply class it
                // was registered with, then unboxes that reply's uniqueId. Given any other message
                // type, the cast throws ClassCastException.
                return NetEntMessageManager.uniqueIdOf(((PresideRsp) message).uniqueId);
            }
        });
        registerAdapter(UnPresideRsp.class, UnPresideRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((UnPresideRsp) message).uniqueId);
            }
        });
        registerAdapter(PresideTtlRsp.class, PresideTtlRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PresideTtlRsp) message).uniqueId);
            }
        });
        registerAdapter(JoinRsp.class, JoinRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((JoinRsp) message).uniqueId);
            }
        });
        registerAdapter(LeaveRsp.class, LeaveRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((LeaveRsp) message).uniqueId);
            }
        });
        registerAdapter(WaitUserRsp.class, WaitUserRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((WaitUserRsp) message).uniqueId);
            }
        });
        registerAdapter(ConnectRsp.class, ConnectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((ConnectRsp) message).uniqueId);
            }
        });
        registerAdapter(HangUpRsp.class, HangUpRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((HangUpRsp) message).uniqueId);
            }
        });
        registerAdapter(UserStatusSynRsp.class, UserStatusSynRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((UserStatusSynRsp) message).uniqueId);
            }
        });
        registerAdapter(MuteRsp.class, MuteRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((MuteRsp) message).uniqueId);
            }
        });
        registerAdapter(MuteSelfRsp.class, MuteSelfRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((MuteSelfRsp) message).uniqueId);
            }
        });
        registerAdapter(OnlineUserRsp.class, OnlineUserRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((OnlineUserRsp) message).uniqueId);
            }
        });
        registerAdapter(LockPositionRsp.class, LockPositionRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((LockPositionRsp) message).uniqueId);
            }
        });
        registerAdapter(StartRsp.class, StartRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((StartRsp) message).uniqueId);
            }
        });
        registerAdapter(StopRsp.class, StopRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((StopRsp) message).uniqueId);
            }
        });
        registerAdapter(StartBattleRsp.class, StartBattleRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((StartBattleRsp) message).uniqueId);
            }
        });
        registerAdapter(StopBattleRsp.class, StopBattleRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((StopBattleRsp) message).uniqueId);
            }
        });
        registerAdapter(CleanCharmValueRsp.class, CleanCharmValueRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((CleanCharmValueRsp) message).uniqueId);
            }
        });
        registerAdapter(ExtraTimeRsp.class, ExtraTimeRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((ExtraTimeRsp) message).uniqueId);
            }
        });
        registerAdapter(InviteJoinRsp.class, InviteJoinRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((InviteJoinRsp) message).uniqueId);
            }
        });
        registerAdapter(InviteConnectRsp.class, InviteConnectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((InviteConnectRsp) message).uniqueId);
            }
        });
        registerAdapter(InviteRejectRsp.class, InviteRejectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((InviteRejectRsp) message).uniqueId);
            }
        });
        registerAdapter(FastConnectRsp.class, FastConnectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((FastConnectRsp) message).uniqueId);
            }
        });
        registerAdapter(MicSwitchRsp.class, MicSwitchRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((MicSwitchRsp) message).uniqueId);
            }
        });
        registerAdapter(LoveNextStepRsp.class, LoveNextStepRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((LoveNextStepRsp) message).uniqueId);
            }
        });
        registerAdapter(SelectLoverRsp.class, SelectLoverRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((SelectLoverRsp) message).uniqueId);
            }
        });
        registerAdapter(LovePairRsp.class, LovePairRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((LovePairRsp) message).uniqueId);
            }
        });
        // From here on, types are registered with a null extractor. None of them is the reply type
        // of any request method in this class.
        registerAdapter(WaitUserUpdate.class, WaitUserUpdate.ADAPTER, null);
        registerAdapter(BattleTime.class, BattleTime.ADAPTER, null);
        registerAdapter(BattleInfo.class, BattleInfo.ADAPTER, null);
        registerAdapter(BattleResult.class, BattleResult.ADAPTER, null);
        registerAdapter(DirectGiftMsg.class, DirectGiftMsg.ADAPTER, null);
        registerAdapter(DirectGiftComboOver.class, DirectGiftComboOver.ADAPTER, null);
        registerAdapter(HatUserMsg.class, HatUserMsg.ADAPTER, null);
        registerAdapter(InviteMsg.class, InviteMsg.ADAPTER, null);
        registerAdapter(InviteResultMsg.class, InviteResultMsg.ADAPTER, null);
        registerAdapter(QuestionMsg.class, QuestionMsg.ADAPTER, null);
        registerAdapter(LoveInfo.class, LoveInfo.ADAPTER, null);
        registerAdapter(Animate.class, Animate.ADAPTER, null);
        registerAdapter(EntAnimate.class, EntAnimate.ADAPTER, null);
        registerAdapter(NamingUserMsg.class, NamingUserMsg.ADAPTER, null);
        // The Pk types are registered last, through the same helper, and still inside static
        // initialization, so they are also in place before any instance exists.
        registerPkAdapters();
    }

    /**
     * Stores the given manager as it is. Nothing else is prepared per instance, because all
     * message adapters were already registered statically.
     */
    public NetEntMessageManager(ChatRoomConnectionManager chatRoomConnectionManager) {
        this.connectionManager = chatRoomConnectionManager;
    }

    /**
     * A static bridge that takes the instance explicitly. The anonymous callbacks call it with
     * NetEntMessageManager.this to reach the private resolveErrorMessage, and they pass the
     * original code so the 2004 test can run.
     */
    static String getErrorMessage(NetEntMessageManager manager, int code, String message) {
        return manager.resolveErrorMessage(code, message);
    }

    /**
     * Package-level entry to unboxId, called by every id extractor in the registrations above and
     * in registerPkAdapters.
     */
    static long uniqueIdOf(Long id) {
        return unboxId(id);
    }

    // Only the message class and its adapter reach the registry; the id extractor is not used.
    private static void registerAdapter(Class<? extends Message> cls, ProtoAdapter protoAdapter, ImConfig.AdapterIdExtractor adapterIdExtractor) {
        ProtoRegistry.registerAdapter(cls, protoAdapter);
    }

    /**
     * Maps the caller's integer code to a UserType. 0 gives MICUSER, 1 gives GUEST and 2 gives
     * PRESIDE; any other value, such as 3 or -1, falls back to MICUSER rather than failing.
     * lockPosition and waitUser call it, while fastConnect, inviteJoin and joinMic spell out the
     * same mapping inline.
     */
    private UserType toUserType(int code) {
        return code == 0 ? UserType.USER_TYPE_MICUSER : code == 1 ? UserType.USER_TYPE_GUEST : code == 2 ? UserType.USER_TYPE_PRESIDE : UserType.USER_TYPE_MICUSER;
    }

    /**
     * Registers the Pk reply types with id extractors and three Pk notify types without one. It is
     * protected static, so subclasses and classes in this package can call it too. The class's own
     * static initializer calls it once, at the end.
     */
    protected static void registerPkAdapters() {
        registerAdapter(PkRandomStatusRsp.class, PkRandomStatusRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkRandomStatusRsp) message).uniqueId);
            }
        });
        registerAdapter(PkRandomRsp.class, PkRandomRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkRandomRsp) message).uniqueId);
            }
        });
        registerAdapter(PkRandomCancelRsp.class, PkRandomCancelRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkRandomCancelRsp) message).uniqueId);
            }
        });
        registerAdapter(PkInviteRsp.class, PkInviteRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkInviteRsp) message).uniqueId);
            }
        });
        registerAdapter(PkInviteAcceptRsp.class, PkInviteAcceptRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkInviteAcceptRsp) message).uniqueId);
            }
        });
        registerAdapter(PkInviteCancelRsp.class, PkInviteCancelRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkInviteCancelRsp) message).uniqueId);
            }
        });
        registerAdapter(PkInviteRejectRsp.class, PkInviteRejectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkInviteRejectRsp) message).uniqueId);
            }
        });
        registerAdapter(PkMuteRsp.class, PkMuteRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkMuteRsp) message).uniqueId);
            }
        });
        registerAdapter(PkPanelRsp.class, PkPanelRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkPanelRsp) message).uniqueId);
            }
        });
        registerAdapter(PkOverRsp.class, PkOverRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkOverRsp) message).uniqueId);
            }
        });
        registerAdapter(PkQuitRsp.class, PkQuitRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public final long extractId(Message message, String key) {
                return NetEntMessageManager.uniqueIdOf(((PkQuitRsp) message).uniqueId);
            }
        });
        // The Pk notify types take a null extractor, like the non-Pk notify group in the static
        // initializer.
        registerAdapter(PkInviteResultMsg.class, PkInviteResultMsg.ADAPTER, null);
        registerAdapter(PkInviteSyncMsg.class, PkInviteSyncMsg.ADAPTER, null);
        registerAdapter(PkPanelNotify.class, PkPanelNotify.ADAPTER, null);
    }

    // Error 2004 gets the network error text instead of the server text.
    private String resolveErrorMessage(int code, String message) {
        // For example, (2004, "timeout") yields the text from NetworkTips. (500, "busy"), or any
        // other code with any message, returns the given message unchanged, null included.
        return code == 2004 ? NetworkTips.getNetworkErrorMessage() : message;
    }

    /**
     * Takes the boxed Long exactly as the reply holds it, and leaves the handling of a missing
     * value to IdUtils.
     */
    private static long unboxId(Long id) {
        return IdUtils.toLongOrZero(id);
    }

    /**
     * Sends a ConnectReq naming toUserId and reports the outcome as a BaseCommonChatRsp built by
     * EntMessageConverter. The callback may be null: the request is still sent, and every branch
     * below then drops the outcome.
     */
    @Override
    public void connect(long toUserId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        // A new id for each call. The same value goes to sendProtoMessage as its first argument
        // and into the request's uniqueId field, so the two always agree for any one call.
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new ConnectReq.Builder().uniqueId(Long.valueOf(uniqueId)).toUserId(Long.valueOf(toUserId)).build(), new ChatRoomConnectionManager.ResultCallback<ConnectRsp>() {
            @Override
            public void onError(int code, String message) {
                // Failure reported by the connection manager. The code is passed through
                // untouched, and only the text can change, when the code is 2004. For example,
                // (2004, "x") reaches the caller as 2004 with the NetworkTips text.
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable ConnectRsp connectRsp) {
                // A null reply becomes error -100 with a fixed text, so onSuccess never receives
                // null from this method.
                if (connectRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                // The reply's resultCode is unboxed with -101 as the fallback, and that value
                // becomes the error code on failure. The OK test on the next line compares that
                // unboxed value, so a reply with a null resultCode fails the request with code
                // -101.
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(connectRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Only an OK result reaches the converter. The caller receives the
                        // converted object, never the raw ConnectRsp.
                        resultCallback2.onSuccess(EntMessageConverter.convertConnectRsp(connectRsp));
                        return;
                    }
                    return;
                }
                // Any non-OK code ends here, including the -101 fallback. The caller receives that
                // code along with the reply's reason field.
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    resultCallback3.onError(unBoxValueSafely, connectRsp.reason);
                }
            }
        });
    }

    /**
     * Sends a CleanCharmValueReq that carries only the generated id. The reply is handled as in
     * connect, and convertCleanCharmValueRsp produces the success value.
     */
    @Override
    public void cleanCharmValue(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new CleanCharmValueReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<CleanCharmValueRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // Same 2004 rewording as in every request method, applied before the caller
                    // sees the text.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable CleanCharmValueRsp cleanCharmValueRsp) {
                // This check runs before any field of the reply is read, so the resultCode access
                // below never runs on a null reply.
                if (cleanCharmValueRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                // The unboxed value serves two roles: the OK test, and on failure the error code
                // given to the caller. A non-OK code from the server therefore reaches onError
                // unchanged.
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(cleanCharmValueRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        resultCallback2.onSuccess(EntMessageConverter.convertCleanCharmValueRsp(cleanCharmValueRsp));
                        return;
                    }
                    return;
                }
                // Reached for every result other than OK. Nothing is converted on this path.
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    resultCallback3.onError(unBoxValueSafely, cleanCharmValueRsp.reason);
                }
            }
        });
    }

    /**
     * Sends an ExtraTimeReq with no input beyond the id. Success is reported as a
     * BaseCommonChatRsp from convertExtraTimeRsp.
     */
    @Override
    public void extraTime(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new ExtraTimeReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<ExtraTimeRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // The caller sees the manager's own error code. No -100 or -101 mapping
                    // happens on this path.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable ExtraTimeRsp extraTimeRsp) {
                if (extraTimeRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        // -100 marks a reply that arrived but parsed to null, which keeps it apart
                        // from server codes and the -101 fallback.
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(extraTimeRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The OK branch returns right after delivering, so the failure call below
                        // cannot also fire for the same reply.
                        resultCallback2.onSuccess(EntMessageConverter.convertExtraTimeRsp(extraTimeRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // The server's reason is passed as is, without the 2004 rewording that the
                    // onError path applies.
                    resultCallback3.onError(unBoxValueSafely, extraTimeRsp.reason);
                }
            }
        });
    }

    /**
     * Requests mic seat micNo for a user type code and returns a CommonEntFastConnectRsp. The code
     * follows the same mapping as toUserType, so 1 sends USER_TYPE_GUEST and 5 sends
     * USER_TYPE_MICUSER. micNo gets no range check here.
     */
    @Override
    public void fastConnect(int micNo, int userTypeCode, final ChatRoomConnectionManager.ResultCallback<CommonEntFastConnectRsp> callback) {
        UserType userType;
        if (userTypeCode == 0) {
            userType = UserType.USER_TYPE_MICUSER;
        } else {
            // The chained test covers codes other than 0. Only 1 and 2 map to types other than
            // MICUSER.
            userType = userTypeCode == 1 ? UserType.USER_TYPE_GUEST : userTypeCode == 2 ? UserType.USER_TYPE_PRESIDE : UserType.USER_TYPE_MICUSER;
        }
        long uniqueId = IdGenerator.nextId();
        // micNo is boxed exactly as given, so a negative or large seat number reaches the request
        // unchanged.
        this.connectionManager.sendProtoMessage(uniqueId, new FastConnectReq.Builder().uniqueId(Long.valueOf(uniqueId)).micNo(Integer.valueOf(micNo)).userType(userType).build(), new ChatRoomConnectionManager.ResultCallback<FastConnectRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable FastConnectRsp fastConnectRsp) {
                if (fastConnectRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        // Same null-reply handling as the other methods. The caller's generic type
                        // is CommonEntFastConnectRsp, but this path carries only a code and a
                        // text.
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(fastConnectRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success yields a CommonEntFastConnectRsp rather than the base response
                        // type that most methods here return.
                        resultCallback2.onSuccess(EntMessageConverter.convertFastConnectRsp(fastConnectRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure carries the unboxed result code and the server's reason, as in
                    // connect.
                    resultCallback3.onError(unBoxValueSafely, fastConnectRsp.reason);
                }
            }
        });
    }

    /**
     * Asks for the online user list and delivers it as a CommonEntOnlineUserRsp. The id is logged
     * through EntLogger before sending, so a log line exists even if the send or the reply fails
     * later.
     */
    @Override
    public void getOnlineUsers(final ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // The tag is a fixed string constant. The message embeds the id, so this line can be
        // matched with other log lines that carry the same id.
        EntLogger.INSTANCE.log("\u6d41\u91cf\u6fc0\u589e\u6392\u67e5", "Client reqOnlineUserList(" + uniqueId + ")");
        this.connectionManager.sendProtoMessage(uniqueId, new OnlineUserReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<OnlineUserRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // Errors are forwarded with the 2004 rewording. No retry happens here, so each
                    // call produces at most one outcome from this callback.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable OnlineUserRsp onlineUserRsp) {
                if (onlineUserRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(onlineUserRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The converter receives the whole OnlineUserRsp, and the caller receives
                        // only its converted form.
                        resultCallback2.onSuccess(EntMessageConverter.convertOnlineUserRsp(onlineUserRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Any result code other than OK fails the request, even though a user list may
                    // be present in the reply.
                    resultCallback3.onError(unBoxValueSafely, onlineUserRsp.reason);
                }
            }
        });
    }

    /**
     * Unlike every other request here, the reply's resultCode is never read. Success needs a
     * non-null userCnt of zero or more: userCnt 0 succeeds, while -1 or a missing count fails with
     * -101 and a fixed text. Success is delivered as a CommonChatRoomOnlineStatusMessage.
     */
    @Override
    public void getRoomStatus(final ChatRoomConnectionManager.ResultCallback<CommonChatRoomOnlineStatusMessage> callback) {
        long uniqueId = IdGenerator.nextId();
        // RoomStatusReq comes from the RM package, unlike the ENT requests sent by the other
        // methods, but it goes through the same id and send steps.
        this.connectionManager.sendProtoMessage(uniqueId, new RoomStatusReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<RoomStatusRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable RoomStatusRsp roomStatusRsp) {
                // Logs before the null check. String concatenation turns a null reply into the
                // text null, so this line cannot throw.
                LiveCommonUtils2.LiveLog.logInfo("online-count: " + roomStatusRsp);
                if (roomStatusRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                Long userCnt = roomStatusRsp.userCnt;
                // userCnt is read only after the null check on the reply, and the null test on
                // userCnt comes before longValue, so unboxing cannot throw here.
                if (userCnt != null && userCnt.longValue() >= 0) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The converter is reached only when the count passed the check above. Any
                        // other field of the reply is not checked here.
                        resultCallback2.onSuccess(EntMessageConverter.convertRoomStatusRsp(roomStatusRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // This text is fixed in the code rather than taken from the reply, unlike the
                    // reason that the other methods pass on. The code -101 matches the fallback
                    // those methods use.
                    resultCallback3.onError(-101, "数据异常");
                }
            }
        });
    }

    /**
     * Sends a HangUpReq aimed at toUserId, with reply handling the same as in connect.
     * convertHangUpRsp produces the BaseCommonChatRsp given on success.
     */
    @Override
    public void hangUp(long toUserId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // toUserId is boxed from a primitive, so the request always carries a target, even when it
        // is 0.
        this.connectionManager.sendProtoMessage(uniqueId, new HangUpReq.Builder().uniqueId(Long.valueOf(uniqueId)).toUserId(Long.valueOf(toUserId)).build(), new ChatRoomConnectionManager.ResultCallback<HangUpRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable HangUpRsp hangUpRsp) {
                if (hangUpRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        // A reply that parsed to null never reaches the result check, so -100 and
                        // -101 stay distinct for the caller.
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(hangUpRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The converted response replaces the raw HangUpRsp. Callers never see the
                        // reply's resultCode or reason on success.
                        resultCallback2.onSuccess(EntMessageConverter.convertHangUpRsp(hangUpRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // A rejected hang-up reports the server's code and reason. No state in this
                    // class changes on either path.
                    resultCallback3.onError(unBoxValueSafely, hangUpRsp.reason);
                }
            }
        });
    }

    /**
     * Sends an InviteConnectReq with only the id and returns a CommonEntInviteConnectRsp on OK.
     * The reply is logged before any check, under the same label that getRoomStatus uses.
     */
    @Override
    public void inviteConnect(final ChatRoomConnectionManager.ResultCallback<CommonEntInviteConnectRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new InviteConnectReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<InviteConnectRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable InviteConnectRsp inviteConnectRsp) {
                // Logging comes before the null check, so even a null reply leaves a log line.
                // Concatenation prints it as null without throwing.
                LiveCommonUtils2.LiveLog.logInfo("online-count: " + inviteConnectRsp);
                if (inviteConnectRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(inviteConnectRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success yields the specific CommonEntInviteConnectRsp built by
                        // convertInviteConnectRsp.
                        resultCallback2.onSuccess(EntMessageConverter.convertInviteConnectRsp(inviteConnectRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure passes the server's code and reason. Nothing is logged on this path
                    // beyond the line above.
                    resultCallback3.onError(unBoxValueSafely, inviteConnectRsp.reason);
                }
            }
        });
    }

    /**
     * Invites toUserId under the given nickname and user type. The id is generated before the type
     * mapping here, the reverse of fastConnect; the order has no effect, because neither step
     * reads the other's result.
     */
    @Override
    public void inviteJoin(long toUserId, int userTypeCode, String nickName, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        UserType userType;
        long uniqueId = IdGenerator.nextId();
        if (userTypeCode == 0) {
            userType = UserType.USER_TYPE_MICUSER;
        } else {
            // Same fallback as toUserType: any code besides 0, 1 and 2 sends USER_TYPE_MICUSER.
            // For example, 9 becomes MICUSER.
            userType = userTypeCode == 1 ? UserType.USER_TYPE_GUEST : userTypeCode == 2 ? UserType.USER_TYPE_PRESIDE : UserType.USER_TYPE_MICUSER;
        }
        // toUserId is boxed from a primitive, so that field is never null, while nickName is
        // forwarded without any check on its value.
        this.connectionManager.sendProtoMessage(uniqueId, new InviteJoinReq.Builder().uniqueId(Long.valueOf(uniqueId)).toUserId(Long.valueOf(toUserId)).toUserNickName(nickName).userType(userType).build(), new ChatRoomConnectionManager.ResultCallback<InviteJoinRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable InviteJoinRsp inviteJoinRsp) {
                if (inviteJoinRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(inviteJoinRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is reported through the base response type, built by
                        // convertInviteJoinRsp.
                        resultCallback2.onSuccess(EntMessageConverter.convertInviteJoinRsp(inviteJoinRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // The failure code can be -101 when the reply lacked a resultCode, or any
                    // non-OK server code.
                    resultCallback3.onError(unBoxValueSafely, inviteJoinRsp.reason);
                }
            }
        });
    }

    /**
     * Requests a mic seat by micNo with the mapped user type and returns a CommonEntJoinRsp. It is
     * built like fastConnect; the two differ only in request type, reply type and converter.
     */
    @Override
    public void joinMic(int micNo, int userTypeCode, final ChatRoomConnectionManager.ResultCallback<CommonEntJoinRsp> callback) {
        UserType userType;
        if (userTypeCode == 0) {
            userType = UserType.USER_TYPE_MICUSER;
        } else {
            // Codes 1 and 2 select GUEST and PRESIDE, and every other nonzero code falls back to
            // MICUSER, matching toUserType.
            userType = userTypeCode == 1 ? UserType.USER_TYPE_GUEST : userTypeCode == 2 ? UserType.USER_TYPE_PRESIDE : UserType.USER_TYPE_MICUSER;
        }
        long uniqueId = IdGenerator.nextId();
        // The request carries three fields: the id, the seat number as given and the mapped type.
        this.connectionManager.sendProtoMessage(uniqueId, new JoinReq.Builder().uniqueId(Long.valueOf(uniqueId)).micNo(Integer.valueOf(micNo)).userType(userType).build(), new ChatRoomConnectionManager.ResultCallback<JoinRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable JoinRsp joinRsp) {
                if (joinRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(joinRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertJoinRsp produces the CommonEntJoinRsp that the caller's generic
                        // type promises.
                        resultCallback2.onSuccess(EntMessageConverter.convertJoinRsp(joinRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure carries the server's code and reason straight to the caller.
                    resultCallback3.onError(unBoxValueSafely, joinRsp.reason);
                }
            }
        });
    }

    /**
     * Sends a LeaveReq carrying only the id, with the standard reply handling and convertLeaveRsp
     * on success.
     */
    @Override
    public void leave(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new LeaveReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<LeaveRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // As elsewhere, error code 2004 reaches the caller with the network text in
                    // place of the given message.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable LeaveRsp leaveRsp) {
                if (leaveRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(leaveRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Only OK replies are converted. The converted value is the base response
                        // type.
                        resultCallback2.onSuccess(EntMessageConverter.convertLeaveRsp(leaveRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Non-OK results, including the -101 fallback, end here with the server's
                    // reason.
                    resultCallback3.onError(unBoxValueSafely, leaveRsp.reason);
                }
            }
        });
    }

    /**
     * Takes userTypeCode first, while fastConnect and joinMic take micNo first, so callers must
     * pass arguments in this order. isOpen is sent as given, and the type code goes through
     * toUserType, so code 2 sends USER_TYPE_PRESIDE.
     */
    @Override
    public void lockPosition(int userTypeCode, int micNo, boolean isOpen, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // The user type is mapped inline inside the builder chain, so an unknown code such as 7
        // still produces a request, with USER_TYPE_MICUSER.
        this.connectionManager.sendProtoMessage(uniqueId, new LockPositionReq.Builder().uniqueId(Long.valueOf(uniqueId)).micNo(Integer.valueOf(micNo)).isOpen(Boolean.valueOf(isOpen)).userType(toUserType(userTypeCode)).build(), new ChatRoomConnectionManager.ResultCallback<LockPositionRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable LockPositionRsp lockPositionRsp) {
                if (lockPositionRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(lockPositionRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is converted by convertLockPositionRsp into the base response
                        // type.
                        resultCallback2.onSuccess(EntMessageConverter.convertLockPositionRsp(lockPositionRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure hands back the server's code and reason. The lock state is not
                    // tracked in this class.
                    resultCallback3.onError(unBoxValueSafely, lockPositionRsp.reason);
                }
            }
        });
    }

    /**
     * Sends a LovePairReq with only the id, and returns a CommonEntLovePairRsp on OK.
     */
    @Override
    public void lovePair(final ChatRoomConnectionManager.ResultCallback<CommonEntLovePairRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new LovePairReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<LovePairRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // Errors from the manager pass through with the 2004 rewording only.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable LovePairRsp lovePairRsp) {
                if (lovePairRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(lovePairRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertLovePairRsp builds the specific response type that the callback
                        // expects.
                        resultCallback2.onSuccess(EntMessageConverter.convertLovePairRsp(lovePairRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Any non-OK code fails the request with the reply's reason.
                    resultCallback3.onError(unBoxValueSafely, lovePairRsp.reason);
                }
            }
        });
    }

    /**
     * Sends the caller's own mute flag. true and false use the same request type and share one
     * reply path.
     */
    @Override
    public void muteSelf(boolean mute, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // mute is boxed from a primitive, so the request always carries an explicit true or false.
        this.connectionManager.sendProtoMessage(uniqueId, new MuteSelfReq.Builder().uniqueId(Long.valueOf(uniqueId)).mute(Boolean.valueOf(mute)).build(), new ChatRoomConnectionManager.ResultCallback<MuteSelfRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable MuteSelfRsp muteSelfRsp) {
                if (muteSelfRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(muteSelfRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is reported through the base response type from
                        // convertMuteSelfRsp.
                        resultCallback2.onSuccess(EntMessageConverter.convertMuteSelfRsp(muteSelfRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure carries the server's code and reason. The local mute flag is not
                    // stored here either way.
                    resultCallback3.onError(unBoxValueSafely, muteSelfRsp.reason);
                }
            }
        });
    }

    /**
     * Targets another user by toUserId with a mute flag. Builder calls here come in a different
     * order than in muteSelf, but the order of setter calls does not change the built message.
     */
    @Override
    public void muteUser(long toUserId, boolean mute, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // Both toUserId and mute come from primitives, so neither field is null in the request.
        this.connectionManager.sendProtoMessage(uniqueId, new MuteReq.Builder().uniqueId(Long.valueOf(uniqueId)).mute(Boolean.valueOf(mute)).toUserId(Long.valueOf(toUserId)).build(), new ChatRoomConnectionManager.ResultCallback<MuteRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable MuteRsp muteRsp) {
                if (muteRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(muteRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The success value is built by convertMuteRsp, in the base response type.
                        resultCallback2.onSuccess(EntMessageConverter.convertMuteRsp(muteRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Non-OK replies end here with the code and the reason.
                    resultCallback3.onError(unBoxValueSafely, muteRsp.reason);
                }
            }
        });
    }

    /**
     * Maps step to a LoveStep and sends the enum's numeric value, not step itself. 0 maps to
     * INTRODUCE, 1 to LOVING, 2 to PUBLISH_LOVER and 3 to ROMANTIC_HAND. Any other value, such as
     * 7 or -1, falls back to INTRODUCE.
     */
    @Override
    public void nextLoveStep(int step, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        LoveStep loveStep;
        long uniqueId = IdGenerator.nextId();
        if (step == 0) {
            loveStep = LoveStep.LOVE_STEP_INTRODUCE;
        } else if (step == 1) {
            loveStep = LoveStep.LOVE_STEP_LOVING;
        } else if (step == 2) {
            loveStep = LoveStep.LOVE_STEP_PUBLISH_LOVER;
        } else {
            // Last fallback: only 3 maps to ROMANTIC_HAND, and every value not matched above
            // becomes INTRODUCE, the same as step 0.
            loveStep = step == 3 ? LoveStep.LOVE_STEP_ROMANTIC_HAND : LoveStep.LOVE_STEP_INTRODUCE;
        }
        // nextStep is filled from getValue(), so the server receives the numbering that LoveStep
        // defines, which need not equal the step argument.
        this.connectionManager.sendProtoMessage(uniqueId, new LoveNextStepReq.Builder().uniqueId(Long.valueOf(uniqueId)).nextStep(Integer.valueOf(loveStep.getValue())).build(), new ChatRoomConnectionManager.ResultCallback<LoveNextStepRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable LoveNextStepRsp loveNextStepRsp) {
                if (loveNextStepRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(loveNextStepRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is converted by convertLoveNextStepRsp into the base response
                        // type.
                        resultCallback2.onSuccess(EntMessageConverter.convertLoveNextStepRsp(loveNextStepRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure reports the server's code and reason. The step is not recorded in
                    // this class.
                    resultCallback3.onError(unBoxValueSafely, loveNextStepRsp.reason);
                }
            }
        });
    }

    /**
     * Lifecycle hook from RemoteChatRoomApi with an empty body. This class sets up nothing to
     * start.
     */
    @Override
    public void onStart() {
    }

    /**
     * Lifecycle hook with an empty body. Requests already in flight keep their callbacks, because
     * nothing here cancels them.
     */
    @Override
    public void onStop() {
    }

    /**
     * Sends a PresideReq with only the id, and returns a CommonEntPresideRsp on OK.
     */
    @Override
    public void preside(final ChatRoomConnectionManager.ResultCallback<CommonEntPresideRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new PresideReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<PresideRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // The 2004 rewording is applied here, as in every other request method.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable PresideRsp presideRsp) {
                if (presideRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(presideRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertPresideRsp builds the specific response type for the caller.
                        resultCallback2.onSuccess(EntMessageConverter.convertPresideRsp(presideRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure passes the server's code and reason unchanged.
                    resultCallback3.onError(unBoxValueSafely, presideRsp.reason);
                }
            }
        });
    }

    /**
     * The only method that logs both outcomes through LiveLog. On error it logs the raw code and
     * message before any 2004 rewording. Success is reported as a BaseCommonChatRsp.
     */
    @Override
    public void presideTtl(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new PresideTtlReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<PresideTtlRsp>() {
            @Override
            public void onError(int code, String message) {
                // Logs the original message. The caller may still receive the network text
                // instead, when the code is 2004.
                LiveCommonUtils2.LiveLog.logInfo("NetEntMessageManager reqPresideTtl onError: " + code + ", " + message);
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable PresideTtlRsp presideTtlRsp) {
                // Logs the reply before the null check, so a null reply is logged as null and then
                // fails with -100.
                LiveCommonUtils2.LiveLog.logInfo("NetEntMessageManager reqPresideTtl onSuccess: " + presideTtlRsp);
                if (presideTtlRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(presideTtlRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is converted by convertPresideTtlRsp into the base response
                        // type.
                        resultCallback2.onSuccess(EntMessageConverter.convertPresideTtlRsp(presideTtlRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Non-OK results fail with the server's code and reason. No retry is scheduled
                    // here.
                    resultCallback3.onError(unBoxValueSafely, presideTtlRsp.reason);
                }
            }
        });
    }

    /**
     * Sends an InviteRejectReq with only the id. The reply is logged before the null check, with
     * the same label that getRoomStatus and inviteConnect use.
     */
    @Override
    public void rejectInvite(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new InviteRejectReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<InviteRejectRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable InviteRejectRsp inviteRejectRsp) {
                // Concatenation prints a null reply as null, so logging before the check cannot
                // throw.
                LiveCommonUtils2.LiveLog.logInfo("online-count: " + inviteRejectRsp);
                if (inviteRejectRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(inviteRejectRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertInviteRejectRsp produces the base response type on success.
                        resultCallback2.onSuccess(EntMessageConverter.convertInviteRejectRsp(inviteRejectRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure carries the server's code and reason.
                    resultCallback3.onError(unBoxValueSafely, inviteRejectRsp.reason);
                }
            }
        });
    }

    /**
     * Sends isSelect together with loverMicNo. Both are boxed from primitives, so neither request
     * field is null, and loverMicNo gets no range check.
     */
    @Override
    public void selectLover(boolean isSelect, int loverMicNo, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new SelectLoverReq.Builder().uniqueId(Long.valueOf(uniqueId)).isSelect(Boolean.valueOf(isSelect)).loverMicNo(Integer.valueOf(loverMicNo)).build(), new ChatRoomConnectionManager.ResultCallback<SelectLoverRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable SelectLoverRsp selectLoverRsp) {
                if (selectLoverRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(selectLoverRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is converted by convertSelectLoverRsp into the base response
                        // type.
                        resultCallback2.onSuccess(EntMessageConverter.convertSelectLoverRsp(selectLoverRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure passes the code and reason. The selection is not stored locally.
                    resultCallback3.onError(unBoxValueSafely, selectLoverRsp.reason);
                }
            }
        });
    }

    /**
     * Sends a StartBattleReq with no arguments beyond the id. stopBattle has the same shape.
     */
    @Override
    public void startBattle(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new StartBattleReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<StartBattleRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // Errors keep their code, and only 2004 changes the text.
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable StartBattleRsp startBattleRsp) {
                if (startBattleRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(startBattleRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertStartBattleRsp builds the success value in the base response
                        // type.
                        resultCallback2.onSuccess(EntMessageConverter.convertStartBattleRsp(startBattleRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Any non-OK result fails with the reply's reason.
                    resultCallback3.onError(unBoxValueSafely, startBattleRsp.reason);
                }
            }
        });
    }

    /**
     * Maps mode to an EntMode and sends its numeric value: 0 maps to NONE, 2 to GUEST, 3 to LOVE,
     * 4 to BATTLE_PK, 5 to MANUAL_PK and 6 to PK_CROSS. Mode 1 and every other unlisted value,
     * such as 9, send ENT_MODE_NONE.
     */
    @Override
    public void startEnt(int mode, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        EntMode entMode;
        if (mode == 0) {
            entMode = EntMode.ENT_MODE_NONE;
        } else if (mode == 4) {
            entMode = EntMode.ENT_MODE_BATTLE_PK;
        } else if (mode == 5) {
            entMode = EntMode.ENT_MODE_MANUAL_PK;
        } else if (mode == 6) {
            entMode = EntMode.ENT_MODE_PK_CROSS;
        } else if (mode == 2) {
            entMode = EntMode.ENT_MODE_GUEST;
        } else {
            // Last fallback: only 3 maps to LOVE, and everything not matched above becomes NONE,
            // the same as mode 0.
            entMode = mode == 3 ? EntMode.ENT_MODE_LOVE : EntMode.ENT_MODE_NONE;
        }
        long uniqueId = IdGenerator.nextId();
        // entMode is filled from getValue(), so the wire number comes from EntMode, not from the
        // mode argument.
        this.connectionManager.sendProtoMessage(uniqueId, new StartReq.Builder().uniqueId(Long.valueOf(uniqueId)).entMode(Integer.valueOf(entMode.getValue())).build(), new ChatRoomConnectionManager.ResultCallback<StartRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable StartRsp startRsp) {
                if (startRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(startRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is converted by convertStartRsp into the base response type.
                        resultCallback2.onSuccess(EntMessageConverter.convertStartRsp(startRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure reports the server's code and reason. The mode is not kept in this
                    // class.
                    resultCallback3.onError(unBoxValueSafely, startRsp.reason);
                }
            }
        });
    }

    /**
     * Sends a StopBattleReq with only the id, and uses convertStopBattleRsp on OK.
     */
    @Override
    public void stopBattle(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new StopBattleReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<StopBattleRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable StopBattleRsp stopBattleRsp) {
                if (stopBattleRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(stopBattleRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The success value is the base response type.
                        resultCallback2.onSuccess(EntMessageConverter.convertStopBattleRsp(stopBattleRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure carries the server's code and reason.
                    resultCallback3.onError(unBoxValueSafely, stopBattleRsp.reason);
                }
            }
        });
    }

    /**
     * micType is sent as a raw integer, with no enum mapping and no fallback, unlike the type and
     * mode arguments of the other methods. Any value, including a negative one, reaches the
     * request unchanged.
     */
    @Override
    public void switchMic(int micType, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new MicSwitchReq.Builder().uniqueId(Long.valueOf(uniqueId)).micType(Integer.valueOf(micType)).build(), new ChatRoomConnectionManager.ResultCallback<MicSwitchRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable MicSwitchRsp micSwitchRsp) {
                if (micSwitchRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(micSwitchRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // Success is converted by convertMicSwitchRsp into the base response type.
                        resultCallback2.onSuccess(EntMessageConverter.convertMicSwitchRsp(micSwitchRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Non-OK results fail with the reply's code and reason.
                    resultCallback3.onError(unBoxValueSafely, micSwitchRsp.reason);
                }
            }
        });
    }

    /**
     * Requests a user status sync and returns a CommonEntUserStatusSynRsp. Like getOnlineUsers, it
     * logs the id through EntLogger under the same fixed tag before sending.
     */
    @Override
    public void syncUserStatus(final ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // The id in this log line is the same one placed in the request, so the log can be matched
        // with the request.
        EntLogger.INSTANCE.log("\u6d41\u91cf\u6fc0\u589e\u6392\u67e5", "Client reqSyncUserStatus(" + uniqueId + ")");
        this.connectionManager.sendProtoMessage(uniqueId, new UserStatusSyncReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<UserStatusSynRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable UserStatusSynRsp userStatusSynRsp) {
                if (userStatusSynRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(userStatusSynRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertUserStatusSynRsp builds the specific response type for the
                        // caller.
                        resultCallback2.onSuccess(EntMessageConverter.convertUserStatusSynRsp(userStatusSynRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure passes the server's code and reason.
                    resultCallback3.onError(unBoxValueSafely, userStatusSynRsp.reason);
                }
            }
        });
    }

    /**
     * Sends an UnPresideReq with only the id, and uses convertUnPresideRsp on OK.
     */
    @Override
    public void unPreside(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new UnPresideReq.Builder().uniqueId(Long.valueOf(uniqueId)).build(), new ChatRoomConnectionManager.ResultCallback<UnPresideRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable UnPresideRsp unPresideRsp) {
                if (unPresideRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(unPresideRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // The success value is the base response type.
                        resultCallback2.onSuccess(EntMessageConverter.convertUnPresideRsp(unPresideRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Any non-OK result, including the -101 fallback, ends here.
                    resultCallback3.onError(unBoxValueSafely, unPresideRsp.reason);
                }
            }
        });
    }

    /**
     * Maps userTypeCode through toUserType before generating the id, then sends both. Code 1 sends
     * USER_TYPE_GUEST, while 4 falls back to USER_TYPE_MICUSER. Success is delivered as a
     * CommonEntWaitUserRsp.
     */
    @Override
    public void waitUser(int userTypeCode, final ChatRoomConnectionManager.ResultCallback<CommonEntWaitUserRsp> callback) {
        UserType userType = toUserType(userTypeCode);
        long uniqueId = IdGenerator.nextId();
        this.connectionManager.sendProtoMessage(uniqueId, new WaitUserReq.Builder().uniqueId(Long.valueOf(uniqueId)).userType(userType).build(), new ChatRoomConnectionManager.ResultCallback<WaitUserRsp>() {
            @Override
            public void onError(int code, String message) {
                ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(code, NetEntMessageManager.getErrorMessage(NetEntMessageManager.this, code, message));
                }
            }

            @Override
            public void onSuccess(@Nullable WaitUserRsp waitUserRsp) {
                if (waitUserRsp == null) {
                    ChatRoomConnectionManager.ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onError(-100, "parse message is null");
                        return;
                    }
                    return;
                }
                int unBoxValueSafely = CommonChatMessage.unBoxValueSafely(waitUserRsp.resultCode, -101);
                if (unBoxValueSafely == ResultCode.RESULT_CODE_OK.getValue()) {
                    ChatRoomConnectionManager.ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        // convertWaitUserRsp builds the specific response type that the callback
                        // expects.
                        resultCallback2.onSuccess(EntMessageConverter.convertWaitUserRsp(waitUserRsp));
                        return;
                    }
                    return;
                }
                ChatRoomConnectionManager.ResultCallback resultCallback3 = callback;
                if (resultCallback3 != null) {
                    // Failure reports the server's code and reason, which closes the last request
                    // method in this class.
                    resultCallback3.onError(unBoxValueSafely, waitUserRsp.reason);
                }
            }
        });
    }
}
