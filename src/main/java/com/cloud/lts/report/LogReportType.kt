package com.cloud.lts.report

/**
 * What caused a report of the cached logs.
 */
enum class LogReportType {
    RECORD_CACHE,
    SCHEDULED_TIMER,
    LIFE_CYCLE,
    APP_ON_LAUNCH
}
