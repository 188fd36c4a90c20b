/*
 * Implements the version service by delegation, taking the version name and force-update flag from
 * CdnUniqueIdUtil and the new-version flag from AppVersionManager, while init does nothing.
 */
package com.obratec.ting.android.host.util;

import android.content.Context;

import com.obratec.ting.android.routeservice.service.version.IVersion;

import app.support2.CdnUniqueIdUtil;
import app.support2.AppVersionManager;

public class VersionImpl implements IVersion {
	@Override
	public void init(Context context) {
	}

	@Override
	public String getVersionName() {
		return CdnUniqueIdUtil.getUniqueId();
	}

	@Override
	public boolean isForceUpdate() {
		return CdnUniqueIdUtil.shouldAddUniqueId();
	}

	@Override
	public boolean hasNewVersion() {
		return AppVersionManager.isVersionEndingWithThree();
	}
}
