package report;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Start-up hook that MainActivity calls once its delayed resume work has run.
 */
public class ResumeReporter {

    public static void report() {
        Logger.d("ResumeReporter", "report");
    }
}
