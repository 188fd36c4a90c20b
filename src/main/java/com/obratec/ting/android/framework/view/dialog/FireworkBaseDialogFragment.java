/*
 * Base DialogFragment that remembers the FragmentManager or FragmentTransaction it is shown with
 * and keeps a category string, which onCreate fills from the runtime class name. Besides the
 * standard show and showNow paths, it offers two variants that set DialogFragment's internal
 * shown-state flags by reflection and then commit with state loss allowed, so the dialog can still
 * be added after the host has saved its state. Setters return this cast to the subclass type T so
 * that calls can be chained.
 */
package com.obratec.ting.android.framework.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public abstract class FireworkBaseDialogFragment<T extends DialogFragment> extends DialogFragment {
    private String dialogClass;
    private boolean inFrequency = false;//弹框是否在频控
    private boolean ignore;
    private String pageId;
    private FragmentManager manager;
    private FragmentTransaction transaction;

    public Object ignore() {
        return this.setIgnored();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A simple name that is empty, as for anonymous classes, or no longer than three
        // characters falls back to the fully qualified getName value.
        String tag = getClass().getSimpleName();
        if (TextUtils.isEmpty(tag) || tag.length() <= 3) {
            tag = getClass().getName();
        }
        // This runs on every creation, so a category set through setDialogClass or setDialogId
        // before onCreate is replaced by the class-name tag.
        inFrequency = false;
        //设置所属类别
        setDialogClass(tag);
    }

    /**
     * Uses neither argument and returns this cast to T; setDialogIdObject forwards here.
     */
    public T setDialogId(Fragment fragment, String dialogId) {
        return (T) this;
    }

    @Override
    @CallSuper
    public void show(FragmentManager manager, String tag) {
        this.manager = manager;
        super.show(manager, tag);
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {

        this.manager = manager;

        try {
            // DialogFragment.show clears mDismissed and sets mShownByMe before committing, and
            // these private fields are set the same way here so that dismissal behaves as after a
            // normal show. If a field lookup or the commit throws, the exception is printed and
            // the fragment is not added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.setBoolean(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.setBoolean(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Unlike commit, commitAllowingStateLoss does not throw IllegalStateException after
            // the host has saved its state; the add is still executed asynchronously by the
            // manager.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void showNow(FragmentManager manager, String tag) {
        this.manager = manager;
        super.showNow(manager, tag);
    }


    public void showNowAllowingStateLoss(FragmentManager manager, String tag) {
        this.manager = manager;
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.setBoolean(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.setBoolean(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Same steps as showAllowingStateLoss, but the transaction executes synchronously
            // before this method returns.
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the ignore flag and returns this as T; ignore() returns the same call typed as Object.
     */
    public T setIgnored() {
        this.ignore = true;
        return (T) this;
    }

    public Object setDialogIdObject(Fragment fragment, String dialogId) {
        return setDialogId(fragment, dialogId);
    }

    /**
     * Stores the id as the dialog category through setDialogClass, so a null or empty id leaves
     * the current value.
     */
    public Object setDialogId(@NonNull String dialogId) {
        return this.setDialogClass(dialogId);
    }

    @Override
    @CallSuper
    public int show(FragmentTransaction transaction, String tag) {
        this.transaction = transaction;
        // Returns the id produced by DialogFragment's commit of the given transaction.
        return super.show(transaction, tag);
    }

    public T setDialogClass(@NonNull String dialogClass) {
        // TextUtils.isEmpty is also true for null, so a null or empty value keeps the previous
        // category.
        if (!TextUtils.isEmpty(dialogClass)) {
            this.dialogClass = dialogClass;
        }
        return (T) this;
    }
}
