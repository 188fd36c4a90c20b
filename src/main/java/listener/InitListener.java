/*
 * Each change arrives with the new status, error info and description.
 */
package listener;

import protocol.ErrorInfo;
import status.ConnStatus;

/**
 * 连接状态变化的监听。
 */
public interface InitListener {
    void onConnStatusChanged(ConnStatus state, ErrorInfo errorInfo, String desc);
}
