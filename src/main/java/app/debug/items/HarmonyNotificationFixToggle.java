/*
 * A push-category switch backed by the "key_close_harmony_player_notification" boolean in
 * MmkvUtil's default store. It is bound from the key and written back on every change.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;

public class HarmonyNotificationFixToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_PUSH;
	}

	@Override
	protected void bindCheckBox(CheckBox checkBox) {
		// A missing key reads as false, which leaves the switch off by default.
		boolean b = MmkvUtil.getDefaultStore().getBoolean("key_close_harmony_player_notification",false);
		checkBox.setChecked(b);
	}

	@Override
	int getIconRes() {
		return 0;
	}

	@Override
	boolean isIconTinted() {
		return false;
	}

	@Override
	public String getName() {
		return "鸿蒙通知栏修复";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		// This write happens after the base handler and uses the same key that the binding reads.
		MmkvUtil.getDefaultStore().putBoolean("key_close_harmony_player_notification",isChecked);
	}
}
