/*
 * Function object bound to one z_2 that passes it, with the argument cast to String, to the static
 * z_2.g.
 */
package op0;

class y_2 implements mo0.l_2 {

    private final z_2 a;

    public y_2(z_2 a) {
        this.a = a;
    }

    @Override
    public Object invoke(Object o) {
        return z_2.g(a, (String) o);
    }
}
