/*
 * Keeps one shared, newest-first list of highlight entries, deduplicated by link, with each
 * entry's text padded by HighlightTextFormatter for display.
 */
package app.highlight;

import android.text.TextUtils;

import com.obratec.ting.android.host.model.HighlightSpanInfo;

import java.util.ArrayList;
import java.util.List;

public class HighlightHistory {

    private static HighlightHistory instance;

    private final List<HighlightSpanInfo> highlightHistory = new ArrayList<>();

    public static HighlightHistory getInstance() {
        if (instance == null) {
            instance = new HighlightHistory();
        }
        return instance;
    }

    public void addHighlight(int type, String text, String link) {
        for (HighlightSpanInfo info : highlightHistory) {
            // A link that matches an existing entry is ignored and the older entry stays in place;
            // TextUtils.equals treats two null links as equal.
            if (TextUtils.equals(info.link, link)) return;
        }

        HighlightSpanInfo highlightSpanInfo = new HighlightSpanInfo();
        highlightSpanInfo.text = text;
        highlightSpanInfo.displayText = HighlightTextFormatter.wrapWithNbsp(text);
        highlightSpanInfo.link = link;
        highlightSpanInfo.type = type;

        highlightHistory.add(0,highlightSpanInfo);

        // Growing past 20 entries cuts the list back to the newest 10: at 21 entries, indices 20
        // down to 10 are removed.
        if(highlightHistory.size() > 20){
            for (int i = highlightHistory.size() - 1; i > 9; i--) {
                highlightHistory.remove(i);
            }
        }
    }
}
