package app.autostart

import com.obratec.ting.android.host.fragment.BaseFragment2

/**
 * 荣耀设备——重用 HuaweiAutoStartProvider 的实现
 */
class HonorAutoStartProvider(private val fragment: BaseFragment2) : HuaweiAutoStartProvider(fragment)
