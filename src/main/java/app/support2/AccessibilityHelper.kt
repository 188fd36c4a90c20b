/*
 * Reports whether a spoken-feedback accessibility service is active. isAccessibilityEnabled first
 * asks the system AccessibilityManager whether accessibility is on at all. It then finds installed
 * services in the spoken-feedback category and checks each one against the secure setting that
 * lists enabled services. The combined answer is stored in the object's fields after the first
 * successful check, and later reads return it unchanged for the rest of the process.
 */
package app.support2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import com.obratec.ting.android.framework.BaseApplication

object AccessibilityHelper {
    /**
     * Set only after a check finishes without an exception, so a failed check is tried again on
     * the next read.
     */
    private var checked = false
    private var enabled = false

    /**
     * Splits the colon-separated enabled_accessibility_services setting and returns true on the
     * first entry equal to service, ignoring case. A null or empty setting returns false.
     */
    private fun isServiceEnabled(context: Context, service: String?): Boolean {
        val stringSplitter = TextUtils.SimpleStringSplitter(':')
        val string = Settings.Secure.getString(context.applicationContext.contentResolver, "enabled_accessibility_services")
        val isEmpty = string == null || string.length == 0
        val matched: Boolean = false
        if (isEmpty) {
            return false
        }
        stringSplitter.setString(string)
        while (stringSplitter.hasNext()) {
            val next = stringSplitter.next()
            if (next != null && next.equals(service, ignoreCase = true)) {
                return true
            }
        }
        return matched
    }

    private fun hasSpokenFeedbackService(context: Context): Boolean {
        val intent = Intent("android.accessibilityservice.AccessibilityService")
        intent.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN")
        val queryIntentServices = context.packageManager.queryIntentServices(intent, 0)
        var anyEnabled = false
        if (queryIntentServices.isEmpty()) {
            return false
        }
        // Every resolved service is checked and the results are OR-ed, so a single match is
        // enough.
        for (resolveInfo in queryIntentServices) {
            val serviceInfo = resolveInfo.serviceInfo
            anyEnabled = anyEnabled or isServiceEnabled(context, serviceInfo.packageName + "" + serviceInfo.name)
        }
        return anyEnabled
    }

    val isAccessibilityEnabled: Boolean
        get() {
            // Without an application context the getter returns false and leaves the cache alone.
            val myApplicationContext = BaseApplication.getMyApplicationContext() ?: return false
            if (!checked) {
                try {
                    val accessibilityManager = myApplicationContext.getSystemService("accessibility") as? AccessibilityManager
                    val managerEnabled = accessibilityManager?.isEnabled ?: false
                    val hasSpokenFeedback = hasSpokenFeedbackService(myApplicationContext)
                    enabled = managerEnabled && hasSpokenFeedback
                    checked = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return enabled
        }
}
