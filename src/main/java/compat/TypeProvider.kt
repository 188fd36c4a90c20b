package compat

import kotlin.reflect.jvm.internal.impl.types.e1_2

interface TypeProvider {
    fun getType(): e1_2?

    object EmptyTypeProvider : TypeProvider {

        override fun getType(): e1_2? = null
    }

}
