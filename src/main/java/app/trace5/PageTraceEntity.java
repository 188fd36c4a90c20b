/*
 * Mutable record of one page's load timestamps, filled in stage by stage and consumed by
 * PageTraceReporter.flushPages. Only the page name and create-start time are set at construction;
 * the rest stay 0 until assigned, and the reporter treats zero focus and view-show times as a load
 * that has not finished.
 */
package app.trace5;

public class PageTraceEntity {
    public String pageName;
    public long onCreateStartTs;
    public long onCreateEndTs;
    public long onResumeStartTs;
    public long onResumeEndTs;
    public long onWindowFocusTs;
    public long onViewShowTs;

    public PageTraceEntity(String pageName, long onCreateStartTs) {
        this.pageName = pageName;
        this.onCreateStartTs = onCreateStartTs;
    }

    @Override
    public String toString() {
        return "PageTraceEntity{" +
                "pageName='" + pageName + '\'' +
                ", onCreateStartTs=" + onCreateStartTs +
                ", onCreateEndTs=" + onCreateEndTs +
                ", onResumeStartTs=" + onResumeStartTs +
                ", onResumeEndTs=" + onResumeEndTs +
                ", onWindowFocusTs=" + onWindowFocusTs +
                ", onViewShowTs=" + onViewShowTs +
                '}';
    }
}
