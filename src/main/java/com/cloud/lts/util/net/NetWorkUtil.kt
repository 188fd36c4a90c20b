/*
 * Decides whether the device has a usable network. It first confirms that the app may read network
 * state, through both the runtime permission and its app op, then labels the active connection.
 * isNetWorkValid drives the chain: getNetworkType checks permission and reads the active
 * NetworkInfo, then getTypeByInfo and returnNetType turn it into a label such as WIFI or 4G. Any
 * failure along the way yields an empty label, which isNetWorkValid reports as no network.
 */
package com.cloud.lts.util.net

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.util.log.CommonLog

object NetWorkUtil {
    private const val TAG = "NetWorkUtil"

    /**
     * 检查一个运行在进程pid/uid下申请了权限permission的app是否被允许执行特定的操作
     *
     * @param context  app的context
     * @param permission    申请的操作权限
     * @param pid    app权限的进程id
     * @param uid    app权限的用户id
     * @return 是否允许执行特定操作
     */
    private fun checkPermission(
        context: Context?,
        permission: String,
        pid: Int,
        uid: Int
    ): Int {
        if (context == null) {
            return PackageManager.PERMISSION_DENIED
        }

        //判断Android系统是否存在此权限校验，若没有则直接返回PERMISSION_DENIED
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED
        }
        // A permission with no app op needs no further check and returns PERMISSION_GRANTED. That
        // equals AppOpsManager.MODE_ALLOWED (both 0), so callers comparing with MODE_ALLOWED treat
        // it as allowed.
        val op: String = permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
        var packageName = context.packageName
        if (packageName != null) {
            // The op is noted for the app's own package; any mode other than MODE_ALLOWED maps to
            // -2, which callers treat as denied.
            if (noteProxyOpNoThrow(
                    context,
                    op,
                    packageName
                ) != AppOpsManager.MODE_ALLOWED
            ) {
                // denied by app op
                return -2
            }
            return AppOpsManager.MODE_ALLOWED
        }
        // Reached only when context.packageName is null. The first package sharing the uid is
        // checked instead, and a null or empty list denies.
        val packageNames = context.packageManager.getPackagesForUid(uid)
            ?: return PackageManager.PERMISSION_DENIED
        if (packageNames.isEmpty()) {
            return PackageManager.PERMISSION_DENIED
        }
        packageName = packageNames[0]
        return if (noteProxyOpNoThrow(
                context,
                op,
                packageName
            ) != AppOpsManager.MODE_ALLOWED
        ) {
            -2
        } else AppOpsManager.MODE_ALLOWED
    }

    /**
     * 获取网络类型
     *
     * @param context 上下文
     * @return 网络类型
     */
    private fun getNetworkType(context: Context?): String {
        if (null != context) {
            val ret = checkPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Process.myPid(),
                Process.myUid()
            )
            // Any result other than MODE_ALLOWED, including PERMISSION_DENIED and -2, makes the
            // network look unavailable even when one is connected.
            if (ret != AppOpsManager.MODE_ALLOWED) {
                CommonLog.warning(TAG, "not have network state phone permission!")
                return ""
            }
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return getTypeByInfo(cm.activeNetworkInfo)
        } else {
            CommonLog.warning(TAG, "getNetworkType context is $context")
        }
        return ""
    }

    private fun getTypeByInfo(activeNetInfo: NetworkInfo?): String {
        // A null or disconnected network yields an empty label. Connected types other than Wi-Fi,
        // mobile, proxy and Ethernet become OTHER_NETWORK_TYPE.
        return if (null != activeNetInfo && activeNetInfo.isConnected) {
            if (activeNetInfo.type == ConnectivityManager.TYPE_WIFI) {
                "WIFI"
            } else if (activeNetInfo.type == ConnectivityManager.TYPE_MOBILE) {
                val strSubTypeName = activeNetInfo.subtypeName
                val networkType = activeNetInfo.subtype
                returnNetType(networkType, strSubTypeName)
            } else {
                if (activeNetInfo.type == ConnectivityManager.TYPE_PROXY) {
                    "COMPANION_PROXY"
                } else if (activeNetInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                    "ETHERNET"
                } else {
                    "OTHER_NETWORK_TYPE"
                }
            }
        } else {
            ""
        }
    }

    private fun noteProxyOpNoThrow(
        context: Context,
        op: String,
        proxiedPackageName: String
    ): Int {
        val appOpsManager = context.getSystemService(
            AppOpsManager::class.java
        )
        // If the AppOpsManager service is missing, this returns -2, which callers handle like a
        // denied op.
        return appOpsManager?.noteProxyOpNoThrow(
            op,
            proxiedPackageName
        ) ?: -2
    }

    private fun permissionToOp(permission: String): String? {
        return AppOpsManager.permissionToOp(permission)
    }

    private fun returnNetType(
        networkType: Int,
        strSubTypeName: String
    ): String {
        // Known subtype codes map to a generation label. Unmatched codes fall back to the subtype
        // name: TD-SCDMA, WCDMA or CDMA2000 in any case count as 3G, so "wcdma" gives 3G, and any
        // other name is returned unchanged.
        when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> return "2G"

            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP -> return "3G"

            TelephonyManager.NETWORK_TYPE_LTE -> return "4G"

            20 -> return "5G"

            else -> if (strSubTypeName.equals(
                    "TD-SCDMA",
                    ignoreCase = true
                ) || strSubTypeName.equals("WCDMA", ignoreCase = true) || strSubTypeName.equals(
                    "CDMA2000",
                    ignoreCase = true
                )
            ) {
                return "3G"
            }
        }
        return strSubTypeName
    }

    /**
     * 判断网络是否可用
     */
    fun isNetWorkValid(): Boolean {
        val networkType = getNetworkType(DataManager.singleInstance.globalInfo.globalContext)
        // Any non-empty label counts as valid, so neither connection quality nor internet
        // reachability is checked.
        if (TextUtils.isEmpty(networkType)) {
            CommonLog.warning(TAG, "The network is unavailable.")
            return false
        }
        return true
    }
}
