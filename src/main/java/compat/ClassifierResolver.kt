/*
 * Declares lookups that turn a container, member data and a t0_2 value into a class or type
 * result, or null.
 */
package compat

import kotlin.reflect.jvm.internal.impl.types.t0_2
import meta.MemberData

interface ClassifierResolver<A, C> : LifecycleLogger<A> {

    fun resolveClass(classId: Container, packageName: MemberData, dcl: t0_2): C?

    fun resolveType(classId: Container, packageName: MemberData, dcl: t0_2): C?
}
