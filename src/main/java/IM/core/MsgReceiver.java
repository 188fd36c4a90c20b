/*
 * Decodes each raw message with the adapter that ImConfig registered under its type name, takes
 * its request id from the matching extractor, and posts the decoded message and id to the registry
 * on the handler's thread. Messages with no adapter, or whose decode or id extraction throws, are
 * logged and dropped, so the registry only ever gets decoded messages.
 */
package im.core;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.squareup.wire.Message;

import app.im.client.ImListenerRegistry;
import app.log4.ImLogger;
import im.setting.ImConfig;

/**
 * 把收到的原始消息按 ImConfig 登记的 adapter 解码成 pb 消息, 取出唯一 id 后在 handler 线程交给
 * registry (等待回包的任务由此得到响应, 其余作为推送消息)。
 */
public class MsgReceiver {
    private ImListenerRegistry registry;
    private ImConfig config;
    private Handler handler;
    private String tag;

    public MsgReceiver(@NonNull ImListenerRegistry registry, @NonNull ImConfig config,
                       @NonNull Handler handler, @NonNull String tag) {
        this.registry = registry;
        this.config = config;
        this.handler = handler;
        this.tag = tag;
    }

    public void dispatch(ByteDataMessage data) {
        if (null == data) {
            return;
        }
        // A message whose name is null also takes the no-adapter branch, because getAdapter
        // returns null for a null name.
        ImConfig.MessageAdapter messageAdapter = config.getAdapter(data.getName());
        if (null == messageAdapter || null == messageAdapter.adapter) {
            ImLogger.logReceiveMsg(tag, "s1. GetNewByteMsgFromConn, No Adapter For Msg " + data.getName());
            return;
        }
        final Message message;
        final long uniqueId;
        // Decoding and id extraction share one try, so a throw from either one ends the call
        // before anything is posted.
        try {
            message = (Message) messageAdapter.adapter.decode(data.getContent());
            uniqueId = null == messageAdapter.idExtractor ? 0
                    : messageAdapter.idExtractor.extractId(message, data.getName());
        } catch (Exception e) {
            ImLogger.logException(tag, "s1. GetNewByteMsgFromConn, Decode " + data.getName() + " Failed! " + e.getMessage());
            return;
        }
        ImLogger.logReceiveMsg(tag, "s1. GetNewByteMsgFromConn, Kind of msg is " + data.getName() + ", Msg requestId:" + uniqueId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                registry.notifySendProgress(uniqueId, message, 0);
            }
        });
    }
}
