/*
 * Keeps an ordered list of child widgets and sets itself as each child's parent. Adding a widget
 * first detaches it from any previous parent. Resetting through k0 drops all children, and f1 and
 * n0 recurse through nested containers.
 */
package c2;

import java.util.ArrayList;

/**
 * A widget that holds a list of child widgets.
 */
public class m_2 extends ConstraintWidget {

    public ArrayList<ConstraintWidget> N0 = new ArrayList<ConstraintWidget>();

    /**
     * The old parent is cast to m_2, and its g1 removes the widget and calls k0 on it before Q0
     * sets the new parent. A container that is moved this way therefore loses its own children.
     */
    public void a(ConstraintWidget widget) {
        N0.add(widget);
        if (widget.L() != null) {
            ((m_2)widget.L()).g1(widget);
        }
        widget.Q0(this);
    }

    public ArrayList<ConstraintWidget> e1() {
        return N0;
    }

    public void f1() {
        if (N0 != null) {
            int count = N0.size();
            for (int i = 0; i < count; i++) {
                ConstraintWidget child = N0.get(i);
                if (child instanceof m_2) {
                    ((m_2) child).f1();
                }
            }
        }
    }

    public void g1(ConstraintWidget widget) {
        N0.remove(widget);
        widget.k0();
    }

    /**
     * Unlike g1, this empties the list without calling k0 on the removed children.
     */
    public void h1() {
        N0.clear();
    }

    @Override
    public void k0() {
        N0.clear();
        super.k0();
    }

    @Override
    public void n0(b2.c_2 cache) {
        super.n0(cache);
        int count = N0.size();
        for (int i = 0; i < count; i++) {
            N0.get(i).n0(cache);
        }
    }

}
