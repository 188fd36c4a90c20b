/*
 * Outward hooks of a channel: a request to check the connection, writing a pb message with a write
 * callback, statistics and error reports, and delivery of an incoming message along with a string.
 */
package im.listener;

import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.squareup.wire.Message;

/**
 * im channel 的外部监听: 写出消息、收到消息、超时检查和统计上报。
 */
public interface ImListener {
    void checkConnection();

    void sendMessage(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback);

    void reportApmInfo(ImNetApmInfo apmInfo);

    void reportErrInfo(IMErrUploadInfo errInfo);

    void notifyMessage(Message msg, String top);
}
