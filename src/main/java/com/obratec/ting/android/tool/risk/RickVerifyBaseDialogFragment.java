/*
 * A DialogFragment base that keeps a pending flag so that a second show call, made before the
 * first add has taken effect, does not add the fragment twice. isShowing reports true while
 * pending or once added. Each show variant records the manager, sets DialogFragment's own
 * shown/dismissed fields by reflection and adds itself in a transaction that allows state loss.
 * Dismiss, cancel and destroy clear the pending flag.
 */
package com.obratec.ting.android.tool.risk;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class RickVerifyBaseDialogFragment extends DialogFragment {
    private boolean showPending = false;
    private FragmentManager fragmentManager;

    public RickVerifyBaseDialogFragment() {
    }

    public void setShowPending(boolean showPending) {
        this.showPending = showPending;
    }

    /**
     * Counting the pending flag covers the window between committing the add and the fragment
     * actually being added.
     */
    public boolean isShowing() {
        return this.showPending || this.isAdded();
    }

    /**
     * Unlike the platform show, this commits synchronously through showNowAllowingStateLoss, and
     * it is a no-op while already pending or added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        this.fragmentManager = manager;
        if (!this.isShowing()) {
            this.setShowPending(true);
            this.showNowAllowingStateLoss(manager, tag);
        }
    }

    /**
     * Unlike the show variants, this always attempts the add, even when already showing. The
     * reflective writes mirror the flags DialogFragment sets in its own show, so a later dismiss
     * is handled as for a dialog shown normally; any failure is printed and the add is skipped.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        this.fragmentManager = manager;
        if (!this.isShowing()) {
            this.setShowPending(true);
        }
        try {
            Field mDismiss = DialogFragment.class.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.setBoolean(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.setBoolean(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        this.fragmentManager = manager;
        if (!this.isShowing()) {
            this.setShowPending(true);
            this.showNowAllowingStateLoss(manager, tag);
        }
    }

    /**
     * Same as showAllowingStateLoss, but it commits with commitNowAllowingStateLoss, so the
     * fragment is attached before this returns.
     */
    public void showNowAllowingStateLoss(FragmentManager manager, String tag) {
        this.fragmentManager = manager;
        if (!this.isShowing()) {
            this.setShowPending(true);
        }
        try {
            Field mDismiss = DialogFragment.class.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.setBoolean(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.setBoolean(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has effect only once added. It dismisses only when a manager was recorded by one of the show
     * methods, but it clears the pending flag whenever the fragment is added.
     */
    @Override
    public void dismiss() {
        if (this.isAdded()) {
            if (this.fragmentManager != null) {
                this.dismissAllowingStateLoss();
            }
            this.setShowPending(false);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (this.isAdded()) {
            if (this.fragmentManager != null) {
                super.dismissAllowingStateLoss();
            }
            this.setShowPending(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.setShowPending(false);
    }

    /**
     * An exception thrown while the dialog starts is printed and the fragment dismisses itself
     * instead of crashing the host.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            this.dismiss();
        }
    }

    /**
     * Routes the request through the host activity, so the result arrives in the activity's
     * onActivityResult rather than this fragment's. Nothing is started when detached.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (this.getActivity() == null) {
            return;
        }
        this.getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.setShowPending(false);
    }
}
