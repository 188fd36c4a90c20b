/*
 * Holds the attribute-id array for ShimmerView; reflectionColor sits at index 0 in it.
 */
package app.ui.shimmer;

public final class ShimmerViewAttrs {
    public static int[] ShimmerView = {2130970037};
    public static int ShimmerView_reflectionColor = 0;
}
