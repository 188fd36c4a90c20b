/*
 * Base callback keyed by a transaction string that getKey returns; onReq and onResp do nothing
 * unless overridden, and onResult is left for subclasses to implement.
 */
package wxresult;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * transaction base
 */
public abstract class BaseTransaction implements TransactionCallback {

    private String transaction;

    public BaseTransaction(@NonNull String transaction) {
        this.transaction = transaction;
    }

    @Override
    public String getKey() {
        return transaction;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
