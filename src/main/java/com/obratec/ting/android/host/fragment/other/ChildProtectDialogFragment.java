/*
 * A youth-mode notice dialog shown on a see-through window. onCreateView inflates the layout and
 * puts a clickable privacy link into the body text. It wires two buttons: "know" logs a trace and
 * dismisses, and "settings" opens a youth-mode fragment on MainActivity, logs a trace and
 * dismisses. An exposure trace is sent each time the view is created. newInstance stores the page
 * name under "currPage".
 */
package com.obratec.ting.android.host.fragment.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.child.ChildProtectManager;
import app.router.BundleRouter;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

/**
 * 青少年模式保护弹窗
 *
 */
public class ChildProtectDialogFragment extends BaseDialogFragment {
    /**
     * Navigation happens only when the top activity is MainActivity, and any exception while
     * building the fragment is printed and swallowed. The trace and the dismiss run in every case.
     */
    private void onSettingsClicked(View view) {
        Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity instanceof MainActivity) {
            try {
                BaseFragment2 fragment;

                // An already bound child account leads to the child platform fragment; otherwise
                // the user goes to the protection settings fragment.
                if (ChildProtectManager.isChildBound(BaseApplication.getMyApplicationContext())) {
                    fragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newChildPlatformFragment();
                } else {
                    fragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newChildProtectionSettingFragment();
                }

                if (fragment != null) {
                    ((MainActivity) topActivity).startFragment(fragment);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        traceSettingsClick();
        dismiss();
    }

    private void setPrivacyText(TextView textView) {
        if (textView == null) {
            return;
        }

        String string = "为呵护青少年健康成长，青禾特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。《隐私政策》 ";
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        PrivacyLinkSpan span = new PrivacyLinkSpan(getActivity(), ServerUrlConfig.getInstanse().getPrivacyRule());
        // The span range is hard-coded against the literal above, with start inclusive and end
        // exclusive, so any edit to the text must update these indices as well.
        builder.setSpan(span, 55,61,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        //用方法setMovementMethod
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 去除点击的背景颜色
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Click trace for the "know" button; the settings trace below differs only in its page id and
     * item text.
     */
    private void traceKnowClick() {
        new ZalviDorManager.TraceBuilder()
                .pageView(6151, "newHomePage")
                .put("item", "知道了")
                .setServiceId("dialogClick")
                .createTrace();
    }

    private void traceSettingsClick() {
        new ZalviDorManager.TraceBuilder()
                .pageView(6150, "newHomePage")
                .put("item", "去设置")
                .setServiceId("dialogClick")
                .createTrace();
    }

    /**
     * 青少年模式弹窗曝光埋点
     */
    private void traceDialogView() {
        // Called from onCreateView, so it fires once for each view creation, including
        // re-creations.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(15891)
                .setServiceId("dialogView")
                .put("currPage", "homepage")
                .put("dialogType", "minorProtection")
                .createTrace();
    }

    public static ChildProtectDialogFragment newInstance(String pageName) {
        ChildProtectDialogFragment fragment = new ChildProtectDialogFragment();
        Bundle args = new Bundle();
        args.putString("currPage", pageName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the given URL in WebActivity under "extra_url", but only when the held activity is a
     * MainActivity; from any other activity the tap does nothing.
     */
    public static class PrivacyLinkSpan extends ClickableSpan {

        private String url;
        private Activity activity;

        public PrivacyLinkSpan(Activity activity, String url) {
            this.url = url;
            this.activity = activity;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (activity instanceof MainActivity) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("extra_url", this.url);
                activity.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            if (textPaint != null) {
                // super is not called, so the default ClickableSpan link styling, including its
                // underline, is replaced by this fixed color alone.
                textPaint.setColor(Color.parseColor("#FF5254"));
            }
        }
    }

    private void onKnowClicked(View view) {
        traceKnowClick();
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // 背景透明
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.host_dialog_child_protect, container, false /* attachToRoot */);
        TextView btnKnow = view.findViewById(HostResourceIds.host_btn_know);

        TextView privacyLink = view.findViewById(HostResourceIds.host_tv_content);

        setPrivacyText(privacyLink);

        // Both buttons are looked up without a null check, so the layout must contain these ids.
        btnKnow.setOnClickListener(view2 -> onKnowClicked(view2));
        TextView btnSettings = view.findViewById(HostResourceIds.host_btn_set);
        btnSettings.setOnClickListener(view2 -> onSettingsClicked(view2));

        traceDialogView();
        return view;
    }
}
