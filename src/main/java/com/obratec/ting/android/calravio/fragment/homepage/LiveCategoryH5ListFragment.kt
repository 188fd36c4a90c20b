/*
 * A NativeHybridFragment subclass that leaves rendering to its base class. Each lifecycle step is
 * written to TraceLogger under the viewpagerlist tag with the instance's hashCode, so separate
 * instances can be told apart. It also implements RefreshLoadMoreListener, whose onLoadMore has an
 * empty body.
 */
package com.obratec.ting.android.calravio.fragment.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import app.listview.TraceLogger

class LiveCategoryH5ListFragment  : NativeHybridFragment(), RefreshLoadMoreListener {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged after super, while onDestroy and onDestroyView log before calling super.
        TraceLogger.log("viewpagerlist", "onCreate   " + hashCode())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceLogger.log("viewpagerlist", "onCreateView   " + hashCode())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getPageLogicName(): String {
        // Returns a fixed logical page name to the base class.
        return "分类房间H5"
    }

    override fun onLoadMore() {

    }

    override fun onDestroy() {
        TraceLogger.log("viewpagerlist", "onDestroy   " + hashCode())
        super.onDestroy()
    }

    override fun onDestroyView() {
        TraceLogger.log("viewpagerlist", "onDestroyView   " + hashCode())
        super.onDestroyView()
    }

    override fun onResume() {
        TraceLogger.log("viewpagerlist", "onResume   " + hashCode())
        super.onResume()
    }
}
