/*
 * Runnable that records the latest timestamp and page name in PageTraceState and, once per pending
 * resume, asks it to report. The first run also sets the start time and name. A report happens
 * only when the resumed and current page names match: type 4 for a cold launch without saved
 * state, type 3 for a later resume, and none for a restored cold launch.
 */
package app.trace5;

public class PageTraceUpdater implements Runnable {

    public final String pageName;

    public PageTraceUpdater(String pageName) {
        this.pageName = pageName;
    }


    @Override
    public void run() {
        boolean shouldReportOneArm;

        if (PageTraceState.startTs == 0) {
            PageTraceState.startPageName = pageName;
            PageTraceState.startTs = System.currentTimeMillis();
        }
        PageTraceState.lastTs = System.currentTimeMillis();
        PageTraceState.lastPageName = pageName;
        if (PageTraceFlags.resumePending) {
            PageTraceFlags.resumePending = false;
            if (!PageTraceFlags.lastPageName.equals(PageTraceFlags.currentPageName)) {
                // 前后页面必须相同
                return;
            }
            if (PageTraceFlags.pageLaunchFlag && !PageTraceFlags.restoredFromState) {
                // 冷启动且不是从保存状态恢复
                shouldReportOneArm = false;
                PageTraceState.report(4, shouldReportOneArm);
            } else if (!PageTraceFlags.pageLaunchFlag) {
                // 不是冷启动
                shouldReportOneArm = false;
                PageTraceState.report(3, shouldReportOneArm);
            }
        }
    }
}
