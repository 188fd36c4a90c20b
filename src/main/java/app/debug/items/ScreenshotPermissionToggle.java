/*
 * A safety-category switch for the "key_open_screen_shot_enable" flag in TingDataStore. accept
 * runs the base binding, then sets the checkbox from the flag, with false as the default. A change
 * saves the new value and shows a toast whose text depends on whether the switch was turned on or
 * off.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.stats2.ToastUtil;
import app.util3.TingDataStore;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

public class ScreenshotPermissionToggle extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_SAFE;
	}

	@Override
	public void accept(final DebugItemAdapter.BaseDebugItemViewHolder holder) {
		super.accept(holder);
		// This is read after super.accept, so the stored value is the final checked state of the
		// holder's box.
		boolean isOpen = TingDataStore.getInstance(context).getBooleanWithDefault("key_open_screen_shot_enable", false);
		holder.checkBox.setChecked(isOpen);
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
		return "截屏及录屏权限";
	}

	@Override
	boolean hasSwitch() {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		super.onCheckedChanged(buttonView, isChecked);
		TingDataStore.getInstance(context).putBoolean("key_open_screen_shot_enable", isChecked);
		if (isChecked){
			ToastUtil.showToast("打开成功");
		} else {
			ToastUtil.showToast("关闭成功");
		}
	}
}
