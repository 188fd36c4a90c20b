/*
 * Guards a RoundImageView from accessibility services in the same way as DefendRelativeLayout:
 * isDefendActive needs AccessibilityUtil.isAccessibilityTouchEnabled() to return true and
 * forceDisable to be false, and it is evaluated again at each call. While it is false, events are
 * dropped, actions are reported as handled without running, importance reads as NO and text
 * searches skip the view. A guarding AccessibilityDelegate is attached in init only if the test
 * fails at construction. Calls are logged through LiveLog.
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

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog

class DefendRoundImageView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundImageView(context, attributes, defStyleAttr) {

    /**
     * Forces the guard to treat accessibility as off; it is false at construction, so init depends
     * only on AccessibilityUtil.
     */
    private var forceDisable: Boolean = false
    /**
     * Used in log messages after "Defend:"; it is set before init runs.
     */
    val TAG = "DefendImageView"

    /**
     * Evaluated on every call, so each guard follows the latest AccessibilityUtil result and the
     * latest flag.
     */
    private fun isDefendActive(): Boolean {
        return AccessibilityUtil.isAccessibilityTouchEnabled() && !forceDisable
    }

    /**
     * Read at the next guarded call; it does not attach or remove the init delegate and announces
     * nothing.
     */
    fun setForceDisableAccessibility(disableAccessibility: Boolean) {
        forceDisable = disableAccessibility
    }

    override fun findViewsWithText(
        outViews: ArrayList<View>?,
        searched: CharSequence?,
        flags: Int
    ) {
        // While inactive, this view is not added and is removed from outViews if already there,
        // first match only; a null list is skipped.
        if (isDefendActive()) {
            super.findViewsWithText(outViews, searched, flags)
        } else {
            outViews?.remove(this)
        }
        LiveLog.logInfoWithTag("Defend:", "$TAG-findViewsWithText")
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$TAG-performAccessibilityAction - $action")
        // Inactive: reports the action as handled with true although nothing was performed.
        return if (isDefendActive()) {
            super.performAccessibilityAction(action, arguments)
        } else {
            true
        }
    }

    override fun dispatchNestedPrePerformAccessibilityAction(
        action: Int,
        arguments: Bundle?
    ): Boolean {
        LiveLog.logInfoWithTag(
            "Defend:",
            "$TAG-dispatchNestedPrePerformAccessibilityAction - $action"
        )
        // Inactive: true reports the action as consumed in the nested pre-step, ending it there.
        return if (isDefendActive()) {
            super.dispatchNestedPrePerformAccessibilityAction(action, arguments)
        } else {
            true
        }
    }

    override fun getImportantForAccessibility(): Int {
        LiveLog.logInfoWithTag("Defend:", "$TAG-getImportantForAccessibility")
        // Inactive: services see NO; the stored setting is kept and returned once active again.
        return if (isDefendActive()) {
            super.getImportantForAccessibility()
        } else {
            IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Logs only; the result includes the delegate set in init, if any.
     */
    override fun getAccessibilityDelegate(): AccessibilityDelegate? {
        LiveLog.logInfoWithTag("Defend:", "$TAG-getAccessibilityDelegate")
        return super.getAccessibilityDelegate()
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        LiveLog.logInfoWithTag("Defend:", "$TAG-sendAccessibilityEvent $eventType")
        // Inactive: the event is discarded silently.
        if (isDefendActive()) {
            super.sendAccessibilityEvent(eventType)
        }
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        LiveLog.logInfoWithTag("Defend:", "$TAG-sendAccessibilityEventUnchecked - $event")
        // Same guard on the unchecked path, so events supplied by callers are discarded as well.
        if (isDefendActive()) {
            super.sendAccessibilityEventUnchecked(event)
        }
    }

    /**
     * Autofill is passed straight through and is not gated.
     */
    override fun dispatchProvideAutofillStructure(structure: ViewStructure, vFlags: Int) {
        super.dispatchProvideAutofillStructure(structure, vFlags)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$TAG-dispatchPopulateAccessibilityEvent ")
        // Returning true ends population with no text added from this view.
        return if (isDefendActive()) {
            super.dispatchPopulateAccessibilityEvent(event)
        } else {
            true
        }
    }

    /**
     * forceDisable is already false here, so whether the delegate is attached depends only on
     * AccessibilityUtil at construction; the delegate tests again on each callback and defers to
     * the defaults once the test passes.
     */
    init {
        // While defend is inactive, route accessibility through a guarding delegate.
        if (!isDefendActive()) {
            setAccessibilityDelegate(object : AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    if (isDefendActive()) {
                        super.sendAccessibilityEvent(host, eventType)
                    }
                }

                // Ungated: the default provider is always returned.
                override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? {
                    LiveLog.logInfoWithTag(
                        "Defend:",
                        "$TAG-getAccessibilityNodeProvider setAccessibilityDelegate-"
                    )
                    return super.getAccessibilityNodeProvider(host)
                }

                override fun performAccessibilityAction(
                    host: View,
                    action: Int,
                    args: Bundle?
                ): Boolean {
                    LiveLog.logInfoWithTag(
                        "Defend:",
                        "$TAG-performAccessibilityAction setAccessibilityDelegate- $action"
                    )
                    // Only click and long click are swallowed while inactive, reported as handled;
                    // all other actions reach the default handling.
                    return if (!isDefendActive() && (action == AccessibilityNodeInfo.ACTION_CLICK ||
                                action == AccessibilityNodeInfo.ACTION_LONG_CLICK)
                    ) {
                        true
                    } else {
                        super.performAccessibilityAction(host, action, args)
                    }
                }

                override fun dispatchPopulateAccessibilityEvent(
                    host: View,
                    event: AccessibilityEvent
                ): Boolean {
                    // Inactive: true ends population without adding this view's text.
                    return if (isDefendActive()) {
                        super.dispatchPopulateAccessibilityEvent(
                            host,
                            event
                        )
                    } else {
                        true
                    }
                }

                override fun addExtraDataToAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                    extraDataKey: String,
                    arguments: Bundle?
                ) {
                    LiveLog.logInfoWithTag(
                        "Defend:", "$TAG-addExtraDataToAccessibilityNodeInfo setAccessibilityDelegate- " +
                                "${info.className}"
                    )
                    // Inactive: no extra data is attached to the node.
                    if (isDefendActive()) {
                        super.addExtraDataToAccessibilityNodeInfo(
                            host,
                            info,
                            extraDataKey,
                            arguments
                        )
                    }
                }

                override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    // Inactive: no text from this view is added to the event.
                    if (isDefendActive()) {
                        super.onPopulateAccessibilityEvent(host, event)
                    }
                }

                override fun onInitializeAccessibilityEvent(
                    host: View,
                    event: AccessibilityEvent
                ) {
                    LiveLog.logInfoWithTag(
                        "Defend:", "$TAG-onInitializeAccessibilityEvent setAccessibilityDelegate- " +
                                "${event.action}"
                    )
                    // Inactive: the event keeps none of this view's default fields.
                    if (isDefendActive()) {
                        super.onInitializeAccessibilityEvent(host, event)
                    }
                }

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    LiveLog.logInfoWithTag(
                        "Defend:",
                        "$TAG-onInitializeAccessibilityNodeInfo setAccessibilityDelegate- " +
                                "${info.className}"
                    )
                    // Inactive: the node info gets none of this view's default data.
                    if (isDefendActive()) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                    }
                }

                override fun sendAccessibilityEventUnchecked(
                    host: View,
                    event: AccessibilityEvent
                ) {
                    LiveLog.logInfoWithTag(
                        "Defend:",
                        "$TAG-sendAccessibilityEventUnchecked - $event"
                    )
                    if (isDefendActive()) {
                        super.sendAccessibilityEventUnchecked(host, event)
                    }
                }

                override fun onRequestSendAccessibilityEvent(
                    host: ViewGroup,
                    child: View,
                    event: AccessibilityEvent
                ): Boolean {
                    LiveLog.logInfoWithTag(
                        "Defend:",
                        "$TAG-onRequestSendAccessibilityEvent setAccessibilityDelegate- "
                    )
                    // Inactive: false stops a child's event from being passed upward.
                    return if (isDefendActive()) {
                        super.onRequestSendAccessibilityEvent(
                            host,
                            child,
                            event
                        )
                    } else {
                        false
                    }
                }
            })
        }
    }
}
