/*
 * Shows the about page. It sets the title and fills the version text from DeviceInfo. A long press
 * on the icon opens DebugFragment when canShowDebugTools or SchemeConfig.debugMode allows it, and
 * GeneralDebugFragment otherwise. canShowDebugTools reads a JSON array of ids from the config
 * center.
 */
package com.obratec.ting.android.live.app.setting

import app.abtest.ConfigCenterImpl
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.app.debug.DebugFragment
import com.obratec.ting.android.live.app.debug.GeneralDebugFragment
import com.obratec.ting.android.xmliveappmyspace.R
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import login.UserInfoManager
import org.json.JSONArray
import app.live.res3.LiveViewIds
import app.stats2.DeviceInfo

/**
 * 关于声屿
 */
class AboutFragment : BaseFragment2(true, null) {
	override fun getContainerLayoutId(): Int = R.layout.live_fra_about

	override fun initUi(savedInstanceState: Bundle?) {
		setTitle("关于声屿")
		findViewById<TextView>(LiveViewIds.live_tv_app_version)?.run {
			text = "版本号: ${DeviceInfo.getVersionName(activity)}"
		}
		findViewById<ImageView>(LiveViewIds.live_icon_iv)?.run {
			// long press opens the debug pages
			setOnLongClickListener { v ->
				if (canShowDebugTools() || SchemeConfig.debugMode) {
					startFragment(DebugFragment(), v)
				} else {
					startFragment(GeneralDebugFragment(), v)
				}
				// Returning false reports the long press as not consumed to the view.
				return@setOnLongClickListener false
			}
		}
	}

	override fun loadData() {

	}


	override fun getTitleBarResourceId(): Int = LiveViewIds.live_title_bar

	override fun getPageLogicName(): String? = AboutFragment::class.java.simpleName

	/**
	 * Whether this device id or user id is listed in the "debug_tools_open" config.
	 */
	private fun canShowDebugTools(): Boolean {
		// The default is empty, so a missing key fails the isEmpty check below and the method
		// returns false.
		val configStr = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "debug_tools_open", "")
		if (!TextUtils.isEmpty(configStr)) {
			try {
				// Malformed JSON throws here and is caught below, which makes the method return
				// false.
				val jsonArray = JSONArray(configStr)
				if (jsonArray.length() > 0) {
					val deviceId = DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext())
					// The uid is turned into a string so it can be compared with the array
					// entries, e.g. entry "12345" matches uid 12345.
					val uid = "" + UserInfoManager.getUid2()
					for (index in 0 until jsonArray.length()) {
						val needCheck = jsonArray.getString(index)
						// Empty entries are skipped, so they can never match an empty device id or
						// uid.
						if (!TextUtils.isEmpty(needCheck)) {
							if (needCheck == deviceId || needCheck == uid) {
								Logger.d("AboutFragment", "match checkCanShowDebug: " + needCheck)
								return true
							}
						}
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return false
	}
}
