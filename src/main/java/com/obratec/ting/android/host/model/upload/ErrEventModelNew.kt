/*
 * Batches error events for upload under one client send time; each event carries its own
 * timestamp, sequence number, view id and custom properties.
 */
package com.obratec.ting.android.host.model.upload

class ErrEventModelNew {

    /** 本地客户端时间戳  */
    var sendTime: Long = 0

    /***事件列表*  */
    var events: List<BaseErrEventNew>? = null

    class BaseErrEventNew {

        /*** 事件t值  */
        var ts: Long = 0

        /** 事件seq值  */
        var seqId = 0

        var viewId: String? = null

        /*custom properties  */
        var props: Map<String, Any>? = null
    }


}
