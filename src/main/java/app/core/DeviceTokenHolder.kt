/*
 * Caches the device token: the first getDeviceToken call computes it from the application context,
 * and later calls return that value.
 */
package app.core

import com.obratec.ting.android.encryptservice.DeviceTokenUtil
import com.obratec.ting.android.framework.BaseApplication

object DeviceTokenHolder {
    private val deviceTokenLazy by lazy {
        DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext())
    }

    @JvmStatic
    fun getDeviceToken(): String {
        return deviceTokenLazy
    }
}
