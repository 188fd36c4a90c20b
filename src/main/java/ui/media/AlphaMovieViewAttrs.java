/*
 * Holds an attribute id array and two index fields named for AlphaMovieView.
 */
package ui.media;

public final class AlphaMovieViewAttrs {
    public static int[] AlphaMovieView = {2130969024, 2130970099};
    public static int AlphaMovieView_scaleType = 1;
    public static int AlphaMovieView_decodePlayerType;
}
