/*
 * Opens a named third-party app from the page. Only the name "taobao" is supported, and other
 * names fail with "unsupport open" followed by the name. For that name it checks that the package
 * is installed, requires a url, picks an activity and starts an ACTION_VIEW intent in a new task.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class OpenThirdPartyAction extends BaseAction {
    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 view, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String function) {
        super.doAction(view, data, callback, component, function);
        String name = data.optString("name");
        if (TextUtils.isEmpty(name)) {
            callback.respond(NativeResponse.fail(-1L, "params error"));
        } else {
            // Exact, case-sensitive match on the name.
            if (TextUtils.equals("taobao", name)) {
                openTaobaoApp(view, data, callback);
            }else {
                callback.respond(NativeResponse.fail(-1L,"unsupport open"+name));
            }
        }
    }

    private void openTaobaoApp(HybridView2 view, JSONObject data, BaseJsSdkAction.ResponseCallback callback) {
        // Installation is checked through the application context, so no activity is needed for
        // this step.
        boolean installed = PackageInfoUtil.isPackageInstalled(BaseApplication.getMyApplicationContext(), "com.taobao.taobao");
        if (installed) {
            String url = data.optString("url");
            if(TextUtils.isEmpty(url)){
                callback.respond(NativeResponse.fail(-1L,"open failed , no param url"));
                return;
            }
            // Uses the attached fragment's activity when the view and fragment exist, else the top
            // activity; a fragment with no activity leaves context null and ends in the "activity
            // context is null" failure.
            Activity context = null;
            if (view != null && view.getAttachFragment() != null) {
                context = view.getAttachFragment().getActivity();
            } else {
                context = BaseApplication.getTopActivity();
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // NEW_TASK lets the intent start even when the chosen context's task cannot host it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            if(uri == null){
                if(callback!=null){
                    callback.respond(NativeResponse.fail(-1L,"open failed ,parse url failed!"));
                }
                return;
            }
            intent.setData(uri);
            if (context != null) {
                try {
                    // Success is reported only if startActivity returns; an exception such as no
                    // handler for the URI becomes a failure that includes its message.
                    context.startActivity(intent);
                    callback.respond(NativeResponse.success());
                }catch (Exception e){
                    e.printStackTrace();
                    if(callback!=null){
                        callback.respond(NativeResponse.fail(-1L,"open failed ,"+e.getMessage()));
                    }
                }
            } else {
                if(callback!=null){
                    callback.respond(NativeResponse.fail(-1L,"open failed , activity context is null "));
                }
            }
        }else {
            if(callback!=null){
                callback.respond(NativeResponse.fail(-1L,"open failed , please install taobao app first "));
            }
        }


    }
}
