/*
 * An unbound property reference whose get reads the value by calling its getter with the supplied
 * receiver.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;

public class x_2 extends w_2 {
    @SinceKotlin(version = "1.4")
    public x_2(Class owner, String name, String signature, int flags) {
        super(NO_RECEIVER, owner, name, signature, flags);
    }

    public x_2(so0.f_2 container, String name, String signature) {
        // Flags are 1 unless the container is an so0.d_2, in which case 0.
        super(NO_RECEIVER, ((e_2) container).d(), name, signature, !(container instanceof so0.d_2) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }
}
