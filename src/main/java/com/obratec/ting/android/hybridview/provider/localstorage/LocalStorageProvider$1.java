/*
 * Lifecycle listener that, when the host is destroyed, trims CompCacheService and clears the
 * provider's lifeCycleListener field.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.ILifeCycleListener;

import db.cache.CompCacheService;

class LocalStorageProvider$1 extends ILifeCycleListener.DefaultLifeCycleListener {
	/**
	 * Must be set before onDestroy runs, because onDestroy writes through it.
	 */
	LocalStorageProvider provider;

	@Override
	public void onDestroy(HybridHost hybridHost) {
		CompCacheService.getInstance().trim();
		this.provider.lifeCycleListener = null;
	}
}
