/*
 * A concrete entry for the draw-over-other-apps permission. It reads the permission with
 * Settings.canDrawOverlays and opens the system screen where the user can grant it for this
 * package.
 */
package settings.items

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.xmutil.Logger

class OverlayPermissionItem(fragment: BaseFragment2) : SettingItem(fragment) {

    /**
     * Uses requireContext, so the fragment must be attached whenever this is read.
     */
    override val isActive: Boolean
        get() = hasOverlayPermission(fragment.requireContext())

    override fun openSettings(): Boolean {
        val context = activity ?: return false
        openOverlaySettings(context)
        // Returns true whenever an activity exists, because failures inside openOverlaySettings
        // are only logged.
        return true
    }

    override val statusText: String
        get() = "已开启"

    override fun hasAction(): Boolean = true

    override val hint: String
        get() = ""

    override val title: String
        get() = "开启悬浮窗权限"

    override val description: String
        get() = "开启悬浮窗权限，保证闹钟页面正常展示"

    /**
     * 打开系统悬浮窗权限设置页面
     *
     * @param context 上下文
     */
    fun openOverlaySettings(context: Context) {
        try {
            val intent =
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // NEW_TASK lets any Context start the screen, not only an Activity. The package URI
            // selects this app on that screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun hasOverlayPermission(context: Context?): Boolean {
        // A null context counts as no permission.
        if (context == null) return false
        return Settings.canDrawOverlays(context)
    }
}
