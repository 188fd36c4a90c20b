/*
 * Manages a client's connection to a live chat room through an injected IChatMessageService.
 * joinRoom reuses a live connection when room and user match, and otherwise leaves and rejoins;
 * currentRoomId records the last requested room for that comparison. The query and send methods
 * wrap each service callback, pass results through unchanged, and send every error through
 * handleConnectionError before the caller's callback, which may be null. Listener registration
 * forwards to the service and keeps a weak reference to the newest listener of each kind, cleared
 * on unregister only when it matches. checkSendCooldown is a local check, with a toast, on the
 * service's send cooldown.
 */
package chatroom;

import android.util.Log;

import androidx.annotation.NonNull;

import app.log2.Log2;
import app.liveurl.LiveUrls;
import app.stats2.ToastUtil;
import app.toast2.ToastDuration;

import im.callback.ApmInfoListener;
import im.callback.ChatRoomStatusChangeListener;

import com.squareup.wire.Message;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.liveim.base.IBaseChatService;
import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.chatroom.IChatMessageService;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsgQueryParams;
import com.obratec.ting.android.liveim.chatroom.message.SendMessageResult;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.Locale;

import live.chat.callback.ChatMessageListener;
import live.chat.callback.TimedCallback;

/**
 * 直播间连接管理器
 */
public class ChatRoomConnectionManager {

    /**
     * 耗时回调
     */
    public interface SendCallback {

        // 耗时
        default void onProgress(long timeConsume) {
        }

        /**
         * 回调结果
         */
        void onResult(SendMessageResult sendMessageResult);

        /**
         * 回调错误
         */
        void onError(int code, String errMsg);
    }

    /**
     * Result interface exposed by this class; the service has its own ResultCallback type with the
     * same simple name, which is why the adapters below spell out
     * live.chat.callback.ResultCallback in full.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(int code, String errMsg);
    }

    /**
     * Adds onWarning to the success and error methods, for callers that also want non-fatal codes.
     */
    public interface ErrorAwareCallback<T> extends ResultCallback<T> {
        void onWarning(int code, String errMsg);
    }

    /**
     * Every operation forwards to this service, which is fixed at construction.
     */
    private final IChatMessageService chatService;
    /**
     * Weak references to the most recently registered listener of each kind; they do not keep the
     * listener alive, are read only when unregistering, and each new registration replaces them.
     */
    private WeakReference<ChatMessageListener> chatMessageListenerRef;
    private WeakReference<ApmInfoListener> apmInfoListenerRef;
    private WeakReference<ChatRoomStatusChangeListener> joinStatusListenerRef;

    /**
     * Room id of the latest join request; starts at 0 and is left unchanged when joinRoom receives
     * a null config.
     */
    private long currentRoomId;
    /**
     * Count of reports sent for error code 1004; it is never reset, so the cap of five holds for
     * this instance's whole life.
     */
    private int errorCount = 0;


    /**
     * Installs the default production and test login URLs at once, so a join works without calling
     * setLoginUrl, which can replace them later.
     */
    public ChatRoomConnectionManager(@NonNull IChatMessageService chatService) {
        this.chatService = chatService;
        this.chatService.urlForLogin(LiveUrls.liveLoginUrl(), LiveUrls.liveTestLoginUrl());
    }

    public void setLoginUrl(String loginUrl, String testUrl) {
        this.chatService.urlForLogin(loginUrl, testUrl);
    }

    public long getCurrentRoomId() {
        return currentRoomId;
    }

    public ImJoinChatRoomData getJoinData() {
        if (chatService != null) {
            return chatService.getIMJoinDataInUse();
        }

        return null;
    }

    /**
     * 获取本地公屏说话频率限制的cd时间，如果cd未到，调用此接口时显示toast提示，并且返回true，否则返回false
     *
     * @return true在cd内
     */
    public boolean checkSendCooldown() {
        if (chatService == null) {
            return false;
        }

        int cdInSecond = chatService.getSendMessageCdInSecond();
        LiveCommonUtils2.LiveLog.logInfo("cd-debug: s1 cd: " + cdInSecond);
        // A cooldown of zero or less disables the check, so no toast is shown.
        if (cdInSecond <= 0) {
            return false;
        }

        long lastSendWordMessageTimeInMillis = chatService.getLastSendWordMessageTimeInMillis();
        // Elapsed time is truncated to whole seconds: with a cooldown of 10 and the last send 9900
        // ms ago, passTime is 9, so the method is still in cooldown and the toast says 1 second
        // remains.
        long passTime = (System.currentTimeMillis() - lastSendWordMessageTimeInMillis) / 1000;
        LiveCommonUtils2.LiveLog.logInfo("cd-debug: s2 passTime: " + passTime + ", lastSendWordMessageTimeInMillis: " + lastSendWordMessageTimeInMillis);
        // The cooldown ends as soon as the whole seconds reach it; with a cooldown of 10, a send
        // 10000 ms later returns false.
        if (passTime >= cdInSecond) {
            return false;
        }

        int leftTime = (int) (cdInSecond - passTime);
        // The toast is a side effect of the check, so each call made during the cooldown shows
        // another toast.
        ToastUtil.showToast(String.format(Locale.CHINA, "%d秒后才可以继续发言", leftTime));

        return true;
    }

