package com.cloud.lts.util

import android.os.Build
import java.util.UUID

object DeviceUtil {
    private const val TAG: String = "DeviceUtil"

    /**
     * build the device info
     * @return deviceInfo
     */
    fun buildDeviceInfo(): String {
        // The result has four slash-separated parts in fixed order: brand and model, OS version
        // and name, app version and package, SDK version and name.
        val brand = deviceBrand + " " + deviceModel
        val systemVersion = this.systemVersion + " " + systemName
        val app = with(ApplicationUtil) { getAppVer() + " " + getPackageName() }
        val sdk = with(ApplicationUtil) { getSdkVersion() + " " + getSdkName() }
        val deviceInfoList = listOf<String>(brand, systemVersion, app, sdk)
        return deviceInfoList.joinToString("/")
    }

    /**
     * generate a no-hyphen UUID
     */
    fun generateUUIDNoDelimeter(): String {
        // A random UUID is 36 characters with four hyphens, so the result is 32 lowercase hex
        // characters.
        return generateUUID().replace("-", "")
    }

    /**
     * generate the UUID
     */
    private fun generateUUID(): String =
        UUID.randomUUID().toString().lowercase()

    /**
     * get the model of the mobile phone
     */
    val deviceModel: String
        get() = Build.MODEL ?: ("AndroidDevice" + systemVersion)

    /**
     * get the brand of the mobile phone
     */
    val deviceBrand: String
        get() = Build.BRAND ?: "AndroidDevice"

    /**
     * get the system API version
     */
    val systemAPIVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * get the system version
     */
    val systemVersion
        get() = System.getProperty("os.version")

    /**
     * get the system name
     */
    val systemName
        get() = System.getProperty("os.name")
}
