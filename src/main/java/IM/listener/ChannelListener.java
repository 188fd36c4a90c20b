/*
 * Callbacks the connection layer makes upward: an error event with a code, a flag and text, a
 * numeric state change with text, each received byte message, and statistics and error reports.
 */
package im.listener;

import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;

/**
 * im core (CoreConnection) 对上层的回调: 连接错误事件、状态变化、收到的字节消息和统计上报。
 */
public interface ChannelListener {
    void onPushMessage(int errCode, boolean enableEvent, String errMsg);

    void onConnectionStateChanged(int state, String msg);

    void onReceiveByteMsg(ByteDataMessage msg);

    void reportApmInfo(ImNetApmInfo apmInfo);

    void reportErrInfo(IMErrUploadInfo errInfo);
}
