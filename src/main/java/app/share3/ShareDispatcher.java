/*
 * Routes a prepared share to a platform helper chosen by the share info's channel key, after
 * merging link, title, page, scene and channel values between the share info and the content
 * model. Weixin, QQ, Qzone and Weibo go to helper objects created per call and get the callback.
 * Save-picture, url and more go back through the status listener as share types. A non-zero ret or
 * missing share info is reported as an error.
 */
package app.share3;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.share.QqShareHelper;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.ShareLauncher;
import com.obratec.ting.android.host.manager.share.WeiboShareHelper;
import com.obratec.ting.android.host.manager.share.WeixinShareHelper;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareModel;

import sharemodel.SaveBitmapType;

public class ShareDispatcher {

    /**
     * Nothing is shared unless the model's ret is 0; helpers report through cb, while
     * save-picture, url, more and unsupported channels report through shareStatusListener.
     */
    public void dispatchShare(ShareContentModel mShareContentModel,
                                                           ShareInfo mShareInfo,
                                                           final ShareInfo mTempShareInfo,
                                                           AbstractShareType abstractShareType,
                                                           @NonNull Activity activity,
                                                           ShareLauncher.BaseShareCallback cb,
                                                           @NonNull ShareStatusListener shareStatusListener) {

        // A null model returns without calling either the listener or the callback.
        if (mShareContentModel == null ) {
            return;
        }

        if (mShareContentModel.ret == 0 && mShareInfo != null) {
            // The link fallback runs before the title is replaced, so it gets the original title:
            // link "", title "T", qrCodeUrl "Q" ends with link "T" and title "Q".
            if (TextUtils.isEmpty(mShareInfo.link)) {
                mShareInfo.link = mShareContentModel.title;
            }

            if (!TextUtils.isEmpty(mShareInfo.qrCodeUrl)) {
                mShareContentModel.title = mShareInfo.qrCodeUrl;
            }

            // The switch below keys on the copied channel, so a null channelKey makes the String
            // switch throw NullPointerException.
            mShareContentModel.currPage = mShareInfo.pageKey;
            mShareContentModel.shareFrom = mShareInfo.sceneType;
            mShareContentModel.thirdPartyName = mShareInfo.channelKey;

            switch (mShareContentModel.thirdPartyName) {
                case "weixin":
                case "weixinGroup":
                    // Scenes 33, 45 and 62 share the bitmap held on the share info instead of the
                    // model's content.
                    if (mShareInfo.sceneType == 33
                            || mShareInfo.sceneType == 45
                            || mShareInfo.sceneType == 62) {
                        new WeixinShareHelper().shareBitmap(activity, mShareInfo, cb);
                    } else {
                        new WeixinShareHelper().share(mShareContentModel, mShareInfo, activity, cb);
                    }
                    break;
                case "qq":
                    // For scenes 70 and 77, empty model content skips the share with no callback
                    // or listener call. Scenes 33, 45 and 62 likewise need both share info content
                    // and bitmap.
                    if (mShareInfo.sceneType == 70 ||
                            mShareInfo.sceneType == 77) {
                        if (!TextUtils.isEmpty(mShareContentModel.content)) {
                            new QqShareHelper().shareContent(mShareContentModel, mShareInfo, activity, cb);
                        }
                    } else if (mShareInfo.sceneType == 33
                            || mShareInfo.sceneType == 45
                            || mShareInfo.sceneType == 62) {
                        if (!TextUtils.isEmpty(mShareInfo.content) && mShareInfo.bitmap != null) {
                            new QqShareHelper().saveAndShareBitmap(mShareContentModel, activity, mShareInfo.content,
                                    mShareInfo.bitmap, cb);
                        }
                    } else {
                        new QqShareHelper().shareContent(mShareContentModel, mShareInfo, activity, cb);
                    }
                    break;
                case "qzone":
                    new QqShareHelper().shareWebLink(mShareContentModel, activity, cb);
                    break;
                case "tSina":
                    new WeiboShareHelper().share(activity, mShareContentModel, mShareInfo, cb);
                    break;
                case "save_picture":
                    // The model's bitmap is wrapped and handed to the listener, which does the
                    // saving.
                    shareStatusListener.onShare(abstractShareType, new SaveBitmapType(mShareContentModel.bitmap));
                    break;
                case "url":
                case "more":
                    // Only url and title carry over into the generic share model.
                    ShareModel shareModel = new ShareModel();
                    shareModel.setUrl(mShareContentModel.url);
                    shareModel.setTitle(mShareContentModel.title);
                    shareStatusListener.onShare(abstractShareType, shareModel);
                    break;
                default:
                    shareStatusListener.onError("暂时不支持此分享类型！");
                    break;
            }
        } else if (mShareContentModel != null) {
            // Reached when ret is non-zero or the share info is null, passing on the model's own
            // msg.
            shareStatusListener.onError(mShareContentModel.msg);
        }
    }
}
