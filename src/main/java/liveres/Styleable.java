package liveres;

import com.obratec.ting.android.R;

/**
 * Styleable table of the PK progress bar: the array and index constants stand for the matching
 * R.styleable entries, which aapt makes from the declare-styleable resource.
 */
public final class Styleable {
    public static final int[] PrileTecProgressBar = R.styleable.PrileTecProgressBar;
    public static final int PrileTecProgressBar_leftProgressColor = R.styleable.PrileTecProgressBar_leftProgressColor;
    public static final int PrileTecProgressBar_rightProgressColor = R.styleable.PrileTecProgressBar_rightProgressColor;
    public static final int PrileTecProgressBar_scoreEdgeMargin = R.styleable.PrileTecProgressBar_scoreEdgeMargin;

    private Styleable() {
    }
}
