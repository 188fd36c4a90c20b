package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;

import player.debug.HarmonyOsDetector;

/**
 * Switch stored in the default MMKV store under "key_close_push_guard_local", off by default.
 */
public class ThirdPartyPushFixToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_PUSH;
	}

	@Override
	protected void bindCheckBox(CheckBox checkBox) {
		boolean b = MmkvUtil.getDefaultStore().getBoolean("key_close_push_guard_local",false);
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
		return "第三方push修复";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		// On HarmonyOS the change is not saved, so the switch shows the stored value again the
		// next time it binds.
		if (!HarmonyOsDetector.isHarmonyOs()){
			MmkvUtil.getDefaultStore().putBoolean("key_close_push_guard_local",isChecked);
		}
	}
}
