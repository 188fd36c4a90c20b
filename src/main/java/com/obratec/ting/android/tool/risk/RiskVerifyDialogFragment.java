/*
 * A full-screen dialog that shows a verification web page and reports its outcome through
 * ResultCallback. The URL arrives in the arguments bundle and is read in onCreate. The view is
 * inflated and wired to a RiskVerifyWebView in onCreateView, the close button is positioned in
 * onViewCreated, and the page is loaded once the activity exists. A verified token, a verify error
 * or the close button each invoke the callback and dismiss the dialog. The web view is released on
 * destroy.
 */
package com.obratec.ting.android.tool.risk;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obratec.live.R;

import app.stats2.DensityUtils;

public class RiskVerifyDialogFragment extends RickVerifyBaseDialogFragment
        implements View.OnClickListener {
    /**
     * Arguments key under which newInstance stores the page URL that onCreate reads back.
     */
    public static final String PARAM_LOAD_URL = "ricky_verify_load_url";
    /**
     * Error codes passed to ResultCallback.onError: 1 for a failed verification, 2 for the user
     * closing the dialog.
     */
    public static final int ERR_CODE_VERIFY = 1;
    public static final int ERR_CODE_CANCEL = 2;

    private ImageView closeButton;
    private RiskVerifyWebView webView;
    private String loadUrl;
    private ResultCallback callback;

    public static RiskVerifyDialogFragment newInstance(String url) {
        RiskVerifyDialogFragment fragment = new RiskVerifyDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_LOAD_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public RiskVerifyDialogFragment() {
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.loadUrl = bundle.getString(PARAM_LOAD_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.risk_verify_fragment_dialog, container, false);
        WebView webViewView = (WebView) view.findViewById(R.id.risk_verify_webview);
        // The verification listener is registered only if setCallback ran before the view was
        // created; a callback set later never receives results.
        webView = new RiskVerifyWebView();
        webView.attachWebView(webViewView);
        if (callback != null) {
            webView.setListener(new RiskVerifyWebView.CaptchaListener() {
                @Override
                public void onVerified(String token) {
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                    dismiss();
                }

                @Override
                public void onVerifyError(String message) {
                    if (callback != null) {
                        callback.onError(ERR_CODE_VERIFY, message);
                    }
                    dismiss();
                }
            });
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.risk_verify_iv_close);
        closeButton.setOnClickListener(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Places the close button over the dialog content. On a non-large portrait screen of
        // 1920x1080 with 68dp = 204px, the top margin is (1920-1080)/2 - 204 = 216; in landscape
        // 1080x1920 it is 420 - 210 = 210. On a large 2560x1600 landscape screen with 500dp =
        // 1000px and 30dp = 60px, the dialog is min(1333, 1000) = 1000 wide and 900 high, the top
        // margin is 350 - 60 = 290, and the right margin grows by 390.
        int height = DensityUtils.getScreenHeight(getContext());
        int width = DensityUtils.getScreenWidth(getContext());
        if (!isLargeScreen(getContext())) {
            int v = (height -  width)/2 - DensityUtils.dp2px(getActivity(), 68.0f);
            if (width > height) {
                v = (width - height)/2 - (width - height)/4;
            }
            lp.topMargin = v;
        } else {
            int padding = DensityUtils.dp2px(getActivity(), 100.0f);
            if (width > height) {
                padding = DensityUtils.dp2px(getActivity(), 30.0f);
            }
            int dialogWidth = Math.min(height * 5 / 6, DensityUtils.dp2px(getActivity(), 500.0f));
            int dialogHeight = dialogWidth * 9 / 10; //弹窗高度
            int v  = ((height - dialogHeight)/2 - padding);
            lp.rightMargin += Math.abs((width - dialogWidth)/4);
            lp.topMargin = v;
        }

        closeButton.setLayoutParams(lp);
    }

    /**
     * True for the large and xlarge size classes, since the masked size value is compared with >=.
     */
    private boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here rather than in onCreateView ensures the web view wrapper and the arguments
        // URL are both in place.
        loadWebPage();
    }
    /**
     * Without a configured URL builder, the raw argument URL is loaded and no cookies are set.
     * With one, the built URL is loaded, and the value passed to setCookies is that same URL with
     * each ".listen-app.example" removed.
     */
    private void loadWebPage() {
        if (this.webView != null && !TextUtils.isEmpty(this.loadUrl)) {
            RiskVerifyConfig config = RiskVerifyManager.getInstance().getConfig();
            String url = this.loadUrl;
            if (config != null && config.urlBuilder != null) {
                url = config.urlBuilder.buildUrl(this.loadUrl);
                String domain = url.replace(".listen-app.example", "");
                this.webView.setCookies(domain);
            }
            this.webView.loadUrl(url);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if(dialog  == null) {
            return null;
        }
        // The size is set to the full screen dimensions. The gravity set last on the attributes,
        // CENTER, is the one applied when they are written back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtils.getScreenWidth(getContext());
            layoutParams.height = DensityUtils.getScreenHeight(getContext());
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.risk_verify_transparent);
            window.setWindowAnimations(R.style.risk_verify_dialog_push_in_out);
        }
        // With cancelling disabled, the close button and the web page's result are the only ways
        // to dismiss.
        setCancelable(false); // 设置false 点击空白区域，输入回退按钮不会关闭dialog
        return dialog;
    }


    /**
     * Closing is reported as ERR_CODE_CANCEL before the dialog is dismissed.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() ==   R.id.risk_verify_iv_close) {
            if (callback != null) {
                callback.onError(ERR_CODE_CANCEL, "用户取消");
            }
            dismiss();
        }
    }

    public interface  ResultCallback {
        void onError(int code, String msg);
        void onSuccess(String token);
    }

    /**
     * The web view is released before super.onDestroy, which also clears the pending-show flag in
     * the base class.
     */
    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.release();
        }
        super.onDestroy();
    }
}
