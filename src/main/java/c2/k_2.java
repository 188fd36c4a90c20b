/*
 * Holds bit-flag and direct-resolution helpers for constraint widgets. b tests whether every bit
 * of a mask is set. a pins the edges of a MATCH_PARENT widget straight to its container's size in
 * the solver system, on each axis where the container is not WRAP_CONTENT.
 */
package c2;

public class k_2 {
    static boolean[] a = new boolean[3];

    /**
     * For example, b(0b0110, 0b0010) is true, while b(0b0100, 0b0110) is false because bit 1 is
     * missing; a zero mask is always true.
     */
    public static final boolean b(int n, int n2) {
        if ((n & n2) == n2) {
            return true;
        }
        return false;
    }

    // Resolves MATCH_PARENT dimensions of a widget directly against its parent's size.
    static void a(ConstraintWidgetContainer container, b2.d_2 system, ConstraintWidget constraintWidget) {
        // Both markers start at -1, and each becomes 2 only when its axis is resolved below.
        constraintWidget.n = -1;
        constraintWidget.o = -1;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour = container.U[0];
        ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (dimensionBehaviour != dimensionBehaviour2 && constraintWidget.U[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int n = constraintWidget.J.g;
            // The right edge is the container width minus the right margin; a width of 400 with
            // margins 16 and 24 fixes the left edge at 16 and the right edge at 376.
            int n2 = container.U() - constraintWidget.L.g;
            constraintWidget.J.i = system.q(constraintWidget.J);
            constraintWidget.L.i = system.q(constraintWidget.L);
            system.f(constraintWidget.J.i, n);
            system.f(constraintWidget.L.i, n2);
            constraintWidget.n = 2;
            constraintWidget.C0(n, n2);
        }
        if (container.U[1] != dimensionBehaviour2 && constraintWidget.U[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int n = constraintWidget.K.g;
            int n3 = container.y() - constraintWidget.M.g;
            constraintWidget.K.i = system.q(constraintWidget.K);
            constraintWidget.M.i = system.q(constraintWidget.M);
            system.f(constraintWidget.K.i, n);
            system.f(constraintWidget.M.i, n3);
            // When g0 is positive or T() returns 8, the N anchor is also fixed, at the top
            // position plus g0.
            if (constraintWidget.g0 > 0 || constraintWidget.T() == 8) {
                constraintWidget.N.i = system.q(constraintWidget.N);
                system.f(constraintWidget.N.i, n + constraintWidget.g0);
            }
            constraintWidget.o = 2;
            constraintWidget.T0(n, n3);
        }
    }
}