    public boolean isConnected() {
        return chatService != null && chatService.isConnected();
    }

    /**
     * 是否在登陆聊天室过程中
     *
     * @return true在登陆过程中
     */
    public boolean isInJoinProcess() {
        return chatService != null && chatService.isInJoinProcess();
    }

    public void setTestEnvironment(boolean isTest) {
        this.chatService.isTestEnvironment(isTest);
    }

    /**
     * 连接聊天室
     *
     * @param config 连接的聊天室房间配置
     */
    public void joinRoom(JoinChatRoomConfig config, IJoinChatRoomCallback callback) {
        // For appId 10040 the current stack trace is reported before any join work; the join then
        // continues unchanged.
        if (config != null && config.appId == 10040) {
            XDCSCollectUtil.statErrorToXDCS("myclublogin", "live------" + Log.getStackTraceString(new Throwable()));
        }

        // When not connected, the room id is recorded and the join is delegated without any
        // comparison; a null config keeps the old room id but is still passed to the service.
        if (!chatService.isConnected()) {
            if (config != null) {
                currentRoomId = config.roomId;
            }
            Logger.d("ChatRoomConnectionManager", "登录聊天室，mCurrentRoomId = " + currentRoomId);
            chatService.joinChatRoom(config, callback);
        } else {
            // User id falls back to 0 when the service has no join data, so a config with userId 0
            // can still match.
            long currentUserId = 0;
            if (chatService.getIMJoinDataInUse() != null) {
                currentUserId = chatService.getIMJoinDataInUse().userId;
            }

            // Same room and same user on a live connection: success is reported at once without
            // contacting the service, so callback must not be null on this path. Example:
            // connected to room 5 as user 7, joining room 5 as user 7 succeeds immediately, while
            // room 6 leaves and rejoins.
            if (config != null && config.roomId == currentRoomId && config.userId == currentUserId) {
                Logger.d("ChatRoomConnectionManager", "已经在当前聊天室，mCurrentRoomId = " + currentRoomId);
                callback.onJoinSuccess();
            } else {
                Logger.d("ChatRoomConnectionManager", "重新登录聊天室，mCurrentRoomId = " + currentRoomId);
                if (config != null) {
                    currentRoomId = config.roomId;
                }
                // Leave is issued with no callback and the new join follows straight away, without
                // waiting for the leave to finish; a null config also reaches this branch and
                // rejoins with null.
                chatService.leaveChatRoom(null);
                chatService.joinChatRoom(config, callback);
            }
        }
    }


