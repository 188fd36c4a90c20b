/*
 * Defines the three event shapes, a like change, a comment count change and a deletion, each keyed
 * by a dynamic id, that DynamicEventManager carries between screens.
 */
package com.obratec.ting.android.dynamic.event

/**
 * Dynamic event model sent through [DynamicEventManager]
 */
sealed class DynamicEvent {
    data class LikeUpdated(val dynamicId: Long, val isLike: Boolean, val likeCount: Int) : DynamicEvent()
    data class CommentCountUpdated(val dynamicId: Long, val commentCount: Int) : DynamicEvent()
    data class DynamicDeleted(val dynamicId: Long) : DynamicEvent()
}
