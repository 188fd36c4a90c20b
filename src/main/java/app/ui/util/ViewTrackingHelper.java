package app.ui.util;

import android.view.View;

import app.trace3.TraceIds;

/**
 * Marks views for the click tracing: the mark (e.g. "CHECK" for a check box) is kept on the view
 * under the trace SDK's mark key, where the tracer reads it.
 */
public class ViewTrackingHelper {
    public static void setTrackTag(View view, String mark) {
        if (view != null) {
            view.setTag(TraceIds.trace_id_key_for_mark, mark);
        }
    }
}
