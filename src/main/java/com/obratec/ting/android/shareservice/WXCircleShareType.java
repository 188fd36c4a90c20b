/*
 * Adds nothing to WeChat sharing; chat or Moments still comes from the model's wxType, not from
 * this class.
 */
package com.obratec.ting.android.shareservice;

import com.obratec.ting.android.shareservice.base.IShareDstType;

/**
 *分享微信朋友圈
 */

public class WXCircleShareType extends WXShareType {

    public WXCircleShareType(IShareDstType.IShareTypeEnum shareTypeEnum) {
        super(shareTypeEnum);
    }

}
