/*
 * Static helpers for danmaku: drawing one into a pooled layer, ordering items by time, splitting
 * text into lines, and deciding whether two items can be grouped. canGroup relies on the private
 * overlap checks, which compare the point arrays from getRectPoints for two items of the same
 * type.
 */
package app.render;

import android.text.TextUtils;

import app.danmaku.Danmaku;
import app.danmaku.DrawCanvas;
import app.danmaku.DrawView;

import app.danmaku.cache.Layer;
import app.danmaku.cache.LayerPool;

public class RenderUtils {

    /**
     * Creates a pool when null and returns it so the caller can keep it. The layer size is the
     * source size rounded up, for example 10.2 by 20 becomes 11 by 20. view must also be a
     * DrawCanvas for the cast.
     */
    public static LayerPool renderToLayer(Danmaku source, DrawView view, LayerPool pool, int scale) {
        if (pool == null) {
            pool = new LayerPool();
        }
        pool.obtain((int) Math.ceil(source.width), (int) Math.ceil(source.height), view.getSurfaceConfig(), false, scale);
        Layer layer = pool.get();
        if (layer != null) {
            ((DrawCanvas) view).draw(source, layer.bitmap, 0.0f, 0.0f, true);
            if (view.isHardwareAccelerated()) {
                layer.setSourceRect(view.getWidth(), view.getHeight(), view.getCenterX(), view.getCenterY());
            }
        }
        return pool;
    }

    /**
     * Only types 1 and 6 can overlap. Type 1 compares the right element 0 with the left element 2;
     * type 6 compares the right element 2 with the left element 0.
     */
    private static boolean isSideOverlap(int lType, int rType, float[] left, float[] right) {
        if (lType != rType) {
            return false;
        }
        if (lType == 1) {
            return right[0] < left[2];
        }
        if (lType == 6) {
            return right[2] > left[0];
        }
        return false;
    }

    private static boolean checkOverlap(DrawView view, Danmaku left, Danmaku right, long time) {
        float[] l = left.getRectPoints(view, time);
        float[] r = right.getRectPoints(view, time);
        if (l == null || r == null) {
            return false;
        }
        return isSideOverlap(left.getType(), right.getType(), l, r);
    }

    /**
     * Null sorts first. Ties on time go to sequence and then to identity hash; for example, equal
     * times with sequences 4 and 9 give -1.
     */
    public static final int compareByTime(Danmaku left, Danmaku right) {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        long diff = left.getTime() - right.getTime();
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        int sequenceDiff = left.sequence - right.sequence;
        if (sequenceDiff != 0) {
            return sequenceDiff < 0 ? -1 : 1;
        }
        return Integer.compare(left.hashCode(), right.hashCode());
    }

    /**
     * Splits on the literal two characters "/n", not on a newline. Limit -1 keeps trailing empty
     * parts, so "a/nb/n" gives a, b and an empty string. lines is assigned only when there is more
     * than one part.
     */
    public static void setTextSplitLines(Danmaku danmaku, CharSequence charSequence) {
        danmaku.text = charSequence;
        if (!TextUtils.isEmpty(charSequence) && charSequence.toString().contains("/n")) {
            String splitVal = String.valueOf(danmaku.text);
            String[] linesArray = splitVal.split("/n", -1);
            if (linesArray.length > 1) {
                danmaku.lines = linesArray;
            }
        }
    }

    public static int volume(int a, int b, int c) {
        return a * b * c;
    }

    public static final boolean haveSameText(Danmaku left, Danmaku right) {
        if (left == right) {
            return false;
        }
        if (left.text == right.text) {
            return true;
        }
        return left.text != null && left.text.equals(right.text);
    }

    /**
     * A frozen left never groups. A right that starts at or before left always groups. Otherwise
     * the gap must be under maxTimeSpan with neither item locked, and then types 4 and 5 group
     * while other types need an overlap at maxLimitTime or at left's end time.
     */
    public static boolean canGroup(DrawView view, Danmaku left, Danmaku right, long maxTimeSpan, long maxLimitTime) {
        int lType = left.getType();
        if (lType != right.getType()) {
            return false;
        }
        if (left.isFrozen()) {
            return false;
        }
        long startTime = right.getStartTime();
        long timeSpan = startTime - left.getStartTime();
        if (timeSpan <= 0) {
            return true;
        }
        if (maxTimeSpan > Math.abs(timeSpan) && !left.isLocked() && !right.isLocked()) {
            if (lType == 5 || lType == 4) {
                return true;
            }
            return checkOverlap(view, left, right, maxLimitTime) || checkOverlap(view, left, right, left.getStartTime() + left.getDuration());
        }
        return false;
    }
}
