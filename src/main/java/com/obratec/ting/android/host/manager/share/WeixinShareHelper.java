/*
 * Builds a WeChat share model from share content and passes it to the routed ShareService. share()
 * URL-decodes the title and fetches picUrl bytes asynchronously, falling back to the launcher icon
 * if the fetch fails or throws. sendToWeixin records the model, picks the message type and fields
 * by scene, and shrinks the image bytes by size. shareBitmap sends an in-memory bitmap as a type-1
 * share. A static field keeps the most recent model, tagged with its scene.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.obratec.ting.android.host.DrawableRes2;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.shareservice.ShareModel;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;

import callback.ResultCallback;
import app.stats2.ImageCompressor;
import app.routing.ServiceRouter;

public class WeixinShareHelper {
    /**
     * Set by sendToWeixin just before the model is built, holding the caller's model with
     * shareFrom set to the scene. Each share overwrites it.
     */
    public static ShareContentModel lastShareContent;

    /**
     * Fallback thumbnail encoded as unscaled PNG; the quality value is ignored for lossless PNG.
     */
    private byte[] launcherIconPng(Activity activity) {
        Bitmap bitmapOrigin = BitmapFactory.decodeResource(activity.getResources(), DrawableRes2.ic_launcher_ting);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapOrigin.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Only the exact key "weixin" maps to 0. Any other key, including null, maps to 1.
     */
    private int toWxScene(String channelKey) {
        int scene;
        if ("weixin".equals(channelKey)) {
            scene = 0;
        } else {
            scene = 1;
        }
        return scene;
    }

    private void sendToWeixin(Activity activity, ShareContentModel model, byte[] imgData, ShareInfo shareInfo, ShareLauncher.BaseShareCallback listener) {
        // A null shareInfo returns without notifying the listener. A null imgData, such as a
        // successful fetch with an empty body, is replaced by the icon.
        if (null == shareInfo) {
            return;
        }
        if (null == imgData) {
            imgData = launcherIconPng(activity);
        }

        ShareModel.WXShareModel wxShareModel;
        // This mutates the caller's model, which is kept in lastShareContent.
        model.shareFrom = shareInfo.sceneType;
        lastShareContent = model;
        switch (shareInfo.sceneType) {
            case 12:
            case 13:
            case 14:
            case 16:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 34:
            case 36:
            case 42:
            case 43:
            case 47:
            case 51:
            case 67:
            case 76:
                wxShareModel = new ShareModel.WXShareModel(toWxScene(shareInfo.channelKey), 3);
                // Scene 26 takes this value from shareInfo.title instead of model.title. Scene 20
                // uses the subtitle as content and sets no text.
                if (shareInfo.sceneType == 26) {
                    wxShareModel.setUrl(shareInfo.title);
                } else {
                    wxShareModel.setUrl(model.title);
                }

                if (shareInfo.sceneType == 20) {
                    wxShareModel.setContent(model.subtitle);
                } else {
                    wxShareModel.setContent(model.content);
                    wxShareModel.setText(model.content);
                }
                if (model.url != null) {
                    wxShareModel.setWxUrl(model.url);
                } else {
                    wxShareModel.setWxUrl("http://www.listen.example/");
                }
                break;
            // Unlike the group above, an empty URL also falls back to the placeholder, not just a
            // null one.
            case 70:
            case 77:
                wxShareModel = new ShareModel.WXShareModel(toWxScene(shareInfo.channelKey), 3);
                wxShareModel.setUrl(model.title);
                wxShareModel.setText(model.content);
                wxShareModel.setContent(model.content);

                if (!TextUtils.isEmpty(model.url)) {
                    wxShareModel.setWxUrl(model.url);
                } else {
                    wxShareModel.setWxUrl("http://www.listen.example/");
                }
                break;
            case 11:
            case 15:
            case 21:
            case 37:
            case 53:
            case 68:
                // A type-0 model. audioUrl is preferred for the title, with nickName as the
                // fallback; when both are null, no title is set.
                wxShareModel = new ShareModel.WXShareModel(toWxScene(shareInfo.channelKey), 0);
                if (null != model.url) {
                    wxShareModel.setWxText(model.url);
                }

                if (null != model.audioUrl) {
                    wxShareModel.setWxTitle(model.audioUrl);
                } else {
                    if (null != shareInfo.nickName) {
                        wxShareModel.setWxTitle(shareInfo.nickName);
                    }
                }

                wxShareModel.setUrl(model.title);
                wxShareModel.setContent(model.content);
                wxShareModel.setText(model.content);
                break;
            // 小程序分享
            case 48:
                // A type-5 model. Title and content are set only when non-empty, and
                // miniProgramType is always passed to setWxScene.
                wxShareModel = new ShareModel.WXShareModel(toWxScene(shareInfo.channelKey), 5);
                if (!TextUtils.isEmpty(model.title)) {
                    wxShareModel.setUrl(model.title);
                }
                if (!TextUtils.isEmpty(model.content)) {
                    wxShareModel.setContent(model.content);
                }
                if (model.url != null) {
                    wxShareModel.setWxUrl(model.url);
                } else {
                    wxShareModel.setWxUrl("http://www.listen.example/");
                }
                if (!TextUtils.isEmpty(model.miniProgramId)) {
                    wxShareModel.setWxDesc(model.miniProgramId);
                }
                if (!TextUtils.isEmpty(model.miniProgramPath)) {
                    wxShareModel.setWxImageUrl(model.miniProgramPath);
                }
                wxShareModel.setWxScene(model.miniProgramType);
                break;
            default:
                // Same as the first group except that no text is set.
                wxShareModel = new ShareModel.WXShareModel(toWxScene(shareInfo.channelKey), 3);
                wxShareModel.setUrl(model.title);
                wxShareModel.setContent(model.content);
                if (model.url != null) {
                    wxShareModel.setWxUrl(model.url);
                } else {
                    wxShareModel.setWxUrl("http://www.listen.example/");
                }
        }

        // Scene 48 tolerates up to 131,072 bytes before compressThumbnail360, while other scenes
        // shrink anything over 32,768 bytes. For example, a 100 KB image goes unchanged for scene
        // 48 but is thumbnailed otherwise.
        if (shareInfo.sceneType == 48) {
            if (imgData.length > 128 * 1024) {
                wxShareModel.setImageData(ImageCompressor.compressThumbnail360(imgData));
            } else {
                wxShareModel.setImageData(imgData);
            }
        } else {
            if (imgData.length > 32 * 1024) {
                wxShareModel.setImageData(ImageCompressor.createSmallThumbnail(imgData));
            } else {
                wxShareModel.setImageData(imgData);
            }
        }

        ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
        // With no ShareService registered, the method returns without calling the listener.
        if (null == shareService) {
            return;
        }
        shareService.share(shareInfo.channelKey, activity, wxShareModel, listener);
    }

    /**
     * 分享，自动判断分享图标还是自定义图片
     */
    public void share(ShareContentModel model, ShareInfo shareInfo, Activity activity, ShareLauncher.BaseShareCallback listener) {
        // A missing or finishing activity ends the share silently, with no callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(model.title)) {
                // The one-argument decode uses the platform default charset. A malformed escape
                // throws, which is caught here, leaving the title undecoded.
                model.title = URLDecoder.decode(model.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(model.picUrl)) {
            byte[] imgData = launcherIconPng(activity);
            sendToWeixin(activity, model, imgData, shareInfo, listener);
        } else {
            try {
                // The picUrl decode is not separately guarded, so a malformed URL lands in the
                // catch below and the icon is used.
                CommonRequestM.getImageBytesByUrl(URLDecoder.decode(model.picUrl), new ResultCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        // The response may arrive after the activity has finished, in which case
                        // it is dropped without a callback.
                        if (activity.isFinishing()) {
                            return;
                        }
                        sendToWeixin(activity, model, bytes, shareInfo, listener);
                    }

                    @Override
                    public void onError(int code, String info) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        byte[] imgData = launcherIconPng(activity);
                        sendToWeixin(activity, model, imgData, shareInfo, listener);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                byte[] imgData = launcherIconPng(activity);
                sendToWeixin(activity, model, imgData, shareInfo, listener);
            }
        }
    }


    /**
     * 分享，图片
     */
    public void shareBitmap(Activity activity, ShareInfo shareInfo, ShareLauncher.BaseShareCallback listener) {
        // A null bitmap does nothing and notifies no one.
        if (null != shareInfo.bitmap) {
            byte[] imgData;
            Bitmap bitmap = shareInfo.bitmap;
            // The threshold is 10 MiB of pixel memory, and larger bitmaps are scaled to at most
            // 10,240 KB before PNG encoding.
            if (bitmap.getByteCount() > 10 * 1024 * 1024) {
                bitmap = ImageCompressor.scaleToMaxKb(bitmap, 10 * 1024.0);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            ShareModel.WXShareModel wxShareModel = new ShareModel.WXShareModel(toWxScene(shareInfo.channelKey),
                    1);
            // The whole bitmap is set as the thumbnail. The PNG bytes, thumbnailed if over 32 KB,
            // go in as image data.
            wxShareModel.setWxThumbnail(bitmap);

            imgData = baos.toByteArray();
            if (imgData.length > 32 * 1024) {
                wxShareModel.setImageData(ImageCompressor.createSmallThumbnail(imgData));
            } else {
                wxShareModel.setImageData(imgData);
            }

            ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
            if (null == shareService) {
                return;
            }
            shareService.share(shareInfo.channelKey, activity, wxShareModel, listener);
        }
    }
}
