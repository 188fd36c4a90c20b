package com.obratec.ting.android.live.host.manager.roomcore.service.roomreport.repotor

/**
 * One dimension of the anchor's device report (ReportDimension: 1 volume, 2 message count) and its
 * value for the interval; LeaveReporter sends a list of them as "deviceDimensions".
 */
data class DeviceReport(val dimension: Int, val value: Int)
