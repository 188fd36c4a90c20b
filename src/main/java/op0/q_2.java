/*
 * Function object that casts its argument to z_2 and returns s_2.g of it; a holds a ready
 * instance.
 */
package op0;

class q_2 implements mo0.l_2 {
    public static final q_2 a = new q_2();

    public q_2() {
    }

    @Override
    public Object invoke(Object o) {
        return s_2.g((kotlin.reflect.jvm.internal.impl.descriptors.z_2) o);
    }
}
