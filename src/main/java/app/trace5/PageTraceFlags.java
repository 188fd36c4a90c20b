/*
 * Process-wide static flags that PageLifecycleCallbacks writes and PageTraceUpdater reads,
 * clearing resumePending after it handles a resume. They are plain static fields with no
 * synchronization, and each setter stores its argument and returns the stored value.
 */
package app.trace5;

public class PageTraceFlags {

    public static boolean pageLaunchFlag = false;
    public static boolean resumePending = true;
    public static boolean restoredFromState = false;
    public static String currentPageName;
    public static String lastPageName = "";

    public static boolean setResumePending(boolean resumePending) {
        PageTraceFlags.resumePending = resumePending;
        return PageTraceFlags.resumePending;
    }

    public static boolean setPageLaunchFlag(boolean pageLaunchFlag) {
        PageTraceFlags.pageLaunchFlag = pageLaunchFlag;
        return PageTraceFlags.pageLaunchFlag;
    }

    public static boolean setRestoredFromState(boolean restoredFromState) {
        PageTraceFlags.restoredFromState = restoredFromState;
        return PageTraceFlags.restoredFromState;
    }
}
