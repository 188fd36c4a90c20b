/* Stand-in for the WeChat open SDK (pay part; no registry serves it): with no WeChat here, no request ever reaches a payment, so nothing is ever paid. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
