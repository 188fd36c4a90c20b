/*
 * Maps the four storage call names (setItem, getItem, removeItem and clear) to the action classes
 * that serve them on the JS bridge.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.storage;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkStorageProvider extends BaseJsSdkProvider{
    public JsSdkStorageProvider(){
        addAction("setItem", SetItemAction.class);
        addAction("getItem", GetItemAction.class);
        addAction("removeItem", RemoveItemAction.class);
        addAction("clear", ClearItemAction.class);
    }
}
