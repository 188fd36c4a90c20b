/*
 * Holds the timing and outcome record of one connect, join or send step, copied from a ValtaLio
 * and printed as one log line. Create it with the ValtaLio constructor, because the no-argument
 * constructor leaves every field at its default. The companion holds three step tag strings.
 */
package com.obratec.pubsubsdk.model

import androidx.annotation.Keep
import valtalio.ValtaLio

/**
 * Fields stay zero, false or null until filled by the ValtaLio constructor.
 */
@Keep
class PubSubApmInfo() {
    var processTag: String? = null
    var currentHost: String? = null
    var currentPort: Int = 0
    var connectStartTime: Long = 0
    var connectEndTime: Long = 0
    /**
     * Copied from the source's connectCostTime, not worked out from the start and end times.
     */
    var connectTime: Long = 0
    var sendStartTime: Long = 0
    var sendEndTime: Long = 0
    /**
     * Copied from sendCostTime; neither this field nor connectTime appears in toString.
     */
    var sendProcessTime: Long = 0
    var isSuccess: Boolean = false
    var sendMsgTypeName: String? = null
    var errCode: Int = 0
    var errMessage: String? = null
    var recordUniqueId = 0L

    /**
     * Copies a ValtaLio field by field; the cost times land in connectTime and sendProcessTime.
     */
    constructor(apmInfo: ValtaLio) : this() {
        this.processTag = apmInfo.process
        this.currentHost = apmInfo.currentHost
        this.currentPort = apmInfo.currentPort
        this.connectStartTime = apmInfo.connectStartTime
        this.connectEndTime = apmInfo.connectEndTime
        this.connectTime = apmInfo.connectCostTime
        this.sendStartTime = apmInfo.sendStartTime
        this.sendEndTime = apmInfo.sendEndTime
        this.sendProcessTime = apmInfo.sendCostTime
        this.isSuccess = apmInfo.isSuccess
        this.sendMsgTypeName = apmInfo.sendMsgTypeName
        this.errCode = apmInfo.errCode
        this.errMessage = apmInfo.errMessage
        this.recordUniqueId = apmInfo.uniqueId
    }

    /**
     * Prints a fixed prefix and then name:value pairs separated by '|'. A null sendMsgTypeName
     * prints None, while a null processTag, currentHost or errMessage prints null through
     * StringBuilder.append. For example, port 443 gives currentPort:443|.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("IM_Apm ValtaLio! ")
            append("process:").append(processTag).append("|")
            append("currentHost:").append(currentHost).append("|")
            append("currentPort:").append(currentPort).append("|")
            append("isSuccess:").append(isSuccess).append("|")
            append("connectStartTime:").append(connectStartTime).append("|")
            append("connectEndTime:").append(connectEndTime).append("|")
            append("sendMsgTypeName:").append(
                sendMsgTypeName ?: "None"
            ).append("|")
            append("sendStartTime:").append(sendStartTime).append("|")
            append("sendEndTime:").append(sendEndTime).append("|")
            append("recordUniqueId:").append(recordUniqueId).append("|")
            append("errCode:").append(errCode).append("|")
            append("errMessage:").append(errMessage)
        }.toString()
    }

    companion object {
        const val TAG_CONN: String = "process_connect"
        const val TAG_JOIN: String = "process_join"
        const val TAG_SEND: String = "process_send"
    }
}
