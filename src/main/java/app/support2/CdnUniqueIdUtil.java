/*
 * Reads a stored switch once and caches it for the process, and builds an id by joining
 * UserInfoManager.getUid2() and the device token with an underscore. Both values are logged.
 */
package app.support2;

import com.obratec.ting.android.encryptservice.DeviceTokenUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import app.storage2.MmkvUtil;
import login.UserInfoManager;

public class CdnUniqueIdUtil {

    /**
     * Null means the switch has not been read yet. After the first shouldAddUniqueId call it holds
     * the stored value, which defaults to true, for the rest of the process.
     */
    private static Boolean addUniqueIdFlag = null;

    public static boolean shouldAddUniqueId() {
        if (addUniqueIdFlag == null) {
            addUniqueIdFlag = MmkvUtil.getDefaultStore().getBoolean("item_add_unique_id_for_cdn", true);
            Logger.i("CdnUtil", "sAddUniqueId=" + addUniqueIdFlag);
        }
        return addUniqueIdFlag;
    }

    public static String getUniqueId() {
        String uniqueId = UserInfoManager.getUid2() + "_" + DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext());
        Logger.i("CdnUtil", "sUniqueId=" + uniqueId);
        return uniqueId;
    }
}
