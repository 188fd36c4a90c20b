/*
 * A config-center entry with no switch that shares the config center's cache file. On click it
 * asks ConfigCenterImpl for the file and passes it to shareFile, or shows a toast if there is
 * nothing to share.
 */
package app.debug.items;

import android.view.View;

import app.stats2.ToastUtil;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.app.debug.DebugCategory;

import java.io.File;

import app.abtest.ConfigCenterImpl;

public class ShareConfigItem extends BaseDebugItem{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_CONFIG_CENTER;
	}

	@Override
	int getIconRes() {
		return DrawableIds.host_ic_debug_data_share;
	}

	@Override
	boolean isIconTinted() {
		return true;
	}

	@Override
	public String getName() {
		return "分享配置数据";
	}

	@Override
	boolean hasSwitch() {
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		ConfigCenterImpl configCenter = ConfigCenterImpl.getInstance();
		File cacheFile = configCenter.getCacheFile();
		// A null file and a path that does not exist both end here, before shareFile is reached.
		if (cacheFile == null || !cacheFile.exists()) {
			ToastUtil.showToast("配置不存在");
			return;
		}
		shareFile(cacheFile);
	}

}
