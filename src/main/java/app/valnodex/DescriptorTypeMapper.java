package app.valnodex;

import functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.i0_2;
import kotlin.reflect.jvm.internal.impl.types.t0_2;

// Function bound to a type, mapping a descriptor against it
class DescriptorTypeMapper implements Function1 {
    private final t0_2 type;

    public DescriptorTypeMapper(t0_2 type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object p0) {
        return DescriptorTypeUtils.mapDescriptor(this.type, (i0_2) p0);
    }
}
