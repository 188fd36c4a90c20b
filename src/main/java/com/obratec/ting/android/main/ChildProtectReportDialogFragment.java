/*
 * Shows a full-screen, see-through dialog that invites the user to switch on minor mode, with hint
 * text chosen by an int argument. Each of the four tap targets (the root view, close, report and
 * go-set) dismisses the dialog. The isShowing flag is set by both show overloads and cleared in
 * onDismiss, so a second show call made while a copy is already up returns without adding another.
 */
package com.obratec.ting.android.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.xmliveappreport.R;

import app.live.res5.LiveViewIds;

/**
 * 儿童监护人模式弹窗
 */
public class ChildProtectReportDialogFragment extends BaseDialogFragment {

    private boolean isShowing = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature has to be requested here, before the dialog gets its content view,
        // because Android rejects feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and zero decor padding let the inflated layout reach the
            // screen edges, with no default dialog frame or inset around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Both MATCH_PARENT values stretch the window over the whole screen; the layout's own
            // content then sits inside it.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);
        }

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fra_dialog_child_protect_report, container, false);
        ImageView ivClose = rootView.findViewById(LiveViewIds.main_iv_close);
        TextView tvGoSet = rootView.findViewById(LiveViewIds.main_tv_go_set);
        TextView tvReport = rootView.findViewById(LiveViewIds.main_tv_report);
        TextView tvHintInfo = rootView.findViewById(LiveViewIds.main_tv_hint_info);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle or key gives 0, so the album wording is shown; only type 1 picks
            // the wording that refers to the single sound.
            int type = arguments.getInt("argment_key_type", 0);
            tvHintInfo.setText(type == 1 ? "打开未成年人模式，可以禁听该声音" : "打开未成年人模式，可以禁听该专辑");
        }

        // The window covers the whole screen, so setCanceledOnTouchOutside has nothing outside to
        // react to; this listener on the root view makes a tap anywhere off the inner controls
        // close the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved, so a late tap cannot crash the page.
                ChildProtectReportDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildProtectReportDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback lookup runs, so it goes away whatever
                // that lookup returns.
                ChildProtectReportDialogFragment.this.dismissAllowingStateLoss();

                ChildProtectReportDialogFragment.getCallback(ChildProtectReportDialogFragment.this);
            }
        });

        tvGoSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildProtectReportDialogFragment.this.dismissAllowingStateLoss();

                ChildProtectReportDialogFragment.getCallback(ChildProtectReportDialogFragment.this);
            }
        });


        return rootView;
    }

    // No callback is wired up; always yields null.
    static ReportCallback getCallback(ChildProtectReportDialogFragment fragment) {
        return null;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // When a copy is already showing, the transaction is not committed and 0 is returned
        // instead of a back-stack id.
        if (isShowing) {
            return 0;
        } else {
            isShowing = true;
            return super.show(transaction, tag);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing) return;
        isShowing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared only after the superclass has finished dismissing, which lets a
        // later show call display the dialog again.
        super.onDismiss(dialog);
        this.isShowing = false;
    }

    public interface ReportCallback {
    }
}
