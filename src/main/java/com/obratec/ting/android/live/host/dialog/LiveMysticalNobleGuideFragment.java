/*
 * Shows a centered, fixed-size dialog with a close icon, a cancel button and an open button whose
 * label is chosen by isNoble. Every button first passes its tap through ClickDebouncer and then
 * dismisses the dialog. The open button additionally calls the listener given to
 * setOpenClickListener.
 */
package com.obratec.ting.android.live.host.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.host.R;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import app.live.res.ThemeStyles;
import app.live.res.ViewIds;

/**
 * 开通贵族引导
 */
public class LiveMysticalNobleGuideFragment extends LiveBaseDialogFragment {

    private boolean isNoble;
    private View.OnClickListener openClickListener;

    public void setOpenClickListener(View.OnClickListener openClickListener) {
        this.openClickListener = openClickListener;
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        // The 274 dp square is converted to pixels with the activity's density, and a touch
        // outside the dialog cancels it.
        LiveBaseDialogFragment.DialogParams params = new LiveBaseDialogFragment.DialogParams();
        params.style = ThemeStyles.LiveHalfTransparentDialog;
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dp2px(getActivity(), 274.0F);
        params.height = DensityUtils.dp2px(getActivity(), 274.0F);
        params.cancelOnTouchOutside = true;

        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_host_dialog_mystical_noble_guide;
    }

    @Override
    public void init() {
        findViewById(ViewIds.live_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickDebouncer.onClick returns false, the tap is ignored and the dialog
                // stays open.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                dismiss();
            }
        });

        findViewById(ViewIds.live_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                dismiss();
            }
        });

        TextView btnOpen = (TextView) findViewById(ViewIds.live_btn_open);
        // true shows 我的贵族 and false shows 开通贵族.
        btnOpen.setText(isNoble ? "我的贵族" : "开通贵族");
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                // Dismisses first, then passes the tapped button to openClickListener. With no
                // listener set, the button only closes the dialog.
                dismiss();
                if (openClickListener != null) {
                    openClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void load() {

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
}
