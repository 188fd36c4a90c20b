/*
 * Declares twelve i_2.f_2 values, built by i_2.n or i_2.m, and registers all of them with a g_2
 * registry through a. Each value ties a containing type, obtained from a static accessor such as
 * m_2.K(), to a field number and a z_2.b_2 type. Ten are lists of op0.b_2 of type MESSAGE, eight
 * of them under number 150 and two, f and g, under 152 and 153. The other two are single values at
 * 151: a is an Integer with INT32, and h is a b_2.b_3.c_2 message.
 */
package pp0;

import java.util.List;

import op0.m_2;
import op0.o_2;
import op0.r_2;
import op0.t_2;

import vp0.g_2;
import vp0.i_2;
import vp0.z_2;

public final class b_2 {

    /**
     * Registers the values in declaration order; every call hands the registry the same static
     * objects.
     */
    public static void a(
            g_2 registry) {
        registry.a(a);
        registry.a(b);
        registry.a(c);
        registry.a(d);
        registry.a(e);
        registry.a(f);
        registry.a(g);
        registry.a(h);
        registry.a(i);
        registry.a(j);
        registry.a(k);
        registry.a(l);

    }

    /**
     * Built with i_2.n for a single Integer value: containing type from m_2.K(), then 0 and two
     * nulls, number 151, and INT32.
     */
    public static final i_2.f_2<
            op0.m_2, Integer> a =
            i_2.n(
                    m_2.K(),
                    0,
                    null,
                    null,
                    151,
                    z_2.b_2.INT32,
                    Integer.class);

    /**
     * This is the list shape shared by b, c, d, e, i, j, k and l: containing type, op0.b_2.z(),
     * null, number 150, MESSAGE, false, and element class op0.b_2. Only the containing type
     * differs among them.
     */
    public static final i_2.f_2<
            op0.c_2, java.util.List<op0.b_2>> b =
            i_2.m(
                    op0.c_2.B0(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    public static final i_2.f_2<
            op0.e_2, java.util.List<op0.b_2>> c =
            i_2.m(
                    op0.e_2.Q(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    public static final i_2.f_2<
            op0.j_2, java.util.List<op0.b_2>> d =
            i_2.m(
                    op0.j_2.q0(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    public static final i_2.f_2<
            op0.o_2, java.util.List<op0.b_2>> e =
            i_2.m(
                    op0.o_2.z0(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    /**
     * e, f and g share containing type o_2 and differ only in number (150, 152 and 153), which
     * keeps them apart.
     */
    public static final i_2.f_2<
            op0.o_2, java.util.List<op0.b_2>> f =
            i_2.m(
                    op0.o_2.z0(),
                    op0.b_2.z(),
                    null,
                    152,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    public static final i_2.f_2<
            op0.o_2, List<op0.b_2>> g =
            i_2.m(
                    o_2.z0(),
                    op0.b_2.z(),
                    null,
                    153,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    /**
     * h also targets o_2, at 151, with op0.b_2.b_3.c_2.L() passed as both the second and third
     * arguments.
     */
    public static final i_2.f_2<
            op0.o_2, op0.b_2.b_3.c_2> h =
            i_2.n(
                    o_2.z0(),
                    op0.b_2.b_3.c_2.L(),
                    op0.b_2.b_3.c_2.L(),
                    null,
                    151,
                    z_2.b_2.MESSAGE,
                    op0.b_2.b_3.c_2.class);

    public static final i_2.f_2<op0.h_2, List<op0.b_2>> i =
            i_2.m(
                    op0.h_2.I(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    public static final i_2.f_2<op0.v_2, List<op0.b_2>> j =
            i_2.m(
                    op0.v_2.P(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    /**
     * r_2 here is the imported op0.r_2, just as t_2 below is op0.t_2.
     */
    public static final i_2.f_2<r_2, List<op0.b_2>> k =
            i_2.m(
                    r_2.X(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

    public static final i_2.f_2<t_2, List<op0.b_2>> l =
            i_2.m(
                    t_2.K(),
                    op0.b_2.z(),
                    null,
                    150,
                    z_2.b_2.MESSAGE,
                    false,
                    op0.b_2.class);

}
