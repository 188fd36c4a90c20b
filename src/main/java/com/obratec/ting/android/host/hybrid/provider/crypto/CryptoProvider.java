package com.obratec.ting.android.host.hybrid.provider.crypto;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

/**
 * 加密模块
 * <p>
 * sign: 生成签名
 * <p>
 * encrypt: 加密
 */
public class CryptoProvider extends ActionProvider {

    /**
     * Registers the JS action names routed to this module; each name maps to the action class
     * created to handle it.
     */
    public CryptoProvider() {
        addAction("sign", SignAction.class);
        addAction("encrypt", EncryptAction.class);
    }

}
