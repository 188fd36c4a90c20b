package com.obratec.ting.android.shareservice.base;

import com.tencent.tauth.IUiListener;

/**
 * @Description: SDK 分享的回调
 */

public interface ISDKShareLifeCycleListener {

    /**
     * 主要用于QQ回调！
     */
    void setTencentIUIListener(IUiListener listener);

}
