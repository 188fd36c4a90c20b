/*
 * Stores a LazyJavaClassDescriptor and an e_2 value at construction, and each invoke() call passes
 * both to RoomCore.resolveDescriptor and returns that result unchanged.
 */
package descriptor.bridge;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

class ClassDescriptorArgThunk implements mo0.a_2 {
  private final LazyJavaClassDescriptor owner;
  private final e_2 descriptor;

  public ClassDescriptorArgThunk(LazyJavaClassDescriptor classDescriptor, e_2 descriptor) {
    this.owner = classDescriptor;
    this.descriptor = descriptor;
  }

  @Override
  public Object invoke() {
    return RoomCore.resolveDescriptor(this.owner, this.descriptor);
  }
}
