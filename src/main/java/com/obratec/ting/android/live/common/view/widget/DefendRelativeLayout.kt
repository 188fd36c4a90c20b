/*
 * Keeps a RelativeLayout hidden from accessibility services unless
 * AccessibilityUtil.isAccessibilityTouchEnabled() returns true and forceDisable is false; that
 * test, isDefendActive, is run again on every call. While the test fails, the overridden View
 * methods drop events, swallow actions, report the view as not important and skip text searches.
 * If the test fails during construction, init also installs an AccessibilityDelegate whose
 * callbacks apply the same test. Most methods log their calls through LiveLog.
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
import android.widget.RelativeLayout

import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog

open class DefendRelativeLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    /**
     * When true, isDefendActive is false whatever AccessibilityUtil reports; it starts false, so
     * at construction only AccessibilityUtil decides whether init installs the delegate.
     */
    private var forceDisable: Boolean = false
    /**
     * Added after "Defend:" to every log message; it is declared before init, so it is already set
     * when the delegate logs.
     */
    val TAG = "DefendFrameLayout"

    /**
     * Not cached: every override and delegate callback reads the current AccessibilityUtil result
     * and the current flag, so a later change in either takes effect at the next call.
     */
    private fun isDefendActive(): Boolean {
        return AccessibilityUtil.isAccessibilityTouchEnabled() && !forceDisable
    }

    /**
     * Takes effect at the next accessibility call because every guard reads the flag again; it
     * neither adds nor removes the delegate set up in init and sends no event about the change.
     */
    fun setForceDisableAccessibility(disableAccessibility: Boolean) {
        forceDisable = disableAccessibility
    }

    override fun findViewsWithText(
        outViews: ArrayList<View>?,
        searched: CharSequence?,
        flags: Int
    ) {
        // While inactive, neither this view nor its children are searched, and this view is
        // removed from outViews if a caller already added it, so [a, this] becomes [a]; remove
        // takes out only the first match, and a null outViews is skipped.
        if (isDefendActive()) {
            super.findViewsWithText(outViews, searched, flags)
        } else {
            outViews?.remove(this)
        }
        LiveLog.logInfoWithTag("Defend:", "$TAG-findViewsWithText")
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$TAG-performAccessibilityAction - $action")
        // While inactive, returns true so the caller is told the action was handled although
        // nothing was run.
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
        // Returning true while inactive reports the action as consumed in the nested pre-step, so
        // it goes no further.
        return if (isDefendActive()) {
            super.dispatchNestedPrePerformAccessibilityAction(action, arguments)
        } else {
            true
        }
    }

    override fun getImportantForAccessibility(): Int {
        LiveLog.logInfoWithTag("Defend:", "$TAG-getImportantForAccessibility")
        // While inactive, reports NO so services treat the view as unimportant; the stored setting
        // is untouched and is returned again once the test passes.
        return if (isDefendActive()) {
            super.getImportantForAccessibility()
        } else {
            IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Only logs; returns whatever delegate is set, including the one installed in init.
     */
    override fun getAccessibilityDelegate(): AccessibilityDelegate? {
        LiveLog.logInfoWithTag("Defend:", "$TAG-getAccessibilityDelegate")
        return super.getAccessibilityDelegate()
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        LiveLog.logInfoWithTag("Defend:", "$TAG-sendAccessibilityEvent $eventType")
        // While inactive, the event is dropped and the caller gets no signal.
        if (isDefendActive()) {
            super.sendAccessibilityEvent(eventType)
        }
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        LiveLog.logInfoWithTag("Defend:", "$TAG-sendAccessibilityEventUnchecked - $event")
        // The unchecked path has the same guard, so events built by callers are dropped too.
        if (isDefendActive()) {
            super.sendAccessibilityEventUnchecked(event)
        }
    }

    /**
     * Plain pass-through: autofill structure is not gated by isDefendActive.
     */
    override fun dispatchProvideAutofillStructure(structure: ViewStructure, vFlags: Int) {
        super.dispatchProvideAutofillStructure(structure, vFlags)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$TAG-dispatchPopulateAccessibilityEvent ")
        // Returning true marks population as complete without adding any text, so no further
        // population takes place for this event.
        return if (isDefendActive()) {
            super.dispatchPopulateAccessibilityEvent(event)
        } else {
            true
        }
    }

    /**
     * Runs after forceDisable and TAG are initialized, so this check depends only on
     * AccessibilityUtil; if that returns true at construction, no delegate is installed and only
     * the overrides above guard the view, while an installed delegate rechecks on each callback
     * and passes calls through once the test passes.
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

                // Not gated: always returns the default provider and only logs.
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
                    // Only click and long click are swallowed here while inactive and reported as
                    // handled; any other action, and any action while active, goes to the default
                    // handling.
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
                    // While inactive, the requested extra data is not added to the node.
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
                    // While inactive, the event gets none of this view's text.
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
                    // While inactive, the event is left without this view's default fields.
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
                    // While inactive, the node info is left without this view's default data.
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
                    // Returning false while inactive refuses to pass a child's event up the
                    // hierarchy.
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
