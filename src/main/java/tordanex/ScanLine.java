/*
 * Provides geometry helpers for a segment between two integer points: its vertical length, a
 * cached midpoint, a rough module count and the intersection of two lines. It also carries a
 * mutable offset and moduleSize for callers.
 */
package tordanex;

public class ScanLine {
    public int[] pointA;
    public int[] pointB;
    public int offset = -1;
    public int moduleSize;

    /**
     * The arguments are stored crossed: the first becomes pointB and the second becomes pointA,
     * which sets the sign of getLength.
     */
    public ScanLine(int[] pointA, int[] pointB) {
        this.pointA = pointB;
        this.pointB = pointA;
    }

    /**
     * For example, length 210, moduleSize 10 and correction 1 give round(21 − 1) = 20.
     */
    public static int estimateDimension(ScanLine scanLine, double moduleSize, int correction) {
        return (int) Math.round((((double) scanLine.getLength()) * 1.0d) / moduleSize - ((double) correction));
    }

    public static double[] toDoubleArray(int[] intArray) {
        double[] output = new double[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            output[i] = (double) intArray[i];
        }
        return output;
    }

    // Crossing point of line point1A-point1B with line point2A-point2B, or null when they are parallel.
    public static double[] intersect(double[] point1A, double[] point1B, double[] point2A, double[] point2B) {
        double y1 = point1B[1] - point1A[1];
        double x1 = point1A[0] - point1B[0];
        double rhs1 = (y1 * point1A[0]) + (point1A[1] * x1);
        double y2 = point2B[1] - point2A[1];
        double x2 = point2A[0] - point2B[0];
        double rhs2 = (y2 * point2A[0]) + (point2A[1] * x2);
        // Solves both line equations by Cramer's rule. For example, (0,0)-(2,2) against
        // (0,2)-(2,0) gives a determinant of −8 and a crossing point of (1, 1).
        double determinant = (y1 * x2) - (y2 * x1);
        if (determinant == 0.0d) {
            return null;
        }
        return new double[]{((x2 * rhs1) - (x1 * rhs2)) / determinant, ((y1 * rhs2) - (y2 * rhs1)) / determinant};
    }

    public int[] cachedCenter;

    public int[] getCenter() {
        if (cachedCenter == null) {
            cachedCenter = computeCenter();
        }
        return cachedCenter;
    }

    /**
     * Only y coordinates count, so the result is the second constructor argument's y minus the
     * first's.
     */
    public int getLength() {
        return pointA[1] - pointB[1];
    }

    public int[] computeCenter() {
        int[] iArr = new int[2];
        // Each coordinate is averaged and cast to int, which drops the fraction toward zero.
        iArr[0] = (int) ((pointB[0] + pointA[0]) / 2.0d);
        iArr[1] = (int) ((pointB[1] + pointA[1]) / 2.0d);
        cachedCenter = iArr;
        return iArr;
    }

    public void setOffset(int n) {
        offset = n;
    }

    /**
     * For example, offset 3 with interval 5 becomes 3 + 10 − 5 = 8. Offset 0 with interval 11
     * would give −1, which is clamped to 0.
     */
    public void advanceOffset(int readingInterval) {
        if (offset < readingInterval)
            offset += 10;
        offset -= readingInterval;
        if (offset == -1) {
            offset = 0;
        }
    }
}
