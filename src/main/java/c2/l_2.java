/*
 * Keeps a group of integer settings, a pair of stored values and a flag, and measures child
 * widgets through the root container's measurer. u1, x1, y1 and z1 set several settings at once,
 * and g1 copies T0 and U0 into V0 and W0 in an order chosen by its argument. p1 measures one
 * widget with given behaviours and sizes, and q1 measures every eligible child. b and h1 call
 * I0(true) on each non-null child. Every measurement reuses the single a1 record for inputs and
 * results, so each call overwrites the previous one.
 */
package c2;

public class l_2
        extends j_2 {
    /**
     * Shared measurement record. Fields a and b take the horizontal and vertical behaviours and c
     * and d the sizes; after the measurer runs, e, f, g and h are read back into the widget.
     */
    protected d2.b_2.a_2 a1;
    private int U0;
    private int T0;
    private int Q0;
    private int P0;
    private int Y0;
    private int Z0;
    private int W0;
    private int V0;
    private int S0;
    private int R0;

    public l_2() {
        this.P0 = 0;
        this.Q0 = 0;
        this.R0 = 0;
        this.S0 = 0;
        this.T0 = 0;
        this.U0 = 0;
        this.V0 = 0;
        this.W0 = 0;
        this.X0 = false;
        this.Y0 = 0;
        this.Z0 = 0;
        this.a1 = new d2.b_2.a_2();
        this.b1 = null;
    }

    public void A1(int i) {
        this.P0 = i;
    }

    @Override
    public void b(ConstraintWidgetContainer constraintWidgetContainer) {
        h1();
    }

    /**
     * If T0 and U0 are both zero or negative, V0 and W0 keep their values. Otherwise true puts U0
     * in V0 and T0 in W0, and false does the reverse; for example, T0=4, U0=8 and z=true give
     * V0=8, W0=4.
     */
    public void g1(boolean z) {
        int i = this.T0;
        if (i <= 0 && this.U0 <= 0) {
            return;
        }
        if (z) {
            this.V0 = this.U0;
            this.W0 = i;
            return;
        }
        this.V0 = i;
        this.W0 = this.U0;
    }

    public void h1() {
        // Visits only the first O0 slots of the inherited N0 array, skipping null entries.
        for (int i = 0; i < this.O0; i++) {
            ConstraintWidget constraintWidget = this.N0[i];
            if (constraintWidget != null) {
                constraintWidget.I0(true);
            }
        }
    }

    public void o1(int i, int i2, int i3, int i4) {
    }

    public int i1() {
        return this.Z0;
    }

    public int j1() {
        return this.Y0;
    }

    public int k1() {
        return this.Q0;
    }

    public int l1() {
        return this.V0;
    }

    public int m1() {
        return this.W0;
    }

    public int n1() {
        return this.P0;
    }

    d2.b_2.b_3 b1;

    protected void p1(ConstraintWidget constraintWidget, ConstraintWidget.DimensionBehaviour dimensionBehaviour, int i, ConstraintWidget.DimensionBehaviour dimensionBehaviour2, int i2) {
        // Takes the measurer from the parent container on first use and keeps it in b1 for later
        // calls.
        while (this.b1 == null && this.L() != null) {
            this.b1 = ((ConstraintWidgetContainer) this.L()).w1();
        }
        this.a1.a = dimensionBehaviour;
        this.a1.b = dimensionBehaviour2;
        this.a1.c = i;
        this.a1.d = i2;
        this.b1.b(constraintWidget, this.a1);
        constraintWidget.Y0(this.a1.e);
        constraintWidget.z0(this.a1.f);
        constraintWidget.y0(this.a1.h);
        constraintWidget.o0(this.a1.g);
    }

    // Measures the children through the root container's measurer; returns false when none is available.
    protected boolean q1() {
        d2.b_2.b_3 measurer;
        // Unlike p1, this fetches the measurer from V on every call instead of using b1. It
        // returns false when V is null or has no measurer.
        ConstraintWidget constraintWidget = this.V;
        if (constraintWidget != null) {
            measurer = ((ConstraintWidgetContainer) constraintWidget).w1();
        } else {
            measurer = null;
        }
        if (measurer == null) {
            return false;
        }
        for (int i2 = 0; i2 < this.O0; i2++) {
            ConstraintWidget constraintWidget2 = this.N0[i2];
            // h_2 children are never measured here.
            if (constraintWidget2 != null && !(constraintWidget2 instanceof h_2)) {
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = constraintWidget2.v(0);
                ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = constraintWidget2.v(1);
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                // A child is skipped only when both axes are MATCH_CONSTRAINT with p and q both
                // different from 1. Otherwise any MATCH_CONSTRAINT axis is measured as
                // WRAP_CONTENT; for example, a horizontal MATCH_CONSTRAINT with p=0 and a fixed
                // vertical axis is measured as WRAP_CONTENT horizontally.
                if (dimensionBehaviour != matchConstraint || constraintWidget2.p == 1 || dimensionBehaviour2 != matchConstraint || constraintWidget2.q == 1) {
                    if (dimensionBehaviour == matchConstraint) {
                        dimensionBehaviour = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    if (dimensionBehaviour2 == matchConstraint) {
                        dimensionBehaviour2 = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    this.a1.a = dimensionBehaviour;
                    this.a1.b = dimensionBehaviour2;
                    // The child's current size is passed as the starting width and height.
                    this.a1.c = constraintWidget2.U();
                    this.a1.d = constraintWidget2.y();
                    measurer.b(constraintWidget2, this.a1);
                    constraintWidget2.Y0(this.a1.e);
                    constraintWidget2.z0(this.a1.f);
                    constraintWidget2.o0(this.a1.g);
                }
            }
        }
        return true;
    }

    private boolean X0;

    public boolean r1() {
        return this.X0;
    }

    protected void s1(boolean bl) {
        this.X0 = bl;
    }

    /**
     * Stores the pair that j1 (Y0) and i1 (Z0) return.
     */
    public void t1(int x, int y) {
        this.Y0 = x;
        this.Z0 = y;
    }

    /**
     * Sets all six of P0 through U0 to one value and leaves V0 and W0 unchanged.
     */
    public void u1(int n) {
        this.R0 = n;
        this.P0 = n;
        this.S0 = n;
        this.Q0 = n;
        this.T0 = n;
        this.U0 = n;
    }

    public void v1(int i) {
        this.Q0 = i;
    }

    public void w1(int i) {
        this.U0 = i;
    }

    public void x1(int i) {
        // x1 sets R0 and V0 together, y1 sets S0 and W0, and z1 sets T0, V0 and W0.
        this.V0 = this.R0 = i;
    }

    public void y1(int i) {
        this.W0 = this.S0 = i;
    }

    public void z1(int i) {
        this.V0 = this.W0 = this.T0 = i;
    }
}
