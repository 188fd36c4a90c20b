/*
 * A push-category switch backed by the "key_close_push_guard_player" boolean in MmkvUtil's default
 * store. Binding reads the key and each toggle writes it, so the checkbox and the stored value
 * stay in step.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;

public class CloseAssociatedPlayerToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_PUSH;
	}

	@Override
	protected void bindCheckBox(CheckBox checkBox) {
		// If the key is absent it reads as false, so the box starts unchecked until the user turns
		// it on.
		boolean b = MmkvUtil.getDefaultStore().getBoolean("key_close_push_guard_player",false);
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
		return "关闭关联播放进程";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		MmkvUtil.getDefaultStore().putBoolean("key_close_push_guard_player",isChecked);
	}
}
