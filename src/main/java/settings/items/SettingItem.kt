/*
 * Base class for each setting entry, bound to a host fragment and reaching the activity through
 * it. openHelp calls openSettings first and uses the hint as a help page only when that returns
 * false. The protected helpers launchPackage and startAction open another app or a settings action
 * and return false rather than throw.
 */
package settings.items

import android.app.Activity
import android.content.Intent
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment

/** 代表一组相关Android权限设置的公共接口 */
abstract class SettingItem(protected val fragment: BaseFragment2) : SettingItemApi {
    /**
     * This is null when the fragment is detached. launchPackage and startAction then return false,
     * and openHelp opens no help page.
     */
    protected val activity: Activity?
        get() = fragment.activity

    /**
     * 表示这个对象是否有确切的行动点。
     */
    open fun hasAction(): Boolean = false

    open val isVisible: Boolean
        get() = true

    fun openHelp() {
        if (!openSettings()) {
            val activity = activity
            val help = hint
            // Help opens only from MainActivity with a non-empty hint. For example,
            // OverlayPermissionItem's empty hint means nothing opens.
            if (activity is MainActivity && !help.isNullOrEmpty()) {
                NativeHybridFragment.open(activity, help, true)
            }
        }
    }

    protected fun launchPackage(packageName: String): Boolean {
        val activity = activity ?: return false
        try {
            // Returns null when the package has no launch activity, which gives false.
            val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return false
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    protected fun startAction(action: String): Boolean {
        val activity = activity ?: return false
        try {
            val intent = Intent(action).apply {
                // The intent carries this app's package name as the package_name extra. Any
                // failure to start, such as no matching activity, returns false.
                putExtra("package_name", activity.packageName)
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /** 用于解释设置项目有什么用以及如何操作 */
    abstract val description: String

    /** 对应的设置项目标题 */
    abstract val title: String
}
