/*
 * Receives message lists along with flags saying how they were delivered.
 */
package app.dispatch

/**
 * @Desc: 消息分发监听
 */
interface DispatchListener<M> {
    fun deliver(commonChatMessage: List<M>, directly: Boolean, addOnTop: Boolean)
}
