/*
 * An "other"-category switch backed by the "key_page_monitor_if_show_info" flag in TingDataStore.
 * The checkbox reads the flag through its own context when bound, and each change writes the value
 * back through the button's context.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util3.TingDataStore;

import com.obratec.ting.android.live.app.debug.DebugCategory;

/**
 * 线上页面测速消息框
 */
public class PageMonitorInfoToggle extends BaseDebugItem {
	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_OTHER;
	}

	@Override
	protected void bindCheckBox(CheckBox checkBox) {
		// When the key is absent, the default of false keeps the switch off.
		checkBox.setChecked(TingDataStore.getInstance(checkBox.getContext()).getBooleanWithDefault("key_page_monitor_if_show_info",false));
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
		return "线上页面测速信息";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		TingDataStore.getInstance(buttonView.getContext()).putBoolean("key_page_monitor_if_show_info",isChecked);
	}
}
