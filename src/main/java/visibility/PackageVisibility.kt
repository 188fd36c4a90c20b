/*
 * A "package" visibility whose a returns 0 for itself, 1 when w1_2.a.b accepts the other
 * visibility, and -1 otherwise.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.w1_2
import kotlin.reflect.jvm.internal.impl.descriptors.x1_2

internal object PackageVisibility : x1_2(
    "package",
    false
) {
    override fun d(): x1_2 = w1_2.g_2.c

    override fun b(): String = "public/*package*/"

    override fun a(visibility: x1_2): Int? =
        when {
            this === visibility -> 0
            w1_2.a.b(visibility) -> 1
            else -> -1
        }
}
