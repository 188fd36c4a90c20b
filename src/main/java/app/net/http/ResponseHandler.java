/*
 * Receives the outcome of one request: RequestManager fills its code, url, headers, result or
 * cached data, and exception, then calls the dispatch methods, each of which forwards to the
 * matching on-callback. Subclasses must implement onResult, onError and onCached; onSuccess,
 * onStart, onFinish and onCancel are empty hooks. T is the type a successful body is parsed into
 * and F the type for an unsuccessful one, both read by reflection from the subclass's generic
 * declaration.
 */
package app.net.http;

import java.util.Map;

/**
 * 请求响应数据处理，需定义Result的结构实体类
 *
 * @param <T> 服务器返回数据封装的实体类
 * @param <F> 响应未成功时返回数据封装的实体类
 */
public abstract class ResponseHandler<T, F> {

    /**
     * MIN_VALUE marks that no status has been set yet; it fails the 2xx check in isSuccess until
     * setCode runs.
     */
    protected int code = Integer.MIN_VALUE;
    protected T result;
    protected F cachedData;
    protected String url;
    protected Map<String, String> headers;
    protected HttpRequest request;

    protected Exception exception;
    /**
     * In the shown code, RequestManager sets this only on the path that calls dispatchSuccess.
     */
    protected boolean fromCache;

    protected void dispatchSuccess(int statusCode, T result) {
        onSuccess(statusCode, result);
    }

    protected void dispatchResult(int statusCode, T result) {
        onResult(statusCode, result);
    }

    protected void dispatchError(Exception e) {
        onError(e);
    }

    protected void dispatchCached(int statusCode, F result) {
        onCached(statusCode, result);
    }

    protected void dispatchStart() {
        onStart();
    }

    protected void dispatchFinish() {
        onFinish();
    }

    protected void dispatchCancel() {
        onCancel();
    }

    /**
     * 获取响应码，可根据需要重写该方法
     */
    public int getCode() {
        return code;
    }

    /**
     * 是否响应成功，可根据需要重写该方法
     */
    public boolean isSuccess(String result) {
        /** 200 <= code < 300 表示成功 */
        return code >= 200 && code < 300;
    }

    /**
     * 请求响应
     */
    protected abstract void onResult(int statusCode, T result);

    /**
     * 请求响应——成功
     */
    protected void onSuccess(int statusCode, T result) {

    }

    /**
     * 请求响应——失败
     */
    protected abstract void onError(Exception e);

    /**
     * 请求响应——响应未成功时的返回数据
     */
    protected abstract void onCached(int statusCode, F result);

    /**
     * 请求开始——在请求发起前执行
     */
    protected void onStart() {

    }

    /**
     * 请求结束
     */
    protected void onFinish() {

    }

    /**
     * 请求取消
     */
    protected void onCancel() {

    }

    /**
     * These setters are package-private, so only classes in app.net.http can fill these fields,
     * while setCode and setRequest are also open to subclasses.
     */
    void setException(Exception exception) {
        this.exception = exception;
    }

    void setCachedData(F cachedData) {
        this.cachedData = cachedData;
    }

    void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    protected void setRequest(HttpRequest request) {
        this.request = request;
    }

    void setUrl(String url) {
        this.url = url;
    }

    protected void setCode(int code) {
        this.code = code;
    }

    void setResult(T result) {
        this.result = result;
    }
}
