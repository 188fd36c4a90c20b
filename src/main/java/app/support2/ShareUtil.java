/*
 * Static helpers that turn call arguments into a ShareInfo and hand it to a new ShareLauncher
 * bound to the given Activity. Direct platform shares also build a ShareContentModel. Each helper
 * then shows the default share dialog, creates a share panel or calls a platform-specific share
 * method. Several methods pick the ShareInfo scene type from a recommend string: "music" gives 21,
 * an empty value gives 23, and most other values give 22. fetchShareContent is the only network
 * path; it builds a parameter map and relays the CommonRequestM.getShareContent result to the
 * caller's callback. No state is kept between calls.
 */
package app.support2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.data.model.share.ShareVipGiftCardInfoModel;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.share.ShareDialog;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.ShareLauncher;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.model.share.ShareUbtData;
import com.obratec.ting.android.host.model.share.SimpleShareData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import callback.ResultCallback;

/**
 * 社交分享的入口
 */
public class ShareUtil {


    /**
     * 判断是否是 qq、qzone、tSina、weixinGroup、weixin 之一
     * @param type 类型
     * @return 是否是
     */
    public static boolean isDirectSharePlatform(String type) {
        // The match is exact and case-sensitive, so "Weixin" or "tsina" return false; null also
        // returns false because equals(null) is false.
        return "qq".equals(type) || "qzone".equals(type) || "tSina".equals(type) || "weixinGroup".equals(type) || "weixin".equals(type);
    }


    /**
     * 打开分享底部面板
     * @param activity 上下文
     * @param subType   子类型
     * @param srcId     参与分享的Id
     * @param type      分享模块类型
     */
    public static void openSharePanelWithId(Activity activity, int subType, long srcId, int type) {
        // For the activity shares (14-16) ShareContentBuilder reads the activity id (subType here)
        // from lastPlayPosition and the track id (srcId) from lastPosition.
        ShareInfo shareInfo = new ShareInfo(type);
        shareInfo.lastPlayPosition = subType;
        shareInfo.lastPosition = srcId;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        // The dialog returned by showDefaultShareDialog is discarded, so the caller gets no handle
        // to it.
        shareLauncher.showDefaultShareDialog();
    }


    /**
     * 打开分享底部面板
     * @param activity 上下文
     * @param subType   子类型
     * @param type      分享模块类型
     */
    public static void openSharePanel(Activity activity, int subType, int type) {
        // Same as the overload above but without a source id, so lastPosition keeps whatever
        // ShareInfo's constructor sets.
        ShareInfo shareInfo = new ShareInfo(type);
        shareInfo.lastPlayPosition = subType;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.showDefaultShareDialog();
    }


