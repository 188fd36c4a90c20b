/*
 * Turns room feature calls into PK protobuf requests on a chat-room connection and hands each
 * reply back to the caller as a common entity. The static initializer registers the Wire adapters
 * of the PK reply and push types with ProtoRegistry as soon as the class loads. Every request
 * method follows the same path: it takes an id from IdGenerator, builds one request message, and
 * sends it through netClient with an anonymous callback. That callback maps a null reply to -100,
 * converts an OK reply through PkProtoMapper, and passes any other result code to onError along
 * with the reply's reason. Transport errors are forwarded to the caller, except in three methods
 * that only show failMessage as a toast. The lifecycle hooks do nothing, and the only instance
 * state is the final connection and the toast text.
 */
package app.dramero.pk;

import ENT.Base.ResultCode;

import PK.Draberex.ClientType;
import PK.DrameRo.CancelMatchReq;
import PK.DrameRo.CancelMatchRsp;
import PK.DrameRo.InviteAcceptReq;
import PK.DrameRo.InviteAcceptRsp;
import PK.DrameRo.InviteCancelReq;
import PK.DrameRo.InviteCancelRsp;
import PK.DrameRo.InvitePkReq;
import PK.DrameRo.InvitePkRsp;
import PK.DrameRo.InviteRejectReq;
import PK.DrameRo.InviteRejectRsp;
import PK.DrameRo.InviteeResultMsg;
import PK.DrameRo.InviteeSyncMsg;
import PK.DrameRo.InviterResultMsg;
import PK.DrameRo.MicPkInviteAcceptReq;
import PK.DrameRo.MicPkInviteAcceptRsp;
import PK.DrameRo.MicPkInviteRejectReq;
import PK.DrameRo.MicPkInviteRejectRsp;
import PK.DrameRo.MicPkInviteeSyncMsg;
import PK.DrameRo.MicPkInviterResultMsg;
import PK.DrameRo.MicPkPanelScore;
import PK.DrameRo.MicPkPanelSyncReq;
import PK.DrameRo.MicPkPanelSyncRsp;
import PK.DrameRo.MicPkReq;
import PK.DrameRo.MicPkResult;
import PK.DrameRo.MicPkRsp;
import PK.DrameRo.MicPkStopReq;
import PK.DrameRo.MicPkStopRsp;
import PK.DrameRo.MicStatusSyncReq;
import PK.DrameRo.MicStatusSyncRsp;
import PK.DrameRo.MuteReq;
import PK.DrameRo.MuteRsp;
import PK.DrameRo.OverPkReq;
import PK.DrameRo.OverPkRsp;
import PK.DrameRo.PanelAnimate;
import PK.DrameRo.PanelScore;
import PK.DrameRo.PanelSyncReq;
import PK.DrameRo.PanelSyncReqV2;
import PK.DrameRo.PanelSyncRsp;
import PK.DrameRo.PanelSyncRspV2;
import PK.DrameRo.PkRankChange;
import PK.DrameRo.PkResult;
import PK.DrameRo.PropPanel;
import PK.DrameRo.QuitPkReq;
import PK.DrameRo.QuitPkRsp;
import PK.DrameRo.RecoverPublishRsp;
import PK.DrameRo.RevengeLaunchReq;
import PK.DrameRo.RevengeLaunchRsp;
import PK.DrameRo.RevengeResponseReq;
import PK.DrameRo.RevengeResponseRsp;
import PK.DrameRo.StartMatchReq;
import PK.DrameRo.StartMatchRsp;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.stats2.ToastUtil;

import im.setting.ImConfig;
import app.chat.proto.ProtoRegistry;
import app.live.api.RoomFeatureApi;
import app.elretra.convert.PkProtoMapper;
import chatroom.ChatRoomConnectionManager;
import app.live.util2.IdGenerator;
import login.UserInfoManager;

import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkTimeRsp;

/**
 * The public method names come from RoomFeatureApi, but the request each one sends is set only by
 * its body, so read the builder to learn what a call really asks the server for. For example,
 * sendEmoji sends a CancelMatchReq and reportRoom sends a RevengeLaunchReq.
 */
public class PkService implements RoomFeatureApi {

