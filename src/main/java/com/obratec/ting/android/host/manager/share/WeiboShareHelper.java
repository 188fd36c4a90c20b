/*
 * Builds a Weibo share model and hands it to the routed ShareService. If a bitmap or image URL is
 * present, only the image is sent, with share type 1. Otherwise the text and link are assembled,
 * with share type 3 or 2, and an image is attached from picUrl or the launcher icon. Picture
 * loading is asynchronous: scene 21 decodes a Bitmap through ImageManager, and other scenes fetch
 * raw bytes through CommonRequestM. Success, error and thrown-exception paths all end in
 * shareToWeibo. The size cap imageSizeLimitKb is static and set by each constructor from a config
 * switch, so the most recently built instance governs every instance.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableRes2;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.shareservice.ShareModel;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import callback.ResultCallback;
import app.abtest.ConfigCenterImpl;
import app.stats2.ImageCompressor;
import app.routing.ServiceRouter;

public class WeiboShareHelper {
    /**
     * Cap in KB applied to a bitmap's in-memory size before it is scaled down. It defaults to 1024
     * KB.
     */
    private static int imageSizeLimitKb = 1024 * 1;

    public WeiboShareHelper() {
        // The config switch defaults to true, which keeps the 1024 KB cap. When it is off, the cap
        // doubles to 2048 KB for all instances.
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "android_weibo_share_img_limit_switch", true)) {
            imageSizeLimitKb = 1024 * 1;
        } else {
            imageSizeLimitKb = 1024 * 2;
        }
    }

    /**
     * Fallback image used whenever the shared picture is absent or fails to load. The launcher
     * icon is scaled only if its pixel memory exceeds the cap, then encoded as PNG.
     */
    private byte[] launcherIconBytes(Activity activity) {
        Bitmap originBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableRes2.ic_launcher_ting);

        // getByteCount is uncompressed pixel memory, not file size. With the 1024 KB cap the
        // threshold is 1,048,576 bytes, so a 512×512 ARGB_8888 bitmap at exactly 1,048,576 bytes
        // is not scaled.
        if (originBitmap.getByteCount() > imageSizeLimitKb * 1024) {
            originBitmap = ImageCompressor.scaleToMaxKb(originBitmap, imageSizeLimitKb);
        }
        return ImageCompressor.toPngBytesFlushed(originBitmap);
    }

    private void shareWithDownloadedPic(final Activity activity, final ShareContentModel model, final ShareInfo shareInfo, final ShareModel.WBShareModel wbShareModel, final ShareLauncher.BaseShareCallback listener) {
        // Scene 21 goes through the Bitmap route, where it is capped by imageSizeLimitKb instead
        // of the 32 KB thumbnail rule used for raw bytes.
        if (shareInfo.sceneType == 21) {
            shareWithLoadedPic(activity, model, shareInfo, wbShareModel, listener);
            return;
        }

        try {
            String picUrl = model.picUrl;
            CommonRequestM.getImageBytesByUrl(picUrl, new ResultCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    if (null != bytes) {
                        // Downloaded bytes over 32,768 are replaced by a small thumbnail. A null
                        // body falls back to the launcher icon, so the share always carries an
                        // image.
                        if (bytes.length > 32 * 1024) {
                            wbShareModel.setImageData(ImageCompressor.createSmallThumbnail(bytes));
                        } else {
                            wbShareModel.setImageData(bytes);
                        }
                    } else {
                        wbShareModel.setImageData(launcherIconBytes(activity));
                    }

                    shareToWeibo(activity, shareInfo, wbShareModel, listener);
                }

                @Override
                public void onError(int i, String s) {
                    wbShareModel.setImageData(launcherIconBytes(activity));

                    shareToWeibo(activity, shareInfo, wbShareModel, listener);
                }
            });
        } catch (Exception e) {
            // If starting the request throws, the share still goes out with the icon, so the
            // listener still gets an outcome.
            e.printStackTrace();

            wbShareModel.setImageData(launcherIconBytes(activity));

            shareToWeibo(activity, shareInfo, wbShareModel, listener);
        }
    }

    private void shareWithLoadedPic(final Activity activity, final ShareContentModel model, final ShareInfo shareInfo, final ShareModel.WBShareModel wbShareModel, final ShareLauncher.BaseShareCallback listener) {
        try {
            // The lambda runs when the image arrives, and onPicLoaded finishes the share from
            // there.
            ImageManager.getInstance(activity).downloadImageToListener(model.picUrl, (url, bmp) -> onPicLoaded(activity, shareInfo, wbShareModel, listener, url, bmp));
        } catch (Exception e) {
            e.printStackTrace();
            wbShareModel.setImageData(launcherIconBytes(activity));
            shareToWeibo(activity, shareInfo, wbShareModel, listener);
        }
    }

    /**
     * Turns the loaded Bitmap into image bytes and then shares. A null bitmap, meaning the load
     * failed, uses the launcher icon.
     */
    private void onPicLoaded(final Activity activity, final ShareInfo shareInfo, final ShareModel.WBShareModel wbShareModel, final ShareLauncher.BaseShareCallback listener, String url, Bitmap bmp) {
        byte[] imgData;
        if (bmp == null) {
            imgData = launcherIconBytes(activity);
        } else {
            // Scene 21 scales to the KB cap when needed and always emits PNG bytes.
            if (shareInfo.sceneType == 21) {
                if (bmp.getByteCount() > imageSizeLimitKb * 1024) {
                    bmp = ImageCompressor.scaleToMaxKb(bmp, imageSizeLimitKb);
                }
                imgData = ImageCompressor.toPngBytesFlushed(bmp);
            } else {
                if (bmp.getByteCount() > 32 * 1024) {
                    ImageCompressor.scaleToMaxKb(bmp, imageSizeLimitKb);
                    imgData = ImageCompressor.compressToFitSize(bmp);
                } else {
                    imgData = ImageCompressor.toPngBytesFlushed(bmp);
                }
            }
        }

        wbShareModel.setImageData(imgData);

        shareToWeibo(activity, shareInfo, wbShareModel, listener);
    }

    private void shareToWeibo(Activity activity, ShareInfo shareInfo, ShareModel.WBShareModel wbShareModel, ShareLauncher.BaseShareCallback listener) {
        // Checked at send time, after any image work. Failure reports code 99 with a message
        // asking the user to install the Weibo client.
        if (!PackageInfoUtil.isPackageInstalled(activity, "com.sina.weibo")) {
            listener.onShareFail(new ShareFailMsg(99, "请安装微博客户端"));
            return;
        }

        ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
        // With no ShareService registered, the method returns without calling the listener.
        if (null == shareService) {
            return;
        }
        shareService.share(shareInfo.channelKey, activity, wbShareModel, listener);
    }

    /**
     * Only scenes 33 and 45 are shared; any other scene returns with no callback. A bitmap takes
     * precedence over imageUrl, and if neither is set, a type-1 share is still sent with no image.
     */
    public void shareBitmapOrText(final Activity activity, final ShareInfo shareInfo, final ShareLauncher.BaseShareCallback listener) {
        final ShareModel.WBShareModel wbShareModel = new ShareModel.WBShareModel();

        switch (shareInfo.sceneType) {
            case 33:
            case 45:
                if (shareInfo.bitmap != null) {
                    int byteCount = shareInfo.bitmap.getByteCount();
                    byte[] imgData;
                    // Example: with the 1024 KB cap, a 2 MB bitmap is scaled to at most 1024 KB
                    // before PNG encoding, while a 900 KB bitmap is encoded unchanged.
                    if (byteCount > imageSizeLimitKb * 1024) {
                        imgData =
                                ImageCompressor.toPngBytesFlushed(ImageCompressor.scaleToMaxKb(shareInfo.bitmap, imageSizeLimitKb));
                    } else {
                        imgData = ImageCompressor.toPngBytesFlushed(shareInfo.bitmap);
                    }
                    wbShareModel.setThumbnail(imgData);
                } else {
                    if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                        wbShareModel.setWbImageUrl(shareInfo.imageUrl);
                    }
                }
                break;
            default:
                return;
        }
        wbShareModel.setShareType(1);
        shareToWeibo(activity, shareInfo, wbShareModel, listener);
    }

    public void share(Activity activity, ShareContentModel model, ShareInfo shareInfo, ShareLauncher.BaseShareCallback listener) {
        ShareModel.WBShareModel wbShareModel = new ShareModel.WBShareModel();

        // check image
        if (null != shareInfo.bitmap || !TextUtils.isEmpty(shareInfo.imageUrl)) {
            switch (shareInfo.sceneType) {
                case 33:
                case 45:
                case 62: {
                    if (shareInfo.bitmap != null) {
                        int byteCount = shareInfo.bitmap.getByteCount();
                        byte[] imgData;
                        if (byteCount > imageSizeLimitKb * 1024) {
                            imgData = ImageCompressor.toPngBytesFlushed(ImageCompressor.scaleToMaxKb(shareInfo.bitmap,
                                    imageSizeLimitKb));
                        } else {
                            imgData = ImageCompressor.toPngBytesFlushed(shareInfo.bitmap);
                        }
                        wbShareModel.setThumbnail(imgData);
                    } else {
                        if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                            wbShareModel.setWbImageUrl(shareInfo.imageUrl);
                        }
                    }
                    break;
                }
                default:
                    return;
            }
            wbShareModel.setShareType(1);
            shareToWeibo(activity, shareInfo, wbShareModel, listener);
            return;
        }
        // The text path starts as type 3, and scenes 11, 58 and 37 may switch it to type 2.
        wbShareModel.setShareType(3);

        String wbText = model.content;
        if (!TextUtils.isEmpty(model.content) && !TextUtils.isEmpty(model.url) && model.content.contains(model.url)
                && PackageInfoUtil.isPackageInstalled(activity, "com.sina.weibo")) {
            wbText = model.content.replace(model.url, "");
        }

        // For these two cases the URL is appended to the text. When the URL is empty, a
        // placeholder title is set instead, and no title is set when a URL exists.
        if ("VideoDubAudition".equals(shareInfo.extraText) || "videoLive".equals(model.shareType)) {
            if (!TextUtils.isEmpty(model.url)) {
                wbText += model.url;
            } else {
                wbShareModel.setTitle("http://www.listen.example/");
            }
            wbShareModel.setText(wbText);
        } else {
            switch (shareInfo.sceneType) {
                case 11:
                case 58:
                // With a URL present, the text is cut to 1000 chars and the URL is re-appended
                // after a space if absent, including when it was stripped above. Auto share is
                // then disabled and the type set to 2. There is no break, so control falls through
                // to default, which sets text and title.
                case 37: {
                    if (!TextUtils.isEmpty(model.url)) {
                        // Truncating before appending keeps the URL whole. The final text can
                        // therefore reach 1001 characters plus the URL length.
                        if (wbText.length() > 1000) {
                            wbText = wbText.substring(0, 1000);
                        }
                        // 如果 content 里面没有链接，需要拼接上
                        if (!wbText.contains(model.url)) {
                            wbText = wbText + " " + model.url;
                        }
                        wbShareModel.setWbAutoShare(false);
                        wbShareModel.setShareType(2);
                    }
                    // 不 break，继续设置文本和链接
                }
                default: {
                    wbShareModel.setText(wbText);
                    // Only null triggers the placeholder; an empty URL string is set as the title
                    // unchanged.
                    if (model.url == null) {
                        wbShareModel.setTitle("http://www.listen.example/");
                    } else {
                        wbShareModel.setTitle(model.url);
                    }
                }
            }
        }

        // wbText receives the original, unstripped content, separate from the processed text
        // passed to setText.
        wbShareModel.setWbText(model.content);

        // Without picUrl the icon is attached and the share is sent synchronously; otherwise the
        // asynchronous download path is taken.
        if (TextUtils.isEmpty(model.picUrl)) {
            wbShareModel.setImageData(launcherIconBytes(activity));
            shareToWeibo(activity, shareInfo, wbShareModel, listener);
        } else {
            shareWithDownloadedPic(activity, model, shareInfo, wbShareModel, listener);
        }
    }
}
