package app.valnodex;

import functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.i0_2;
import lookup.ModuleLookup;

// Function bound to a module, mapping a descriptor through it
class DescriptorMapper implements Function1 {
    private final ModuleLookup module;

    public DescriptorMapper(ModuleLookup module) {
        this.module = module;
    }

    @Override
    public Object invoke(Object p0) {
        return ErrorReporter.mapDescriptor(this.module, (i0_2) p0);
    }
}
