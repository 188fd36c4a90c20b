/*
 * Transit activity that opens an ad's deep link in another app and then closes itself. onCreate
 * needs an "advertisModel" extra, copies the ad extras into fields and fires the link through
 * openDeepLink. It finishes at once when there is no link or no activity resolves it. Otherwise
 * the lifecycle flags decide when it closes: onStop finishes it, and onResume finishes it when the
 * page was paused but no stop came in between.
 */
package com.obratec.ting.android.host.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

/**
 * 中转页面：通过deeplink调起第三方app，离开页面后自动关闭
 */
public class FixXiaomiInterceptOpenAppActivity extends BaseFragmentActivity2 {

    private String positionName;

    private boolean isSoundAd;

    private String realUrl;

    private String realLink;

    private int clickType;

    private String dpLink;

    private int linkType;

    private String requestPackageName;

    private String installPackageName;

    // A transit page without a layout of its own
    @Override
    public int getContainerLayoutId() {
        return 0;
    }

    /**
     * Starts an ACTION_VIEW intent from the application context, which is why NEW_TASK is set;
     * with an empty packageName any app may handle the link. Nothing starts when no activity
     * resolves the intent, and any thrown error is only printed.
     */
    public static void openDeepLink(String deepLink,String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置deepLink链接地址
        intent.setData(Uri.parse(deepLink));
        if(!TextUtils.isEmpty(packageName)){
            intent.setPackage(packageName);
        }
        Context context = BaseApplication.getMyApplicationContext();
        try{
            if(intent.resolveActivity(context.getPackageManager())!=null){
                CommonUtils.startActivitySafely(context,intent);
            }
        }catch(Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        if (mIntent == null || !mIntent.hasExtra("advertisModel")) {
            finish();
            return;
        }
        positionName = mIntent.getStringExtra("positionName");
        isSoundAd = mIntent.getBooleanExtra("isSoundAd", false);
        realUrl = mIntent.getStringExtra("realUrl");
        realLink = mIntent.getStringExtra("realLink");
        clickType = mIntent.getIntExtra("clickType", 0);
        linkType = mIntent.getIntExtra("linkType", 0);
        dpLink = mIntent.getStringExtra("dpLink");
        requestPackageName = mIntent.getStringExtra("requestPackageName");
        installPackageName = mIntent.getStringExtra("installPackageName");
        if(!TextUtils.isEmpty(dpLink)){
            openDeepLink(dpLink,requestPackageName);
            // openDeepLink does not report whether it started anything, so the same intent is
            // resolved again here; if nothing can open it, the page has nothing to wait for and
            // closes.
            Intent resolveIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dpLink));
            if(!TextUtils.isEmpty(requestPackageName)){
                resolveIntent.setPackage(requestPackageName);
            }
            if(resolveIntent.resolveActivity(getPackageManager())==null){
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    boolean paused;
    boolean stopped;
    private boolean finishedOnPause;

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("FixXiaomiInterceptOpenAppActivity : onPause ");
        paused = true;

    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("FixXiaomiInterceptOpenAppActivity : onResume  isStop="+stopped+"   isPaused="+paused);
        // Paused and then resumed with no onStop in between means the page was never fully
        // covered, so it closes here rather than staying open and empty.
        if (!stopped && paused) {
            finishedOnPause = true;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("FixXiaomiInterceptOpenAppActivity : onStop ");
        // Once the page is fully hidden it finishes right away.
        stopped = true;
        finish();
    }

}
