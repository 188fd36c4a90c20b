/*
 * Provides an in-app fallback screen for UnionPay authorization. BaseActivity callbacks build a
 * plain view tree, a grey bar with a cancel label above a WebView. They read requestCode from the
 * launching intent, and for code 1 they load the outLogin page with appId and scope. Each
 * navigation is checked for a result URL, which is parsed into a map and returned as the
 * serializable extra up_answerContent with RESULT_OK. Cancel returns status_code 01. Code 2
 * replies with an error map at once and never shows the page.
 */
package com.veldevia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.obratec.ting.android.xmutil.webview.FixCrashWebViewClient;
import com.obratec.ting.android.xmutil.webview.WebViewAutoSetWebClient;

import authutil.UnionPayHelper;

import java.util.HashMap;

public class UPAuthActivity extends BaseActivity {

    private WebView mWebView;
    private LinearLayout mRootView;
    private RelativeLayout mTitle;
    private TextView mCancel;
    /**
     * The request code is 1 for the authorization page and 2 for the signing request, which this
     * screen answers with an error; any other value closes the screen.
     */
    private int mRequestCode;
    private String mUrl;
    private String mScope;
    private String mAppId;

    /**
     * This map is filled either from the parsed result URL or by cancel, and it becomes the reply
     * payload.
     */
    private HashMap<String, String> mResultMap;
    private Intent mResultIntent;

    private void initMetroIntent(final Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
        }
        mScope = bundle.getString("scope");
        mAppId = bundle.getString("appId");
        // Both values must be non-empty; otherwise the screen closes and mUrl stays unset.
        if (TextUtils.isEmpty(mScope) || TextUtils.isEmpty(mAppId))  {
            finish();
            return;
        }
        // The values are appended exactly as given; for example appId a1 and scope s give a query
        // of ?appId=a1&scope=s.
        mUrl = "https://open.95516.com/s/open/auth/outApp/html/outLogin.html" + "?appId=" + mAppId + "&scope=" + mScope;
    }

    /**
     * This wraps whatever mResultMap holds at call time, so set the map first.
     */
    private void initResultIntent() {
        mResultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("up_answerContent", mResultMap);
        mResultIntent.putExtras(bundle);
    }

    /**
     * RESULT_OK is sent only after initResultIntent has built the reply; otherwise the caller gets
     * RESULT_CANCELED. Either way the screen closes.
     */
    private void setAnswerResult() {
        if (mResultIntent != null) {
            setResult(Activity.RESULT_OK, mResultIntent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void setContentView() {
        super.setContentView();
        // The root is a white vertical LinearLayout; findViews adds the title bar and then the
        // WebView to it, in that order.
        mRootView = new LinearLayout(this);
        mRootView.setBackgroundColor(Color.parseColor("#ffffffff"));
        mRootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mRootView, layoutParams);
    }

    @Override
    protected void findViews() {
        super.findViews();
        mTitle = new RelativeLayout(this);
        mTitle.setBackgroundColor(Color.parseColor("#bfbfbfbf"));
        // The title bar is 40dp high, and the cancel label sits 10dp from its top-left corner.
        RelativeLayout.LayoutParams rtl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnionPayHelper.dpToPx(this, 40f));
        mCancel = new TextView(this);
        mCancel.setTextColor(Color.BLACK);
        mCancel.setText("取消");
        RelativeLayout.LayoutParams ctl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctl.setMargins(UnionPayHelper.dpToPx(this, 10f), UnionPayHelper.dpToPx(this, 10f), 0, 0);
        mTitle.addView(mCancel, ctl);
        mRootView.addView(mTitle, rtl);
        mWebView = new WebView(this);
        WebViewAutoSetWebClient.setWebClient(mWebView);
        mWebView.setBackgroundColor(Color.parseColor("#bfbfbfbf"));
        // The WebView is added after the title bar, so it fills the height that remains under it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.addView(mWebView, layoutParams);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        if (intent == null) {
            finish();
        }
        // A missing extra reads as 0, which hits the default branch and closes the screen.
        mRequestCode = intent.getIntExtra("requestCode", 0);
        switch (mRequestCode) {
            case 1:
                initMetroIntent(intent);
                break;
            case 2:
                // Code 2 needs nothing from the intent; onCreateAfterSuper sends its reply.
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        if (mWebView == null ||  mCancel == null) {
            finish();
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // This client replaces any client that was set on the WebView in findViews.
        mWebView.setWebViewClient(new FixCrashWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                // Returning true keeps the WebView from loading the result URL and ends the flow;
                // any other URL returns false and loads normally.
                if (UnionPayHelper.isResultUrl(urlString)) {
                    mResultMap = UnionPayHelper.parseResultUrl(urlString);
                    initResultIntent();
                    setAnswerResult();
                    return true;
                }
                return false;
            }
        });
        // Downloads are passed to an ACTION_VIEW intent, so another app on the device opens the
        // link.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri =  Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map holding only status_code 01 marks a cancel by the user.
                mResultMap = new HashMap<String, String>();
                mResultMap.put("status_code", "01");
                initResultIntent();
                setAnswerResult();
            }
        });
    }

    @Override
    protected void onCreateAfterSuper(Bundle savedInstanceState) {
        super.onCreateAfterSuper(savedInstanceState);
        // This reads mRequestCode set by initIntent and mWebView built in findViews, so both must
        // already have run.
        switch (mRequestCode) {
            case 1:
                mWebView.loadUrl(mUrl);
                break;
            case 2:
                // The reply carries status_code 02 and errorcode 98, and extradata holds a
                // download link for the caller to act on.
                HashMap<String, String> errorContent = new HashMap<String, String>();
                errorContent.put("status_code", "02");
                errorContent.put("errormsg", "你暂未安装云闪付APP，无法进行免密支付签约。");
                errorContent.put("errorcode", "98");
                errorContent.put("extradata", "https://youhui.95516.com/app/app/software/unionpay-wallet-v2.apk");
                Intent info = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("up_answerContent", errorContent);
                info.putExtras(bundle);
                setResult(Activity.RESULT_OK, info);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