    /**
     * Every request goes out on this connection. It is set once in the constructor and never
     * replaced, and no method checks it for null before sending.
     */
    private final ChatRoomConnectionManager netClient;

    static {
        // Register the wire adapters of the PK messages.
        registerAdapter(StartMatchRsp.class, StartMatchRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            // Each anonymous extractor casts the decoded message to the type it was registered
            // with and reduces the boxed uniqueId to a primitive long through unwrapUniqueId.
            @Override
            public long extractId(Message message, String logTag) {
                return PkService.unwrapUniqueId(((StartMatchRsp) message).uniqueId);

            }
        });
        // This entry and the next follow the same pattern for the match-cancel and PK-over
        // replies; only the cast type changes.
        registerAdapter(CancelMatchRsp.class, CancelMatchRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return PkService.unwrapUniqueId(((CancelMatchRsp) message).uniqueId);

            }
        });
        registerAdapter(OverPkRsp.class, OverPkRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return PkService.unwrapUniqueId(((OverPkRsp) message).uniqueId);

            }
        });
        registerAdapter(QuitPkRsp.class, QuitPkRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return PkService.unwrapUniqueId(((QuitPkRsp) message).uniqueId);

            }
        });

        // The panel-sync, mic-status, publish-recovery, invite and mute replies below are
        // registered the same way, each reading its own uniqueId field.
        registerAdapter(PanelSyncRsp.class, PanelSyncRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((PanelSyncRsp) message).uniqueId);
            }
        });

        registerAdapter(PanelSyncRspV2.class, PanelSyncRspV2.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((PanelSyncRspV2) message).uniqueId);
            }
        });

        registerAdapter(MicStatusSyncRsp.class, MicStatusSyncRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((MicStatusSyncRsp) message).uniqueId);
            }
        });

        registerAdapter(RecoverPublishRsp.class, RecoverPublishRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((RecoverPublishRsp) message).uniqueId);
            }
        });
        registerAdapter(InvitePkRsp.class, InvitePkRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((InvitePkRsp) message).uniqueId);
            }
        });
        registerAdapter(InviteAcceptRsp.class, InviteAcceptRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((InviteAcceptRsp) message).uniqueId);
            }
        });
        registerAdapter(InviteRejectRsp.class, InviteRejectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((InviteRejectRsp) message).uniqueId);
            }
        });
        registerAdapter(InviteCancelRsp.class, InviteCancelRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((InviteCancelRsp) message).uniqueId);
            }
        });
        registerAdapter(MuteRsp.class, MuteRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String logTag) {
                return unwrapUniqueId(((MuteRsp) message).uniqueId);
            }
        });
        // From here the extractors are lambdas that call parseUniqueId directly rather than going
        // through unwrapUniqueId. Both routes end in IdUtils.toLongOrZero, so the value they yield
        // is the same.
        registerAdapter(MicPkRsp.class,
                MicPkRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkRsp) message).uniqueId));
        registerAdapter(MicPkInviteRejectRsp.class,
                MicPkInviteRejectRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkInviteRejectRsp) message).uniqueId));
        registerAdapter(MicPkInviteAcceptRsp.class,
                MicPkInviteAcceptRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkInviteRejectRsp) message).uniqueId));
        registerAdapter(MicPkStopRsp.class,
                MicPkStopRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkInviteRejectRsp) message).uniqueId));
        registerAdapter(MicPkPanelSyncRsp.class,
                MicPkPanelSyncRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkInviteRejectRsp) message).uniqueId));
        // These push and score types are registered with null as the extractor. registerAdapter
        // passes only the class and the adapter on, so the null is never dereferenced.
        registerAdapter(PanelScore.class, PanelScore.ADAPTER, null);
        registerAdapter(PkResult.class, PkResult.ADAPTER, null);
        registerAdapter(PkRankChange.class, PkRankChange.ADAPTER, null);
        registerAdapter(PropPanel.class, PropPanel.ADAPTER, null);
        registerAdapter(InviteeResultMsg.class, InviteeResultMsg.ADAPTER, null);
        registerAdapter(InviteeSyncMsg.class, InviteeSyncMsg.ADAPTER, null);
        registerAdapter(InviterResultMsg.class, InviterResultMsg.ADAPTER, null);
        registerAdapter(PanelAnimate.class, PanelAnimate.ADAPTER, null);
        registerAdapter(MicPkRsp.class,
                MicPkRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkRsp) message).uniqueId));
        registerAdapter(MicPkInviterResultMsg.class, MicPkInviterResultMsg.ADAPTER, null);
        registerAdapter(MicPkInviteeSyncMsg.class, MicPkInviteeSyncMsg.ADAPTER, null);
        registerAdapter(MicPkInviteAcceptRsp.class,
                MicPkInviteAcceptRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkInviteAcceptRsp) message).uniqueId));
        registerAdapter(MicPkPanelSyncRsp.class,
                MicPkPanelSyncRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkPanelSyncRsp) message).uniqueId));
        registerAdapter(MicPkInviteRejectRsp.class,
                MicPkInviteRejectRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkInviteRejectRsp) message).uniqueId));
        registerAdapter(MicPkStopRsp.class,
                MicPkStopRsp.ADAPTER,
                (message, logTag) -> parseUniqueId(((MicPkStopRsp) message).uniqueId));
        // The mic-PK score and result types are the last pushes registered. Any new PK message the
        // connection has to decode needs its own registerAdapter line in this block.
        registerAdapter(MicPkPanelScore.class, MicPkPanelScore.ADAPTER, null);
        registerAdapter(MicPkResult.class, MicPkResult.ADAPTER, null);
    }

    /**
     * This is a package-private entry point used by the anonymous extractors, whether they call it
     * as PkService.unwrapUniqueId or unqualified. It simply delegates to the private
     * parseUniqueId.
     */
    static long unwrapUniqueId(Long uniqueId) {
        return parseUniqueId(uniqueId);
    }

    // The id extractor is not used; only the adapter gets registered.
    private static void registerAdapter(Class<? extends Message> clazz, ProtoAdapter adapter, ImConfig.AdapterIdExtractor idExtractor) {
        // registerAdapter is called only from the static initializer, so every adapter is
        // registered when PkService is first loaded. That happens before the constructor runs and
        // therefore before any instance can send a request.
        ProtoRegistry.registerAdapter(clazz, adapter);
    }

    /**
     * This is the toast text shown when the transport fails in queryCurrentLiveInfo, setLayoutMode
     * and createPkRoom. It is used only in those three error paths.
     */
    private final String failMessage = "操作失败，请稍后重试";

    /**
     * The connection is stored as given. Every request method calls it unconditionally, so callers
     * must pass a working, non-null manager.
     */
    public PkService(ChatRoomConnectionManager netClient) {
        this.netClient = netClient;
    }


    /**
     * Sends a MicPkPanelSyncReq that carries only a fresh unique id. The reply comes back as the
     * CommonMicPkPanelSyncRsp built by PkProtoMapper.toMicPkPanelSync.
     */
    @Override
    public void queryGameList(final ChatRoomConnectionManager.ResultCallback<CommonMicPkPanelSyncRsp> callback) {
        // The same id is written into the request's uniqueId field and passed as the first
        // argument to sendProtoMessage. Every method in this class keeps the two equal, and any
        // new request method should do the same.
        long uniqueId = IdGenerator.nextId();
        MicPkPanelSyncReq req = new MicPkPanelSyncReq.Builder()
                .uniqueId(uniqueId)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MicPkPanelSyncRsp>() {
            @Override
            public void onSuccess(MicPkPanelSyncRsp rsp) {
                // A null reply is reported as -100 with a fixed text instead of success. This way
                // onSuccess never gets a null converted entity, and callers can tell this case
                // apart from a server error code.
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                // The boxed resultCode is unboxed through CommonChatMessage.unBoxValueSafely, with
                // -101 as its second argument. Only a value equal to ResultCode.RESULT_CODE_OK
                // counts as success, and every other value goes to onError with the reply's reason
                // text.
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    // The callback may be null: every branch checks it before use, so a caller
                    // that does not care about the outcome can pass null and the request is still
                    // sent.
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toMicPkPanelSync(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * The boxed id is converted through IdUtils.toLongOrZero, so a null id
     * gives 0 to the extractors.
     */
    private static long parseUniqueId(Long l) {
        return IdUtils.toLongOrZero(l);
    }

    /**
     * Sends a MicStatusSyncReq for the given room and the current user. A successful reply is
     * converted by PkProtoMapper.toMicStatusSync into a CommonPkMicStatusRsp.
     */
    @Override
    public void queryRankList(long roomId, final ChatRoomConnectionManager.ResultCallback<CommonPkMicStatusRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MicStatusSyncReq req = new MicStatusSyncReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MicStatusSyncRsp>() {
            @Override
            public void onSuccess(MicStatusSyncRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                // A server-side failure reports the reply's own code and reason; for example, a
                // non-OK code of 5 with reason "busy" reaches onError as (5, "busy").
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toMicStatusSync(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * onStart and onStop are empty. The service holds no listeners or timers that would need
     * starting or stopping.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /** The other lifecycle steps of RoomFeatureApi have no work here either. */
    @Override
    public void onCreate() {
    }

    /**
     * onDestroy does not release netClient. The connection is injected, so its lifetime stays with
     * whoever created it.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Errors reported to the feature through this hook are dropped. Request failures reach callers
     * only through the per-request callbacks.
     */
    @Override
    public void onError(int errorCode, Object message) {
    }

    /**
     * Sends a MicPkInviteRejectReq that carries only a fresh id. On an OK code it delivers the
     * reply through the generic PkProtoMapper.toBaseCommonChatRsp conversion.
     */
    @Override
    public void queryThemeCard(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MicPkInviteRejectReq req = new MicPkInviteRejectReq.Builder()
                .uniqueId(uniqueId)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MicPkInviteRejectRsp>() {
            @Override
            public void onSuccess(MicPkInviteRejectRsp micPkInviteRejectRsp) {
                if (micPkInviteRejectRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(micPkInviteRejectRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {

                        // The mapper turns the wire reply into the shared BaseCommonChatRsp
                        // entity. Callers therefore only ever see the common type, never the
                        // protobuf class.
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(micPkInviteRejectRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, micPkInviteRejectRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Sends an InviteRejectReq that carries only a fresh id. OK and server-error replies are
     * handled through the callback, as in the other methods.
     */
    @Override
    public void queryCurrentLiveInfo(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        InviteRejectReq req = new InviteRejectReq.Builder()
                .uniqueId(uniqueId)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<InviteRejectRsp>() {
            @Override
            public void onSuccess(InviteRejectRsp inviteRejectRsp) {
                if (inviteRejectRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(inviteRejectRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(inviteRejectRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, inviteRejectRsp.reason);
                    }
                }
            }

            // In this method a transport failure only shows failMessage as a toast: the callback
            // is not called on this path, so a caller waiting on it gets no onError for connection
            // errors.
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(failMessage);
            }
        });
    }

    /**
     * Sends an InviteAcceptReq whose mediaType is the given mode; for example, setLayoutMode(2,
     * cb) puts 2 in mediaType. The reply is converted by toBaseCommonChatRsp.
     */
    @Override
    public void setLayoutMode(int mode, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        InviteAcceptReq req = new InviteAcceptReq.Builder()
                .uniqueId(uniqueId)
                .mediaType(mode)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<InviteAcceptRsp>() {
            // The reply parameter is named invitePkRsp, but its type is InviteAcceptRsp, which
            // matches the request sent above.
            @Override
            public void onSuccess(InviteAcceptRsp invitePkRsp) {
                if (invitePkRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(invitePkRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(invitePkRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, invitePkRsp.reason);
                    }
                }
            }

            // As in queryCurrentLiveInfo, a transport failure here only shows the toast and leaves
            // the callback uncalled.
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(failMessage);
            }
        });
    }


    /**
     * Sends a MicPkStopReq that carries only a fresh id. It reports success or the server's code
     * and reason through the callback.
     */
    @Override
    public void queryBanner(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MicPkStopReq req = new MicPkStopReq.Builder()
                .uniqueId(uniqueId)
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MicPkStopRsp>() {
            @Override
            public void onSuccess(MicPkStopRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }


    /**
     * Builds an InvitePkReq with a positional mapping. plays goes into visitorRoomId, roomId into
     * pkTime, pkType into mediaType, and visitorAppId into appId. For example, createPkRoom(100,
     * 7, "n", 300, 1, 9, cb) sends visitorRoomId 100, pkTime 300, mediaType 1 and appId 9.
     */
    @Override
    public void createPkRoom(long plays, long visitorUserId, String visitorNickName, long roomId, int pkType, int visitorAppId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        InvitePkReq req = new InvitePkReq.Builder()
                .uniqueId(uniqueId)
                .visitorNickName(visitorNickName)
                .visitorUserId(visitorUserId)
                .visitorRoomId(plays)
                .pkTime(roomId)
                .mediaType(pkType)
                .appId(visitorAppId)
                .build();

        // The reply is checked for null and for an OK code, then mapped to BaseCommonChatRsp like
        // the other generic replies.
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<InvitePkRsp>() {
            @Override
            public void onSuccess(InvitePkRsp invitePkRsp) {
                if (invitePkRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(invitePkRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {

                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(invitePkRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, invitePkRsp.reason);
                    }
                }
            }

            // A transport failure only shows failMessage as a toast, with no onError to the
            // caller. This method is the third of the three that behave this way.
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(failMessage);
            }
        });
    }

    /**
     * Sends a RevengeResponseReq. score is written into revengeRoundId and linkRole into accept,
     * so sendPkInvite(42, 1, cb) sends revengeRoundId 42 with accept 1.
     */
    @Override
    public void sendPkInvite(long score, int linkRole, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        RevengeResponseReq req = new RevengeResponseReq.Builder()
                .revengeRoundId(score)
                .uniqueId(uniqueId)
                .accept(linkRole)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<RevengeResponseRsp>() {
            @Override
            public void onSuccess(RevengeResponseRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            // The parameters are named s and c here, but they are the same code and message as in
            // the other methods, forwarded unchanged.
            @Override
            public void onError(int s, String c) {
                if (callback != null) {
                    callback.onError(s, c);
                }
            }
        });
    }

    /**
     * Sends a PanelSyncReq for the room and the current user. An OK reply is converted by
     * PkProtoMapper.toPanelSync into a CommonPkPanelSyncRsp.
     */
    @Override
    public void queryPkState(long roomId, final ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        PanelSyncReq req = new PanelSyncReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<PanelSyncRsp>() {
            @Override
            public void onSuccess(PanelSyncRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                // This is the same result-code rule as the other methods, but on success the
                // caller gets the panel entity, not BaseCommonChatRsp.
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toPanelSync(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Sends an OverPkReq naming the room, the current user and the pkId; for example,
     * acceptPk(300, 55, cb) sends roomId 300 and pkId 55. The reply is converted to
     * BaseCommonChatRsp.
     */
    @Override
    public void acceptPk(long roomId, long pkId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        OverPkReq req = new OverPkReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .pkId(pkId)
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<OverPkRsp>() {
            @Override
            public void onSuccess(OverPkRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * Sends an InviteCancelReq that carries only a fresh id. Null, OK and error replies each
     * follow the path described for queryGameList.
     */
    @Override
    public void queryRecommend(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        InviteCancelReq req = new InviteCancelReq.Builder()
                .uniqueId(uniqueId)
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<InviteCancelRsp>() {
            @Override
            public void onSuccess(InviteCancelRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * Builds a StartMatchReq whose client type is always CLIENT_TYPE_ANDROID, whatever clientType
     * is passed. The remaining parameters shift by one field: clientType goes into mode, mode into
     * matchType, matchType into mediaType, and providerId into randomPkType. For example,
     * queryTaskReward(300, "n", 2, 3, 1, 4, cb) sends mode 2, matchType 3, mediaType 1 and
     * randomPkType 4.
     */
    @Override
    public void queryTaskReward(long roomId, String nickName, int clientType, int mode, int matchType, int providerId, final ChatRoomConnectionManager.ResultCallback<CommonPkTimeRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        StartMatchReq startMatchReq = new StartMatchReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .nickname(nickName)
                .clientType(ClientType.CLIENT_TYPE_ANDROID)
                .mode(clientType)
                .matchType(mode)
                .mediaType(matchType)
                .randomPkType(providerId)
                .build();
        
        // On an OK code the reply becomes a CommonPkTimeRsp through PkProtoMapper.toStartMatchRsp.
        // Other codes and transport errors are forwarded to the callback.
        netClient.sendProtoMessage(uniqueId, startMatchReq, new ChatRoomConnectionManager.ResultCallback<StartMatchRsp>() {
            @Override
            public void onSuccess(StartMatchRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toStartMatchRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * Sends a MicPkInviteAcceptReq whose mediaType is the given quality. The reply is an
     * MicPkInviteAcceptRsp, even though the local parameter name below says reject.
     */
    @Override
    public void setVideoQuality(int quality, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MicPkInviteAcceptReq req = new MicPkInviteAcceptReq.Builder()
                .uniqueId(uniqueId)
                .mediaType(quality)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MicPkInviteAcceptRsp>() {
            @Override
            public void onSuccess(MicPkInviteAcceptRsp micPkInviteRejectRsp) {
                if (micPkInviteRejectRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(micPkInviteRejectRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {

                        // This is the generic conversion used for every reply without a dedicated
                        // mapper method in this class.
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(micPkInviteRejectRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, micPkInviteRejectRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Sends a PanelSyncReqV2 built with only the unique id set; the roomId argument is not copied
     * into it. An OK reply goes through PkProtoMapper.toPanelSyncV2 into the same
     * CommonPkPanelSyncRsp type that queryPkState returns.
     */
    @Override
    public void queryLinkStatus(long roomId, final ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        PanelSyncReqV2 req = new PanelSyncReqV2.Builder()
                .uniqueId(uniqueId)
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<PanelSyncRspV2>() {
            @Override
            public void onSuccess(PanelSyncRspV2 rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toPanelSyncV2(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * Sends a MuteReq whose mute flag is the speak argument as given, so setFollowNotify(true, cb)
     * sends mute true. The reply is converted to BaseCommonChatRsp.
     */
    @Override
    public void setFollowNotify(boolean speak, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MuteReq req = new MuteReq.Builder()
                .mute(speak)
                .uniqueId(uniqueId)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MuteRsp>() {
            @Override
            public void onSuccess(MuteRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });

    }

    /**
     * Sends a RevengeLaunchReq with roomId written into revengeRoundId. For example,
     * reportRoom(300, cb) sends revengeRoundId 300 and no room field.
     */
    @Override
    public void reportRoom(long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        RevengeLaunchReq req = new RevengeLaunchReq.Builder()
                .revengeRoundId(roomId)
                .uniqueId(uniqueId)
                .build();

        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<RevengeLaunchRsp>() {
            @Override
            public void onSuccess(RevengeLaunchRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });

    }

    /**
     * Sends a MicPkReq. roomId is written into pkTime and pkType into mediaType, so sendLike(60,
     * 1, cb) sends pkTime 60 and mediaType 1.
     */
    @Override
    public void sendLike(long roomId, int pkType, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MicPkReq req = new MicPkReq.Builder()
                .uniqueId(uniqueId)
                .pkTime(roomId)
                .mediaType(pkType)
                .build();

        // The MicPkRsp reply type is registered in the static block, and the callback is typed to
        // it.
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<MicPkRsp>() {

            @Override
            public void onSuccess(MicPkRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * Sends a CancelMatchReq for the room and the current user, with status written into mode; for
     * example, sendEmoji(300, 2, cb) sends roomId 300 and mode 2.
     */
    @Override
    public void sendEmoji(long roomId, int status, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        CancelMatchReq req = new CancelMatchReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .mode(status)
                .build();
        netClient.sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<CancelMatchRsp>() {
            @Override
            public void onSuccess(CancelMatchRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }

    /**
     * Sends a QuitPkReq naming the room, the current user and the pkId. The request fields are the
     * same as in acceptPk, but the message type differs.
     */
    @Override
    public void kickFromPk(long roomId, long pkId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        QuitPkReq quitPkReq = new QuitPkReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .pkId(pkId)
                .build();

        // The QuitPkRsp reply is checked and mapped the same way as the other generic replies,
        // with a null callback tolerated on every branch.
        netClient.sendProtoMessage(uniqueId, quitPkReq, new ChatRoomConnectionManager.ResultCallback<QuitPkRsp>() {
            @Override
            public void onSuccess(QuitPkRsp rsp) {
                if (rsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(PkProtoMapper.toBaseCommonChatRsp(rsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, rsp.reason);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if (callback != null) {
                    callback.onError(i, msg);
                }
            }
        });
    }
}
