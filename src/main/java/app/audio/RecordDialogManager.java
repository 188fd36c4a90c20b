/*
 * Controls one recording indicator view inside a caller-supplied container. showDialog creates the
 * view and attaches it centred, the draw methods repaint it for volume, countdown or warning
 * states, and removeDialog detaches it. Every draw method does nothing until showDialog has run,
 * and again after removeDialog clears the field.
 */
package app.audio;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;

import com.obratec.ting.android.chat.fragment.record.RecordDialog;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

public class RecordDialogManager {
    private Context context;
    private ViewGroup container;
    private RecordDialog dialog;

    public RecordDialogManager(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * The view is detached and forgotten only when a container exists; with a null container the
     * field is kept, so later draw calls still reach the unattached view.
     */
    public void removeDialog() {
        if (dialog != null && container != null) {
            container.removeView(dialog);
            dialog = null;
        }

    }

    public void pauseDialog() {
        if (dialog != null) {
            dialog.drawTooLongWarning();
        }
    }

    public void cancelDialog() {
        if (dialog != null) {
            dialog.drawTooShortWarning();
        }
    }


    public void showRecording() {
        if (dialog != null) {
            dialog.drawVolumeIcon(1);
        }
    }


    /**
     * Any earlier view is detached first, so repeated calls never stack two indicators. The new
     * view is a fixed square, DensityUtils.dp2px(context, 120) on each side, and is centred with
     * the layout rule that matches the parent type.
     */
    public void showDialog() {
        if (dialog != null) {
            removeDialog();
        }
        dialog = new RecordDialog(context);
        if (container != null) {
            if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        DensityUtils.dp2px(context, 120.0F), DensityUtils.dp2px(context, 120.0F));
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.addView(dialog, lp);
            } else if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        DensityUtils.dp2px(context, 120.0F), DensityUtils.dp2px(context, 120.0F));
                lp.gravity = Gravity.CENTER;
                container.addView(dialog, lp);
            } else {
                // For any other parent type the view is not added and no volume level is drawn,
                // though the field still holds it.
                Logger.e("RecordDialogManager", "parent should be RelativeLayout or FrameLayout");
                return;
            }
            dialog.drawVolumeIcon(1);
        }
    }

    // Shows the seconds left of the 60 s recording limit
    public void updateCountdown(long elapsedMillis) {
        if (dialog != null) {
            // The cast applies before the integer division, which truncates: 12500 ms elapsed
            // gives 47500 / 1000 = 47, and 61500 ms gives -1500 / 1000 = -1.
            dialog.drawCountdown((int) (60000L - elapsedMillis) / 1000);
        }
    }


    /**
     * The range annotation is checked only by lint, so any int reaches drawVolumeIcon at runtime.
     */
    public void setState(@IntRange(from = 1, to = 6) int state) {
        if (dialog != null) {
            dialog.drawVolumeIcon(state);
        }
    }


    public void stopDialog() {
        if (dialog != null) {
            dialog.drawReleaseToCancel();
        }

    }
}
