package com.obratec.ting.android.host.view.dialog;

/**
 * Asked by {@link DialogHelper} before a dialog is shown: returning true keeps the dialog from
 * showing.
 */
public interface DialogFilter {
    boolean intercept(String dialogClassName, String dialogTag);
}
