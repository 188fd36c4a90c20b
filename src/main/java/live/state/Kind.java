/*
 * Fixed set of kinds, each with a code, a primary flag and a hidden flag. VALUES lists them so
 * that each kind's index equals its code.
 */
package live.state;

public class Kind {
    public static final Kind KIND_0 = new Kind(0, true, false);
    @Deprecated
    public static final Kind KIND_1_DEPRECATED = new Kind(1, true, true);
    public static final Kind KIND_2 = new Kind(2, false, false);
    public static final Kind KIND_3 = new Kind(3, true, false);
    public static final Kind KIND_4 = new Kind(4, true, false);
    /**
     * KIND_2 is the only non-primary kind, and KIND_1_DEPRECATED is the only hidden one.
     */
    public static final Kind[] VALUES = {KIND_0, KIND_1_DEPRECATED, KIND_2, KIND_3, KIND_4};
    public final int code;
    public final boolean primary;
    public final boolean hidden;

    protected Kind(int code, boolean primary, boolean hidden) {
        this.code = code;
        this.primary = primary;
        this.hidden = hidden;
    }
}
