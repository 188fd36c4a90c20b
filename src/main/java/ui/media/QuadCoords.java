package ui.media;

/**
 * Quad coordinates used when no scaling applies: the whole view, each vertex followed by its
 * texture coordinates taken from the right half of the frame (as ScaleCoordsCalculator builds
 * them with no crop).
 */
public class QuadCoords {

    public static final float[] DEFAULT_COORDS = new float[]{
            -1f, 1f, 0.5f, 0f,
            1f, 1f, 1f, 0f,
            -1f, -1f, 0.5f, 1f,
            1f, -1f, 1f, 1f
    };
}
