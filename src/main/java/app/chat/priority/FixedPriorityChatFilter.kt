/*
 * Dispatcher variant that releases one message per batch, with a fixed dispatch delay of 1000.
 */
package app.chat.priority

import app.chat5.UserRole

abstract class FixedPriorityChatFilter(
    userRoleType: UserRole,
    priorityCount: Int,
    maxSize: Int
) : ChatPriorityFilter(userRoleType, priorityCount, maxSize) {

    override val maxBatchSize: Int
        get() = 1

    override fun getDispatchDelay(): Long = 1000L
}
