/*
 * Keeps an in-memory map of components by id alongside weak references to registered hybrid views,
 * and empties the map once no live view remains. Views come and go through addView and removeView,
 * which both prune dead references; the map is filled by addComponent and read by get and
 * contains. Both collections are created lazily, and nothing here is synchronized.
 */
package app.manager;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.component.Component;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

class ComponentCache {
    private Map<String, Component> components;
    /**
     * Weak references let a view be garbage collected without unregistering; WeakReference
     * compares by identity, so the set cannot look a view up by value and pruneViewRefs scans it
     * instead.
     */
    private HashSet<WeakReference<HybridView>> viewRefs;

    public void addComponent(Component c) {
        if (c == null || TextUtils.isEmpty(c.getCompId())) {
            return;
        }
        if (components == null) {
            components = new HashMap<String, Component>();
        }
        // A second component with the same id replaces the first.
        components.put(c.getCompId(), c);
    }

    public Component removeComponent(String compId) {
        if (TextUtils.isEmpty(compId)) {
            return null;
        }
        if (components == null) {
            return null;
        }
        return this.components.remove(compId);
    }

    public boolean contains(String compId) {
        if (components == null) {
            return false;
        }
        return components.containsKey(compId);
    }

    public Component get(String compId) {
        if (TextUtils.isEmpty(compId)) {
            return null;
        }
        if (components == null) {
            return null;
        }
        return components.get(compId);
    }

    public void addView(HybridView view) {
        if (view == null) {
            return;
        }
        if (viewRefs == null) {
            viewRefs = new HashSet<WeakReference<HybridView>>();
        }
        pruneViewRefs(view);
        viewRefs.add(new WeakReference<HybridView>(view));
    }

    /**
     * Drops entries whose view was collected, plus the entry for view itself, compared by
     * identity. If the set ends empty the map is cleared; this also happens on the very first
     * addView, so components added before any view registers are discarded at that point.
     */
    private void pruneViewRefs(HybridView view) {
        // remove stale entries && this hybridView
        Iterator<WeakReference<HybridView>> iterator = viewRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<HybridView> next = iterator.next();
            HybridView hybridView = next.get();
            if (hybridView == null || hybridView == view) {
                iterator.remove();
            }
        }
        // clean cache when all views are released
        if (viewRefs.size() == 0) {
            clear();
        }
    }

    public void removeView(HybridView view) {
        if (view == null) {
            return;
        }
        if (viewRefs == null) {
            return;
        }
        pruneViewRefs(view);
    }

    public void clear() {
        if (components != null) {
            components.clear();
        }
    }
}
