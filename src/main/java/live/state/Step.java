/*
 * Ordered steps for levels 0 to 10, with level 10 in a plain and a flagged form. VALUES keeps them
 * in level order, so index equals level except for STEP_10_FLAGGED at index 11.
 */
package live.state;

public class Step {
    public static final Step STEP_0 = new Step(0, false);
    public static final Step STEP_1 = new Step(1, true);
    public static final Step STEP_2 = new Step(2, false);
    public static final Step STEP_3 = new Step(3, true);
    public static final Step STEP_4 = new Step(4, false);
    public static final Step STEP_5 = new Step(5, true);
    public static final Step STEP_6 = new Step(6, false);
    public static final Step STEP_7 = new Step(7, true);
    public static final Step STEP_8 = new Step(8, false);
    public static final Step STEP_9 = new Step(9, true);
    public static final Step STEP_10_PLAIN = new Step(10, false);
    public static final Step STEP_10_FLAGGED = new Step(10, true);
    public static final Step[] VALUES = {STEP_0, STEP_1, STEP_2, STEP_3, STEP_4, STEP_5, STEP_6, STEP_7, STEP_8, STEP_9, STEP_10_PLAIN, STEP_10_FLAGGED};
    public final boolean flagged;
    public final int level;

    private Step(int level, boolean flagged) {
        this.level = level;
        this.flagged = flagged;
    }

    public boolean includes(Step other) {
        // A lower level includes any higher one. At equal levels, only an unflagged step or STEP_9
        // includes the other, so STEP_10_PLAIN includes STEP_10_FLAGGED but not the reverse.
        return (this.level < other.level) || ((!this.flagged || STEP_9 == this) && this.level == other.level);
    }

    public Step next() {
        // An unflagged step moves to the next index, so STEP_0 gives STEP_1 and STEP_10_PLAIN
        // gives STEP_10_FLAGGED; a flagged step returns itself.
        return !this.flagged ? VALUES[this.level + 1] : this;
    }

    public Step previous() {
        // Only a flagged step moves back. STEP_3 gives STEP_2, while STEP_10_FLAGGED, whose lower
        // neighbour STEP_9 is also flagged, drops to STEP_0.
        if (this.flagged) {
            return !(VALUES[this.level - 1]).flagged ? VALUES[this.level - 1] : STEP_0;
        }
        return this;
    }
}
