/*
 * Hosts a web page inside a card-styled dialog by embedding a hybrid web fragment as a child
 * fragment. It also shows a progress bar and swaps in a retry layout when the URL is empty or the
 * network is down. init finds the views, applies the close-button policy, runs the onInitViews
 * hook and then builds and attaches the web fragment. The web client and chrome client reach back
 * into the dialog only through soft references, so the embedded page does not keep the dialog
 * strongly reachable. While the dialog exists, it is registered for app foreground and background
 * events and forwards each one to the page's JavaScript.
 */
package com.obratec.ting.android.live.common.dialog.web.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.LiveUrlUtils;
import app.playback.NetworkUtils2;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import appstate.ActivityManagerDetacher;
import app.stats2.ToastUtil;
import app.jsbridge.host.WebEventListener;
import live.player.PlaySourceUrls;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveLogHelper;

import java.lang.ref.SoftReference;

/**
 * Subclasses customise behaviour through the protected hooks: close-button visibility, extra view
 * setup, the close callback, fragment readiness, the lottie flag and pre-fragment display.
 */
public class BaseNativeHybridDialogFragment extends LiveBaseDialogFragment implements View.OnClickListener, ActivityManagerDetacher.AppStatusListener {
    protected CardView parentContainer;
    protected ImageView closeButton;
    protected Button reloadButton;
    protected ProgressBar progressBar;
    /**
     * Starts as the empty string, so isUrlEmpty reports true until setUrl supplies a real address.
     */
    private String url = "";
    protected FrameLayout contentFrame;
    protected View noNetworkLayout;
    /**
     * Stays null until loadWebFragment runs, which is why every use of it is null-checked.
     */
    protected NativeHybridFragment webFragment;

    /**
     * Returns this so calls can be chained. Call it before init, because loadWebFragment copies
     * the URL into the fragment's arguments; a later change only affects the reload button.
     */
    public BaseNativeHybridDialogFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Hook with a default of true. It decides both whether the close button is visible and whether
     * the error layout restyles it.
     */
    protected boolean shouldShowCloseButton() {
        return true;
    }

