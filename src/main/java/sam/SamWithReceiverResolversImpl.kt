/*
 * Holds the given samWithReceiverResolvers and a cache from e_2 to nullable e1_2, created by
 * storageManager.e.
 */
package sam

import util.threading.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.types.e1_2

class SamWithReceiverResolversImpl(
    storageManager: n_2,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolvers {

    private val cache = storageManager.e<e_2, e1_2?>()
}
