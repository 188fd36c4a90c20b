/*
 * Shows a given view in a non-cancelable, undimmed dialog that spans the screen width, is 300 dp
 * tall and closes itself after a timeout of 5000 ms unless setContent sets a positive value. show
 * builds the window, then calls scheduleDismiss, which posts a task on the main looper. dismiss
 * sets the dismissed flag that both the posted task and scheduleDismiss check, so a dialog closed
 * early is not dismissed again by the timer.
 */
package app.toast;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;

public class AutoDismissDialog extends AlertDialog {
    /**
     * Once dismiss sets this it stays true, since scheduleDismiss returns before the line that
     * would reset it.
     */
    private boolean dismissed=false;

    int timeoutMillis = 5_000;

    View content;

    private Handler handler;
    private Runnable dismissTask;

    public AutoDismissDialog(Context context) {
        super(context);
    }

    private void cancelScheduledDismiss() {
        if (handler != null && dismissTask != null) {
            handler.removeCallbacks(dismissTask);
        }
        handler = null;
        dismissTask = null;
    }

    /**
     * A timeout of zero or below keeps the current value, e.g. setContent(v, 0) leaves 5000 ms.
     */
    public void setContent(View content,int timeoutMillis) {
        this.content = content;
        if(timeoutMillis > 0){
            this.timeoutMillis = timeoutMillis;
        }
    }

    public void scheduleDismiss() {
        // Removing any earlier pending task first means repeated calls leave one timer, measured
        // from the latest call.
        cancelScheduledDismiss();
        if (dismissed) {
            return;
        }
        synchronized (AutoDismissDialog.class) {
            dismissTask = new Runnable() {
                @Override
                public void run() {
                    if (!AutoDismissDialog.this.dismissed) {
                        AutoDismissDialog.this.dismiss();
                    }
                }
            };
            if (timeoutMillis <= 0) {
                timeoutMillis = 5_000;
            }
            AutoDismissDialog.this.dismissed = false;
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(dismissTask, timeoutMillis);

        }
    }

    @Override
    public void dismiss() {
        synchronized (AutoDismissDialog.class){
            AutoDismissDialog.this.dismissed = true;
            try{
                super.dismiss();
            }catch (Throwable e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void show() {
        // Without content nothing is shown and no timer starts.
        if (content == null) {
            return;
        }
        try {
            super.show();
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.framework_anim_toast_dialog, null);
            RelativeLayout container = (RelativeLayout) layout.findViewById(ViewIds.framework_anim_toast_container);
            if (content != null) {
                RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
                container.addView(content, containerLayoutParams);
            }
            Window dialogWindow = AutoDismissDialog.this.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setContentView(layout);
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Clearing the dim and adding FLAG_NOT_TOUCH_MODAL lets touches outside the dialog
                // reach the windows behind it, so the screen stays usable while it shows.
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setLayout(DensityUtils.getScreenWidth(dialogWindow.getContext()), DensityUtils.dpToPx(dialogWindow.getContext(), 300.0F));
            }
            setCanceledOnTouchOutside(false);
            scheduleDismiss();
        }catch (Throwable e){
            e.printStackTrace();
            // If any step fails, the dialog is dismissed, which also sets dismissed so a pending
            // timer task does nothing.
            dismiss();
        }
    }
}
