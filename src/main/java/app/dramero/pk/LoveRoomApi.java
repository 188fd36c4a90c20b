/*
 * Turns each room action into a protobuf request, sends it over a chat room connection and hands
 * the caller either a converted reply or an error code. A static block registers the Wire adapters
 * of the reply and notification types with ProtoRegistry when the class loads, so this runs before
 * any instance can send. Most methods take a fresh id from IdGenerator and build a request with
 * that id, the room id, the current uid and VERSION_01, then send it through the
 * ChatRoomConnectionManager. Their inline callbacks map a null reply to -100, a non-OK result code
 * to onError with the reply's reason, and an OK reply to an ElreTraConverter result. Five calls
 * instead pass a minimal request to a ChatRoomRequester built on the same connection. Connection
 * errors pass through unchanged, and every path here checks for a null caller callback.
 */
package app.dramero.pk;

import LOVE.Base.ClientType;
import LOVE.Base.ResultCode;
import LOVE.Base.VersionInfo;
import LOVE.DrameRo.CalibrationPkTime;
import LOVE.DrameRo.ChoseDramaReq;
import LOVE.DrameRo.ChoseDramaRsp;
import LOVE.DrameRo.CleanLoveValueReq;
import LOVE.DrameRo.CleanLoveValueRsp;
import LOVE.DrameRo.ConnectReq;
import LOVE.DrameRo.ConnectRsp;
import LOVE.DrameRo.ExtendPkTimeReq;
import LOVE.DrameRo.ExtendPkTimeRsp;
import LOVE.DrameRo.GiftComboOver;
import LOVE.DrameRo.GiftMsg;
import LOVE.DrameRo.HangUpReq;
import LOVE.DrameRo.HangUpRsp;
import LOVE.DrameRo.JoinReq;
import LOVE.DrameRo.JoinRsp;
import LOVE.DrameRo.LeaveReq;
import LOVE.DrameRo.LeaveRsp;
import LOVE.DrameRo.LockPositionReq;
import LOVE.DrameRo.LockPositionRsp;
import LOVE.DrameRo.LoveTimeResult;
import LOVE.DrameRo.LoveTimeStatusReq;
import LOVE.DrameRo.LoveTimeStatusRsp;
import LOVE.DrameRo.MuteReq;
import LOVE.DrameRo.MuteRsp;
import LOVE.DrameRo.MuteSelfReq;
import LOVE.DrameRo.MuteSelfRsp;
import LOVE.DrameRo.OnlineUserReq;
import LOVE.DrameRo.OnlineUserRsp;
import LOVE.DrameRo.PiaStatusNotify;
import LOVE.DrameRo.PiaStatusReq;
import LOVE.DrameRo.PiaStatusRsp;
import LOVE.DrameRo.PkPanel;
import LOVE.DrameRo.PkResultPanel;
import LOVE.DrameRo.ProUpdateReq;
import LOVE.DrameRo.ProUpdateRsp;
import LOVE.DrameRo.SelectLoverReq;
import LOVE.DrameRo.SelectLoverRsp;
import LOVE.DrameRo.StartLoveTime;
import LOVE.DrameRo.StartLoveTimeReq;
import LOVE.DrameRo.StartLoveTimeRsp;
import LOVE.DrameRo.StartMarryReq;
import LOVE.DrameRo.StartMarryRsp;
import LOVE.DrameRo.StartPiaReq;
import LOVE.DrameRo.StartPiaRsp;
import LOVE.DrameRo.StartPkReq;
import LOVE.DrameRo.StartPkRsp;
import LOVE.DrameRo.StartReq;
import LOVE.DrameRo.StartRsp;
import LOVE.DrameRo.StopLoveTimeReq;
import LOVE.DrameRo.StopLoveTimeRsp;
import LOVE.DrameRo.StopMarryReq;
import LOVE.DrameRo.StopMarryRsp;
import LOVE.DrameRo.StopPiaReq;
import LOVE.DrameRo.StopPiaRsp;
import LOVE.DrameRo.StopPkReq;
import LOVE.DrameRo.StopPkRsp;
import LOVE.DrameRo.StopReq;
import LOVE.DrameRo.StopRsp;
import LOVE.DrameRo.UserStatusSyncReq;
import LOVE.DrameRo.UserStatusSyncRsp;
import LOVE.DrameRo.Voice;
import LOVE.DrameRo.WaitUserReq;
import LOVE.DrameRo.WaitUserRsp;
import LOVE.DrameRo.WaitUserUpdate;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.obratec.ting.android.encryptservice.DeviceTokenUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import im.setting.ImConfig;
import app.chatroom.request.ChatRoomRequester;
import app.chatroom3.MemberListRsp;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.ServerTimeRsp;
import app.chatroom3.UserListRsp;
import app.chat.proto.ProtoRegistry;
import app.elretra.convert.ElreTraConverter;
import app.live.api.RoomInteractionApi;
import chatroom.ChatRoomConnectionManager;
import app.live.util2.IdGenerator;
import login.UserInfoManager;

