/*
 * Shows an update prompt whose center button opens the app's market listing and whose underlined
 * button saves the current time under a stored key before closing. The builder supplies the body
 * text. Each close path overwrites buttonText before dismissing, so after dismissal it names the
 * action taken. Failures to launch the market, including a missing package name, end in a toast
 * rather than a crash.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.dialog.LiveBaseDialog;

import app.util3.TingDataStore;
import app.resources2.ViewIds;
import app.stats2.ToastUtil;

public class LiveUpdateNoticeDialog extends LiveBaseDialog {

    /**
     * Label of the action that closed the dialog; each close path sets it before calling dismiss,
     * and it starts as the plain close label.
     */
    String buttonText = "关闭";

    /**
     * Filled by the builder from its timeoutMillis value.
     */
    long versionCode;

    public static class LiveUpdateNoticeDialogBuilder extends Builder {
        @Override
        public LiveUpdateNoticeDialog build() {
            // The constructor fixes the title and center button text, so the builder's title is
            // copied into content and appears as the body text instead.
            LiveUpdateNoticeDialog dialog = new LiveUpdateNoticeDialog(context, fragmentManager);
            dialog.content = this.title;
            dialog.versionCode = timeoutMillis;
            return dialog;
        }
    }

    private String getAppPackageName() {
        Context context = BaseApplication.getMyApplicationContext();
        if(context != null) {
            String packageName = context.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                return packageName;
            }
        }
        // Reached when there is no application context or its package name is empty; openAppStore
        // catches this and shows its failure toast.
        throw new IllegalStateException("Can't get PackageName");
    }


    private void openAppStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String packageName = getAppPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("打开应用商店失败，请手动前往更新！");
        }
    }

    @Override
    protected void onCancel(View v) {
        // Marks this close as the plain close action before dismissing.
        buttonText = "关闭";
        dismiss();
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }

    private LiveUpdateNoticeDialog(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);

        this.title = "请更新版本";
        this.centerButtonText = "前往更新";
        // Opens the store first and then records the update action and dismisses, even when the
        // store launch failed and only showed a toast.
        this.centerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppStore();
                buttonText = "前往更新";
                dismiss();
            }
        };
    }


    @Override
    protected void bindViews(View contentView) {
        // Base binding runs first so the standard views exist before the cancel button is shown
        // and given its own listener.
        super.bindViews(contentView);
        TextView cancelBtn = contentView.findViewById(ViewIds.live_dialog_cancel_btn);

        ViewUtils.showViews(cancelBtn);
        // Html.fromHtml renders the u tag, so the label shows underlined.
        cancelBtn.setText(Html.fromHtml("<u>不再提示</u>"));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current epoch milliseconds under this key in the data store,
                // overwriting the value on every press.
                TingDataStore.getInstance(context).putLong("live_last_update_notify_time", System.currentTimeMillis());
                buttonText = "不再提示";
                dismiss();
            }
        });

        // Routes the cancel view through onCancel so it records the plain close label and
        // dismisses.
        contentView.findViewById(ViewIds.live_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel(v);
            }
        });
    }

}
