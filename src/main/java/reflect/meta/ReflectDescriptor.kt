/*
 * Abstract node that exposes an element and neighbour links, any of which may be null, plus
 * position and emptiness flags, all supplied by subclasses.
 */
package reflect.meta

import element.Element

/**
 * 描述节点的抽象基类
 */
abstract class ReflectDescriptor : kotlin.jvm.internal.o_2 {
    abstract fun getElement(): Element?

    abstract fun isFirst(): Boolean

    abstract fun isLast(): Boolean

    abstract fun isEmpty(): Boolean

    abstract fun getPrevious(): ReflectDescriptor?

    abstract fun getNext(): ReflectDescriptor?
}
