/*
 * Keeps accessibility services from reading or acting on this ConstraintLayout unless a gate
 * allows it. The gate, isAccessibilityAllowed, is open only when
 * AccessibilityUtil.isAccessibilityTouchEnabled() returns true and forceDisableAccessibility is
 * false. It is re-evaluated on every call, so a change to either input applies to the next
 * accessibility request. Two layers consult it: view-level overrides of the accessibility entry
 * points, and a delegate installed in init only if the gate is closed at construction. While
 * closed, events are dropped, node info stays unfilled, actions report success without running,
 * and the view reports itself as not important for accessibility.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2

open class DefendConstraintLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Put into every log message so this layout's lines can be told apart from the FrameLayout
     * variant under the shared "Defend:" tag.
     */
    val TAG = "DefendConstraintLayout"

    /**
     * Kotlin runs initializers in source order, so this block runs before
     * forceDisableAccessibility's initializer and reads that field's JVM default of false. The
     * check therefore rests on AccessibilityUtil alone. If the gate is open at this moment, no
     * delegate is set, and only the view-level overrides apply for the rest of the view's life.
     */
    init {
        if (!isAccessibilityAllowed()) {
            setAccessibilityDelegate(object : AccessibilityDelegate() {
                // Each delegate method re-checks the gate at call time because the gate may open
                // after construction; while it is closed, no extra data is added to info.
                override fun addExtraDataToAccessibilityNodeInfo(host: View,
                                                                 info: AccessibilityNodeInfo,
                                                                 extraDataKey: String,
                                                                 arguments: Bundle?) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-addExtraDataToAccessibilityNodeInfo setAccessibilityDelegate- ${info.className}")
                    if (isAccessibilityAllowed()) {
                        super.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments)
                    }
                }

                // Returning true tells the framework that population is finished, so no text is
                // gathered from this host or its children while closed.
                override fun dispatchPopulateAccessibilityEvent(host: View, event: AccessibilityEvent): Boolean {
                    return if (isAccessibilityAllowed()) {
                        super.dispatchPopulateAccessibilityEvent(host, event)
                    } else {
                        true
                    }
                }

                // Only logs; the default provider is returned whether the gate is open or closed.
                override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-getAccessibilityNodeProvider setAccessibilityDelegate-")
                    return super.getAccessibilityNodeProvider(host)
                }

                override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-onInitializeAccessibilityEvent setAccessibilityDelegate- ${event.action}")
                    if (isAccessibilityAllowed()) {
                        super.onInitializeAccessibilityEvent(host, event)
                    }
                }

                // Skipping super means the host's default description is not copied into info, so
                // a service receives a node with little content.
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-onInitializeAccessibilityNodeInfo setAccessibilityDelegate- ${info.className}")
                    if (isAccessibilityAllowed()) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                    }
                }

                override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    if (isAccessibilityAllowed()) {
                        super.onPopulateAccessibilityEvent(host, event)
                    }
                }

                // Returning false stops a child's event from travelling further up the parent
                // chain, so events raised by children are discarded while closed.
                override fun onRequestSendAccessibilityEvent(host: ViewGroup,
                                                             child: View,
                                                             event: AccessibilityEvent): Boolean {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-onRequestSendAccessibilityEvent setAccessibilityDelegate- ")
                    return if (isAccessibilityAllowed()) {
                        super.onRequestSendAccessibilityEvent(host, child, event)
                    } else {
                        false
                    }
                }

                // Returning true makes the caller treat the action as done. Every other action id,
                // such as focus or scroll, falls through to the default handling even while
                // closed.
                override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-performAccessibilityAction setAccessibilityDelegate- $action")
                    // Click and long-click are swallowed while accessibility is blocked
                    return if (!isAccessibilityAllowed()
                            && (action == AccessibilityNodeInfo.ACTION_CLICK
                                    || action == AccessibilityNodeInfo.ACTION_LONG_CLICK)) {
                        true
                    } else {
                        super.performAccessibilityAction(host, action, args)
                    }
                }

                // Both send paths on the delegate drop the event entirely while closed, so nothing
                // is dispatched for this host.
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    if (isAccessibilityAllowed()) {
                        super.sendAccessibilityEvent(host, eventType)
                    }
                }

                override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                            "$TAG-sendAccessibilityEventUnchecked - $event")
                    if (isAccessibilityAllowed()) {
                        super.sendAccessibilityEventUnchecked(host, event)
                    }
                }
            })
        }
    }

    /**
     * Manual override; true closes the gate whatever AccessibilityUtil reports.
     */
    private var forceDisableAccessibility: Boolean = false

    /**
     * Takes effect on the next accessibility call. It neither installs nor removes the delegate,
     * which is decided only once, in init.
     */
    fun setForceDisableAccessibility(disable: Boolean) {
        forceDisableAccessibility = disable
    }

    /**
     * Example: the util returns true and the flag is false, so the gate is open. Setting the flag
     * to true, or the util returning false, closes it.
     */
    private fun isAccessibilityAllowed() = AccessibilityUtil.isAccessibilityTouchEnabled() && !forceDisableAccessibility

    /**
     * Returning true reports the action as already consumed by an ancestor, so the caller treats
     * it as handled and nothing runs here.
     */
    override fun dispatchNestedPrePerformAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-dispatchNestedPrePerformAccessibilityAction - $action")
        return if (isAccessibilityAllowed()) {
            super.dispatchNestedPrePerformAccessibilityAction(action, arguments)
        } else {
            true
        }
    }

    /**
     * View-level counterpart of the delegate method; returning true ends population, so no text is
     * collected while closed.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-dispatchPopulateAccessibilityEvent ")
        return if (isAccessibilityAllowed()) {
            super.dispatchPopulateAccessibilityEvent(event)
        } else {
            true
        }
    }

    override fun dispatchProvideAutofillStructure(structure: ViewStructure, flags: Int) {
        super.dispatchProvideAutofillStructure(structure, flags)
    }

    /**
     * While closed, the subtree is not searched. This view is also removed from outViews if an
     * earlier caller had added it, so text searches find neither it nor its children. The log line
     * runs in both cases.
     */
    override fun findViewsWithText(outViews: ArrayList<View>?, searched: CharSequence?, flags: Int) {
        if (isAccessibilityAllowed()) {
            super.findViewsWithText(outViews, searched, flags)
        } else {
            outViews?.remove(this)
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-findViewsWithText")
    }

    override fun getAccessibilityDelegate(): AccessibilityDelegate? {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-getAccessibilityDelegate")
        return super.getAccessibilityDelegate()
    }

    /**
     * IMPORTANT_FOR_ACCESSIBILITY_NO removes only this view from the node tree. Its children keep
     * their own importance and can still be reported; the delegate and the other overrides are
     * what cut their events off.
     */
    override fun getImportantForAccessibility(): Int {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-getImportantForAccessibility")
        return if (isAccessibilityAllowed()) {
            super.getImportantForAccessibility()
        } else {
            IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Unlike the delegate, which blocks only click and long-click, this returns true for every
     * action id while closed, and super is never reached to pass the action to a delegate.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-performAccessibilityAction - $action")
        return if (isAccessibilityAllowed()) {
            super.performAccessibilityAction(action, arguments)
        } else {
            true
        }
    }

    /**
     * While closed the event is dropped; the unchecked variant below does the same for events the
     * caller has already built.
     */
    override fun sendAccessibilityEvent(eventType: Int) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-sendAccessibilityEvent $eventType")
        if (isAccessibilityAllowed()) {
            super.sendAccessibilityEvent(eventType)
        }
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("Defend:",
                "$TAG-sendAccessibilityEventUnchecked - $event")
        if (isAccessibilityAllowed()) {
            super.sendAccessibilityEventUnchecked(event)
        }
    }
}
