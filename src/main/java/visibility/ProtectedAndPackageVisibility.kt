/*
 * A "protected_and_package" visibility whose a returns 0 for an equal visibility, null for
 * w1_2.b_2.c, 1 when w1_2.a.b accepts the argument, and -1 otherwise.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.w1_2
import kotlin.reflect.jvm.internal.impl.descriptors.x1_2

internal object ProtectedAndPackageVisibility : x1_2(
    "protected_and_package",
    true
) {
    override fun d(): x1_2 = w1_2.g_2.c

    override fun b(): String = "protected/*protected and package*/"

    override fun a(visibility: x1_2): Int? =
        when {
            this == visibility -> 0
            // This check runs before w1_2.a.b, so w1_2.b_2.c yields null even if that test would
            // accept it.
            visibility === w1_2.b_2.c -> null
            w1_2.a.b(visibility) -> 1
            else -> -1
        }
}
