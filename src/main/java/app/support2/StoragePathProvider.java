/*
 * Gives back the IStoragePathManager service from ServiceRouter, and registers StoragePathManager
 * as its implementation when the first lookup yields null.
 */
package app.support2;

import com.obratec.ting.android.framework.manager.StoragePathManager;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;

import app.routing.ServiceRouter;

public class StoragePathProvider {

    /**
     * 获取 StoragePathManager，未注册时先注册
     */
    public static IStoragePathManager getStoragePathManager() {
        IStoragePathManager iStoragePathManager =
                ServiceRouter.getInstance().getService(IStoragePathManager.class);
        // A null lookup means nothing is registered for the interface. After registering, the
        // lookup is repeated so the caller gets the service instead of null.
        if (iStoragePathManager == null) {
            ServiceRouter.getInstance().registerService(IStoragePathManager.class, StoragePathManager.class);
            iStoragePathManager =
                    ServiceRouter.getInstance().getService(IStoragePathManager.class);
        }
        return iStoragePathManager;
    }
}
