/*
 * Asks the package manager which activity answers the home intent and checks whether that
 * activity's app carries the system flag. A missing context, no resolved activity or any exception
 * gives false.
 */
package app.core

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.obratec.ting.android.framework.BaseApplication

/**
 * Tells whether the phone's current home screen is the launcher that came with the system.
 */
object LauncherDetector {

    @JvmStatic
    fun isBuiltInLauncherHome(): Boolean {
        val context = BaseApplication.getMyApplicationContext() ?: return false
        return try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            // MATCH_DEFAULT_ONLY only matches activities that accept the default category, as an
            // implicit home intent needs; info is null when nothing resolves.
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val appInfo = info?.activityInfo?.applicationInfo ?: return false
            (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: Exception) {
            false
        }
    }
}
