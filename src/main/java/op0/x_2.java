/*
 * Function object that casts its argument to builtins f_2 and returns v_2.c_2.c of it; a holds an
 * instance.
 */
package op0;

class x_2 implements mo0.l_2 {
    public static final x_2 a = new x_2();

    public x_2() {
    }

    @Override
    public Object invoke(Object o) {
        return v_2.c_2.c((kotlin.reflect.jvm.internal.impl.builtins.f_2) o);
    }
}
