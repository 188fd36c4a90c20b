/*
 * Looks up the versionName of an installed package through the application context's
 * PackageManager, returning "" when there is no context or the lookup fails.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

public class AppVersion {

	private static final String TAG = "f";

	public static String getVersionName(String pkgName) {

		Context context = BaseApplication.getMyApplicationContext();
		if (context == null)
			return "";

		try {

			// Flags 0 asks only for basic PackageInfo; a missing package throws
			// NameNotFoundException, which is logged at debug level like every other Throwable
			// before "" is returned.
			PackageInfo info = context.getPackageManager().getPackageInfo(
					pkgName, 0);
			return info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			Logger.d(TAG, "getVersion NameNotFoundException : " + e.getMessage());
		} catch (Exception e) {
			Logger.d(TAG, "getVersion: " + e.getMessage());
		} catch (Throwable e) {
			Logger.d(TAG, "throwable");
		}
		return "";
	}

}
