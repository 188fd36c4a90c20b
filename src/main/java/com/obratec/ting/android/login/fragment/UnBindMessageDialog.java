/*
 * Displays a message in a fixed-width dialog that only its close icon or confirm button can
 * dismiss. newInstance stores the message and a code in the arguments, and onCreateView inflates
 * the layout and sizes the window. onActivityCreated runs after the view exists; it reads the
 * arguments and binds the views, putting the message into the title text view.
 */
package com.obratec.ting.android.login.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.login.R;

import app.stats2.DensityUtils;

import host.resources.ViewIds;

public class UnBindMessageDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView closeIcon, titleIcon;
    private TextView titleView;
    private Button confirmButton;

    private int code;
    private String message;

    private void initViews() {
        closeIcon = (ImageView) findViewById(ViewIds.login_iv_close);
        titleIcon = (ImageView) findViewById(ViewIds.login_iv_title);
        titleView = (TextView) findViewById(ViewIds.login_dialog_unbind_title);
        confirmButton = (Button) findViewById(ViewIds.login_btn);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Needs readArguments to have run first so that message is already set.
        showMessage(message);
    }

    public static UnBindMessageDialog newInstance(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        bundle.putInt("code", code);
        UnBindMessageDialog dialog = new UnBindMessageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getInt("code");
        message = getArguments().getString("msg");
    }

    private void showMessage(String message) {
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancelable false, back presses and outside touches do not close the dialog, leaving
        // onClick's dismiss as the only way out.
        setCancelable(false);
        // Without arguments there is no message to show, so the dialog closes at once.
        if (getArguments() == null) {
            dismiss();
        } else {
            readArguments();
            initViews();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.login_iv_close || v.getId() == ViewIds.login_btn) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Returns no view when the dialog has no window, since both inflation and sizing use it.
        if (window == null)
            return null;
        // Inflated with the window's content view as parent for layout parameters but not
        // attached. The window is then set to 280dp converted to pixels for the screen density,
        // with a transparent background so only the inflated layout is drawn.
        View layout = inflater.inflate(R.layout.login_dialog_unbind_new, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(DensityUtils.dp2px(window.getContext(), 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return layout;
    }
}
