package report;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Start-up hook that MainActivity calls at the end of each onResume.
 */
public class ResumeChecker {

    public static void check() {
        Logger.d("ResumeChecker", "check");
    }
}
