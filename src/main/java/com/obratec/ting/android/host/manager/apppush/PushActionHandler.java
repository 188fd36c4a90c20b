/*
 * Routes a tapped in-app push to its destination when the main screen is on top. App-scheme links
 * go to the iting handler of the main bundle router, and other links open in a native hybrid web
 * page.
 */
package com.obratec.ting.android.host.manager.apppush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.router.BundleRouter;
import app.support2.UrlUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.push.PushModel;

public class PushActionHandler {

    /**
     * Opens url in a NativeHybridFragment on mainActivity, passing it as extra_url with a fixed
     * JSON list of share channels.
     */
    private void startNativeHybrid(MainActivity mainActivity, String url) {
        Fragment fragment = new NativeHybridFragment();
        Bundle args = new Bundle();
        args.putString("extra_url", url);
        args.putString("chatShareSetting", "[\"tingZone\", \"weixin\", \"weixinGroup\", \"qq\", \"qzone\", \"tSina\"]");
        fragment.setArguments(args);
        mainActivity.startFragment(fragment);
    }

    /**
     * Nothing happens unless MainActivity is the top activity. URLs of the app's schemes (iting, sllive)
     * go to the main router, and other URLs open in a hybrid page only when mainActivity is non-null.
     */
    public void handleAction(PushTask pushTask, PushModel pushModel, @Nullable MainActivity mainActivity) {
        Activity activity = BaseApplication.getTopActivity();
        if (!(activity instanceof MainActivity)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(pushTask.itingUrl)){
                if (UrlUtil.startsWithSchemeUrl(pushTask.itingUrl)) {
                    // The router receives the top activity and pushModel, not pushTask.itingUrl;
                    // the task's URL only decides which branch runs.
                    final MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                    mainActionRouter.getFunctionAction().handleITing(activity, pushModel);
                } else if (mainActivity != null){
                    startNativeHybrid(mainActivity, pushTask.itingUrl);
                }
            }
        } catch (Exception e){
            // Failures such as a null or differently typed main router are caught and printed, so
            // handleAction never throws to its caller.
            e.printStackTrace();
        }
    }
}
