package com.cloud.lts.policy

/**
 * The checks that LogPolicyCheck.isFitPolicy makes.
 */
enum class PolicyType {
    STORAGELENGTH,
    NETWORK,
    LOG_REPORT,
    MAX_STORAGE_SIZE,
    SEND_INTERVAL
}
