/*
 * Shows a hybrid web dialog with a title bar and a back button above the web content. newInstance
 * sets the URL and title; init fills in the title, makes the back button dismiss the dialog, lets
 * the base class set up the web part, and then clears the content frame background. Window params
 * come from the base class, with a slide-in from the right, full width, and a height taken from
 * dialogWidth.
 */
package com.obratec.ting.android.live.common.dialog.web;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.resources2.ViewIds;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.dialog.web.base.BaseNativeHybridDialogFragment;

/**
 * title+action bottom的Native hybrid dialog.
 */
public class TitleActionBottomNativeHybridDialogFragment extends BaseNativeHybridDialogFragment {

    private View backButton;
    private TextView titleView;
    private String title;
    /**
     * Starts at 375, but the constructor replaces it with the scaled 375 dp value for the top
     * activity. getCustomLayoutParams uses it as the window height.
     */
    private int dialogWidth = 375;

    public static TitleActionBottomNativeHybridDialogFragment newInstance(String url, String title) {
        TitleActionBottomNativeHybridDialogFragment hybridDialogFragment = new TitleActionBottomNativeHybridDialogFragment();
        hybridDialogFragment.setUrl(url);
        hybridDialogFragment.setTitle(title);
        return hybridDialogFragment;
    }

    public TitleActionBottomNativeHybridDialogFragment() {
        dialogWidth = DensityUtils.getScaledWidth(BaseApplication.getTopActivity(), 375.0F);
    }

    @Override
    protected boolean shouldShowCloseButton() {
        return false;
    }

    public TitleActionBottomNativeHybridDialogFragment setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
        return this;
    }

    public TitleActionBottomNativeHybridDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        LiveBaseDialogFragment.DialogParams dialogParams = super.getCustomLayoutParams();
        dialogParams.animations = StyleIds.host_popup_window_from_right_animation;
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.height = dialogWidth;
        return dialogParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_dialog_title_action_hybrid_fragment;
    }

    @Override
    public void init() {
        backButton = findViewById(ViewIds.live_back_iv);
        titleView = (TextView) findViewById(ViewIds.live_title_tv);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks rejected by the debouncer are ignored, so rapid taps do not dismiss the
                // dialog repeatedly.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }

                dismiss();
            }
        });
        super.init();
        // The content frame background is cleared after the base class init has run.
        contentFrame.setBackgroundColor(Color.TRANSPARENT);
    }
}
