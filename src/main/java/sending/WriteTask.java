/*
 * Pairs one SendTaskInfo with the callback that is told whether writing it out succeeded or failed
 * with a code and message.
 */
package sending;

import net.torbeto.SendTaskInfo;

/**
 * 一次待写出的发送任务, 写完后经 callback 报告结果。
 */
public class WriteTask {
    public SendTaskInfo sendInfo;
    public WriteCallback callback;

    public WriteTask(SendTaskInfo sendInfo, WriteCallback callback) {
        this.sendInfo = sendInfo;
        this.callback = callback;
    }

    public interface WriteCallback {
        void onSuccess();

        void onFail(int errCode, String errMsg);
    }
}
