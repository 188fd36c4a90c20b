/*
 * Gives a producer body both a coroutine scope and the sending side of a channel.
 */
package app.constants

import kotlinx.coroutines.CoroutineScope

interface ProducerScope<in E> : CoroutineScope, SendChannel<E>
