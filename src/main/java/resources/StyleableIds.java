package resources;

import com.obratec.ting.android.R;

/**
 * Styleable table of the gift pop's gradient text: the array and index constants stand for the
 * matching R.styleable entries, which aapt makes from the declare-styleable resource.
 */
public final class StyleableIds {
    public static final int[] GradientTextView = R.styleable.GradientTextView;
    public static final int GradientTextView_start_color = R.styleable.GradientTextView_start_color;
    public static final int GradientTextView_end_color = R.styleable.GradientTextView_end_color;

    private StyleableIds() {
    }
}
