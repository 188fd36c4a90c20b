/*
 * A config-center entry with no switch. A click wipes ConfigCenterImpl's cached configuration data
 * and then confirms with a toast.
 */
package app.debug.items;

import android.view.View;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.abtest.ConfigCenterImpl;

public class ClearConfigItem extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_CONFIG_CENTER;
	}

	@Override
	int getIconRes() {
		return DrawableIds.host_ic_debug_clear_config_center;
	}

	@Override
	boolean isIconTinted() {
		return true;
	}

	@Override
	public String getName() {
		return "清除配置数据";
	}

	@Override
	boolean hasSwitch() {
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Taps that ClickDebouncer rejects stop here, so clearCache runs at most once for each
		// click it accepts.
		if (!ClickDebouncer.getInstance().onClick(v)) {
			return;
		}
		ConfigCenterImpl instance = ConfigCenterImpl.getInstance();
		instance.clearCache(context);
		ToastUtil.showToast("清除成功");
	}

}
