/*
 * Supplies fixed SDK identity strings and reads host-app details: the current Application instance
 * through reflection, and the app's version name and package name from a Context. Each lookup
 * catches its own exceptions and returns a fallback (null, "unknown" or "android app"), so callers
 * never see an error. The Context-based methods default to the context held by DataManager's
 * global info, and that default is read fresh on every call without an argument.
 */
package com.cloud.lts.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager.GET_CONFIGURATIONS
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.util.log.CommonLog
import java.lang.reflect.InvocationTargetException

object ApplicationUtil {
    private const val TAG = "ApplicationUtil"

    fun getSdkVersion(): String {
        return "0.0.5"
    }

    fun getSdkName(): String {
        return "LTSSDK"
    }

    fun getSdkPackage(): String {
        return "com.cloud.lts"
    }

    /**
     * Calls the hidden static ActivityThread.currentApplication() by reflection and returns null
     * if any step throws. Callers must handle a null result.
     */
    fun getApplication(): Application? {
        var application: Application? = null
        try {
            @SuppressLint("PrivateApi") val activityThread =
                Class.forName("android.app.ActivityThread")
            val method = activityThread.getMethod("currentApplication")
            // If currentApplication() returns null, for example before the application object
            // exists, the non-null cast throws NullPointerException. The generic Exception branch
            // catches it, so the method returns null.
            application = method.invoke(null, *arrayOfNulls(0)) as Application
        } catch (e: IllegalAccessException) {
            CommonLog.debug(TAG, "get Application Exception: IllegalAccessException: $e")
        } catch (e: IllegalArgumentException) {
            CommonLog.debug(TAG, "get Application Exception: IllegalArgumentException: $e")
        } catch (e: InvocationTargetException) {
            CommonLog.debug(TAG, "get Application Exception: InvocationTargetException: $e")
        } catch (e: ClassNotFoundException) {
            CommonLog.debug(TAG, "get Application Exception: ClassNotFoundException: $e")
        } catch (e: NoSuchMethodException) {
            CommonLog.debug(TAG, "get Application Exception: NoSuchMethodException: $e")
        } catch (e: Exception) {
            CommonLog.debug(TAG, "get Application Exception: other Exception: $e")
        }
        return application
    }

    /**
     * A null context makes packageManager and packInfo null, so the result is "unknown". An
     * unknown package or a PackageManager error is caught and also yields "unknown". Only
     * versionName is read, even though GET_CONFIGURATIONS is requested.
     */
    fun getAppVer(context: Context? = DataManager.singleInstance.globalInfo.globalContext): String {
        var ver: String
        try {
            val packageManager = context?.packageManager
            val packageInstaller = context?.packageName
            val packInfo = packageManager?.getPackageInfo(
                packageInstaller
                    ?: "", GET_CONFIGURATIONS
            )
            ver = packInfo?.versionName ?: "unknown"
        } catch (e: Exception) {
            ver = "unknown"
            CommonLog.warning(TAG, "get app version Exception: $e")
        }
        return ver
    }

     /**
      * Returns the context's package name, or "android app" when the context is null or the lookup
      * throws.
      */
     @SuppressLint("UseKtx")
    fun getPackageName(context: Context? = DataManager.singleInstance.globalInfo.globalContext): String {
        var packageName: String? = null
        try {
            packageName = context?.packageName
        } catch (e: Exception) {
            CommonLog.debug(TAG, "get app Package Name fail: $e")
        }
        return packageName ?: "android app"
    }


}
