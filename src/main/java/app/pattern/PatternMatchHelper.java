package app.pattern;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Finds runs of bars in one scanned row whose widths keep the proportions of a given pattern, the
 * first bar dark (or light, for a code printed in reverse).
 */
public final class PatternMatchHelper {

    /** How far one bar may stray from its expected width, as a share of the pattern's unit. */
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;
    /** How far the bars may stray on average, as a share of the pattern's unit. */
    private static final float MAX_AVG_VARIANCE = 0.48f;

    private PatternMatchHelper() {
    }

    /**
     * Looks for the pattern from rowOffset both dark-first and light-first, each bar at least
     * minBarWidth pixels wide, and takes the match that starts first.
     *
     * @return {start, end, 1 if the match is light-first (reversed) else 0}
     */
    public static int[] findReversedPattern(BitArray row, int rowOffset, int[] pattern, int minBarWidth)
            throws NotFoundException {
        int[] normal = null;
        int[] reversed = null;
        try {
            normal = match(row, rowOffset, false, pattern, minBarWidth, Integer.MAX_VALUE);
        } catch (NotFoundException ignored) {
        }
        try {
            reversed = match(row, rowOffset, true, pattern, minBarWidth, Integer.MAX_VALUE);
        } catch (NotFoundException ignored) {
        }
        if (normal == null && reversed == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (reversed == null || (normal != null && normal[0] <= reversed[0])) {
            return new int[]{normal[0], normal[1], 0};
        }
        return new int[]{reversed[0], reversed[1], 1};
    }

    /**
     * Looks for the pattern from offset, light-first when isReverse, no bar wider than
     * maxBarWidth pixels.
     *
     * @return {start, end}
     */
    public static int[] findPattern(BitArray row, int offset, boolean isReverse, int[] pattern, int maxBarWidth)
            throws NotFoundException {
        return match(row, offset, isReverse, pattern, 1, maxBarWidth);
    }

    private static int[] match(BitArray row, int offset, boolean lightFirst, int[] pattern, int minBar, int maxBar)
            throws NotFoundException {
        int width = row.getSize();
        int n = pattern.length;
        if (offset < 0 || offset >= width || n < 2) {
            throw NotFoundException.getNotFoundInstance();
        }
        int[] counters = new int[n];
        int start = lightFirst ? row.getNextUnset(offset) : row.getNextSet(offset);
        boolean countingDark = !lightFirst;
        int patternStart = start;
        int pos = 0;
        for (int x = start; x < width; x++) {
            if (row.get(x) == countingDark) {
                counters[pos]++;
            } else {
                if (pos == n - 1) {
                    if (fits(counters, pattern, minBar, maxBar)) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, n - 2);
                    counters[n - 2] = 0;
                    counters[n - 1] = 0;
                    pos--;
                } else {
                    pos++;
                }
                counters[pos] = 1;
                countingDark = !countingDark;
            }
        }
        if (pos == n - 1 && fits(counters, pattern, minBar, maxBar)) {
            return new int[]{patternStart, width};
        }
        throw NotFoundException.getNotFoundInstance();
    }

    private static boolean fits(int[] counters, int[] pattern, int minBar, int maxBar) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            if (counters[i] < minBar || counters[i] > maxBar) {
                return false;
            }
            total += counters[i];
            patternLength += pattern[i];
        }
        float unit = (float) total / patternLength;
        float totalVariance = 0f;
        for (int i = 0; i < counters.length; i++) {
            float variance = Math.abs(counters[i] - pattern[i] * unit);
            if (variance > MAX_INDIVIDUAL_VARIANCE * unit) {
                return false;
            }
            totalVariance += variance;
        }
        return totalVariance / patternLength <= MAX_AVG_VARIANCE * unit;
    }
}
