/*
 * Asks a logged-out user to log in again. setLogoutInfo stores a subtitle and a code, which
 * onCreate later puts into the layout, so it must be called before the dialog is first shown.
 * Tapping OK records a trace with the code and the button label, starts the default login flow and
 * closes the dialog. Tapping cancel or touching outside just closes it.
 */
package com.obratec.ting.android.host.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.progress.SafeDialog;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import login.UserInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class LogoutConfirmDialog extends SafeDialog implements View.OnClickListener {
    private String subTitle;
    /**
     * Used only in the trace sent on an OK tap.
     */
    private int logoutCode;
    private TextView subTitleView;
    /**
     * Nullable because the layout lookup may find no such view; both the click wiring and the
     * trace label check for it.
     */
    @Nullable
    private TextView okView;
    @Nullable
    private ImageView cancelView;

    public LogoutConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == HostResourceIds.login_cancel) {
            dismiss();
        } else if (id == HostResourceIds.login_ok) {
            // The label falls back to a fixed string when okView is absent, and the code is sent
            // as text.
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(44980)
                    .setServiceId("dialogClick")
                    .put("logoutCode", logoutCode + "")
                    .put("item", okView != null ? okView.getText().toString() : "去登录")
                    .createTrace();

            UserInfoManager.loginWithDefault(getContext());
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because features must be requested
        // before any content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
        }

        setContentView(R.layout.host_layout_loging_out_strategy);
        subTitleView = findViewById(HostResourceIds.login_sub_title);
        // subTitle is read only here, so a value set through setLogoutInfo after the first show is
        // not displayed.
        subTitleView.setText(subTitle);
        // Lets clickable spans in the subtitle react to taps; the transparent highlight hides the
        // tap flash.
        subTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        subTitleView.setHighlightColor(Color.TRANSPARENT);
        cancelView = findViewById(HostResourceIds.login_cancel);

        okView = findViewById(HostResourceIds.login_ok);

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        if (okView != null) {
            okView.setOnClickListener(this);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Must be called before show, since onCreate copies subTitle into the view only once.
     */
    public void setLogoutInfo(String subTitle, int logoutCode) {
        this.subTitle = subTitle;
        this.logoutCode = logoutCode;

    }

}
