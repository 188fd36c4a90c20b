/*
 * Applies the same accessibility gating to a LinearLayout container, but here
 * isAccessibilityEnabled depends only on the force-disable flag. The layout therefore stays fully
 * visible to accessibility until setForceDisableAccessibility(true) is called. Because it is a
 * ViewGroup, the disabled branches also cover its children: text searches do not descend into
 * them, and the delegate's onRequestSendAccessibilityEvent stops their events from travelling
 * upward. The class is open, so a subclass that overrides these methods must call super to keep
 * the gating.
 */
package com.obratec.ting.android.live.common.view.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import android.widget.LinearLayout
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import java.util.ArrayList

open class DefendLinearLayout @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet,
        defStyleAttr) {
    /**
     * Log label used in every message from this class, as written; getTAG returns it for the
     * delegate.
     */
    private val tag: String = "DefendConstraintLayout"
    /**
     * Defaults to false, so the layout starts enabled.
     */
    private var forceDisableAccessibility: Boolean = false

    /**
     * Read fresh each time and changed only through setForceDisableAccessibility. Example: flag
     * true gives false, so every gated callback takes its disabled branch.
     */
    private val isAccessibilityEnabled: Boolean
        get() = !forceDisableAccessibility

    fun getTAG(): String {
        return tag
    }

    fun setForceDisableAccessibility(disable: Boolean) {
        // This changes later callbacks only. The delegate from init reads the flag on each call.
        forceDisableAccessibility = disable
    }

    /**
     * Returning true while disabled tells callers the action was consumed, so this layout's own
     * handling of it is skipped.
     */
    override fun dispatchNestedPrePerformAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$tag-dispatchNestedPrePerformAccessibilityAction - $action")
        return if (isAccessibilityEnabled) super.dispatchNestedPrePerformAccessibilityAction(action, arguments) else true
    }

    /**
     * While disabled, this returns true without calling super, so neither this layout nor its
     * children add text to the event.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$tag-dispatchPopulateAccessibilityEvent ")
        return if (isAccessibilityEnabled) super.dispatchPopulateAccessibilityEvent(event) else true
    }

    /**
     * Passes straight through; autofill is not gated by the flag.
     */
    override fun dispatchProvideAutofillStructure(structure: ViewStructure, flags: Int) {
        super.dispatchProvideAutofillStructure(structure, flags)
    }

    /**
     * While disabled, super is skipped, so neither this layout nor any of its children is matched
     * by text, and remove() drops the layout if a non-null list already holds it.
     */
    override fun findViewsWithText(outViews: ArrayList<View>?, searched: CharSequence?, flags: Int) {
        if (isAccessibilityEnabled) {
            super.findViewsWithText(outViews, searched, flags)
        } else {
            outViews?.remove(this)
        }
        LiveLog.logInfoWithTag("Defend:", "$tag-findViewsWithText")
    }

    /**
     * Not gated; it returns whatever delegate is currently set, which is the one from init unless
     * it has been replaced.
     */
    override fun getAccessibilityDelegate(): AccessibilityDelegate? {
        LiveLog.logInfoWithTag("Defend:", "$tag-getAccessibilityDelegate")
        return super.getAccessibilityDelegate()
    }

    /**
     * While disabled, callers of this getter see IMPORTANT_FOR_ACCESSIBILITY_NO regardless of the
     * stored value.
     */
    override fun getImportantForAccessibility(): Int {
        LiveLog.logInfoWithTag("Defend:", "$tag-getImportantForAccessibility")
        return if (isAccessibilityEnabled) super.getImportantForAccessibility() else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }


    /**
     * While disabled, any action is reported done (true) without running, and the delegate's click
     * filter is not reached by this path.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$tag-performAccessibilityAction - $action")
        return if (isAccessibilityEnabled) super.performAccessibilityAction(action, arguments) else true
    }

    /**
     * Events from this layout itself are dropped while disabled; events from its children are
     * stopped by onRequestSendAccessibilityEvent in the delegate.
     */
    override fun sendAccessibilityEvent(eventType: Int) {
        LiveLog.logInfoWithTag("Defend:", "$tag-sendAccessibilityEvent $eventType")
        if (isAccessibilityEnabled) super.sendAccessibilityEvent(eventType)
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        LiveLog.logInfoWithTag("Defend:", "$tag-sendAccessibilityEventUnchecked - $event")
        if (isAccessibilityEnabled) super.sendAccessibilityEventUnchecked(event)
    }


    /**
     * The flag is declared false and nothing earlier in construction changes it, so the delegate
     * is installed unconditionally and reads the flag when each callback runs.
     */
    init {
        // The delegate is always installed so that a later force-disable takes effect
        run {
            // If a later setAccessibilityDelegate call replaces this delegate, its checks are lost
            // and only the view-level overrides still gate.
            setAccessibilityDelegate(object : AccessibilityDelegate() {
                override fun addExtraDataToAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo, extraDataKey: String, arguments: Bundle?) {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-addExtraDataToAccessibilityNodeInfo setAccessibilityDelegate- " + info.className)
                    if (isAccessibilityEnabled) {
                        super.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments)
                    }
                }

                override fun dispatchPopulateAccessibilityEvent(host: View, event: AccessibilityEvent): Boolean {
                    return if (isAccessibilityEnabled) {
                        super.dispatchPopulateAccessibilityEvent(host, event)
                    } else {
                        true
                    }
                }

                // Not gated: the default node provider is returned whatever the flag says.
                override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-getAccessibilityNodeProvider setAccessibilityDelegate-")
                    return super.getAccessibilityNodeProvider(host)
                }

                override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-onInitializeAccessibilityEvent setAccessibilityDelegate- " + event.action)
                    if (isAccessibilityEnabled) {
                        super.onInitializeAccessibilityEvent(host, event)
                    }
                }

                // While disabled, super is skipped, so the default fields of the node info are not
                // filled in for this layout.
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-onInitializeAccessibilityNodeInfo setAccessibilityDelegate- " + info.className)
                    if (isAccessibilityEnabled) super.onInitializeAccessibilityNodeInfo(host, info)
                }

                override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    if (isAccessibilityEnabled) {
                        super.onPopulateAccessibilityEvent(host, event)
                    }
                }

                // Returning false while disabled stops a child's event at this layout, so it never
                // reaches the parents above. Example: a child sends an event, this layout's
                // request hook calls this method, it returns false, and the event is dropped.
                override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-onRequestSendAccessibilityEvent setAccessibilityDelegate- ")
                    return if (isAccessibilityEnabled) {
                        super.onRequestSendAccessibilityEvent(host, child, event)
                    } else false
                }

                // Example: flag set with action ACTION_CLICK returns true and no click happens;
                // with action ACTION_FOCUS the second condition holds and super performs it.
                override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-performAccessibilityAction setAccessibilityDelegate- " + action)
                    // While disabled, click and long click are swallowed
                    return if (isAccessibilityEnabled || action != AccessibilityNodeInfo.ACTION_CLICK && action != AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                        super.performAccessibilityAction(host, action, args)
                    } else {
                        true
                    }
                }

                // Drops the event while disabled, in line with the view-level override.
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    if (isAccessibilityEnabled) {
                        super.sendAccessibilityEvent(host, eventType)
                    }
                }

                // This override logs and passes the event on only while enabled.
                override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
                    LiveLog.logInfoWithTag("Defend:", getTAG() + "-sendAccessibilityEventUnchecked - " + event)
                    if (isAccessibilityEnabled) super.sendAccessibilityEventUnchecked(host, event)
                }
            })
        }
    }
}
