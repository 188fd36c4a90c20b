/*
 * A fragment page that gives its base class the follow-list home layout id, while its UI setup and
 * data loading do nothing.
 */
package com.obratec.ting.android.live.home.page

import android.os.Bundle

import com.obratec.live.R
import com.obratec.ting.android.live.adapter.ui.BaseFragment2

class DebugHome:BaseFragment2() {
    override fun getContainerLayoutId(): Int {
        return R.layout.liveaudie_homepage_follow_list
    }

    override fun initUi(savedInstanceState: Bundle?) {

    }

    override fun loadData() {

    }

    /**
     * Returns a fixed name that does not depend on any state.
     */
    fun getPageName(): String {
        return "DebugHome"
    }

}
