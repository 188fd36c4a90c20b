/*
 * A push-category switch that mirrors the "close_push_guard_recommend_local" boolean in MmkvUtil's
 * default store. The checkbox is filled from the key when bound, and each change is written back
 * under the same key.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;

public class CloseSoundRecommendToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_PUSH;
	}

	@Override
	protected void bindCheckBox(CheckBox checkBox) {
		// With no stored value, the default of false leaves the switch off.
		boolean b = MmkvUtil.getDefaultStore().getBoolean("close_push_guard_recommend_local",false);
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
		return "关闭播放进程的声音推荐";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		MmkvUtil.getDefaultStore().putBoolean("close_push_guard_recommend_local",isChecked);
	}
}
