/*
 * Function object that casts its argument to z_2 and returns s_2.f of it; a holds a ready
 * instance.
 */
package op0;

class p_2 implements mo0.l_2 {
    public static final p_2 a = new p_2();

    public p_2() {
    }

    @Override
    public Object invoke(Object o) {
        return s_2.f((kotlin.reflect.jvm.internal.impl.descriptors.z_2) o);
    }
}
