/*
 * Hosts one NativeHybridFragment that shows a web page and passes activity callbacks on to it.
 * onCreate reads the page address from the launching intent, copies the optional display and share
 * extras into the fragment's arguments, and adds the fragment to the container. Back presses,
 * activity results and new intents are then forwarded through the fragment field. The window
 * resize help installed in onCreate is released in onDestroy.
 */
package com.obratec.ting.android.host.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.support2.WindowResizeHelper;
import app.support2.X5WebViewInitializer;

import com.obratec.ting.android.framework.fragment.BaseActivityLikeFragment;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.provider.page.PageHistory;

public class WebActivity extends BaseFragmentActivity2 {
    /**
     * Set in onCreate and null until then; each forwarding method checks it for null and falls
     * back to the default activity behaviour.
     */
    private BaseActivityLikeFragment fragment = null;

    @Override
    public int getContainerLayoutId() {
        // None here: onCreate sets host_act_web itself.
        return 0;
    }

    @Override
    public void onBackPressed() {
        BaseActivityLikeFragment baseActivityLikeFragment = this.fragment;
        if (baseActivityLikeFragment != null) {
            if (!baseActivityLikeFragment.onBackPressed()) {
                super.onBackPressed();
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        BaseActivityLikeFragment baseActivityLikeFragment = this.fragment;
        if (baseActivityLikeFragment != null) {
            baseActivityLikeFragment.onActivityResult(requestCode, resultCode, intent);
        }
        // The fragment receives the result first, then the superclass handles it as usual.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the WindowResizeHelper.assist call made in onCreate.
        WindowResizeHelper.release(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.host_act_web);
        Intent intent = getIntent();
        String pageStackKey = null;
        // When "extra_url" holds a Bundle rather than a string, hasExtra is true but
        // getStringExtra returns null, so url stays empty and the bundle branch below runs.
        String url = (intent == null || !intent.hasExtra("extra_url")) ? null : intent.getStringExtra("extra_url");
        // The url may also arrive wrapped in a bundle, together with the page stack key
        if (TextUtils.isEmpty(url) && intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("extra_url");
            if (bundleExtra != null) {
                url = bundleExtra.getString("extra_url");
                pageStackKey = bundleExtra.getString("web_activity_page_stack_manager_key");
            }
        }
        // Falls back to a fixed default address when neither form of the extra supplied one, so
        // Uri.parse below always gets a non-empty string.
        if (TextUtils.isEmpty(url)) {
            url = "www.homepage.example";
        }
        boolean showShareBtn = intent != null && intent.getBooleanExtra("show_share_btn", false);
        // Can still be null when the intent lacks this extra; only a missing intent gives the
        // empty string.
        String shareCoverPath = intent == null ? "" : intent.getStringExtra("share_cover_path");
        NativeHybridFragment nativeHybridFragment = new NativeHybridFragment();
        this.fragment = nativeHybridFragment;
        // Only the bundle form carries a page stack key, so a page launched with a plain string
        // url is never pushed onto PageHistory.
        if (!TextUtils.isEmpty(pageStackKey)) {
            PageHistory.tryPush(nativeHybridFragment, Uri.parse(url), pageStackKey);
        }
        Bundle arguments = new Bundle();
        arguments.putString("extra_url", url);
        arguments.putParcelable("loadUrl", Uri.parse(url));
        arguments.putBoolean("show_share_btn", showShareBtn);
        arguments.putString("share_cover_path", shareCoverPath);
        // Each optional extra is copied only when present, so the fragment can tell an absent flag
        // from an explicit false; use_lottie is the only one whose fallback value is true.
        if (intent != null) {
            if (intent.hasExtra("share_content")) {
                arguments.putString("share_content", intent.getStringExtra("share_content"));
            }
            if (intent.hasExtra("share_title")) {
                arguments.putString("share_title", intent.getStringExtra("share_title"));
            }
            if (intent.hasExtra("share_url")) {
                arguments.putString("share_url", intent.getStringExtra("share_url"));
            }
            if (intent.hasExtra("is_external_url")) {
                arguments.putBoolean("is_external_url", intent.getBooleanExtra("is_external_url", false));
            }
            if (intent.hasExtra("is_landscape")) {
                arguments.putBoolean("is_landscape", intent.getBooleanExtra("is_landscape", false));
            }
            if (intent.hasExtra("fit_soft_keyboard")) {
                arguments.putBoolean("fit_soft_keyboard", intent.getBooleanExtra("fit_soft_keyboard", false));
            }
            if (intent.hasExtra("hideUaInfo")) {
                arguments.putBoolean("hideUaInfo", intent.getBooleanExtra("hideUaInfo", false));
            }
            if (intent.hasExtra("use_lottie")) {
                arguments.putBoolean("use_lottie", intent.getBooleanExtra("use_lottie", true));
            }
        }
        this.fragment.setArguments(arguments);
        // The fragment field was assigned above, so callbacks arriving after this point reach it.
        addFragmentToLayout(HostResourceIds.container_layout, this.fragment);
        WindowResizeHelper.assist(this);
        X5WebViewInitializer.makeWindowTranslucent(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BaseActivityLikeFragment baseActivityLikeFragment = this.fragment;
        if (baseActivityLikeFragment != null) {
            baseActivityLikeFragment.onNewIntent(intent);
        }
    }
}
