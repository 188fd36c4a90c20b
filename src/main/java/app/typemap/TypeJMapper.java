/*
 * Shared function object that casts its argument to o2_2 and returns AppHub.mapType of it; any
 * other type throws ClassCastException.
 */
package app.typemap;

import kotlin.reflect.jvm.internal.impl.types.o2_2;

import mo0.l_2;

class TypeJMapper implements l_2 {
    public static final TypeJMapper INSTANCE = new TypeJMapper();
    public TypeJMapper() {
    }
    @Override
    public final Object invoke(Object obj) {
        return AppHub.mapType((o2_2) obj);
    }
}
