package wq

import message.ByteMessage

/**
 * Sees each message pushed on a connection before it is dispatched; true means it has taken the
 * message, which then goes no further.
 */
interface Subscriber {
    fun intercept(message: ByteMessage?): Boolean
}
