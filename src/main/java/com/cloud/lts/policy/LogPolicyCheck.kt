/*
 * Checks whether a policy condition currently holds. One overload takes a string argument and the
 * other takes a numeric one. Both branch on PolicyType and read shared state from DataManager.
 */
package com.cloud.lts.policy

import com.cloud.lts.datainit.DataManager
import com.cloud.lts.util.net.NetWorkUtil
import java.io.File

object LogPolicyCheck {
    fun isFitPolicy(policyType: PolicyType?, value: String = ""): Boolean {
        return when (policyType) {
            PolicyType.STORAGELENGTH -> {
                val file = DataManager.singleInstance.globalInfo.globalContext?.getDatabasePath(value)?.path?.let { File(it) }
                // True only when the resolved database file is longer than 10 MiB, that is 1024 *
                // 1024 * 10 = 10,485,760 bytes. A missing context gives false.
                file != null && file.length() > 1024 * 1024 * 10
            }
            PolicyType.NETWORK -> NetWorkUtil.isNetWorkValid()
            PolicyType.LOG_REPORT -> NetWorkUtil.isNetWorkValid() && !DataManager.singleInstance.isRequestLocked()
            else -> true
        }
    }

    /**
     * A null or unmatched policy type gives false here, whereas the string overload gives true.
     */
    fun isFitPolicy(policyType: PolicyType?, value: Long): Boolean {
        return when (policyType) {
            PolicyType.MAX_STORAGE_SIZE -> value >= 1000L
            // The value is compared against the last send timestamp. For example, 5000 - 4200 =
            // 800 is within 1000, so the result is true.
            PolicyType.SEND_INTERVAL -> value - DataManager.singleInstance.globalInfo.lastSendTimestamp <= 1000L
            else -> false
        }
    }
}
