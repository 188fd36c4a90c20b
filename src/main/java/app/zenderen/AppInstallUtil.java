/*
 * Checks whether a package is installed by asking PackageManager for its PackageInfo; isInstalled
 * is the same check.
 */
package app.zenderen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

/**
 * 安装包信息工具类
 */

public class AppInstallUtil {

	/**
	 * 是否安装了App
	 *
	 * @return true:已安装
	 **/
	public static boolean isAppInstalled(Context pContext, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}

		PackageInfo info = null;

		try {
			// For an absent package getPackageInfo throws, which is caught, leaving info null and
			// the result false.
			info = pContext.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return info != null;
	}

	/**
	 * 安装包名是否安装了
	 */
	public static boolean isInstalled(Context context, String packageName) {
		return isAppInstalled(context, packageName);
	}

}
