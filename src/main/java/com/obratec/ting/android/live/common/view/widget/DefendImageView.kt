/*
 * Wraps an AppCompatImageView so that, while accessibility is reported off, accessibility services
 * cannot reach it: its events are dropped, its actions are reported as handled without running,
 * text searches skip it, and callers of getImportantForAccessibility see NO. The gating happens at
 * two levels, in the view's own overrides and in an AccessibilityDelegate installed in init. Both
 * levels read isAccessibilityEnabled afresh on every call, so setForceDisableAccessibility takes
 * effect from the next callback. Most callbacks also write a line through LiveLog under the
 * "Defend:" tag, prefixed with this view's label.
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
import androidx.appcompat.widget.AppCompatImageView
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import java.util.ArrayList

class DefendImageView @JvmOverloads constructor(
        context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attributes,
        defStyleAttr) {
    /**
     * Label prefixed to every log line; getTAG exposes it to the anonymous delegate in init.
     */
    private val tag: String = "DefendImageView"
    /**
     * Changed only through setForceDisableAccessibility; it starts false, so the gating at first
     * depends on AccessibilityUtil alone.
     */
    private var forceDisableAccessibility: Boolean = false

    /**
     * Computed on each read, never cached: true only when
     * AccessibilityUtil.isAccessibilityTouchEnabled() returns true and the view has not been
     * force-disabled. Example: util true and flag true gives false, so every gated callback takes
     * its disabled branch.
     */
    private val isAccessibilityEnabled: Boolean
        get() = AccessibilityUtil.isAccessibilityTouchEnabled() && !forceDisableAccessibility

    fun getTAG(): String {
        return tag
    }

    /**
     * No refresh or event is sent when the value changes; the next gated callback to run is the
     * first to see it.
     */
    fun setForceDisableAccessibility(disable: Boolean) {
        forceDisableAccessibility = disable
    }

    /**
     * While disabled, this returns true, so callers treat the action as already consumed and skip
     * handling it here.
     */
    override fun dispatchNestedPrePerformAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$tag-dispatchNestedPrePerformAccessibilityAction - $action")
        return if (isAccessibilityEnabled) super.dispatchNestedPrePerformAccessibilityAction(action, arguments) else true
    }

    /**
     * Returning true while disabled ends population without calling super, so nothing from this
     * view is added to the event's text.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$tag-dispatchPopulateAccessibilityEvent ")
        return if (isAccessibilityEnabled) super.dispatchPopulateAccessibilityEvent(event) else true
    }

    /**
     * Not gated: the autofill structure is provided whatever the flag says.
     */
    override fun dispatchProvideAutofillStructure(structure: ViewStructure, flags: Int) {
        super.dispatchProvideAutofillStructure(structure, flags)
    }

    /**
     * While disabled, super is not called, so this view is never added for a text match, and
     * remove() drops it if an earlier step had added it; a null list is left alone.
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
     * Only logs; it returns the delegate set in init unless another one has replaced it.
     */
    override fun getAccessibilityDelegate(): AccessibilityDelegate? {
        LiveLog.logInfoWithTag("Defend:", "$tag-getAccessibilityDelegate")
        return super.getAccessibilityDelegate()
    }

    /**
     * While disabled, callers of this getter get IMPORTANT_FOR_ACCESSIBILITY_NO whatever value was
     * set on the view.
     */
    override fun getImportantForAccessibility(): Int {
        LiveLog.logInfoWithTag("Defend:", "$tag-getImportantForAccessibility")
        return if (isAccessibilityEnabled) super.getImportantForAccessibility() else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }


    /**
     * While disabled, every action, not only clicks, is reported as performed (true) without
     * running, and the delegate below is not reached by this path.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        LiveLog.logInfoWithTag("Defend:", "$tag-performAccessibilityAction - $action")
        return if (isAccessibilityEnabled) super.performAccessibilityAction(action, arguments) else true
    }

    /**
     * While disabled, the event is dropped silently, with no fallback or queuing.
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
     * Runs after tag and forceDisableAccessibility are initialised, because Kotlin runs
     * initialisers in declaration order. The delegate captures this view and reads
     * isAccessibilityEnabled on each call. If a later setAccessibilityDelegate call replaces it,
     * only the view-level overrides above keep gating.
     */
    init {
        setAccessibilityDelegate(object : AccessibilityDelegate() {
            // While disabled, no extra data is added to the node info.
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

            // Not gated: the default provider is returned either way.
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

            // Skipping super while disabled leaves the node info without the default fields the
            // host would otherwise fill in.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                LiveLog.logInfoWithTag("Defend:", getTAG() + "-onInitializeAccessibilityNodeInfo setAccessibilityDelegate- " + info.className)
                if (isAccessibilityEnabled) super.onInitializeAccessibilityNodeInfo(host, info)
            }

            override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                if (isAccessibilityEnabled) {
                    super.onPopulateAccessibilityEvent(host, event)
                }
            }

            // Returning false while disabled tells a ViewGroup host to stop passing a child's
            // event upward.
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                LiveLog.logInfoWithTag("Defend:", getTAG() + "-onRequestSendAccessibilityEvent setAccessibilityDelegate- ")
                return if (isAccessibilityEnabled) {
                    super.onRequestSendAccessibilityEvent(host, child, event)
                } else false
            }

            // Example: disabled with action ACTION_SCROLL_FORWARD makes the second condition true,
            // so super runs; disabled with ACTION_CLICK returns true without clicking.
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                LiveLog.logInfoWithTag("Defend:", getTAG() + "-performAccessibilityAction setAccessibilityDelegate- " + action)
                // While disabled, click and long click are swallowed
                return if (isAccessibilityEnabled || action != AccessibilityNodeInfo.ACTION_CLICK && action != AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    super.performAccessibilityAction(host, action, args)
                } else {
                    true
                }
            }

            // While disabled, both send paths drop the event, matching the view-level overrides.
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                if (isAccessibilityEnabled) {
                    super.sendAccessibilityEvent(host, eventType)
                }
            }

            override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
                LiveLog.logInfoWithTag("Defend:", getTAG() + "-sendAccessibilityEventUnchecked - " + event)
                if (isAccessibilityEnabled) {
                    super.sendAccessibilityEventUnchecked(host, event)
                }
            }
        })
    }
}
