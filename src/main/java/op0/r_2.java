/*
 * Function object that casts its argument to z_2 and returns s_2.i of it; a holds a ready
 * instance.
 */
package op0;

class r_2 implements mo0.l_2 {
    public static final r_2 a = new r_2();

    public r_2() {
    }

    @Override
    public Object invoke(Object o) {
        return s_2.i((kotlin.reflect.jvm.internal.impl.descriptors.z_2) o);
    }
}
