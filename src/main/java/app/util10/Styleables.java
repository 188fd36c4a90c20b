package app.util10;

import com.obratec.ting.android.xmliveappmyspace.R;

/**
 * Styleable table of the privacy risk scan view: the array and its index constants stand for the
 * matching R.styleable entries, which aapt makes from the declare-styleable resource.
 */
public final class Styleables {
    public static final int[] privacy_risk_collector = R.styleable.privacy_risk_collector;
    public static final int privacy_risk_collector_auto_start = R.styleable.privacy_risk_collector_auto_start;
    public static final int privacy_risk_collector_show_log = R.styleable.privacy_risk_collector_show_log;
    public static final int privacy_risk_collector_risk_level = R.styleable.privacy_risk_collector_risk_level;
    public static final int privacy_risk_collector_log_level = R.styleable.privacy_risk_collector_log_level;

    private Styleables() {
    }
}
