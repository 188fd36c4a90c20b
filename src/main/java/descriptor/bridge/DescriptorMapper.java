/*
 * Holds no state: it casts its argument to i0_2 and returns BalanceListener.describe of it, so the
 * shared INSTANCE can serve every caller.
 */
package descriptor.bridge;

import kotlin.reflect.jvm.internal.impl.descriptors.i0_2;

class DescriptorMapper implements mo0.l_2 {
  public static final DescriptorMapper INSTANCE = new DescriptorMapper();

  public DescriptorMapper() {
  }

  @Override
  public Object invoke(Object value) {
    return BalanceListener.describe((i0_2) value);
  }
}
