/*
 * Callbacks for a scrolling view reaching its top or bottom edge, or leaving both.
 */
package com.obratec.ting.android.calravio.adapter.home.web

interface ScrollEdgeListener {

    fun onLeaveEdge()

    //滑动到顶部
    fun onReachTop()

    //滑动到底部
    fun onReachBottom()

}
