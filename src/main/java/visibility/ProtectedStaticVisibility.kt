/*
 * A "protected_static" visibility that returns the same d as the other variants and has its own
 * display string from b.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.w1_2
import kotlin.reflect.jvm.internal.impl.descriptors.x1_2

internal object ProtectedStaticVisibility : x1_2(
    "protected_static",
    true
) {
    override fun d(): x1_2 = w1_2.g_2.c
    override fun b(): String = "protected/*protected static*/"
}
