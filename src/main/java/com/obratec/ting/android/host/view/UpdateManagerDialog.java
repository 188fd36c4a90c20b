/*
 * Shows an app update prompt as a dialog fragment with close, confirm and later actions.
 * onCreateView inflates the title-less layout, onStart stretches the window to full width over a
 * transparent background, and onActivityCreated wires the three buttons and fills the message and
 * version from the fragment arguments. Choices are stored through TingDataHelper, and destroying
 * the fragment posts a final_dialog_dismiss event.
 */
package com.obratec.ting.android.host.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;

import app.util3.TingDataHelper;
import app.core.EventManager;

/**
 * 描述: 应用更新弹窗
 */
public class UpdateManagerDialog extends BaseDialogFragment {

    public interface OnUpdateConfirmListener {
        void onConfirm();
    }

    private OnUpdateConfirmListener confirmListener;

    /**
     * Version from the arguments; stays empty when none is given, and that empty value is then
     * what the buttons record.
     */
    private String version = "";

    public void setConfirmListener(OnUpdateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView closeIv = (ImageView) findViewById(HostResourceIds.host_dialog_update_cancel_iv);
        TextView textView = (TextView) findViewById(HostResourceIds.host_update_msg_tv);
        TextView confirmTv = (TextView) findViewById(HostResourceIds.host_update_confirm_tv);
        TextView later = (TextView) findViewById(HostResourceIds.host_tv_update_later);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing marks this version as already shown before dismissing.
                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("key_update_dialog_shown_version", version);
                dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm records the version but does not dismiss the dialog itself.
                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("key_update_dialog_shown_version", version);
                // The listener is not kept when the dialog is recreated, so it may be unset here.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当前是否是点击了 稍后提醒
                if (TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("key_is_update_dialog_later", false)) {
                    // 保存当前版本
                    TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("key_update_dialog_shown_version", version);
                }
                // Set after the check above, so the first later tap only raises this flag, and
                // only taps made while it is already set also record the version as shown.
                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putBoolean2("key_is_update_dialog_later", true);
                dismiss();
            }
        });

        // The listeners read version when clicked, so filling it after wiring them still takes
        // effect; empty content keeps the layout's own text.
        Bundle bundle = getArguments();
        if (null != bundle) {
            String text = bundle.getString("update_dialog_content");
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }

            String version = bundle.getString("update_dialog_version");
            if (null != version) {
                this.version = version;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View dialogView = inflater.inflate(R.layout.view_custom_update_dialog, container, false);
        return dialogView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted whenever the fragment is destroyed, whichever action closed the dialog.
        EventManager.getInstance().postEvent(new EventManager.Event2("final_dialog_dismiss"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // getWindow may be null, in which case the default size and background stay.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(HostColorIds.host_transparent);
        }
    }
}
