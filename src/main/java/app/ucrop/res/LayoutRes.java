/*
 * Holds one public static int that any code may reassign.
 */
package app.ucrop.res;

public final class LayoutRes {
    public static int ucrop_menu_activity = 2131623936;
}
