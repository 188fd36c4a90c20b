/*
 * Single shared registry that maps a key to one TransactionCallback and routes WeChat requests,
 * responses and payment results to it. register stores a callback under its getKey value. Dispatch
 * uses the request's or response's transaction field, or an explicit key. dispatchReq,
 * dispatchResp and dispatchResult remove the callback as they deliver, so each of them reaches a
 * registered callback at most once. dispatchReqByKey leaves the callback in place.
 */
package wxresult;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.util.arraymap.ArrayMap2;

/**
 * 微信回调管理类
 */
public class TransactionManager {

    public boolean enabled; //支付功能是否可用

    //监听器集合
    private ArrayMap2<String, TransactionCallback> listeners = new ArrayMap2<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen only once across threads.
     */
    private static class InstanceHolder {
        private static TransactionManager instance = new TransactionManager();
    }

    public static TransactionManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 分发WX请求
     *
     * @param req 微信请求
     */
    public void dispatchReq(BaseReq req) {
        // Removing here means a later response or result with the same key finds no callback.
        final TransactionCallback transactionCallback = listeners.remove(req.transaction);
        if (transactionCallback != null) {
            transactionCallback.onReq(req);
        }
    }

    /**
     * 分发WX结果
     *
     * @param resp 微信答复
     */
    public void dispatchResp(BaseResp resp) {
        final TransactionCallback transactionCallback = listeners.remove(resp.transaction);
        if (transactionCallback != null) {
            transactionCallback.onResp(resp);
        }
    }

    /**
     * 分发WX请求
     *
     * @param key key
     * @param req 微信请求
     */
    public void dispatchReqByKey(String key, BaseReq req) {
        // Uses get rather than remove, so the callback stays registered for a following response
        // or result.
        TransactionCallback transactionCallback = listeners.get(key);
        if (transactionCallback != null) {
            transactionCallback.onReq(req);
        }
    }

    /**
     * 分发支付结果
     *
     * @param key      key
     * @param res      是否成功
     * @param msg      错误信息
     * @param errCode  错误码
     */
    public void dispatchResult(String key, boolean res, String msg, int errCode) {
        // A result ends the transaction: the callback is removed before it is told the outcome.
        final TransactionCallback transactionCallback = listeners.remove(key);
        if (transactionCallback != null) {
            transactionCallback.onResult(res, msg, errCode);
        }
    }

    /**
     * 注册监听器
     *
     * @param pAlipayCallback 监听器
     */
    public void register(TransactionCallback pAlipayCallback) throws NullPointerException {
        // Checked before getKey is called on the callback.
        if (pAlipayCallback == null) {
            throw new NullPointerException("注册监听器不能为空！");
        }
        // A second callback with the same key replaces the first, which will then get no further
        // dispatches.
        listeners.put(pAlipayCallback.getKey(), pAlipayCallback);
    }

    /**
     * 删除监听器
     *
     * @param key key
     */
    public void unregister(String key) {
        listeners.remove(key);
    }

    /**
     * Private so that InstanceHolder holds the only instance.
     */
    private TransactionManager() {
    }
}
