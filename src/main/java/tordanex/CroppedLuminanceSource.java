/*
 * Exposes a rectangular window of a larger 8-bit luminance buffer to ZXing without copying the
 * buffer up front. The constructor checks that the window fits, keeps a reference to the caller's
 * array and, when asked, mirrors each row of the window in place. getMatrix and getRow then copy
 * out of that same array using the stored left and top offsets.
 */
package tordanex;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    private final byte[] pixels;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;
    private int croppedWidth;
    private int croppedHeight;


    public CroppedLuminanceSource(byte[] pixels, int dataWidth, int dataHeight,
                                  int left, int top, int width, int height, boolean reverse) {
        super(width, height);
        this.croppedWidth = width;
        this.croppedHeight = height;
        // Because the check comes before any assignment, a window that runs past the right or
        // bottom edge throws before any pixel is reversed.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.pixels = pixels;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;

        if (reverse) {
            reverseRows(width, height);
        }
    }

    /**
     * Swaps pixels from both ends of each window row toward the middle, writing into the caller's
     * array. For a width of 5, positions 0↔4 and 1↔3 swap and 2 stays put. rowStart then advances
     * by dataWidth to the same column in the next row.
     */
    private void reverseRows(int width, int height) {
        byte[] dPix = this.pixels;
        int rowStart = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            int middle = rowStart + width / 2;
            for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < middle; x1++, x2--) {
                byte temp = dPix[x1];
                dPix[x1] = dPix[x2];
                dPix[x2] = temp;
            }
            rowStart += dataWidth;
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // If the caller asks for the entire underlying image, save the copy and give them the
        // original data.
        if (width == dataWidth && height == dataHeight) {
            // This is the live array, not a copy, so it already carries any row reversal.
            return pixels;
        }

        int area = width * height;
        byte matrix[] = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            // A full-width window has contiguous rows, so a single copy from the window's first
            // pixel is enough.
            System.arraycopy(pixels, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(pixels, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A row buffer that is null or too short is replaced with a new one, so callers must use
        // the returned array.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // For example, y 2, top 10, left 20 and dataWidth 640 give an offset of 12 × 640 + 20 =
        // 7700.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(pixels, offset, row, 0, width);
        return row;
    }
}
