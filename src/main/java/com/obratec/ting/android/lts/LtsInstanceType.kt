/*
 * Names the LTS log instances; LtsLogger sends technical and performance logs to TEST_ENV in debug
 * mode.
 */
package com.obratec.ting.android.lts

/**
 * LTS实例类型枚举
 */
enum class LtsInstanceType(val instanceName: String, val description: String) {
    TEST_ENV("test_env", "测试环境"),
    BUSINESS_TRACK("business_track", "业务埋点"),
    TECH_LOG("tech_log", "技术日志"),
    PERFORMANCE_MONITOR("performance_monitor", "性能监控");
}
