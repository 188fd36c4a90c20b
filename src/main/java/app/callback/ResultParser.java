package app.callback;

/**
 * 自定义成功回调接口
 */
public interface ResultParser<T> {
    /**
     * 成功回调
     */
    T success(String result) throws Exception;
}
