/*
 * Shows a hybrid web page in a full-screen dialog window whose visible panel is fixed at 300 by
 * 520 dp and centred by hand through margins. newInstance stores the url, a caller-chosen result
 * code and a dismiss listener. When the dialog closes, it clears a window flag and passes that
 * result code back to the listener.
 */
package com.obratec.ting.android.live.common.dialog.web;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obratec.ting.android.framework.manager.AppFlags;
import app.resources2.StyleIds;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.dialog.web.base.BaseNativeHybridDialogFragment;

import app.stats2.DensityUtils;
import app.resources2.DrawableIds;

public class PendantDialogFragment extends BaseNativeHybridDialogFragment {
    /**
     * Opaque to this class: it is never read except to be handed back unchanged in onDismiss.
     */
    private int resultCode;
    private DismissListener listener;

    public static PendantDialogFragment newInstance(String url, int resultCode, DismissListener listener) {
        PendantDialogFragment dialog = new PendantDialogFragment();
        dialog.resultCode = resultCode;
        dialog.listener = listener;
        dialog.setUrl(url);
        return dialog;
    }

    @Override
    protected void onInitViews() {
        closeButton.setImageResource(DrawableIds.livecomm_web_dialog_close);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        LiveBaseDialogFragment.DialogParams params = super.getCustomLayoutParams();
        params.style = StyleIds.livecomm_PendantDialog;
        params.animations = StyleIds.host_PendantDialogAnim;
        params.gravity = Gravity.CENTER;
        // The window spans the whole screen, so the panel margins computed in init are measured
        // from the screen edges.
        params.width = DensityUtils.getScreenWidth(getContext());
        params.height = DensityUtils.getScreenHeight(getContext());
        return params;
    }

    @Override
    public void init() {
        super.init();
        // 设置容器大小并居中
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentContainer.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(getContext(), 300);
        layoutParams.height = DensityUtils.dp2px(getContext(), 520);
        // The panel is centred by margins rather than gravity. For example, with a 1920 px tall
        // screen at density 3, 520 dp is 1560 px and topMargin is (1920 - 1560) / 2 = 180. The
        // margin goes negative when the screen is shorter than the panel.
        int topMargin = (DensityUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 520)) / 2;
        // Same centring across the width: a 1080 px screen minus 900 px (300 dp at density 3),
        // halved, gives leftMargin 90.
        int leftMargin = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 300)) / 2;
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        parentContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The window flag is cleared before the listener runs, so the listener sees the flag
        // already reset.
        AppFlags.setWindowFlag(getWindow(), false);
        // The listener is optional; without one the dismissal is silent.
        if (listener != null) {
            listener.onDismissed(resultCode);
        }
    }

    public interface DismissListener {
        void onDismissed(int resultCode);
    }
}
