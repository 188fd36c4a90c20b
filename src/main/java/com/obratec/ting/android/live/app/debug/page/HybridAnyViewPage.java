/*
 * Dialog that opens any typed link in NativeHybridFragment. When the go button is clicked, the
 * input is checked, given an http scheme if it has none, and used to build the fragment.
 * MainActivity then starts that fragment and the dialog closes. setupDialogWindow runs in
 * onCreateView and makes the dialog centred, dimmed and transparent, and onStart stretches the
 * window to fill the screen.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class HybridAnyViewPage extends BaseDialogFragment implements View.OnClickListener {

    private EditText urlInput;

    private TextView goButton;

    /**
     * Returns early when there is no dialog or window. requestWindowFeature runs here because this
     * happens before the layout is inflated in onCreateView.
     */
    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.5f);
        window.setBackgroundDrawableResource(HostColorIds.host_transparent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goButton = (TextView) findViewById(HostResourceIds.main_go_url_view);
        urlInput = (EditText) findViewById(HostResourceIds.main_et_input);
        goButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click rejected by the debouncer is ignored.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == HostResourceIds.main_go_url_view) {
            String inputText = urlInput.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.showFailToast("请输入链接");
                return;
            }
            if (!inputText.startsWith("http://") && !inputText.startsWith("https://")) {
                inputText = "http://" + inputText;
            }
            Uri uri = Uri.parse(inputText);
            if (uri == null) {
                ToastUtil.showFailToast("请输入正确的链接");
                return;
            }
            // The fragment gets the prefixed string, not the parsed Uri.
            BaseFragment webFragment = NativeHybridFragment.newInstance(inputText, true);
            FragmentActivity activity = getActivity();
            // A fragment can only be started when the host activity is MainActivity. Otherwise a
            // failure toast is shown and the dialog stays open.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).startFragment(webFragment);
                dismiss();
            } else {
                ToastUtil.showFailToast("参数错误");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        return inflater.inflate(R.layout.main_fra_app_any_view_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Makes the window fill the screen and sets its animation. A NoSuchMethodError from these
        // calls is logged instead of being thrown.
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(StyleIds.host_recommend_subscribe_dialog_anim);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }
}
