/*
 * Receives a send's response or error, each keyed by the request token.
 */
package im.callback;

/**
 * 发送消息的结果回调, 带上请求的唯一 id。
 */
public interface ResultCallback<T> {
    void onSuccess(long token, T response, int errCode);

    void onFail(long token, int errCode, String errMsg);
}
