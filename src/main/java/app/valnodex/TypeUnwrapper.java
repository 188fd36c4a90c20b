/*
 * Stateless one-argument function that casts its input and passes it to
 * ActivityContextHelper.unwrapType.
 */
package app.valnodex;

import functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.t0_2;

class TypeUnwrapper implements Function1 {
    public static final TypeUnwrapper INSTANCE = new TypeUnwrapper();

    public TypeUnwrapper() {}

    @Override
    public Object invoke(Object p0) {
        return ActivityContextHelper.unwrapType((t0_2) p0);
    }
}
