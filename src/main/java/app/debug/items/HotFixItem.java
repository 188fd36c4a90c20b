/*
 * A hot-fix-category entry with no switch and a fixed label. After the base onClick runs, a click
 * passes the clicked view's context to HotFixInitializer.openDevActivity.
 */
package app.debug.items;

import android.view.View;

import app.hotfix.HotFixInitializer;

import com.obratec.ting.android.live.app.debug.DebugCategory;

public class HotFixItem extends BaseDebugItem{
	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_HOT_FIX;
	}

	@Override
	int getIconRes() {
		return 0;
	}

	@Override
	boolean isIconTinted() {
		return true;
	}

	@Override
	public String getName() {
		return "补丁-10.0.3----";
	}

	@Override
	boolean hasSwitch() {
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		HotFixInitializer.openDevActivity(v.getContext());
	}
}
