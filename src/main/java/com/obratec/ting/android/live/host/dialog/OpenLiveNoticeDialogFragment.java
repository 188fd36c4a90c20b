/*
 * Shows a notice dialog whose text has its bracketed name highlighted in orange, plus a confirm
 * button. newInstance keeps a MainActivity and a required ResultCallback in fields.
 * initContentView builds the styled text and then binds the click handlers. Tapping the text
 * dismisses the dialog, opens a help page in NativeHybridFragment and reports 1 to the callback;
 * tapping confirm dismisses it and reports 0.
 */
package com.obratec.ting.android.live.host.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.host.R;

import app.resources2.ColorResources;

import app.stats2.ClickDebouncer;

import app.live.res.ColorIds;
import app.live.res.ViewIds;

import callback.ResultCallback;

public class OpenLiveNoticeDialogFragment extends BaseLoadDialogFragment {

    private TextView contentView;
    private TextView confirmView;
    /**
     * Null when neither the given context nor the top activity is a MainActivity. openHelpPage
     * then does nothing, but the callback still receives 1.
     */
    private MainActivity activity3;
    /**
     * Must be non-null, since both click handlers call it without a check.
     */
    private ResultCallback<Integer> callback;

    /**
     * Pushes NativeHybridFragment through the held MainActivity, with the help page address in
     * extra_url and show_title set to true.
     */
    private void openHelpPage() {
        if (activity3 == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_url",
                "https://m.host.example/helper/questionPage?questionId=209");
        bundle.putBoolean("show_title", true);
        activity3.startFragment(NativeHybridFragment.class, bundle);
    }

    private void bindClickListeners() {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickDebouncer.onClick returns false, the tap is ignored entirely,
                // including the callback.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                // The order is: dismiss, open the page, then report 1.
                dismiss();
                openHelpPage();
                callback.onSuccess(1);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                dismiss();
                // 0 tells the caller that confirm was tapped, as opposed to 1 for the text.
                callback.onSuccess(0);
            }
        });
    }

    public static OpenLiveNoticeDialogFragment newInstance(Context context,
                                                           @NonNull ResultCallback<Integer> callback) {

        OpenLiveNoticeDialogFragment fragment = new OpenLiveNoticeDialogFragment();

        if (context instanceof MainActivity) {
            fragment.activity3 = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            fragment.activity3 = (MainActivity) BaseApplication.getTopActivity();
        }

        // The callback lives only in a field, not in the arguments bundle.
        fragment.callback = callback;

        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_dialog_openlive_notice;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.host_share_dialog);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // With no dialog the method returns at once; otherwise the window's dim is set to 0.5
        // before super.onStart shows it.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
        }

        super.onStart();
    }

    @Override
    protected void initContentView(View rootView, Bundle savedInstanceState) {
        contentView = (TextView) findViewById(ViewIds.live_tv_content);
        confirmView = (TextView) findViewById(ViewIds.live_tv_confirm);

        ForegroundColorSpan gotoHtml5FontColorSpan = new ForegroundColorSpan(
                getResourcesSafe().getColor(ColorIds.live_orange_f86442));

        // Uses a gray when BaseFragmentActivity.sIsDarkMode is true and white otherwise.
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
                getResourcesSafe().getColor(BaseFragmentActivity.sIsDarkMode
                        ? ColorResources.live_color_757575 : HostColorIds.host_color_white_ffffff));

        String content = "直播中请遵守《星河直播主播规范》，" +
                "严禁发布违法有害信息" +
                "或参与违法违规活动，" +
                "严禁“代播”。";

        // 高亮《》中的规范名称
        SpannableString ss1 = new SpannableString(content);
        // Start 6 and exclusive end 16 cover characters 6 through 15: 《 at 6, the eight characters
        // of the name at 7 to 14, and 》 at 15. Any change to the wording before or inside the
        // brackets means recounting these indices.
        ss1.setSpan(gotoHtml5FontColorSpan, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(ss1);

        // Bound last, once both views have been found.
        bindClickListeners();
    }
}