    /**
     * 获取指定第三方平台的分享内容
     * @param model           会员礼品卡信息，可为空
     * @param tpName          具体分享的第三方
     * @param sharePosterId   分享海报 Id
     * @param sharePosterType 海报适用的模块类型
     * @param callback        获取分享内容结果处理
     */
    public static void fetchShareContent(final ShareVipGiftCardInfoModel model, String tpName,
                                         String srcId, String srcType, String subType, String srcCode,
                                         String sharePosterId, String sharePosterType,
                                         final ResultCallback<ShareContentModel> callback) {

        // The four base keys are always put, even when their values are null or empty; only the
        // optional keys below are filtered.
        Map<String, String> params = new HashMap<>();
        params.put("tpName", tpName);
        params.put("srcType", srcType);
        params.put("subType", subType);
        params.put("srcId", srcId);

        // The optional keys are added only when non-empty, so the request leaves them out rather
        // than sending "".
        if (!TextUtils.isEmpty(srcCode)) {
            params.put("srcCode", srcCode);
        }

        if (!TextUtils.isEmpty(sharePosterId)) {
            params.put("sharePosterId", sharePosterId);
        }

        if (!TextUtils.isEmpty(sharePosterType)) {
            params.put("sharePosterType", sharePosterType);
        }

        // With a null model, none of the gift-card keys are added.
        if (null != model) {
            if (!TextUtils.isEmpty(model.getSign())) {
                params.put("sign", model.getSign());
            }
            if (!TextUtils.isEmpty(model.getTradeOrderNo())) {
                params.put("tradeOrderNo", model.getTradeOrderNo());
            }
            // The null check comes before the comparison so that unboxing a missing id cannot
            // throw; a positive id is turned into text, for example 12345 becomes "12345", while 0
            // or a negative id is left out.
            if (null != model.getPurchaseUserId() && model.getPurchaseUserId() > 0) {
                params.put("purchaseUserId", model.getPurchaseUserId() + "");
            }
        }


        // Both outcomes are passed through unchanged, and callback is used on both paths, so it
        // must be non-null when the request finishes.
        CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
            @Override
            public void onSuccess(@Nullable ShareContentModel object) {
                callback.onSuccess(object);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }


    /**
     * 显示分享链接Dialog
     * @param imageUrlJsons   图片数据
     * @param shareData 简单分享数据（分享接口调用需要的数据）
     */
    public static ShareDialog showShareDialog(Activity activity,
                                                     @NonNull JSONArray imageUrlJsons, SimpleShareData shareData,
                                                     String recommend, String nickname) {
        // Mapping from recommend: null, "" or "link" gives 23, "music" gives 21, and any other
        // value, such as "album", gives 22.
        ShareInfo shareInfo;
        if (TextUtils.isEmpty(recommend) || "link".equals(recommend)) {
            shareInfo = new ShareInfo(23);//分享链接
        } else if ("music".equals(recommend)) {
            shareInfo = new ShareInfo(21);//分享声音
        } else {
            shareInfo = new ShareInfo(22);//分享专辑
        }
        // nickName is set for every recommend except exactly "link", including a null or empty
        // recommend.
        if (!"link".equals(recommend)) {
            shareInfo.nickName = nickname;
        }
        shareInfo.simpleData = shareData;
        // Each element is turned into text with optString and the array order is kept; an empty
        // array yields a zero-length urls array.
        String[] urls = new String[imageUrlJsons.length()];
        for (int i = 0; i < imageUrlJsons.length(); i++) {
            urls[i] = imageUrlJsons.optString(i);
        }
        shareInfo.imageUrls = urls;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        return shareLauncher.showDefaultShareDialog();
    }

    /**
     * 显示分享Dialog
     * @param imageUrlJsons   图片数据
     * @param shareData 简单分享数据（分享接口调用需要的数据）
     */
    public static ShareDialog showShareDialogQuiet(Activity activity,
                                            @NonNull JSONArray imageUrlJsons, SimpleShareData shareData,
                                            String recommend, String nickname) {
        // Builds the same ShareInfo as showShareDialog, including the recommend mapping and image
        // copying.
        ShareInfo shareInfo;
        if (TextUtils.isEmpty(recommend) || "link".equals(recommend)) {
            shareInfo = new ShareInfo(23);//分享链接
        } else if ("music".equals(recommend)) {
            shareInfo = new ShareInfo(21);//分享声音
        } else {
            shareInfo = new ShareInfo(22);//分享专辑
        }
        if (!"link".equals(recommend)) {
            shareInfo.nickName = nickname;
        }
        shareInfo.simpleData = shareData;
        String[] urls = new String[imageUrlJsons.length()];
        for (int i = 0; i < imageUrlJsons.length(); i++) {
            urls[i] = imageUrlJsons.optString(i);
        }
        shareInfo.imageUrls = urls;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        // The only difference from showShareDialog; the flag is set before showDefaultShareDialog
        // so it is in place when the dialog is shown.
        shareLauncher.setShouldNotify(false);
        return shareLauncher.showDefaultShareDialog();
    }


    /**
     * 分享指定平台
     */
    public static void shareViaPlatform(Activity activity,
                                        String thirdPartyName, Bitmap bitmap, int shareFrom) {
        // This and shareToPlatform build identical ShareInfo and ShareContentModel objects; the
        // launcher method called, shareViaWeixin here and shareViaSina there, picks the route,
        // whatever thirdPartyName holds.
        ShareInfo shareInfo = new ShareInfo(shareFrom, thirdPartyName);
        shareInfo.bitmap = bitmap;
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = thirdPartyName;
        shareContentModel.shareFrom = shareFrom;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.shareViaWeixin(shareContentModel);
    }


    /**
     * 分享指定平台
     */
    public static void shareToPlatform(Activity activity, String thirdPartyName, Bitmap bitmap, int shareFrom) {
        ShareInfo shareInfo = new ShareInfo(shareFrom, thirdPartyName);
        shareInfo.bitmap = bitmap;
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = thirdPartyName;
        shareContentModel.shareFrom = shareFrom;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.shareViaSina(shareContentModel);
    }

    /**
     * 分享
     * @param shareFrom 该资源被分享的地方
     */
    public static void shareResource(final Activity activity, final String shareUrl,
                                     long playedSecs, long lastPlaySecond,
                                     int shareFrom) {
        // The parameter order differs from the field names: playedSecs goes to playDuration,
        // lastPlaySecond to startPosition, and the URL to recordPath.
        ShareInfo shareInfo = new ShareInfo(shareFrom);
        shareInfo.playDuration = playedSecs;
        shareInfo.recordPath = shareUrl;
        shareInfo.startPosition = lastPlaySecond;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.showDefaultShareDialog();
    }


    /**
     * 展示H5分享底部面板
     * @param activity 上下文
     */
    public static SharePanelDialog showH5SharePanel(Activity activity, SimpleShareData data, int from) {
        // "h5_page" serves as both the platform name and the ubt page, and data.getUrl() is read
        // while building the ShareInfo, so data must be non-null.
        ShareInfo shareInfo = new ShareInfo(102, "h5_page",
                new ShareUbtData("h5_page", "", "", data.getUrl()),
                from);
        shareInfo.simpleData = data;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        return shareLauncher.createSharePanel();
    }


    public static void shareToQzone(Activity activity, String url, String title) {
        // shareFrom is read back from shareInfo.sceneType, so the model matches whatever the
        // constructor stored from 33; the same url fills both the link and the picture URL.
        ShareInfo shareInfo = new ShareInfo(33, "qzone");
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = "qzone";
        shareContentModel.shareFrom = shareInfo.sceneType;
        shareContentModel.url = url;
        shareContentModel.picUrl = url;
        shareContentModel.title = title;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.shareViaQzone(shareContentModel);
    }


    public static void shareToQq(Activity activity, String url, Bitmap bitmap) {
        // Unlike shareToQzone, the bitmap goes on the ShareInfo, and no title or picUrl is set on
        // the model.
        ShareInfo shareInfo = new ShareInfo(33, "qq");
        shareInfo.bitmap = bitmap;
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = "qq";
        shareContentModel.shareFrom = shareInfo.sceneType;
        shareContentModel.url = url;
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.shareViaQq(shareContentModel);
    }

    /**
     *
     * @param tpName            具体分享的第三方
     * @param shareTitle        分享标题
     * @param shareContent      分享内容
     * @param shareUrl          分享的地址
     * @param shareImgUrl       分享图片地址
     * @param recommend         区分声音专辑
     * @param auditPlayUrl      播放地址
     */
    public static void shareContent(Activity activity, String tpName, String shareTitle, String shareContent, String shareUrl,
                                    String shareImgUrl, String recommend, String auditPlayUrl) {
        // Returns without doing anything for null, "" or the literal four-letter text "null".
        if (TextUtils.isEmpty(tpName) || "null".equals(tpName)) {
            return;
        }
        ShareInfo shareInfo;
        // Only an empty recommend gives 23 here; "link" falls to the last branch, so "link" gives
        // 22, while the check before audioUrl still skips it for "link".
        if (TextUtils.isEmpty(recommend)) {
            shareInfo = new ShareInfo(23, tpName);//分享链接
        } else if ("music".equals(recommend)) {
            shareInfo = new ShareInfo(21, tpName);//分享声音
        } else {
            shareInfo = new ShareInfo(22, tpName);//分享专辑
        }
        SimpleShareData simpleShareData = new SimpleShareData(shareUrl, shareImgUrl, shareTitle, shareContent);
        shareInfo.simpleData = simpleShareData;
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = tpName;
        shareContentModel.shareFrom = shareInfo.sceneType;
        shareContentModel.url = shareUrl;
        shareContentModel.title = shareTitle;
        shareContentModel.content = shareContent;
        shareContentModel.picUrl = shareImgUrl;
        // ret is set to 0 explicitly before the model is handed to the launcher.
        shareContentModel.ret = 0;
        if (!"link".equals(recommend)) {
            shareContentModel.audioUrl = auditPlayUrl;
        }
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.shareByDefaultType(shareContentModel);
    }

    public static void shareContentWithParams(Activity activity, String tpName, String shareTitle, String shareContent, String shareUrl,
                                              String shareImgUrl, String recommend, String auditPlayUrl, String localPath,
                                              SimpleShareData.Params params, boolean type) {
        if (TextUtils.isEmpty(tpName) || "null".equals(tpName)) {
            return;
        }
        ShareInfo shareInfo;
        // The boolean type only affects the link case: true gives 101 and false gives 23; "music"
        // and other values ignore it.
        if (TextUtils.isEmpty(recommend) || "link".equals(recommend)) {
            shareInfo = new ShareInfo(type ? 101 : 23, tpName);//分享链接
        } else if ("music".equals(recommend)) {
            shareInfo = new ShareInfo(21, tpName);//分享声音
        } else {
            shareInfo = new ShareInfo(22, tpName);//分享专辑
        }
        // link receives the title, not shareUrl; the URL travels in simpleData and in the model.
        shareInfo.link = shareTitle;
        SimpleShareData simpleShareData = new SimpleShareData(shareUrl, shareImgUrl, shareTitle, shareContent, localPath, params);
        shareInfo.simpleData = simpleShareData;
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = tpName;
        shareContentModel.shareFrom = shareInfo.sceneType;
        shareContentModel.url = shareUrl;
        shareContentModel.title = shareTitle;
        shareContentModel.content = shareContent;
        shareContentModel.picUrl = shareImgUrl;
        shareContentModel.ret = 0;
        if (!"link".equals(recommend)) {
            shareContentModel.audioUrl = auditPlayUrl;
        }
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        // With params present, the model built above is not used; only shareInfo, whose simpleData
        // carries params, goes to checkShareAppInstalled.
        if (params != null) { // 带参数时按参数分享，否则使用默认方式
            shareLauncher.checkShareAppInstalled(shareInfo);
        } else {
            shareLauncher.shareByDefaultType(shareContentModel);
        }
    }

    public static void shareMiniProgram(Activity activity, String tpName, String shareTitle, String shareContent, String shareUrl,
                                        String shareImgUrl, String recommend, String auditPlayUrl,
                                        String miniProgramId, String miniProgramPath, int miniProgramType) {
        if (TextUtils.isEmpty(tpName) || "null".equals(tpName)) {
            return;
        }
        ShareInfo shareInfo;
        // Same mapping as shareContent, plus "miniProgram" giving 48; simpleData is not set here,
        // so everything the launcher gets comes through the model.
        if (TextUtils.isEmpty(recommend)) {
            shareInfo = new ShareInfo(23, tpName);//分享链接
        } else if ("music".equals(recommend)) {
            shareInfo = new ShareInfo(21, tpName);//分享声音
        } else if ("miniProgram".equals(recommend)) {
            shareInfo = new ShareInfo(48, tpName);//分享小程序
        } else {
            shareInfo = new ShareInfo(22, tpName);//分享专辑
        }
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.thirdPartyName = tpName;
        shareContentModel.shareFrom = shareInfo.sceneType;
        shareContentModel.url = shareUrl;
        shareContentModel.title = shareTitle;
        shareContentModel.content = shareContent;
        shareContentModel.picUrl = shareImgUrl;
        shareContentModel.miniProgramId = miniProgramId;
        shareContentModel.miniProgramPath = miniProgramPath;
        shareContentModel.miniProgramType = miniProgramType;
        shareContentModel.ret = 0;

        if (!"link".equals(recommend)) {
            shareContentModel.audioUrl = auditPlayUrl;
        }
        ShareLauncher shareLauncher = new ShareLauncher(activity, shareInfo);
        shareLauncher.shareByDefaultType(shareContentModel);
    }

    /**
     * 分享图片
     */
    public static void shareImages(Activity context, JSONArray imgUrls, Bitmap bitmap, String appShortName, String url) {
        // A null activity, array or bitmap shows nothing; an empty array still goes ahead with a
        // zero-length imageUrls.
        if (context == null || imgUrls == null || bitmap == null) {
            return;
        }
        String[] imgs = new String[imgUrls.length()];
        for (int i = 0; i < imgUrls.length(); i++) {
            imgs[i] = imgUrls.optString(i);
        }

        // Scene type 33 is fixed, with appShortName as the content and url as the link, and
        // notification is turned off below before the dialog is shown.
        ShareInfo shareInfo = new ShareInfo(33);
        shareInfo.bitmap = bitmap;
        shareInfo.imageUrls = imgs;
        shareInfo.content = appShortName;
        shareInfo.link = url;

        ShareLauncher shareLauncher = new ShareLauncher(context, shareInfo);
        shareLauncher.setShouldNotify(false);
        shareLauncher.showDefaultShareDialog();
    }

    /**
     * 分享海报
     */
    public static void sharePoster(Activity context, int sceneType, ShareUbtData ubtData, Bitmap bitmap, String appShortName, String url) {
        // A sceneType of -1 counts as absent, and ubtData is checked because getUbtCurrPage is
        // called on it next.
        if (context == null || sceneType == -1 || bitmap == null || ubtData == null) {
            return;
        }

        ShareInfo shareInfo = new ShareInfo(sceneType, ubtData.getUbtCurrPage(), ubtData, 33);
        shareInfo.bitmap = bitmap;
        shareInfo.content = appShortName;
        shareInfo.link = url;
        // The panel returned by createSharePanel is not kept or returned.
        new ShareLauncher(context, shareInfo).createSharePanel();
    }
}
