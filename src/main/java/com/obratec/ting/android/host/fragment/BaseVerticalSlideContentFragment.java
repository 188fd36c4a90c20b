/*
 * A base for pages shown inside a vertical slide dialog. The host passes in a dismiss notifier and
 * a sub-scroller binder through the setters, and dismiss() and bindSubScrollerView() forward to
 * them. Both calls do nothing until the matching setter has given a non-null value.
 */
package com.obratec.ting.android.host.fragment;

import android.view.View;

public abstract class BaseVerticalSlideContentFragment extends BaseFragment2 {
    private DismissDialogNotify mDismissDialogNotify;
    private SubScrollerViewBinder mSubScrollerViewBinder;

    /**
     * Hands the page's inner scrolling view to the host's binder, if one is set.
     */
    public void bindSubScrollerView(View view) {
        if (mSubScrollerViewBinder != null) {
            mSubScrollerViewBinder.bind(view);
        }
    }

    /**
     * Closes by telling the host through the notifier, not by removing this fragment itself.
     */
    public void dismiss() {
        if (mDismissDialogNotify != null) {
            mDismissDialogNotify.notifyDismiss();
        }
    }

    /**
     * The page is showing while it is added to its slide dialog.
     */
    public boolean isShowing() {
        return isAdded() && !isRemoving();
    }

    @Override
    protected boolean filtStatusBarSet() {
        return true;
    }

    public void setDismissDialogNotify(DismissDialogNotify dismissDialogNotify) {
        mDismissDialogNotify = dismissDialogNotify;
    }

    public void setSubScrollerViewBinder(SubScrollerViewBinder binder) {
        mSubScrollerViewBinder = binder;
    }

    public interface DismissDialogNotify {
        void notifyDismiss();
    }

    public interface SubScrollerViewBinder {
        void bind(View subScrollView);
    }
}
