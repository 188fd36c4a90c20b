/*
 * Maps the four storage action names (setStorage, getStorage, removeStorage and clearStorage) to
 * their action classes. All four actions reach the cache through BaseStorageAction.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class LocalStorageProvider extends ActionProvider {
    /**
     * Package-private so that LocalStorageProvider$1 can set it back to null when the host is
     * destroyed.
     */
    ILifeCycleListener lifeCycleListener;

    public LocalStorageProvider(){
        this.addAction("setStorage", SetStorageAction.class);
        this.addAction("getStorage", GetStorageAction.class);
        this.addAction("removeStorage", RemoveStorageAction.class);
        this.addAction("clearStorage", ClearStorageAction.class);
    }

}
