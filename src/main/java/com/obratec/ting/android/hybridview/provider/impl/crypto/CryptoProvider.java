/*
 * Maps the "sign" and "encrypt" action names to SignAction and EncryptAction.
 */
package com.obratec.ting.android.hybridview.provider.impl.crypto;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class CryptoProvider extends ActionProvider {

    public CryptoProvider() {
        this.addAction("sign", SignAction.class);
        this.addAction("encrypt", EncryptAction.class);
    }
}
