/*
 * Centered dialog that loads device information, shows it in a scrollable text view, and offers
 * copy, share and close. onCreateView sets up the dialog window and inflates the layout;
 * onActivityCreated binds the views and starts a WeakAsyncTask with the page itself as callback,
 * whose runInBackground collects the text and whose onResult stores it in appInfo and displays it.
 * onDestroy cancels the task if it is not already cancelled.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.support2.DebugInfoCollector;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class AppDebugInfoPage extends BaseDialogFragment implements View.OnClickListener, WeakAsyncTask.TaskCallback<Object, Integer, String> {
    private TextView appInfoView;

    private TextView copyButton;
    private TextView shareButton;
    private TextView cancelButton;
    private String appInfo;
    /**
     * Kept so onDestroy can cancel it; the task holds this page only weakly.
     */
    private WeakAsyncTask loadTask;
    private ViewGroup containerView;
    private ProgressBar loadingView;

    /**
     * Collects device info again rather than reading appInfo, so copy works even before the load
     * has finished.
     */
    private void copyAppInfo() {
        copyToClipboard(DebugInfoCollector.getDeviceInfo(getActivity()));
    }

    /**
     * Null or whitespace-only text shows a failure toast and stops; a success toast appears only
     * when an activity is attached and the clipboard write returns true, otherwise nothing is
     * shown.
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
        // Only null is rejected, so an empty string is still shared; appInfo stays null until
        // onResult runs, so a tap before loading ends lands here.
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

    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Called from onCreateView, before the dialog's content is set, because
            // requestWindowFeature must run before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
                // Transparent window background with half dim behind, so only the inflated
                // layout's own background is visible.
                window.setBackgroundDrawableResource(HostColorIds.host_transparent);
            }
        }
    }

    /**
     * Exactly one of the content container and the progress bar is visible at a time.
     */
    private void showLoading(boolean isTrue) {
        if (isTrue) {
            containerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            containerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        containerView = (ViewGroup) findViewById(HostResourceIds.main_debug_info_container);
        appInfoView = (TextView) findViewById(HostResourceIds.main_debug_app_info);
        copyButton = (TextView) findViewById(HostResourceIds.main_debug_app_info_copy);
        shareButton = (TextView) findViewById(HostResourceIds.main_debug_app_info_share);
        loadingView = (ProgressBar) findViewById(HostResourceIds.main_debug_pb_loading);

        appInfoView.setMovementMethod(new ScrollingMovementMethod());
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        loadTask = WeakAsyncTask.create(this);
        cancelButton = (TextView) findViewById(HostResourceIds.main_debug_app_info_cancel);
        cancelButton.setOnClickListener(this);
        // Started last, after all views are bound, because onResult writes to appInfoView and
        // showLoading touches the container and progress bar.
        loadTask.execute();
    }

    @Override
    public void onClick(View view) {
        // Clicks are acted on only when ClickDebouncer.onClick returns true.
        if (ClickDebouncer.getInstance().onClick(view)) {
            int id = view.getId();
            if (id == HostResourceIds.main_debug_app_info_copy) {
                copyAppInfo();
            } else if (id == HostResourceIds.main_debug_app_info_share) {
                shareText(appInfo);
            } else if (id == HostResourceIds.main_debug_app_info_cancel) {
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setupDialogWindow();
        return layoutInflater.inflate(R.layout.main_fra_app_deb_reuse_layout, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (null != window) {
                // Size and animation are reapplied on every start; a NoSuchMethodError is printed
                // and swallowed so the dialog still shows with its current attributes.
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

    @Override
    public String runInBackground(Object... params) {
        return DebugInfoCollector.getDeviceInfo(getActivity());
    }

    @Override
    public void onResult(String info) {
        appInfo = info;

        showLoading(false);
        appInfoView.setText(appInfo);
    }
}
