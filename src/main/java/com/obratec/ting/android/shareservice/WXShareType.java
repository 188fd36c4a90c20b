/*
 * Shares a WXShareModel to WeChat through the open SDK. doShare builds the media object from
 * shareType and checks that WeChat is installed. It fills a WXMediaMessage and picks chat or
 * Moments from wxType. It registers a callback with TransactionManager under the request's
 * transaction id, then sends the request. Early failures call shareFail at once: an unsupported
 * type, WeChat not installed, or sendReq returning false. Later outcomes arrive through the
 * registered callback.
 */
package com.obratec.ting.android.shareservice;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import wxresult.DefaultTransaction;
import wxresult.ShareAppConfig;
import wxresult.TransactionManager;

/**
 *微信分享具体帮助类
 */

public class WXShareType extends AbstractShareType {
    public WXShareType(IShareDstType.IShareTypeEnum shareTypeEnum) {
        super(shareTypeEnum);
    }

    // 分享类型：0 音乐，3 网页，1 图片，5 小程序，2 文本；其余不支持
    private WXMediaMessage.IMediaObject createMediaObject(ShareModel.WXShareModel wxShareModel) {
        WXMediaMessage.IMediaObject mediaObject = null;
        if (wxShareModel.getShareType() == 0) {
            WXMusicObject obj = new WXMusicObject();
            obj.musicUrl = wxShareModel.getWxText();
            obj.musicDataUrl = wxShareModel.getWxTitle();
            mediaObject = obj;
        } else if (wxShareModel.getShareType() == 3) {
            WXWebpageObject obj = new WXWebpageObject();
            obj.webpageUrl = wxShareModel.getWxUrl();
            mediaObject = obj;
        } else if (wxShareModel.getShareType() == 1) {
            WXImageObject obj = new WXImageObject(wxShareModel.getWxThumbnail());
            mediaObject = obj;
        }else if(wxShareModel.getShareType() == 5){
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = wxShareModel.getWxUrl(); // 兼容低版本的网页链接
            miniProgramObj.userName = wxShareModel.getWxDesc();     // 小程序原始id
            miniProgramObj.path = wxShareModel.getWxImageUrl();            //小程序页面路径
            miniProgramObj.miniprogramType = wxShareModel.getWxScene();// 正式版:0，测试版:1，体验版:2

            mediaObject = miniProgramObj;
        } else if (wxShareModel.getShareType() == 2) {
            WXTextObject obj = new WXTextObject();
            obj.text = wxShareModel.getText();
            mediaObject = obj;
        }
        return mediaObject;
    }

    @Override
    public void doShare(Activity ctx) {
        // shareModel must be a WXShareModel or the cast throws ClassCastException.
        final ShareModel.WXShareModel wxShareModel = (ShareModel.WXShareModel) shareModel;

        WXMediaMessage.IMediaObject mediaObject = createMediaObject(wxShareModel);

        if (mediaObject == null) {
            shareFail(new ShareFailMsg(6, "暂时不支持此类型的分享！"));
            return;
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(ctx.getApplicationContext(), ShareAppConfig.weChatAppId, false);

        api.registerApp(ShareAppConfig.weChatAppId);

        // Starts as true, so an exception from the install check lets the share go ahead instead
        // of reporting "not installed".
        boolean isInstalled = true;
        try {
            isInstalled = api.isWXAppInstalled();
        }catch(Exception e){
            e.printStackTrace();
        }
        if (!isInstalled) {
            shareFail(new ShareFailMsg(6, "请安装微信"));
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = mediaObject;

        msg.title = wxShareModel.getUrl();

        msg.thumbData = wxShareModel.getImageData();

        msg.description = wxShareModel.getContent();


        final SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.message = msg;

        // Example: wxType 0 sends to a chat with transaction "0"; any other value, such as 1,
        // sends to Moments with transaction "1".
        if (wxShareModel.getWxType() == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 分享好友
            req.transaction = "0";
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享朋友圈
            req.transaction = "1";
        }

        // Registration comes before sendReq so the callback is in place when the result returns
        // under the same transaction id.
        TransactionManager.getInstance().register(new DefaultTransaction(req.transaction) {
            @Override
            public void onResult(boolean success, String errMsg, int err) {
                if (success) {
                    shareSuccess();
                } else {
                    // 取不到版本号时不按版本过低处理
                    int wxSdkVersion = Integer.MAX_VALUE;
                    try {
                        wxSdkVersion = api.getWXAppSupportAPI();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    //当前版本不支持
                    if (wxSdkVersion < 0x21020001) {
                        // Any failure below this supported-API level is reported as a version
                        // problem, whatever err says.
                        shareFail(new ShareFailMsg(6, "微信版本过低"));
                    } else {
                        ShareFailMsg fail;
                        // err -2 maps to cancel code 2. Other errors use code 6 with the given
                        // message, or a generic retry message when errMsg is null.
                        if (err == -2) {
                            fail = new ShareFailMsg(2, "分享取消");
                        } else {
                            String errMessage = (errMsg == null) ? "分享失败，请稍后尝试！" : errMsg;
                            fail = new ShareFailMsg(6, errMessage);
                        }
                        shareFail(fail);
                    }
                }
            }
        });

        // false means the request was not handed to WeChat and is reported as code 6 right away.
        // true only means it was sent; the outcome comes through the registered callback.
        boolean isSuccess = api.sendReq(req);
        if (!isSuccess) {
            ShareFailMsg shareFailMsg = new ShareFailMsg(6, "分享失败，请稍后尝试！");
            shareFail(shareFailMsg);
        }

    }
}
