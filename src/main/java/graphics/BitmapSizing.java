package graphics;

/**
 * Common base of the bitmap sizing types in package sizing; it declares no members, the
 * subclasses supply them.
 */
public abstract class BitmapSizing {
}
