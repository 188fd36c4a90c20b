/*
 * Launches a mini program through the WeChat OpenSDK, using the id, path and type sent by the
 * page. The action checks that the app is installed, registers a transaction listener for the
 * later response and sends the launch request. The page's response reflects only whether sendReq
 * accepted the request.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import org.json.JSONObject;

import wxresult.ShareAppConfig;
import wxresult.DefaultTransaction;
import wxresult.TransactionManager;

public class OpenMiniProgramAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String function) {
        super.doAction(hybridView, data, callback, component, function);
        String userName = data.optString("id");
        String path = data.optString("path");
        // type defaults to 0 when the page does not send it.
        int type = data.optInt("type", 0);

        IWXAPI wxApi = WXAPIFactory.createWXAPI(hybridView.getActivityContext(), ShareAppConfig.appId);
        wxApi.registerApp(ShareAppConfig.appId);
        // Starts as true so that, if isWXAppInstalled throws, the request is still sent.
        boolean isInstalled = true;
        try{
            isInstalled = wxApi.isWXAppInstalled();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!isInstalled){
            // When the app is reported as not installed, the action fails at once and no
            // transaction is registered.
            callback.respond(NativeResponse.fail(-1L, "没有安装微信"));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
        req.transaction = "8";
        // The transaction is registered under the same key as req.transaction so the later launch
        // response can be matched to it; its handler only logs extMsg on success and sends nothing
        // to the page.
        TransactionManager.getInstance().register(new DefaultTransaction(req.transaction) {
            @Override
            public void onResult(boolean success, String content, int type) {

            }

            @Override
            public void onResp(BaseResp resp) {
                // 19: response to launching a mini program
                if(resp.getType() == 19){
                    boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
                    String returnJson = "";
                    if( resp instanceof WXLaunchMiniProgram.Resp){
                        returnJson = ((WXLaunchMiniProgram.Resp)resp).extMsg;
                    }
                    if(success){
                        Logger.d("OpenMiniProgramAction","return data"+returnJson);
                    }
                }
            }
        });
        // The response is success when sendReq returns true, before any launch result arrives.
        boolean isSuccess = wxApi.sendReq(req);
        if(!isSuccess){
            callback.respond(NativeResponse.fail(-1L, "打开失败"));
        }else {
            callback.respond(NativeResponse.success());
        }
    }
}
