/*
 * Tracks page navigation in static state shared by the whole process. recordPage moves the current
 * page to previous, sets the new one, and updates a history list that works like a back stack.
 * pushHistory appends a page that is not yet in the list. When the page matches an earlier entry,
 * it instead drops every entry after that one, as happens when navigating back.
 */
package zalvidor.track;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class PageHistory {

    private static AtomicReference<PageRecord> previousPage = new AtomicReference<>();
    private static AtomicReference<PageRecord> currentPage = new AtomicReference<>();

    private static List<PageRecord> pageHistory = new CopyOnWriteArrayList<>();

    public static String getCurrentPage() {
        PageRecord record = currentPage.get();
        if (record != null) {
            return record.pageName;
        }
        return null;
    }

    public static String getPreviousPage() {
        PageRecord record = previousPage.get();
        if (record != null) {
            return record.pageName;
        }
        return null;
    }

    public static String getBackPage() {
        // Example: history A, B, C gives B; with fewer than two entries the previous page is
        // returned instead.
        int size = pageHistory.size();
        if (size > 1) {
            return pageHistory.get(size - 2).pageName;
        }
        return getPreviousPage();
    }

    public static void recordPage(String name) {
        PageRecord newPage = new PageRecord(name, true);
        PageRecord pageInHistory = currentPage.get();

        // Recording the page that is already current changes nothing, so repeated calls for one
        // page leave previous and history as they are.
        if ((pageInHistory != null && !pageInHistory.isTop && TextUtils.equals(pageInHistory.pageName, newPage.pageName))
                || newPage.isSamePage(pageInHistory)) {
            // 不需要记录或者已经记录过了
            return;
        }

        previousPage.set(pageInHistory);
        currentPage.set(new PageRecord(name, true));
        pushHistory();
    }

    private static void pushHistory() {
        boolean reduced = false;
        if (!pageHistory.isEmpty()) {
            PageRecord pageInHistory = currentPage.get();
            int size = pageHistory.size();
            int i = 0;
            while (!reduced && i < size) {
                // When the loop stops, i is one past the first matching entry.
                PageRecord record = pageHistory.get(i);
                if (pageInHistory != null && record.isSamePage(pageInHistory)) {
                    reduced = true;
                }
                i++;
            }

            if (reduced) {
                // Example: with history A, B, C and current page B, the match is at index 1 and i
                // becomes 2, so C is removed and A, B remains without B being added again.
                for (int j = size - 1; j > i - 1; j--) {
                    pageHistory.remove(j);
                }
            }
        }

        if (!reduced) {
            pageHistory.add(currentPage.get());
        }
    }


    public static class PageRecord {
        public String pageName;
        public String tag;
        public boolean isTop;

        public PageRecord(String pageName, boolean isTop) {
            this(pageName, null, isTop);
        }

        public PageRecord(String pageName, String tag, boolean isTop) {
            super();
            this.pageName = pageName;
            this.tag = tag;
            this.isTop = isTop;
        }

        /**
         * Pages match only when the top flag, name and tag all agree; two null names or two null
         * tags count as equal.
         */
        public boolean isSamePage(PageRecord page) {
            return page != null && page.isTop == isTop
                    && TextUtils.equals(page.pageName, this.pageName)
                    && TextUtils.equals(page.tag, this.tag);
        }
    }
}