    /**
     * Swaps in the error-state close icon and resets its size to wrap_content, which overrides the
     * screen-scaled size that init set.
     */
    protected void showNetworkErrorLayout() {
        if (shouldShowCloseButton()) {
            closeButton.setImageResource(DrawableIds.live_ic_web_dialog_error_close);
            ViewGroup.LayoutParams closeLayoutParams = closeButton.getLayoutParams();
            closeLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            closeLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            closeButton.setLayoutParams(closeLayoutParams);
        }
        ViewUtils.showViews(noNetworkLayout);

    }
    /**
     * Empty hook that runs after the views are bound but before the web fragment is created.
     */
    protected void onInitViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_dialog_hybrid_fragment;
    }
    @Override
    public void init() {
        parentContainer = (CardView) findViewById(ViewIds.live_parent_container);
        progressBar = (ProgressBar) findViewById(ViewIds.live_progress_bar);

        contentFrame = (FrameLayout) findViewById(ViewIds.live_content_fl);
        closeButton = (ImageView) findViewById(ViewIds.live_webview_close);
        closeButton.setOnClickListener(this);

        // close button size scales with screen width (30dp on a 375-wide design)
        ViewGroup.LayoutParams closeLayoutParams = closeButton.getLayoutParams();
        // Integer arithmetic truncates: on a 1080-pixel-wide screen, 1080*30/375 = 86.4, so the
        // button becomes 86 by 86 pixels.
        closeLayoutParams.width = DensityUtils.getScreenWidth(getActivity()) * 30 / 375;
        closeLayoutParams.height = closeLayoutParams.width;
        closeButton.setLayoutParams(closeLayoutParams);

        reloadButton = (Button) findViewById(ViewIds.live_sure_reload);
        reloadButton.setOnClickListener(this);
        noNetworkLayout = findViewById(ViewIds.live_no_network_layout);

        if (shouldShowCloseButton()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // The bar is shown up front and later hidden by updateProgress once loading passes 90.
        setProgressVisible(true);
        onInitViews();
        // Must come last, since the fragment's callbacks touch progressBar and the other views
        // bound above.
        loadWebFragment();
    }

    @Override
    public void load() {
        // showBlankPage already shows the error layout when it returns true.
        if (showBlankPage()) {
            showNetworkErrorLayout();
        }
    }

    @Override
    public void onAppGoToBackground(Activity activity) {
        // Only calls the page when the fragment and its web view exist; with no fragment or web
        // view, the event is dropped.
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().evaluateJavascript("javascript:window.liveNativeCall.onAppGoToBackground()", null);
        }
    }

    @Override
    public void onAppGoToForeground(Activity activity) {
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().evaluateJavascript("javascript:window.liveNativeCall.onAppGoToForeground()", null);
        }
    }

    @Override
    public void onClick(View v) {
        // The debouncer returns false for clicks it considers too rapid, and those clicks are
        // ignored.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ViewIds.live_webview_close) {
            // The dialog is dismissed first, then the subclass hook runs.
            dismiss();
            onCloseClicked();
        } else if (viewId == ViewIds.live_sure_reload) {
            // Reload re-checks the URL and the network. Only when both are fine is the error
            // layout hidden and the original URL loaded again.
            boolean blankPageShow = showBlankPage();
            if (!blankPageShow) {
                ViewUtils.hideViews(noNetworkLayout);
                if (webFragment != null) {
                    webFragment.loadPageUrl(url);
                }
            }
        }
    }

    /**
     * Empty hook, called after dismiss when the close button is tapped.
     */
    protected void onCloseClicked() {

    }

    /**
     * Returns true when the page cannot be shown. In that case it shows the error layout and
     * points the web view at a blank page so stale content is cleared.
     */
    private boolean showBlankPage() {
        // The check short-circuits, so an empty URL never triggers the no-network toast.
        boolean needShowBlank = isUrlEmpty() || checkNoNetwork();
        if (needShowBlank) {
            showNetworkErrorLayout();
            if (webFragment != null) {
                //加载当前页面为空白页
                webFragment.loadPageUrl("about:blank");
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean checkNoNetwork(){
        // Has a side effect: every failed check shows a toast, so each reload tap while offline
        // shows it again.
        boolean check = !NetworkUtils2.isNetworkAvailable(getContext());
        if (check) {
            ToastUtil.showToast("网络不可用");
        }
        return check;
    }

    private boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy so the application does not keep calling a
        // destroyed dialog.
        MainApplication.getInstance().addAppStatusListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApplication.getInstance().removeAppStatusListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaching the callbacks stops the fragment from calling back into this dialog once it is
        // dismissed.
        if (webFragment != null) {
            webFragment.setPageCallback(null);
            webFragment.setWebViewClient(null);
            webFragment.setWebChromeClient(null);
        }
    }

    /**
     * Static class, so it holds no implicit outer reference; the soft reference may clear, which
     * is why get() is checked.
     */
    static class ProgressListener extends HybridView.ThirdPartyChromeClient {
        SoftReference<BaseNativeHybridDialogFragment> dialogRef;

        public ProgressListener(SoftReference<BaseNativeHybridDialogFragment> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (dialogRef != null && dialogRef.get() != null) {
                // Goes through the static helper because updateProgress is private to the outer
                // instance.
                updateFragmentProgress(dialogRef.get(), i);
            }
        }
    }

    /**
     * Mostly logs page lifecycle and error events; its only behavioural override is the handling
     * of URLs with the iting scheme.
     */
    static class CustomWebViewClient extends WebViewClient {
        SoftReference<BaseNativeHybridDialogFragment> mDialogFragmentSoftReference;

        public CustomWebViewClient(SoftReference<BaseNativeHybridDialogFragment> baseDialogFragmentSoftReference) {
            this.mDialogFragmentSoftReference = baseDialogFragmentSoftReference;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            LiveLogHelper.log("BaseNativeHybridDialogFragment", "onPageFinished, url=" + (webView != null ? webView.getUrl() : ""));
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            LiveLogHelper.log("BaseNativeHybridDialogFragment", "onPageStarted, url=" + (webView != null ? webView.getUrl() : ""));
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            LiveLogHelper.log("BaseNativeHybridDialogFragment", "onReceivedError4, errorCode=" + i + ", description=" + s + ", failingUrl=" + s1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url)) {
                Uri parse = Uri.parse(url);
                // URLs with the iting scheme are tagged with play source 4004 and routed natively.
                // Returning true stops the web view from trying to load them itself.
                if (parse != null && "iting".equals(parse.getScheme())) {
                    url = PlaySourceUrls.appendPlaySource(url, 4004);
                    LiveUrlUtils.routeScheme(url);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // A null request or URL falls back to an empty string, and a null error is logged with
            // code -1, so logging never throws.
            String failingUrl = (webResourceRequest == null || webResourceRequest.getUrl() == null) ? "" : webResourceRequest.getUrl().toString();
            LiveLogHelper.log("BaseNativeHybridDialogFragment", "onReceivedError3, errorCode=" + (webResourceError != null ? webResourceError.getErrorCode() : -1) + ", description=" + (webResourceError != null ? webResourceError.getDescription() : "") + ", failingUrl=" + failingUrl);
        }
    }
    /**
     * The bundle keys configure the fragment as untitled, transparent and fullscreen. The lottie
     * flag is set only when a subclass disables it, otherwise the fragment keeps its own default.
     */
    protected void loadWebFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putBoolean("show_title", false);
        bundle.putBoolean("transparent", true);
        bundle.putBoolean("fullscreen", true);
                if (shouldDisableLottie()){
            bundle.putBoolean("use_lottie", false);
        }

        webFragment = NativeHybridFragment.newInstance(bundle);
        webFragment.setFilterStatusBarSet(true);

        if (isPreFragmentShow()) {
            webFragment.setPreFragmentShow(true);
        }

        // When the page reports either a result or a dismiss, the dialog closes; the result
        // parameter is ignored.
        webFragment.setWebEventListener(new WebEventListener() {
            @Override
            public void onResult(String param) {
                dismiss();
            }

            @Override
            public void onDismiss() {
                dismiss();
            }
        });
         // Both clients hold the dialog through soft references rather than strong ones.
         CustomWebViewClient webViewClient = new CustomWebViewClient(new SoftReference<BaseNativeHybridDialogFragment>(this));
        webFragment.setWebViewClient(webViewClient);
        ProgressListener chromeClient = new ProgressListener(new SoftReference<BaseNativeHybridDialogFragment>(BaseNativeHybridDialogFragment.this));
        webFragment.setWebChromeClient(chromeClient);

        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(ViewIds.live_content_fl, webFragment, "BaseNativeHybridDialogFragment");
            // This commit is allowed even after the state has been saved. If the transaction
            // throws, the exception is only printed, and webFragment stays set but may be
            // unattached.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the recursive flag false, only direct child fragments are observed. The identity
        // check then fires onWebFragmentReady only for this dialog's own web fragment.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks(){
            @Override
            public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                super.onFragmentActivityCreated(fm, f, savedInstanceState);
                if (f == webFragment) {
                    onWebFragmentReady();
                }
            }
        }, false);

    }

    /**
     * Empty hook, called once the web fragment reaches its activity-created stage.
     */
    protected void onWebFragmentReady() {

    }

    /**
     * Hook; returning true adds use_lottie=false to the fragment arguments.
     */
    protected boolean shouldDisableLottie(){
        return false;
    }
    /**
     * Hook; returning true calls setPreFragmentShow(true) on the fragment before it is attached.
     */
    protected boolean isPreFragmentShow() {
        return false;
    }
    /**
     * The threshold is strict: progress 95 hides the bar, while 90 sets the value and keeps the
     * bar visible.
     */
    private void updateProgress(int progress) {
        if(progress>90){
            ViewUtils.hideViews(progressBar);
        }else {
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            ViewUtils.showViews(progressBar);
        }

    }

    private void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Lets the static ProgressListener reach the private updateProgress; a null f would throw
     * here.
     */
    static void updateFragmentProgress(BaseNativeHybridDialogFragment f,int progress) {
        f.updateProgress(progress);
    }
}
