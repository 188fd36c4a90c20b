/*
 * Adapts TypeMappingUtils.mapType to l_2; invoke casts its argument to o2_2, so other types throw
 * ClassCastException.
 */
package app.mapping;

import kotlin.reflect.jvm.internal.impl.types.o2_2;

import mo0.l_2;

class SimpleTypeMapper implements l_2 {
    public static final SimpleTypeMapper INSTANCE;

    static {
        INSTANCE = new SimpleTypeMapper();
    }

    public SimpleTypeMapper() {
    }

    @Override
    public Object invoke(Object o) {
        return TypeMappingUtils.mapType((o2_2) o);
    }
}
