/*
 * Holds one drawable resource id as a non-final static int field.
 */
package res;

public final class DrawableRes2 {
    public static int abc_vector_test = 2131230839;
}
