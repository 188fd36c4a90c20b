/*
 * Builds string maps of trace properties for click and page-slide events from a request id read
 * from ChatConfig.
 */
package com.obratec.ting.android.live.common.lib.utils

import app.config3.SchemeConfig
import com.obratec.ting.android.framework.BaseApplication
import trace.ChatConfig

object TraceProps {

    @JvmStatic
    fun getRequestId2(): String {
        return ChatConfig.getInstance(BaseApplication.getMyApplicationContext()).getRequestId()
    }

    @JvmStatic
    fun createClickTraceProps(requestId: String?): Map<String, String> {
        val map = HashMap<String, String>(2)
        // A null id gives an empty map. In debug mode it first calls throwDebugCrash.
        if (requestId == null ) {
            if (SchemeConfig.debugMode) {
                LiveCommonUtils2.throwDebugCrash("createTracePropsForClick requestId null")
            }
            return map
        }
        map[getRequestIdKey()] = requestId
        return map
    }

    @JvmStatic
    fun createSlipPageTraceProps(requestId: String?,contId:String?): Map<String, String> {
        // Unlike the click variant, this one still returns all three entries, with null ids stored
        // as empty strings.
        if (requestId == null || contId == null) {
            if (SchemeConfig.debugMode) {
                LiveCommonUtils2.throwDebugCrash("createTracePropsForSlipPage requestId null")
            }
        }
        val map = HashMap<String, String>(4)
        map[getRequestIdKey()] = requestId.orEmpty()
        map[getContentIdKey()] = contId.orEmpty()
        map[getContentTypeKey()] = getLiveTypeValue()
        return map
    }

    private fun getRequestIdKey(): String {
        return "xmRequestId"
    }

    private fun getContentIdKey(): String {
        return "contentId"
    }

    private fun getContentTypeKey(): String {
        return "contentType"
    }

    private fun getLiveTypeValue(): String {
        return "live"
    }
}
