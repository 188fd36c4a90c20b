/*
 * Shows the PK settings page, with a back button and a single PK switch. Toggling the switch sends
 * the new state through launchDialog.setPkSwitch, and the switch in turn follows the dialog's
 * switchState LiveData.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.obratec.ting.android.host.view.bar.SwitchButton
import com.obratec.ting.android.live.hall.R
import app.resources7.LiveViewIds

class RoomPKSettingFragment : BaseRoomPKLaunchPageFragment() {

    private fun onSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        launchDialog?.setPkSwitch(isChecked)
    }

    private fun updateSwitch(b: Boolean) {
        switchButton?.updateChecked(b)
    }

    fun closeSetting() {
        launchDialog?.closeSettingPage()
    }

    private var switchButton: SwitchButton? = null

    override fun getContainerLayoutId(): Int = R.layout.liveent_page_room_pk_setting

    override fun getPageLogicName(): String = "PKRoomSearchSettingFragment"

    private fun onBackClicked(v: View) {
        closeSetting()
    }

    override fun initUi(bundle: Bundle?) {
        findViewById<View>(LiveViewIds.live_ent_pk_room_search_setting_back)?.setOnClickListener { onBackClicked(it) }
        switchButton = (findViewById(LiveViewIds.live_ent_pk_room_setting_pk_switch) as SwitchButton?)?.apply {
            setOnCheckedChangeListener { buttonView, isChecked -> onSwitchToggled(buttonView, isChecked) }
        }
    }

    override fun loadData() {
        // The observer is attached before the load request, so a value delivered by loadPkSwitch
        // reaches the switch. The load runs only while no state is held yet.
        launchDialog?.switchState?.observe(this) { updateSwitch(it) }
        if (launchDialog?.switchState?.value == null) {
            launchDialog?.loadPkSwitch()
        }
    }

    companion object

}
