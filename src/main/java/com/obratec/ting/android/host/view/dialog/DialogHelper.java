/*
 * Holds one shared registry with a list of filters and a list of weak references to the
 * DialogFragments shown. showDialog asks each filter first, records the dialog through
 * onShowDialog, and then shows it tagged with its simple class name. isDialogShowing and
 * dismissAllDialogs read the recorded list. Weak references let shown dialogs be collected without
 * being removed here.
 */
package com.obratec.ting.android.host.view.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the dialogs the live rooms show, so that a room can ask whether one is showing
 * and dismiss them all when it closes; registered filters may keep a dialog from showing.
 */
public final class DialogHelper {

    public static final DialogHelper INSTANCE = new DialogHelper();
    /**
     * Both names refer to the same single object.
     */
    public static final DialogHelper instance = INSTANCE;

    private final List<DialogFilter> filters = new ArrayList<>();
    private final List<WeakReference<DialogFragment>> dialogs = new ArrayList<>();

    private DialogHelper() {
    }

    public void registerFilter(DialogFilter filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }

    private boolean isIntercepted(DialogFragment dialog, String tag) {
        String className = dialog.getClass().getName();
        for (DialogFilter filter : filters) {
            // Filters see "" rather than null for an untagged dialog; the first filter to return
            // true ends the loop.
            if (filter.intercept(className, tag == null ? "" : tag)) {
                return true;
            }
        }
        return false;
    }

    public static void showDialog(DialogFragment dialog, FragmentManager manager) {
        if (dialog == null || manager == null || INSTANCE.isIntercepted(dialog, dialog.getTag())) {
            return;
        }
        INSTANCE.onShowDialog(dialog, manager);
        dialog.show(manager, dialog.getClass().getSimpleName());
    }

    /** Records a dialog that is about to show. */
    public void onShowDialog(DialogFragment dialog, FragmentManager manager) {
        if (dialog == null) {
            return;
        }
        Iterator<WeakReference<DialogFragment>> it = dialogs.iterator();
        while (it.hasNext()) {
            DialogFragment d = it.next().get();
            // Drops references already cleared and any earlier entry for this same dialog, so each
            // dialog is listed once.
            if (d == null || d == dialog) {
                it.remove();
            }
        }
        dialogs.add(new WeakReference<>(dialog));
    }

    public boolean isDialogShowing(String className) {
        for (WeakReference<DialogFragment> ref : dialogs) {
            DialogFragment d = ref.get();
            // Only a dialog still added to its FragmentManager counts as showing; a class match
            // alone is not enough.
            if (d != null && d.getClass().getName().equals(className) && d.isAdded()) {
                return true;
            }
        }
        return false;
    }

    public void dismissAllDialogs() {
        List<WeakReference<DialogFragment>> all = new ArrayList<>(dialogs);
        // The list is cleared before dismissing, working from a copy, so the registry is empty
        // afterwards.
        dialogs.clear();
        for (WeakReference<DialogFragment> ref : all) {
            DialogFragment d = ref.get();
            if (d != null && d.isAdded()) {
                // Allowing state loss lets the dismiss go ahead even after the host has saved its
                // state.
                d.dismissAllowingStateLoss();
            }
        }
    }

    public void dismissAll() {
        dismissAllDialogs();
    }
}
