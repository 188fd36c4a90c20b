/*
 * Debug-menu switch that stores whether AutoSize screen adaptation is disabled. bindCheckBox loads
 * the saved boolean from the default MMKV store into the checkbox, and onCheckedChanged writes the
 * new state back and shows a toast saying it takes effect after a restart.
 */
package app.debug.items

import android.widget.CheckBox
import android.widget.CompoundButton
import app.stats2.ToastUtil
import app.storage2.MmkvUtil
import com.obratec.ting.android.live.app.debug.DebugCategory

/**
 * description: 是否禁用AutoSize分辨率适配
 */
class ForbidAutoSizeItem : BaseDebugItem() {
    override fun getCategory() = DebugCategory.CATEGORY_SCREEN_ADAPT

    override fun getName() = "禁用AutoSize"

    override fun getIconRes(): Int = 0

    override fun isIconTinted() = false

    override fun hasSwitch() = true

    override fun bindCheckBox(toggle: CheckBox?) {
        super.bindCheckBox(toggle)
        toggle?.isChecked = MmkvUtil.getDefaultStore().getBoolean("key_forbid_auto_size")
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        // Both branches write the same key right away, but the new value only applies on the next
        // launch.
        if (isChecked)
            MmkvUtil.getDefaultStore().putBoolean("key_forbid_auto_size", true).also {
                ToastUtil.showToast("已禁用，重启生效")
            } else
            MmkvUtil.getDefaultStore().putBoolean("key_forbid_auto_size", false).also {
                ToastUtil.showToast("已取消禁用，重启生效")
            }
    }
}