    /**
     * 查询历史消息
     */
    public void queryHistoryMessages(long startTime, long endTime, long msgId, int groupType, int count, boolean isAll,
                                     ResultCallback<HistoryMsg> callback) {
        Log2.info("ChatRoomConnectionManager", " queryHistoryMessage: " + msgId);
        HistoryMsgQueryParams params = new HistoryMsgQueryParams();
        params.startTime = startTime;
        params.endTime = endTime;
        params.msgId = msgId;
        params.groupType = groupType;
        params.count = count;
        // The current millisecond serves as the query's unique id, so two queries built in the
        // same millisecond share an id.
        params.uniqueId = System.currentTimeMillis();
        params.isAll = isAll;
        chatService.queryHistoryMsg(params, new live.chat.callback.ResultCallback<HistoryMsg>() {
            @Override
            public void onSuccess(HistoryMsg result) {
                Log2.info("ChatRoomConnectionManager", "--  queryHistoryMsg onSuccess " + result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int err, String errMsg) {
                Log2.info("ChatRoomConnectionManager", "--  queryHistoryMsg onError " + err + " " + errMsg);
                // Error reporting runs before the caller is told, and it runs even when callback
                // is null.
                handleConnectionError(err, errMsg);
                if (callback != null) {
                    callback.onError(err, errMsg);
                }
            }
        });
    }

    public void registerChatMessageListener(ChatMessageListener listener) {
        if (listener != null) {
            chatService.registerChatMessageListener(listener);
            // A second registration replaces this reference, but the earlier listener is not
            // unregistered from the service.
            chatMessageListenerRef = new WeakReference<>(listener);
        }
    }

    public void registerUploadApmInfoListener(ApmInfoListener listener) {
        if (listener != null) {
            chatService.registerUploadApmInfoListener(listener);
            apmInfoListenerRef = new WeakReference<>(listener);
        }
    }

    public void registerJoinStatusListener(ChatRoomStatusChangeListener listener) {
        if (listener != null) {
            chatService.registerJoinStatusListener(listener);
            joinStatusListenerRef = new WeakReference<>(listener);
        }
    }

    public void release() {

    }

    /**
     * 发送评论消息
     */
    public void sendTextMessage(String packageId, String text, ToastDuration toastDuration, long timeoutInMillis, SendCallback callback) {
        // Adapts TimedCallback to SendCallback: success goes to onResult, elapsed time to
        // onProgress, and errors to handleConnectionError and then onError. The emoji and custom
        // send methods use the same mapping.
        chatService.sendText(packageId, text, toastDuration, timeoutInMillis, new TimedCallback<SendMessageResult>() {
            @Override
            public void onSuccess(SendMessageResult result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                handleConnectionError(code, message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onElapsed(long timeInMillis) {
                if (callback != null) {
                    callback.onProgress(timeInMillis);
                }
            }
        });
    }

    /**
     * 发送简单消息
     */
    public void sendSimpleMessage(String packageId, long timeoutInMillis, SendCallback callback) {
        // Same callback mapping as sendTextMessage; the service's sendEmoji takes only the package
        // id and timeout.
        chatService.sendEmoji(packageId, timeoutInMillis, new TimedCallback<SendMessageResult>() {
            @Override
            public void onSuccess(SendMessageResult result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                handleConnectionError(code, message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onElapsed(long timeInMillis) {
                if (callback != null) {
                    callback.onProgress(timeInMillis);
                }
            }
        });
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(String packageId, int type, int subType, String text, ToastDuration duration, long timeoutInMillis, SendCallback callback) {
        // Passes type, subType, text and toast duration to the service's sendImage, using the same
        // callback mapping as the other send methods.
        chatService.sendImage(packageId, type, subType, text, duration, timeoutInMillis, new TimedCallback<SendMessageResult>() {
            @Override
            public void onSuccess(SendMessageResult result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                handleConnectionError(code, message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onElapsed(long timeInMillis) {
                if (callback != null) {
                    callback.onProgress(timeInMillis);
                }
            }
        });
    }

    /**
     * T is chosen by the caller and is not checked against the message sent; the result is passed
     * through as the service delivers it.
     */
    public <T extends Message> void sendProtoMessage(long msgId, Message message, ResultCallback<T> callback) {
        Log2.info("ChatRoomConnectionManager", " sendMessage " + message);
        chatService.sendProtoMessage(msgId, message, new live.chat.callback.ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                Log2.info("ChatRoomConnectionManager", " sendMessage onSuccess " + result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int err, String errMsg) {
                Log2.info("ChatRoomConnectionManager", " sendMessage onError " + errMsg);
                handleConnectionError(err, errMsg);
                if (callback != null) {
                    callback.onError(err, errMsg);
                }
            }
        });
    }

    public void sendNotify(Message message, ResultCallback<Boolean> callback) {
        Log2.info("ChatRoomConnectionManager", " sendNotify " + message);
        chatService.sendNotifyMessage(message, new live.chat.callback.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log2.info("ChatRoomConnectionManager", " sendNotify onSuccess " + (result != null && result));
                if (callback != null) {
                    // A null result from the service is reported as false, so callers always
                    // receive a non-null Boolean.
                    callback.onSuccess(result != null && result);
                }
            }

            @Override
            public void onError(int err, String errMsg) {
                Log2.info("ChatRoomConnectionManager", " sendNotify onError " + errMsg);
                handleConnectionError(err, errMsg);
                if (callback != null) {
                    callback.onError(err, errMsg);
                }
            }
        });
    }

    /**
     * Called from the error path of all six query and send methods. Codes other than 1004 are
     * ignored, and once errorCount reaches 5, further 1004 errors are neither counted nor
     * reported.
     */
    private void handleConnectionError(int errCode, String errMsg) {
        // 错误码1004时上报，最多上报5次
        if (errCode == 1004 && errorCount < 5) {
            errorCount++;
            XDCSCollectUtil.statErrorToXDCS("ChatRoomConnectionManager", "control connection is null: " + Log.getStackTraceString(new Throwable()));
        }
    }

    public void unregisterChatMessageListener(ChatMessageListener listener) {
        if (listener != null) {
            chatService.unregisterChatMessageListener(listener);
            // The reference is cleared only when it still points to this same listener, so
            // unregistering an older listener leaves a newer one's reference in place; the service
            // is told to unregister either way.
            if (chatMessageListenerRef != null && chatMessageListenerRef.get() == listener) {
                chatMessageListenerRef = null;
            }
        }
    }

    public void unregisterUploadApmInfoListener(ApmInfoListener listener) {
        if (listener != null) {
            chatService.unregisterUploadApmInfoListener(listener);
            if (apmInfoListenerRef != null && apmInfoListenerRef.get() == listener) {
                apmInfoListenerRef = null;
            }
        }
    }

    public void unregisterJoinStatusListener(ChatRoomStatusChangeListener listener) {
        if (listener != null) {
            // Counterpart of registerJoinStatusListener; the service names it
            // unregisterJoinChatStatusListener.
            chatService.unregisterJoinChatStatusListener(listener);
            if (joinStatusListenerRef != null && joinStatusListenerRef.get() == listener) {
                joinStatusListenerRef = null;
            }
        }
    }


}
