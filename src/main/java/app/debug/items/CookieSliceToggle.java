/*
 * An "other"-category switch for the cookie hook. Binding reads "key_open_http2_cookie_optimize"
 * from TingDataHelper, with false as the default. A change opens or closes the hook on
 * CookieHookManager and saves the choice under that key.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util3.TingDataHelper;

import com.obratec.ting.android.live.app.debug.DebugCategory;

import net.garvevia.CookieHookManager;

public class CookieSliceToggle extends BaseDebugItem{
	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_OTHER;
	}

	@Override
	protected void bindCheckBox(CheckBox checkBox) {
		// The displayed state comes from the stored key, not from CookieHookManager, which only
		// the write path touches.
		boolean preference = TingDataHelper.getInstance(context).getBooleanWithDefault("key_open_http2_cookie_optimize",false);
		checkBox.setChecked(preference);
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
		return "Cookie切割";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		CookieHookManager.getInstance().setHookOpen(isChecked);
		TingDataHelper.getInstance(context).putBoolean2("key_open_http2_cookie_optimize", isChecked);
	}
}
