package resume;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Start-up hook that MainActivity calls on its first real resume.
 */
public class ResumeTaskManager {

    public static void runOnResume() {
        Logger.d("ResumeTaskManager", "runOnResume");
    }
}
