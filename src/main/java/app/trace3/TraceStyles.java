/*
 * Holds one style resource id, a static field that is not final.
 */
package app.trace3;

public final class TraceStyles {
    public static int trace_dialog_style = 0x7f13051f;
}
