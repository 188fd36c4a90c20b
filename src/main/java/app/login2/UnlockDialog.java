/*
 * Centered, full-width dialog that shows a caller-set title with cancel and confirm views. Confirm
 * calls the listener and then dismisses; cancel, back or an outside touch only dismiss. The title
 * is read in onCreate, so setDialogTitle must be called before the dialog is first shown to take
 * effect.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.login.R;

import app.progress.SafeDialog;

import host.resources.ViewIds;

import app.callback7.ReadyListener;

public class UnlockDialog extends SafeDialog implements View.OnClickListener{
     @Nullable
    private ImageView cancelView;
    @Nullable
    private TextView okView;
    @Nullable
    private ReadyListener listener;
    /**
     * Shown as is; a title left null displays as empty text.
     */
    private String title;
    private TextView titleView;

    public UnlockDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
            if (id == ViewIds.login_cancel) {
                this.dismiss();
            } else if (id == ViewIds.login_ok) {
                // The listener is read at click time, so it can be set or replaced after the
                // dialog is shown.
                if (listener != null) {
                    listener.onReady();
                }
                this.dismiss();
            }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because the platform rejects window
        // features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            // A transparent background leaves only the layout's own drawing visible, and the
            // window spans the width while wrapping the content height.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            this.getWindow().setAttributes(params);
        }
        setContentView(R.layout.login_unlock_layout);
        titleView = (TextView) findViewById(ViewIds.login_title);
        titleView.setText(title);
        this.cancelView = (ImageView) findViewById(ViewIds.login_cancel);
        okView = (TextView) findViewById(ViewIds.login_ok);
        // The buttons are null-checked, so a layout without one still opens but has no click
        // handling for it.
        if (cancelView != null) {
            this.cancelView.setOnClickListener(this);
        }
        if (okView != null) {
            this.okView.setOnClickListener(this);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }


    public void setListener(@Nullable ReadyListener listener) {
        this.listener = listener;
    }

}
