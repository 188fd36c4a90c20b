/*
 * Receives a connect attempt's outcome: the join response, or an error code, message and join
 * result.
 */
package im.callback;

import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.squareup.wire.Message;

/**
 * 连接 (socket 连接 + join) 的结果回调。
 */
public interface ConnectCallback {
    void onSuccess(Message joinResponse);

    void onFailure(int errCode, String errMsg, JoinResultInfo joinResultInfo);
}
