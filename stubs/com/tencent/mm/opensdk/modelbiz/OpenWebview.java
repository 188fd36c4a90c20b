/* Stand-in for the WeChat open SDK (pay part; no registry serves it): with no WeChat here, no request ever reaches a payment, so nothing is ever paid. */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class OpenWebview {
    public static class Req extends BaseReq {
        public String url;

        @Override
        public int getType() {
            return 12;
        }
    }
}
