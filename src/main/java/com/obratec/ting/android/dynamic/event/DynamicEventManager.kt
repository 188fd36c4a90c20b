/*
 * Carries DynamicEvent values between screens as local broadcasts on one fixed action. sendEvent
 * flattens an event into Intent extras, with an integer event_type selecting the shape, and sends
 * it through LocalBroadcastHelper using the application context. A listener registers the receiver
 * from createReceiver together with the filter from getEventFilter. That receiver parses each
 * intent back into a DynamicEvent and calls the handler. buildIntent and parseIntent must agree on
 * the extra keys and type codes, so a change to one needs the same change in the other.
 */
package com.obratec.ting.android.dynamic.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import broadcast.LocalBroadcastHelper
import com.obratec.ting.android.framework.BaseApplication

/**
 * Broadcast event bus for dynamic module
 */
object DynamicEventManager {

    /**
     * All three event types share this one action; the event_type extra, not the action, tells
     * them apart.
     */
    private const val ACTION_DYNAMIC_EVENT = "com.obratec.ting.android.dynamic.EVENT"
    private const val EVENT_TYPE_LIKE = 1
    private const val EVENT_TYPE_COMMENT = 2
    private const val EVENT_TYPE_DELETE = 3

    private val eventFilter = IntentFilter(ACTION_DYNAMIC_EVENT)

    /**
     * The receiver is returned unregistered; the caller registers it with getEventFilter() and
     * unregisters it.
     */
    fun createReceiver(handler: (DynamicEvent) -> Unit): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The handler is not called for intents that fail to parse.
                val event = parseIntent(intent) ?: return
                handler(event)
            }
        }
    }

    fun getEventFilter(): IntentFilter {
        return eventFilter
    }

    /**
     * The application context is used, so sending does not depend on any screen being alive.
     */
    fun sendEvent(event: DynamicEvent) {
        val intent = buildIntent(event)
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent)
    }

    /**
     * Every event gets event_type and dynamic_id; only the fields of its own shape are added after
     * them.
     */
    private fun buildIntent(event: DynamicEvent): Intent {
        return Intent(ACTION_DYNAMIC_EVENT).apply {
            when (event) {
                is DynamicEvent.LikeUpdated -> {
                    putExtra("event_type", EVENT_TYPE_LIKE)
                    putExtra("dynamic_id", event.dynamicId)
                    putExtra("is_like", event.isLike)
                    putExtra("like_count", event.likeCount)
                }
                is DynamicEvent.CommentCountUpdated -> {
                    putExtra("event_type", EVENT_TYPE_COMMENT)
                    putExtra("dynamic_id", event.dynamicId)
                    putExtra("comment_count", event.commentCount)
                }
                is DynamicEvent.DynamicDeleted -> {
                    putExtra("event_type", EVENT_TYPE_DELETE)
                    putExtra("dynamic_id", event.dynamicId)
                }
            }
        }
    }

    private fun parseIntent(intent: Intent?): DynamicEvent? {
        // Intents with another action or with no intent at all are rejected before any extra is
        // read.
        if (intent == null || intent.action != ACTION_DYNAMIC_EVENT) return null
        val eventType = intent.getIntExtra("event_type", -1)
        val dynamicId = intent.getLongExtra("dynamic_id", -1L)
        // -1 is the missing-value default, so an event whose dynamicId really is -1 is dropped as
        // well. Missing is_like, like_count or comment_count extras fall back to false or 0
        // instead. For example, LikeUpdated(7, true, 12) travels as event_type 1, dynamic_id 7,
        // is_like true and like_count 12, and it comes back equal.
        if (dynamicId == -1L) return null
        return when (eventType) {
            EVENT_TYPE_LIKE -> DynamicEvent.LikeUpdated(
                dynamicId = dynamicId,
                isLike = intent.getBooleanExtra("is_like", false),
                likeCount = intent.getIntExtra("like_count", 0)
            )
            EVENT_TYPE_COMMENT -> DynamicEvent.CommentCountUpdated(
                dynamicId = dynamicId,
                commentCount = intent.getIntExtra("comment_count", 0)
            )
            EVENT_TYPE_DELETE -> DynamicEvent.DynamicDeleted(dynamicId)
            else -> null
        }
    }
}
