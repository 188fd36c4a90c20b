/*
 * Walks a view tree depth-first and reports each visible view that carries trace data. It uses the
 * same markExposed check and the same ExposureTask.report as scroll exposure, but with keys built
 * from view and data identity. A force flag reports a view again even when it was already
 * recorded. handlePullReset clears one page's records so that later passes report the items again.
 */
package com.obratec.ting.android.zalvidor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.zalvidor.exposure.ExposureStats;

/**
 * Exposure asked for by code rather than by scrolling: exposeViewDeep reports every visible view
 * under a root that carries trace data; handlePullReset forgets what a pulled-to-refresh page had
 * exposed so its items are reported again.
 */
public class ManualExposureHelper {

    public static void exposeViewDeep(Object page, View root, boolean force) {
        if (root == null || !root.isShown()) {
            return;
        }
        // Example: a page object of class Foo gives "Foo@" plus its identity hash. With no page
        // object, the key falls back to the root's context as a string, so the same key must be
        // given later to handlePullReset.
        String pageKey = page == null ? String.valueOf(root.getContext()) : page.getClass().getName() + "@" + System.identityHashCode(page);
        exposeView(pageKey, root, force, new Rect());
    }

    private static void exposeView(String pageKey, View view, boolean force, Rect rect) {
        // An invisible or fully off-screen view ends the walk for its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return;
        }
        Object data = view.getTag(ViewIds.trace_id_key_bind_trace_data);
        if (data != null) {
            // Views whose data is not a DataWrap report index -1, since there is no list position
            // here.
            int index = data instanceof AutoTraceHelper.DataWrap ? ((AutoTraceHelper.DataWrap) data).getIndex() : -1;
            // The key combines view identity and data identity, so the same data shown in two
            // views counts as two exposures.
            String itemKey = "manual#" + System.identityHashCode(view) + "#" + System.identityHashCode(data);
            // markExposed runs first, so even a forced report still records the key for later
            // non-forced passes.
            if (ExposureStats.markExposed(pageKey, itemKey) || force) {
                ExposureTask.report(pageKey, null, data, index, "manual");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                exposeView(pageKey, group.getChildAt(i), force, rect);
            }
        }
    }

    public static void handlePullReset(String pageKey, View view) {
        // Resets by page key alone; the key must match the one used for exposure, ExposureTask's
        // info.pageKey or the key built in exposeViewDeep.
        ExposureStats.resetPage(pageKey);
    }
}
