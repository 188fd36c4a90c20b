package app.callback;

/**
 * 自定义成功回调接口
 */
public interface SuccessCallback {
    /**
     * 成功回调
     *
     * @param result 结果
     */
    void onSuccess(String result);
}
