/*
 * Declares a supplier of a SimpleType, with an empty variant that always returns null.
 */
package compat

import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeProvider {
    fun getType(): SimpleType?

    object EmptyTypeProvider : TypeProvider {

        override fun getType(): SimpleType? = null
    }

}
