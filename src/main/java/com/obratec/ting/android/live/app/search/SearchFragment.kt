/*
 * Concrete search page that configures BaseSearchFragment with false and names its page
 * "SearchFragment".
 */
package com.obratec.ting.android.live.app.search

import com.obratec.ting.android.live.app.search.base.BaseSearchFragment

class SearchFragment : BaseSearchFragment(false) {
    override fun getPageLogicName(): String? {
        return "SearchFragment"
    }

    companion object {}
}
