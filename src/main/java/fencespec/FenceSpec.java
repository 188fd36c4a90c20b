package fencespec;

/**
 * The grid of a fence overlay: rows x columns of cells separated by gaps (px) horizontally and
 * vertically; FenceLayoutHelper turns it into the clip path of the overlay view.
 */
public class FenceSpec {
    public final int rowCount;
    public final int columnCount;
    public final float horizontalGap;
    public final float verticalGap;

    public FenceSpec(int rowCount, int columnCount, float horizontalGap, float verticalGap) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
    }
}
