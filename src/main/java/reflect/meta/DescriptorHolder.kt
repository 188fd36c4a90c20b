/*
 * Exposes one read-only property for implementers to supply, and holds no logic itself.
 */
package reflect.meta

import kotlin.reflect.jvm.internal.impl.descriptors.h_2

/**
 * 获取 ModuleDescriptor 的接口
 */
interface DescriptorHolder {
    val moduleDescriptor: h_2
}