/**
 * Sends the love room signalling requests over the chat room connection.
 */
public class LoveRoomApi implements RoomInteractionApi {

  /**
   * Package-level helper used by the extractors in the static block. It only delegates to unboxId,
   * so any change to how reply ids become longs belongs in unboxId, which keeps every extractor
   * consistent.
   */
  static long toLongId(Long poxId) {
    return unboxId(poxId);
  }

    // registers the protobuf adapters of the responses and notifications
    static  {
        // Each extractor casts the decoded message to the reply type registered beside it and
        // returns that reply's uniqueId through toLongId. The cast is correct only while the class
        // argument and the cast type agree. When copying a block for a new reply type, change
        // both, or a decode will throw ClassCastException.
        registerAdapter(StartRsp.class, StartRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StartRsp startRsp = (StartRsp) instance;
                return toLongId(startRsp.uniqueId);
            }
        });
        registerAdapter(StopRsp.class, StopRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StopRsp stopRsp = (StopRsp) instance;
                return toLongId(stopRsp.uniqueId);
            }
        });
        registerAdapter(JoinRsp.class, JoinRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                JoinRsp joinRsp = (JoinRsp) instance;
                return toLongId(joinRsp.uniqueId);
            }
        });
        registerAdapter(LeaveRsp.class, LeaveRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                LeaveRsp leaveRsp = (LeaveRsp) instance;
                return toLongId(leaveRsp.uniqueId);
            }
        });
        // ConnectRsp is the reply to the ConnectReq sent by queryRelation. Its extractor follows
        // the same cast-then-uniqueId pattern as the rest.
        registerAdapter(ConnectRsp.class, ConnectRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                ConnectRsp connectRsp = (ConnectRsp) instance;
                return toLongId(connectRsp.uniqueId);
            }
        });
        registerAdapter(HangUpRsp.class, HangUpRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                HangUpRsp hangUpRsp = (HangUpRsp) instance;
                return toLongId(hangUpRsp.uniqueId);
            }
        });
        registerAdapter(MuteRsp.class, MuteRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                MuteRsp muteRsp = (MuteRsp) instance;
                return toLongId(muteRsp.uniqueId);
            }
        });
        registerAdapter(MuteSelfRsp.class, MuteSelfRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                MuteSelfRsp muteSelfRsp = (MuteSelfRsp) instance;
                return toLongId(muteSelfRsp.uniqueId);
            }
        });
        registerAdapter(UserStatusSyncRsp.class, UserStatusSyncRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                UserStatusSyncRsp userStatusSyncRsp = (UserStatusSyncRsp) instance;
                return toLongId(userStatusSyncRsp.uniqueId);
            }
        });
        // OnlineUserRsp pairs with queryOnlineStatus and WaitUserRsp with queryUserList. Each
        // reply class must be registered here before its request method can decode a reply.
        registerAdapter(OnlineUserRsp.class, OnlineUserRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                OnlineUserRsp onlineUserRsp = (OnlineUserRsp) instance;
                return toLongId(onlineUserRsp.uniqueId);
            }
        });
        registerAdapter(WaitUserRsp.class, WaitUserRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                WaitUserRsp waitUserRsp = (WaitUserRsp) instance;
                return toLongId(waitUserRsp.uniqueId);
            }
        });
        registerAdapter(LockPositionRsp.class, LockPositionRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                LockPositionRsp lockPositionRsp = (LockPositionRsp) instance;
                return toLongId(lockPositionRsp.uniqueId);
            }
        });
        registerAdapter(StartLoveTimeRsp.class, StartLoveTimeRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StartLoveTimeRsp startLoveTimeRsp = (StartLoveTimeRsp) instance;
                return toLongId(startLoveTimeRsp.uniqueId);
            }
        });
        registerAdapter(SelectLoverRsp.class, SelectLoverRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                SelectLoverRsp selectLoverRsp = (SelectLoverRsp) instance;
                return toLongId(selectLoverRsp.uniqueId);
            }
        });
        registerAdapter(LoveTimeStatusRsp.class, LoveTimeStatusRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                LoveTimeStatusRsp loveTimeStatusRsp = (LoveTimeStatusRsp) instance;
                return toLongId(loveTimeStatusRsp.uniqueId);
            }
        });
        registerAdapter(StopLoveTimeRsp.class, StopLoveTimeRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StopLoveTimeRsp stopLoveTimeRsp = (StopLoveTimeRsp) instance;
                return toLongId(stopLoveTimeRsp.uniqueId);
            }
        });
        registerAdapter(CleanLoveValueRsp.class, CleanLoveValueRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                CleanLoveValueRsp cleanLoveValueRsp = (CleanLoveValueRsp) instance;
                return toLongId(cleanLoveValueRsp.uniqueId);
            }
        });
        // The PK, marry, drama, pia and progress replies follow. Those in the drama, pia and
        // progress group are answered through piaRequester rather than through the callbacks
        // written in this file.
        registerAdapter(StartPkRsp.class, StartPkRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StartPkRsp startPkRsp = (StartPkRsp) instance;
                return toLongId(startPkRsp.uniqueId);
            }
        });

        registerAdapter(StopPkRsp.class, StopPkRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StopPkRsp stopPkRsp = (StopPkRsp) instance;
                return toLongId(stopPkRsp.uniqueId);
            }
        });
        registerAdapter(ExtendPkTimeRsp.class, ExtendPkTimeRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                ExtendPkTimeRsp extendPkTimeRsp = (ExtendPkTimeRsp) instance;
                return toLongId(extendPkTimeRsp.uniqueId);
            }
        });
        registerAdapter(StartMarryRsp.class, StartMarryRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StartMarryRsp startMarryRsp = (StartMarryRsp) instance;
                return toLongId(startMarryRsp.uniqueId);
            }
        });
        registerAdapter(StopMarryRsp.class, StopMarryRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StopMarryRsp stopMarryRsp = (StopMarryRsp) instance;
                return toLongId(stopMarryRsp.uniqueId);
            }
        });
        registerAdapter(ChoseDramaRsp.class, ChoseDramaRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                ChoseDramaRsp choseDramaRsp = (ChoseDramaRsp) instance;
                return toLongId(choseDramaRsp.uniqueId);
            }
        });
        registerAdapter(StartPiaRsp.class, StartPiaRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StartPiaRsp piaRsp = (StartPiaRsp) instance;
                return toLongId(piaRsp.uniqueId);
            }
        });
        registerAdapter(StopPiaRsp.class, StopPiaRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                StopPiaRsp stopPiaRsp = (StopPiaRsp) instance;
                return toLongId(stopPiaRsp.uniqueId);
            }
        });

        registerAdapter(PiaStatusRsp.class, PiaStatusRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                PiaStatusRsp piaStatusRsp = (PiaStatusRsp) instance;
                return toLongId(piaStatusRsp.uniqueId);
            }
        });
        registerAdapter(ProUpdateRsp.class, ProUpdateRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message instance, String type) {
                ProUpdateRsp proUpdateRsp = (ProUpdateRsp) instance;
                return toLongId(proUpdateRsp.uniqueId);
            }
        });

        // Pushed notification types are registered with a null extractor, because no uniqueId is
        // read from them. Only their class and adapter are recorded.
        registerAdapter(Voice.class, Voice.ADAPTER, null);
        registerAdapter(GiftMsg.class, GiftMsg.ADAPTER, null);
        registerAdapter(GiftComboOver.class, GiftComboOver.ADAPTER, null);
        registerAdapter(WaitUserUpdate.class, WaitUserUpdate.ADAPTER, null);
        registerAdapter(StartLoveTime.class, StartLoveTime.ADAPTER, null);
        registerAdapter(LoveTimeResult.class, LoveTimeResult.ADAPTER, null);
        registerAdapter(PkPanel.class, PkPanel.ADAPTER, null);
        registerAdapter(CalibrationPkTime.class, CalibrationPkTime.ADAPTER, null);
        registerAdapter(PkResultPanel.class, PkResultPanel.ADAPTER, null);
        registerAdapter(PiaStatusNotify.class, PiaStatusNotify.ADAPTER, null);
    }


    /**
     * The connection that every self-handled request is sent on. piaRequester wraps the same
     * object, so both kinds of call share one connection.
     */
    private final ChatRoomConnectionManager chatNetworkClient;
    /**
     * Built with ProtocolType.TYPE_LOVE around the same connection. queryRoomStatus, fetchConfig,
     * closeMic, setMicVolume and queryPiaStatus delegate to it, and it does their reply handling,
     * so their error mapping is not the one written in this file.
     */
    private final ChatRoomRequester piaRequester;

    /**
     * Both fields are final and take the single connection passed in. An instance is therefore
     * tied to that connection for its whole life, and a new connection needs a new LoveRoomApi.
     */
    public LoveRoomApi(ChatRoomConnectionManager chatConnection) {
        chatNetworkClient = chatConnection;
        piaRequester = new ChatRoomRequester(chatConnection,ChatRoomRequester.ProtocolType.TYPE_LOVE);
    }

    /**
     * Sends a StartLoveTimeReq for the room on behalf of the current uid. A null decoded reply
     * gives onError(-100, ...). Otherwise the reply's result code is read through unBoxValueSafely
     * with -101 as the fallback argument, and only a code equal to RESULT_CODE_OK's value reaches
     * onSuccess, converted by convertBaseRsp.
     */
    @Override
    public void clearMic(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        // A fresh id for each call. The same variable is set on the request and passed to
        // sendProtoMessage, so both always carry one value. Splitting them into separate ids would
        // break that pairing.
        long uniqueId = IdGenerator.nextId();
        StartLoveTimeReq startLoveTimeReq = new StartLoveTimeReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, startLoveTimeReq, new ChatRoomConnectionManager.ResultCallback<StartLoveTimeRsp>() {
            @Override
            public void onSuccess(StartLoveTimeRsp startLoveTimeRsp) {
                // A null here means no reply of the expected type was decoded. The code -100 keeps
                // this case apart from the codes the server returns.
                if (startLoveTimeRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                // Example: a reply whose resultCode equals RESULT_CODE_OK's value goes to
                // onSuccess. Any other value, including the -101 fallback, goes to onError with
                // the reply's reason as the message.
                int resultCode = CommonChatMessage.unBoxValueSafely(startLoveTimeRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(startLoveTimeRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, startLoveTimeRsp.reason);
                    }
                }
            }

            // Connection-level failures are forwarded with their own code and message, so the
            // caller cannot tell them from server codes by the callback method alone.
            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends an ExtendPkTimeReq for the room with the current uid and VERSION_01. The reply is
     * mapped as in clearMic: -100 for a null reply, the server code and reason for a non-OK reply,
     * and convertBaseRsp for success.
     */
    @Override
    public void removeAdmin(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        ExtendPkTimeReq extendPkTimeReq = new ExtendPkTimeReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, extendPkTimeReq, new ChatRoomConnectionManager.ResultCallback<ExtendPkTimeRsp>() {
            @Override
            public void onSuccess(ExtendPkTimeRsp extendPkTimeRsp) {
                if (extendPkTimeRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                // -101 is only the fallback handed to unBoxValueSafely. It is never
                // RESULT_CODE_OK's value here unless that enum maps to -101, so the fallback path
                // ends in onError.
                int resultCode = CommonChatMessage.unBoxValueSafely(extendPkTimeRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(extendPkTimeRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, extendPkTimeRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a CleanLoveValueReq for the room with the current uid. On an OK code the reply is
     * converted by convertBaseRsp into the common base response the interface expects.
     */
    @Override
    public void kickUser(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        CleanLoveValueReq cleanLoveValueReq = new CleanLoveValueReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, cleanLoveValueReq, new ChatRoomConnectionManager.ResultCallback<CleanLoveValueRsp>() {
            @Override
            public void onSuccess(CleanLoveValueRsp cleanLoveValueRsp) {
                if (cleanLoveValueRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(cleanLoveValueRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(cleanLoveValueRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, cleanLoveValueRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a StopPkReq for the room with the current uid. The callback only ever receives one of
     * onSuccess or onError per reply, and nothing at all if it is null.
     */
    @Override
    public void muteUser(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        StopPkReq stopPkReq = new StopPkReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, stopPkReq, new ChatRoomConnectionManager.ResultCallback<StopPkRsp>() {
            @Override
            public void onSuccess(StopPkRsp stopPkRsp) {
                if (stopPkRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(stopPkRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(stopPkRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, stopPkRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Nothing is prepared on start. Adapter registration already ran once at class load, and the
     * fields are set in the constructor.
     */
    @Override
    public void onStart() {
    }

    /**
     * Nothing is released on stop. The class holds only its two final fields, the version constant
     * and the cached app version.
     */
    @Override
    public void onStop() {
    }

    /** The other lifecycle steps of RoomInteractionApi have no work here either. */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Errors reported through the interface are ignored here. Each request reports its own failure
     * through the callback given to that request.
     */
    @Override
    public void onError(int errorCode, Object message) {
    }

    /**
     * App version sent in JoinReq. It is filled lazily by queryMicSeat and cached per instance, so
     * each new LoveRoomApi looks it up again on its first join.
     */
    private String appVersion;

    /**
     * Sends a JoinReq for the room and mic number, adding the nickname, the Android client type,
     * the device token and the app version. On an OK code the reply goes through convertJoinRsp
     * and becomes the RoomInfoRsp the interface returns. The request sets VersionInfo.VERSION_01
     * directly rather than through the versionInfo field, but both hold the same constant.
     */
    @Override
    public void queryMicSeat(final long roomId, int micNo, final ChatRoomConnectionManager.ResultCallback<RoomInfoRsp> callback) {
      long uniqueId = IdGenerator.nextId();
      LoginInfoModelNew loginInfoModel = UserInfoManager.getCurrentInstance().awaitLoginInfo();
      // The nickname falls back to the uid as text when there is no login info or its nickname is
      // empty. For uid 1234 with an empty nickname, the request carries "1234".
      String nickName = (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getNickname())) ? loginInfoModel.getNickname() : String.valueOf(UserInfoManager.getUid2());
      try {
        // The version is looked up only while appVersion is empty. After one non-empty result,
        // later joins reuse it, while an empty result causes another lookup on the next call.
        if (TextUtils.isEmpty(appVersion)) {
          appVersion = CommonRequestM.getInstanse().getVersionName();
        }
      } catch (Exception e) {
        // Any exception from the lookup is printed and replaced by a fixed version string, so the
        // join is still sent with some version.
        e.printStackTrace();
        appVersion = "6.6.63.3";
      }
      JoinReq joinReq = new JoinReq.Builder()
              .uniqueId(uniqueId)
              .nickname(nickName)
              .roomId(roomId)
              .userId(UserInfoManager.getUid2())
              .clientType(ClientType.CLIENT_TYPE_ANDROID)
              .deviceId(DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext()))
              .micNo(micNo)
              .version(appVersion)
              .versionInfo(VersionInfo.VERSION_01)
              .build();

      chatNetworkClient.sendProtoMessage(uniqueId, joinReq, new ChatRoomConnectionManager.ResultCallback<JoinRsp>() {
        @Override
        public void onSuccess(JoinRsp joinRsp) {
          if (joinRsp == null) {
            if (callback != null) {
              callback.onError(-100, "parse message is null");
            }
            return;
          }
          int resultCode = CommonChatMessage.unBoxValueSafely(joinRsp.resultCode, -101);
          if (resultCode ==  ResultCode.RESULT_CODE_OK.getValue()) {
            if (callback != null) {
              // Only join replies use convertJoinRsp; most other calls here reduce their reply to
              // the common base response.
              callback.onSuccess(ElreTraConverter.convertJoinRsp(joinRsp));
            }
          } else {
            if (callback != null) {
              callback.onError(resultCode, joinRsp.reason);
            }
          }
        }

        @Override
        public void onError(int errCode, String msg) {
          if (callback != null) {
            callback.onError(errCode, msg);
          }
        }
      });
    }

  /**
   * Sends a StopReq for the room with the current uid. On success, convertBaseRsp reduces the
   * reply to the common base response, the same as for StartRsp in sendMessage.
   */
  @Override
  public void cancelApply(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
    long uniqueId = IdGenerator.nextId();
    StopReq stopReq = new StopReq.Builder()
            .uniqueId(uniqueId)
            .roomId(roomId)
            .userId(UserInfoManager.getUid2())
            .versionInfo(versionInfo)
            .build();

    chatNetworkClient.sendProtoMessage(uniqueId, stopReq, new ChatRoomConnectionManager.ResultCallback<StopRsp>() {
      @Override
      public void onSuccess(StopRsp response) {
        if (response == null) {
          if (callback != null) {
            callback.onError(-100, "parse message is null");
          }
          return;
        }
        int resultCode = CommonChatMessage.unBoxValueSafely(response.resultCode, -101);
        if (resultCode ==  ResultCode.RESULT_CODE_OK.getValue()) {
          if (callback != null) {
            callback.onSuccess(ElreTraConverter.convertBaseRsp(response));
          }
        } else {
          if (callback != null) {
            callback.onError(resultCode, response.reason);
          }
        }
      }

      @Override
      public void onError(int errCode, String msg) {
        if (callback != null) {
          callback.onError(errCode, msg);
        }
      }
    });
  }

    /** RoomInteractionApi's leave-seat request (PiaServiceImpl.leaveSeat) is this room leave. */
    @Override
    public void lockSeat(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        // The room id and callback pass through untouched, so lockSeat behaves exactly like
        // leaveRoom, including its -100 and server-code error paths.
        leaveRoom(roomId, callback);
    }

    /**
     * Public but not an interface override, so it can be called directly as well as through
     * lockSeat. It sends a LeaveReq for the room with the current uid and maps the reply like the
     * other base-response calls.
     */
    public void leaveRoom(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        LeaveReq leaveReq = new LeaveReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, leaveReq, new ChatRoomConnectionManager.ResultCallback<LeaveRsp>() {
            @Override
            public void onSuccess(LeaveRsp leaveRsp) {
                if (leaveRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(leaveRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(leaveRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, leaveRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a SelectLoverReq. postion becomes the sender's micNo, loverPosition and loverUserId
     * describe the chosen seat and user, and isSelect passes through. For example, arguments
     * (room, 2, true, 5, 88) produce micNo 2, loverMicNo 5, loverUserId 88 and isSelect true, with
     * the current uid as userId.
     */
    @Override
    public void applyMicSeat(long roomId, int postion, boolean isSelect, int loverPosition, long loverUserId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
      long uniqueId = IdGenerator.nextId();
      SelectLoverReq selectLoverReq = new SelectLoverReq.Builder()
              .uniqueId(uniqueId)
              .roomId(roomId)
              .micNo(postion)
              .userId(UserInfoManager.getUid2())
              .isSelect(isSelect)
              .loverMicNo(loverPosition)
              .loverUserId(loverUserId)
              .versionInfo(versionInfo)
              .build();
      chatNetworkClient.sendProtoMessage(uniqueId, selectLoverReq, new ChatRoomConnectionManager.ResultCallback<SelectLoverRsp>() {
        @Override
        public void onSuccess(SelectLoverRsp selectLoverRsp) {
          if (selectLoverRsp == null) {
            if (callback != null) {
              callback.onError(-100, "parse message is null");
            }
            return;
          }
          // The result code is checked the same way as in the other self-handled calls. A rejected
          // selection reaches the caller as onError carrying the server's code and reason.
          int resultCode = CommonChatMessage.unBoxValueSafely(selectLoverRsp.resultCode, -101);
          if (resultCode ==  ResultCode.RESULT_CODE_OK.getValue()) {
            if (callback != null) {
              callback.onSuccess(ElreTraConverter.convertBaseRsp(selectLoverRsp));
            }
          } else {
            if (callback != null) {
              callback.onError(resultCode, selectLoverRsp.reason);
            }
          }
        }

        @Override
        public void onError(int errCode, String msg) {
          if (callback != null) {
            callback.onError(errCode, msg);
          }
        }
      });
    }

    /**
     * Sends a StopLoveTimeReq for the room with the current uid. An OK reply reaches the caller as
     * a base response.
     */
    @Override
    public void openMic(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        StopLoveTimeReq stopLoveTimeReq = new StopLoveTimeReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, stopLoveTimeReq, new ChatRoomConnectionManager.ResultCallback<StopLoveTimeRsp>() {
            @Override
            public void onSuccess(StopLoveTimeRsp stopLoveTimeRsp) {
                if (stopLoveTimeRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(stopLoveTimeRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(stopLoveTimeRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, stopLoveTimeRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a StopMarryReq carrying only the id and room id. Unlike most requests here, neither
     * the current uid nor versionInfo is set on it.
     */
    @Override
    public void leaveMic(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        StopMarryReq stopMarryReq = new StopMarryReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, stopMarryReq, new ChatRoomConnectionManager.ResultCallback<StopMarryRsp>() {
            @Override
            public void onSuccess(StopMarryRsp stopMarryRsp) {
                if (stopMarryRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(stopMarryRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(stopMarryRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, stopMarryRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a LockPositionReq whose micNo is position and whose isOpen flag passes through
     * unchanged, with the current uid as sender. The reply is mapped to a base response or to an
     * error.
     */
    @Override
    public void setSeatMuted(final long roomId, int position, boolean isOpen, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        LockPositionReq lockPositionReq = new LockPositionReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .micNo(position)
                .isOpen(isOpen)
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, lockPositionReq, new ChatRoomConnectionManager.ResultCallback<LockPositionRsp>() {
            @Override
            public void onSuccess(LockPositionRsp lockPositionRsp) {
                if (lockPositionRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(lockPositionRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(lockPositionRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, lockPositionRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a MuteSelfReq with the current uid and the mute flag as given, so true and false both
     * go out as explicit values.
     */
    @Override
    public void setMicMuted(final long roomId, boolean mute, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MuteSelfReq muteSelfReq = new MuteSelfReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .mute(mute)
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, muteSelfReq, new ChatRoomConnectionManager.ResultCallback<MuteSelfRsp>() {
            @Override
            public void onSuccess(MuteSelfRsp muteSelfRsp) {
                if (muteSelfRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(muteSelfRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(muteSelfRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, muteSelfRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a LoveTimeStatusReq for the room. An OK reply is converted by convertLoveTimeStatusRsp
     * into the MemberListRsp the interface declares, so the callback type differs from the wire
     * reply type.
     */
    @Override
    public void queryMicStatus(final long roomId, final ChatRoomConnectionManager.ResultCallback<MemberListRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        LoveTimeStatusReq loveTimeStatusReq = new LoveTimeStatusReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, loveTimeStatusReq, new ChatRoomConnectionManager.ResultCallback<LoveTimeStatusRsp>() {
            @Override
            public void onSuccess(LoveTimeStatusRsp loveTimeStatusRsp) {
                if (loveTimeStatusRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(loveTimeStatusRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertLoveTimeStatusRsp(loveTimeStatusRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, loveTimeStatusRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

  /**
   * Sends a StartPiaReq holding only the fresh id through piaRequester.startPia. No room id or uid
   * is set on it here, and the caller's callback is handed to the requester unchanged.
   */
  @Override
  public void queryRoomStatus(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
    long uniqueId = IdGenerator.nextId();
    StartPiaReq startPiaReq = new StartPiaReq.Builder()
            .uniqueId(uniqueId)
            .build();
    piaRequester.startPia(uniqueId,startPiaReq,callback);
  }

  /**
   * Sends a StopPiaReq holding only the fresh id through piaRequester.stopPia. The reply handling,
   * including any null checks, is the requester's.
   */
  @Override
  public void fetchConfig(final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
    long uniqueId = IdGenerator.nextId();
    StopPiaReq stopPiaReq = new StopPiaReq.Builder()
            .uniqueId(uniqueId)
            .build();
    piaRequester.stopPia(uniqueId,stopPiaReq,callback);
  }

    /**
     * Protocol version stamped on most requests. As an instance field initializer, it is assigned
     * before the constructor body runs, so every method sees it set even though the field is
     * declared below them.
     */
    private final VersionInfo versionInfo = VersionInfo.VERSION_01;

    /**
     * Sends a WaitUserReq for the room with the current uid. An OK reply is converted by
     * convertWaitUserRsp into an OnlineUsersRsp.
     */
    @Override
    public void queryUserList(final long roomId, final ChatRoomConnectionManager.ResultCallback<OnlineUsersRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        WaitUserReq waitUserReq = new WaitUserReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, waitUserReq, new ChatRoomConnectionManager.ResultCallback<WaitUserRsp>() {
            @Override
            public void onSuccess(WaitUserRsp waitUserRsp) {
                if (waitUserRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(waitUserRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertWaitUserRsp(waitUserRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, waitUserRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a ConnectReq from the current uid to toUserId in the room. An OK reply is converted by
     * convertConnectRsp into the ServerTimeRsp type the interface declares.
     */
    @Override
    public void queryRelation(final long roomId, final long toUserId, final ChatRoomConnectionManager.ResultCallback<ServerTimeRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        ConnectReq connectReq = new ConnectReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .toUserId(toUserId)
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, connectReq, new ChatRoomConnectionManager.ResultCallback<ConnectRsp>() {
            @Override
            public void onSuccess(ConnectRsp connectRsp) {
                if (connectRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(connectRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertConnectRsp(connectRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, connectRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a HangUpReq in which both userId and toUserId carry toMicUserId. Unlike most requests
     * here, the current uid is not read. The reply becomes a base response on an OK code.
     */
    @Override
    public void inviteToMic(long roomId, long toMicUserId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        HangUpReq hangUpReq = new HangUpReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(toMicUserId)
                .toUserId(toMicUserId)
                .versionInfo(versionInfo)
                .build();


        chatNetworkClient.sendProtoMessage(uniqueId, hangUpReq, new ChatRoomConnectionManager.ResultCallback<HangUpRsp>() {
            @Override
            public void onSuccess(HangUpRsp hangUpRsp) {
                if (hangUpRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(hangUpRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(hangUpRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, hangUpRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Despite the parameter list it shares with the mic calls, the long given here is set as the
     * dramaId of a ChoseDramaReq. The request is sent through piaRequester.sendChoseDrama with no
     * room id or uid.
     */
    @Override
    public void closeMic(final long dramaId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        ChoseDramaReq choseDramaReq = new ChoseDramaReq.Builder()
                .uniqueId(uniqueId)
                .dramaId(dramaId)
                .build();
        piaRequester.sendChoseDrama(uniqueId,choseDramaReq,callback);
    }

    /**
     * Sends a ProUpdateReq whose position field takes the float given as volume, through
     * piaRequester.sendProUpdate. For example, 0.5f goes out as position 0.5.
     */
    @Override
    public void setMicVolume(float volume, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        ProUpdateReq proUpdateReq = new ProUpdateReq.Builder()
                .uniqueId(uniqueId)
                .position(volume)
                .build();
        piaRequester.sendProUpdate(uniqueId,proUpdateReq,callback);
    }

    /**
     * Sends a StartReq for the room with the current uid. content fills channelName and isPia
     * fills fromPiaScene, and the Android client type and device token are added as in the join.
     */
    @Override
    public void sendMessage(final long roomId, String nickName, String content, boolean isPia, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // TextUtils.isEmpty is true for both null and "", so either becomes "" and the builder
        // always receives a non-null nickname.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        StartReq startReq = new StartReq.Builder()
                .uniqueId(uniqueId)
                .channelName(content)
                .nickname(nickName)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .fromPiaScene(isPia)
                .clientType(ClientType.CLIENT_TYPE_ANDROID)
                .deviceId(DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext()))
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, startReq, new ChatRoomConnectionManager.ResultCallback<StartRsp>() {
            @Override
            public void onSuccess(StartRsp startRsp) {
                if (startRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(startRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(startRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, startRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

  /**
   * Sends an OnlineUserReq for the room with the current uid. An OK reply is converted by
   * convertOnlineUserRsp into a UserListRsp.
   */
  @Override
    public void queryOnlineStatus(final long roomId, final ChatRoomConnectionManager.ResultCallback<UserListRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        OnlineUserReq onlineUserReq = new OnlineUserReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, onlineUserReq, new ChatRoomConnectionManager.ResultCallback<OnlineUserRsp>() {
            @Override
            public void onSuccess(OnlineUserRsp onlineUserRsp) {
                if (onlineUserRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(onlineUserRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertOnlineUserRsp(onlineUserRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, onlineUserRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a MuteReq from the current uid targeting toMicUserId, with isMute passed as the mute
     * flag. The reply becomes a base response on an OK code.
     */
    @Override
    public void setUserRole(final long roomId, long toMicUserId, boolean isMute, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        MuteReq muteReq = new MuteReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .toUserId(toMicUserId)
                .mute(isMute)
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, muteReq, new ChatRoomConnectionManager.ResultCallback<MuteRsp>() {
            @Override
            public void onSuccess(MuteRsp muteRsp) {
                if (muteRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(muteRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(muteRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, muteRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a StartPkReq for the room with the current uid and versionInfo, and maps the reply
     * like the other base-response calls.
     */
    @Override
    public void forbidSpeaking(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        StartPkReq startPkReq = new StartPkReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, startPkReq, new ChatRoomConnectionManager.ResultCallback<StartPkRsp>() {
            @Override
            public void onSuccess(StartPkRsp startPkRsp) {
                if (startPkRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(startPkRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(startPkRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, startPkRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a StartMarryReq carrying only the id and room id. As with leaveMic's StopMarryReq, no
     * uid or versionInfo is added.
     */
    @Override
    public void unforbidSpeaking(final long roomId, final ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        StartMarryReq startMarryReq = new StartMarryReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, startMarryReq, new ChatRoomConnectionManager.ResultCallback<StartMarryRsp>() {
            @Override
            public void onSuccess(StartMarryRsp startMarryRsp) {
                if (startMarryRsp == null) {
                    if (callback != null) {
                        callback.onError(-100, "parse message is null");
                    }
                    return;
                }
                int resultCode = CommonChatMessage.unBoxValueSafely(startMarryRsp.resultCode, -101);
                if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                    if (callback != null) {
                        callback.onSuccess(ElreTraConverter.convertBaseRsp(startMarryRsp));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, startMarryRsp.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });
    }

    /**
     * Sends a UserStatusSyncReq for the room with the current uid. An OK reply is converted by
     * convertUserStatusSyncRsp into a RoomStatusRsp2.
     */
    @Override
    public void queryRoomInfo(final long roomId, final ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2> callback) {
        long uniqueId = IdGenerator.nextId();
        UserStatusSyncReq userStatusSyncReq = new UserStatusSyncReq.Builder()
                .uniqueId(uniqueId)
                .roomId(roomId)
                .userId(UserInfoManager.getUid2())
                .versionInfo(versionInfo)
                .build();

        chatNetworkClient.sendProtoMessage(uniqueId, userStatusSyncReq, new ChatRoomConnectionManager.ResultCallback<UserStatusSyncRsp>() {
                    @Override
                    public void onSuccess(UserStatusSyncRsp userStatusSyncRsp) {
                        if (userStatusSyncRsp == null) {
                            if (callback != null) {
                                callback.onError(-100, "parse message is null");
                            }
                            return;
                        }
                        int resultCode = CommonChatMessage.unBoxValueSafely(userStatusSyncRsp.resultCode, -101);
                        if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                            if (callback != null) {
                                callback.onSuccess(ElreTraConverter.convertUserStatusSyncRsp(userStatusSyncRsp));
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(resultCode, userStatusSyncRsp.reason);
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        if (callback != null) {
                            callback.onError(errCode, msg);
                        }
                    }
        });
    }

    /**
     * Sends a PiaStatusReq holding only the fresh id through piaRequester.sendPiaStatus. Its
     * callback takes a CommonPiaStatusRsp, and the requester produces and delivers it.
     */
    @Override
    public void queryPiaStatus(final ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp> callback) {
      long uniqueId = IdGenerator.nextId();
      PiaStatusReq piaStatusReq = new PiaStatusReq.Builder()
              .uniqueId(uniqueId)
              .build();
      piaRequester.sendPiaStatus(uniqueId,piaStatusReq,callback);
    }

    /**
     * The single place where a boxed id read from a reply becomes a primitive long. What a null id
     * turns into is decided by IdUtils.toLongOrZero.
     */
    private static long unboxId(Long id) {
        return IdUtils.toLongOrZero(id);
    }

    // the id extractor is accepted but not passed on to the registry
    private static void registerAdapter(final Class<? extends Message> cls, final ProtoAdapter adapter, ImConfig.AdapterIdExtractor adapterIdExtractor) {
        // Called only from the static block in this file, so each registration happens once per
        // class load, before any instance exists.
        ProtoRegistry.registerAdapter(cls,adapter);
    }

}
