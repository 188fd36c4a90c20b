/*
 * Holds an i0_2 value and a boolean fixed at construction, and each invoke() returns
 * ModuleResolver.resolveWithFlag called with both.
 */
package descriptor.bridge;

import kotlin.reflect.jvm.internal.impl.descriptors.i0_2;

class FlaggedDescriptorThunk implements mo0.a_2 {
  private final i0_2 descriptor;
  private final boolean flag;

  public FlaggedDescriptorThunk(i0_2 descriptor, boolean flag) {
    this.descriptor = descriptor;
    this.flag = flag;
  }

  @Override
  public Object invoke() {
    return ModuleResolver.resolveWithFlag(this.descriptor, this.flag);
  }
}
