/*
 * Shared function object that casts its argument to o2_2 and returns AppHub.convertType of it; any
 * other type throws ClassCastException.
 */
package app.typemap;

import kotlin.reflect.jvm.internal.impl.types.o2_2;

import mo0.l_2;

class TypeFMapper implements l_2 {
    public static final TypeFMapper INSTANCE = new TypeFMapper();
    public TypeFMapper() {
    }
    @Override
    public final Object invoke(Object obj) {
        return AppHub.convertType((o2_2) obj);
    }
}
