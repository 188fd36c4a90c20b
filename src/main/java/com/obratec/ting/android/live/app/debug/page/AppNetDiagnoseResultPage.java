/*
 * Centered dialog that shows text in a scrollable view with copy and close buttons, built the same
 * way as the app info dialog but with no background load. onCreateView configures the window and
 * inflates this module's layout, onActivityCreated binds the views and wires the copy and cancel
 * buttons, and onClick dispatches through a debouncer. Copying collects device info fresh from
 * DebugInfoCollector at the moment of the tap rather than using any stored text.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.xmliveappmyspace.R;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.support2.DebugInfoCollector;

import app.resource.ColorIds;
import app.live.res3.LiveViewIds;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class AppNetDiagnoseResultPage extends BaseDialogFragment implements View.OnClickListener {
    private ViewGroup containerView;

    private TextView appInfoView;

    private TextView copyButton;
    private TextView cancelButton;
    private String appInfo;

    /**
     * Must run before the layout is attached because of requestWindowFeature; tapping outside or
     * pressing back closes the dialog.
     */
    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
                // Transparent window background so only the layout's own background shows over the
                // half-dimmed screen.
                window.setBackgroundDrawableResource(ColorIds.host_transparent);
            }
        }
    }

    private void copyAppInfo() {
        copyToClipboard(DebugInfoCollector.getDeviceInfo(getActivity()));
    }

    /**
     * Blank or null text gives a failure toast; success is announced only when an activity is
     * present and the clipboard write returns true.
     */
    private void copyToClipboard(String info) {
        if (info == null || "".equals(info.trim())) {
            ToastUtil.showFailToast("无内容分享");
            return;
        }
        Activity activity = getActivity();
        if (activity != null && SystemServiceManager.setClipBoardData(activity, info)) {
            ToastUtil.showSuccessToast("复制成功");
        }
    }

    private void shareText(String info) {
        // Only null is rejected, and its toast is skipped when canUpdateUi is false so nothing is
        // shown on a detached page.
        if (info == null) {
            if (canUpdateUi()) {
                ToastUtil.showFailToast("分享为空，无法分享");
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, info);
        startActivity(Intent.createChooser(intent, "分享App基础信息"));
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        containerView = (ViewGroup) findViewById(LiveViewIds.main_debug_info_container);
        appInfoView = (TextView) findViewById(LiveViewIds.main_debug_app_info);
        copyButton = (TextView) findViewById(LiveViewIds.main_debug_app_info_copy);

        // Lets text longer than the view scroll within it.
        appInfoView.setMovementMethod(new ScrollingMovementMethod());
        copyButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(LiveViewIds.main_debug_app_info_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks the debouncer rejects are dropped; otherwise the view id picks copy, share or
        // dismiss.
        if (ClickDebouncer.getInstance().onClick(view)) {
            int id = view.getId();
            if (id == LiveViewIds.main_debug_app_info_copy) {
                copyAppInfo();
            } else if (id == LiveViewIds.main_debug_app_info_share) {
                shareText(appInfo);
            } else if (id == LiveViewIds.main_debug_app_info_cancel) {
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setupDialogWindow();
        return layoutInflater.inflate(R.layout.main_fra_app_net_diagnose_result_layout, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (null != window) {
                // Reapplies wrap-content size and the window animation on each start;
                // NoSuchMethodError is printed and ignored so the dialog still appears.
                try {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setWindowAnimations(StyleIds.host_recommend_subscribe_dialog_anim);
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
