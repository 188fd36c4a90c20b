/*
 * Shows an account-binding page. It only sets its title, uses the live_fra_account_bind layout and
 * the shared live title bar, and loads no data.
 */
package com.obratec.ting.android.live.app.setting

import android.os.Bundle
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.LiveViewIds

class AccountBindFragment : BaseFragment2(true, null) {
	override fun getContainerLayoutId(): Int = R.layout.live_fra_account_bind

	override fun initUi(savedInstanceState: Bundle?) {
		setTitle("账号绑定")
	}

	override fun loadData() {

	}

	override fun getTitleBarResourceId(): Int = LiveViewIds.live_title_bar

	override fun getPageLogicName(): String? = AccountBindFragment::class.java.simpleName

}
