package wxresult;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Registered with TransactionManager under getKey(). That key is matched against the transaction
 * field of a request or response, or passed in directly.
 */
public interface TransactionCallback {

    String getKey();

    /**
     * IWXAPIEventHandler
     *
     * @param req 微信请求
     */
    void onReq(BaseReq req);

    /**
     * IWXAPIEventHandler
     *
     * @param resp 微信答复
     */
    void onResp(BaseResp resp);

    /**
     * 支付结果
     *
     * @param isOK     是否支付成功
     * @param errorMsg 错误
     * @param errCode  错误码
     */
    void onResult(boolean isOK, String errorMsg, int errCode);
}
