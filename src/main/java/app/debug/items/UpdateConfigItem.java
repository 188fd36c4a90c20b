/*
 * A config-center entry that asks ConfigCenterImpl to refresh all groups, limited to one request
 * every 30 seconds through the static lastUpdateTime. Each accepted click registers a
 * ConfigListener that shows a toast with the outcome, then calls updateGroups with
 * ConfigGroups.ALL.
 */
package app.debug.items;

import android.view.View;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.abtest.ConfigCenterImpl;
import app.abtest.ConfigListener;

import app.error.ConfigException;

import constants.ConfigGroups;

public class UpdateConfigItem extends BaseDebugItem{

	/**
	 * This is static, so the throttle is shared across instances. The starting value of -1 lets
	 * the first click pass.
	 */
	static long lastUpdateTime = -1L;

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_CONFIG_CENTER;
	}

	@Override
	int getIconRes() {
		return -1;
	}

	@Override
	boolean isIconTinted() {
		return true;
	}

	@Override
	public String getName() {
		return "更新配置数据";
	}

	@Override
	boolean hasSwitch() {
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		ConfigCenterImpl configCenter = ConfigCenterImpl.getInstance();
		// Example: a click 20000 ms after the last accepted one fails the check against 30000 ms
		// and shows the busy toast. A click at 31000 ms passes and resets the timestamp.
		try {
			// 限制30秒
			if(System.currentTimeMillis() - lastUpdateTime > 1000*30){
				lastUpdateTime = System.currentTimeMillis();
				ToastUtil.showToast("请求中，请稍后...");
				configCenter.addListener(new ConfigListener() {

					@Override
					public void onUpdated(ConfigCenterImpl configCenterImpl) {
						ToastUtil.showSuccessToast("配置中心请求成功");
						// The listener removes itself from the singleton after success or failure,
						// so it does not fire again for later updates.
						ConfigCenterImpl.getInstance().removeListener(this);
					}

					@Override
					public void onRequestFailed(Exception e) {
						ToastUtil.showFailToast("配置中心请求失败，" + e.getMessage());
						ConfigCenterImpl.getInstance().removeListener(this);
					}

					@Override
					public void onItemSuccess() {
						ToastUtil.showFailToast("配置中心缓存加载成功");
					}

					@Override
					public void onItemError(Exception e) {

					}

					@Override
					public void onAbTestSuccess() {

					}

					@Override
					public void onAbTestError(Exception e) {

					}
				});
				configCenter.updateGroups(context, ConfigGroups.ALL);
			}else {
				ToastUtil.showFailToast("您太热情了，请稍后...");
			}
		} catch (ConfigException e) {
			e.printStackTrace();
			// A ConfigException raised inside the try lands here. lastUpdateTime may already be
			// set by then, in which case a retry still waits out the 30 seconds.
			ToastUtil.showFailToast("配置中心更新失败,错误:" + e.getMessage());
		}
	}

}
