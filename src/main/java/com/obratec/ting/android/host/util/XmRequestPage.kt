/*
 * Caches one request id string per page key for the life of the process and returns the same id
 * until that page is reset. getRequestIdForType maps a type code to a fixed page key, so it shares
 * the cache with getRequestId. resetRequestId swaps in a fresh id from ChatConfig.
 */
package com.obratec.ting.android.host.util

import android.util.SparseArray
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.Logger
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import trace.ChatConfig

/**
 * 当前页面上的请求id唯一标识
 */
object XmRequestPage {

    @Retention(AnnotationRetention.SOURCE)
    annotation class XmPageName(

    )

    private val requestIds = SparseArray<String>()

    /**
     * Type 0 gives 3002 and type 1 gives 3001. Any other value, such as 5 or -1, gives 3000.
     */
    private fun getRequestType(type: Int): Int {
        return when (type) {
            0 -> 3002
            1 -> 3001
            else -> 3000
        }
    }

    /**
     * Fills the cache lazily. The first call for a page stores ChatConfig's request id and returns
     * the stored value, and later calls return that same id.
     */
    fun getRequestId(@XmPageName pageId: Int): String {
        val requestId = requestIds[pageId]
        if (requestId == null) {
            requestIds.put(
                pageId,
                ChatConfig.getInstance(BaseApplication.getMyApplicationContext())
                    .requestId
            )
            val newRequestId = requestIds[pageId]
            return newRequestId
        }
        return requestId
    }

    fun getRequestIdForType(type: Int): String {
        val key = getRequestType(type)
        return getRequestId(key)
    }

    /**
     * Overwrites the entry whether or not an id was stored before, so the next getRequestId for
     * this page returns the new id.
     */
    fun resetRequestId(@XmPageName pageId: Int) {
        requestIds.put(
            pageId,
            ChatConfig.getInstance(BaseApplication.getMyApplicationContext())
                .requestId
        )
        Logger.i(
            XmRequestPage::class.java.simpleName,
            "reset " + pageId + " requestId: " + requestIds[pageId]
        )
    }
}
