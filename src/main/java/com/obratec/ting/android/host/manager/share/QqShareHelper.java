/*
 * Builds the extras Bundle for QQ-family shares and passes it, wrapped in a
 * ShareModel.QQShareModel, to the ShareService fetched from ServiceRouter. shareContent maps a
 * scene type to title, summary, image and request-type keys, with fallback text for each scene.
 * shareWebLink sends a link with an image list. saveAndShareBitmap writes a bitmap to storage,
 * registers it with the media store and then shares the local file through shareLocalImage. Every
 * path registers this helper as the model's lifecycle listener, whose setTencentIUIListener fills
 * a static field that getTencentListener exposes.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.routing.ServiceRouter;
import app.support2.StoragePathProvider;
import app.stats2.FileUtil2;
import app.stats2.ImageCompressor;
import app.stats2.UriFileUtil;

import com.tencent.tauth.IUiListener;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.shareservice.ShareModel;
import com.obratec.ting.android.shareservice.base.ISDKShareLifeCycleListener;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.ArrayList;

public class QqShareHelper implements ISDKShareLifeCycleListener {

    /**
     * Static, so a later setTencentIUIListener call through any instance replaces the earlier
     * listener. It is null until the first such call.
     */
    private static IUiListener tencentListener;

    /**
     * imageUrl 不是 http/https 链接时使用的兜底图
     */
    private static final String DEFAULT_SHARE_IMAGE_URL = "https://cdn.example/images/default_share_cover.jpg";

    private void ensureValidImageUrl(android.os.Bundle extras) {
        if (extras == null) {
            return;
        }
        String imageUrl = extras.getString("imageUrl");
        if (!TextUtils.isEmpty(imageUrl) && !isHttpUrl(imageUrl)) {
            extras.putString("imageUrl", DEFAULT_SHARE_IMAGE_URL);
        }
    }

    // 腾讯SDK回调监听
    public static IUiListener getTencentListener() {
        return tencentListener;
    }

    @Override
    public void setTencentIUIListener(IUiListener iUiListener) {
        // Plain assignment: the newest listener set through any helper instance replaces the
        // earlier one.
        QqShareHelper.tencentListener = iUiListener;
    }

    /**
     * Returns 0 only for the exact, case-sensitive string "qq". Any other key, null included,
     * gives 1, because the literal is the receiver of equals.
     */
    private int getPlatformType(String platformType) {
        return "qq".equals(platformType) ? 0 : 1;
    }

    /**
     * 判断是否为http/https链接
     */
    private boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Shares a file from local storage: the bundle carries the path under imageLocalUrl with
     * req_type 5, and it has no title or targetUrl. data.thirdPartyName selects both the platform
     * type and the channel passed to share. If no ShareService is registered, nothing is shared
     * and callback is not called.
     */
    private void shareLocalImage(ShareContentModel data, Activity activity, String localPath, ShareLauncher.BaseShareCallback callback) {
        android.os.Bundle imageBundle = new android.os.Bundle();
        imageBundle.putInt("req_type", 5);
        imageBundle.putString("imageLocalUrl", localPath);
        imageBundle.putString("appName", "声屿");
        imageBundle.putInt("cflag", 2);

        ShareModel.QQShareModel qqShareModel = new ShareModel.QQShareModel(getPlatformType(data.thirdPartyName));
        qqShareModel.setQqExtras(imageBundle);
        // Passes this helper as the lifecycle listener, the object whose setTencentIUIListener
        // fills the static listener field.
        qqShareModel.setLifeCycleListener(this);
        ShareService baseJsShareService = ServiceRouter.getInstance().getService(ShareService.class);
        if (baseJsShareService == null) {
            return;
        }
        ShareService currentShare = baseJsShareService;
        currentShare.share(data.thirdPartyName, activity, qqShareModel, callback);
    }

    /**
     * Returns without sharing or calling back when shareInfo, data or activity is null, or when
     * the activity is finishing. Otherwise it fills one bundle in three stages: common keys, scene
     * keys from the switch, then the app name, a default title and the image URL check.
     * data.shareFrom is overwritten with the scene type even if no share follows.
     */
    public void shareContent(final ShareContentModel data, ShareInfo shareInfo, Activity activity, final ShareLauncher.BaseShareCallback callback) {
        if (shareInfo == null || data == null || activity == null || activity.isFinishing()) {
            return;
        }

        int sceneType = shareInfo.sceneType;
        // Here the platform type and the channel both come from shareInfo.channelKey, not from
        // data.thirdPartyName as in the other share paths.
        ShareModel.QQShareModel qqShareModel = new ShareModel.QQShareModel(getPlatformType(shareInfo.channelKey));
        android.os.Bundle imageBundle = new android.os.Bundle();

        // 35: 本地图片分享
        if (sceneType != 35) {
            // Scene 35 leaves out imageUrl and targetUrl, because its case below sets a local path
            // instead. Other scenes get the picture only when picUrl is non-empty.
            if (!TextUtils.isEmpty(data.picUrl)) {
                imageBundle.putString("imageUrl", data.picUrl + "");
            }
            imageBundle.putString("targetUrl", data.url + "");
        }
        // Default request type. Later puts replace it: 2 for the audio scenes when audioUrl is
        // set, and 5 for scene 35.
        imageBundle.putInt("req_type", 1);
        data.shareFrom = sceneType;

        switch (sceneType) {
            case 11:
            case 37:
            case 50:
            case 53:
            case 58:
            case 68:
                // These scenes write title, summary and audio only when a track is attached.
                // Without a track only the default title added after the switch applies. An audio
                // share needs both a track and a non-empty audioUrl.
                if (shareInfo.track != null) {
                    if (!TextUtils.isEmpty(data.audioUrl)) {
                        imageBundle.putInt("req_type", 2);
                        imageBundle.putString("audio_url", data.audioUrl);
                    }
                    imageBundle.putString("title", data.title);
                    imageBundle.putString("summary", data.content);
                }
                break;

            case 12:
            case 13:
            case 36:
            case 59:
            case 73:
                // Values are written as given. A null title still creates the key, so the default
                // title after the switch is then not applied.
                imageBundle.putString("title", data.title);
                imageBundle.putString("summary", data.content);
                break;

            // Scenes 14 to 18 differ only in their fallback text. Each substitutes a fixed title
            // or summary when data.title or data.content is null or empty.
            case 14:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "活动");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "快来参加活动吧- -！");
                }
                break;

            case 15:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "活动");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "赞！一起帮我给声音投个票!");
                }
                break;

            case 16:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "活动");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "我正在听，快来看看吧！");
                }
                break;

            case 17:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "听单");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "我正在听，快来看看吧！");
                }
                break;

            case 18:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "听单");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "我正在听，快来看看吧！");
                }
                break;

            // This group and the 63/64/65/72/103 group below write identical keys: the data
            // values, or else the general fallback title and an empty summary.
            case 19:
            case 20:
            case 27:
            case 30:
            case 31:
            case 34:
            case 47:
            case 51:
            case 67:
            case 69:
            case 76:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "来自声屿的分享");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "");
                }
                break;

            case 21:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "音乐");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "音乐分享");
                }
                break;

            case 22:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "视频");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "视频分享");
                }
                break;

            case 23:
            case 25:
            case 101:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "链接");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "链接分享");
                }
                break;

            case 26:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "付费会员");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "付费会员分享");
                }
                break;

            case 33:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "图片");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "图片分享");
                }
                break;

            // The local path comes from shareInfo.content, not from the ShareContentModel, and
            // req_type 5 matches shareLocalImage. No title is set here, so the default title after
            // the switch is added.
            case 35:
                imageBundle.putString("imageLocalUrl", shareInfo.content);
                imageBundle.putInt("req_type", 5);
                break;

            case 38:
            case 49:
                // Uses only the track, and data.title and data.content are ignored. The summary is
                // the announcer nickname, or the track title again when the nickname is empty.
                // With no announcer, no summary is written.
                if (shareInfo.track != null) {
                    imageBundle.putString("title", "" + shareInfo.track.getTrackTitle());
                }
                if (shareInfo.track != null && shareInfo.track.getAnnouncer() != null) {
                    if (TextUtils.isEmpty(shareInfo.track.getAnnouncer().getNickname())) {
                        imageBundle.putString("summary", "" + shareInfo.track.getTrackTitle());
                    } else {
                        imageBundle.putString("summary", "" + shareInfo.track.getAnnouncer().getNickname());
                    }
                }
                break;

            // When a track is attached, each empty value is filled from it. The title comes from
            // the track title and the nickname from the announcer. The image comes from the
            // middle, then the small, then the large cover, and the first non-empty one is kept.
            // The summary falls back to the nickname only after this lookup, so empty content with
            // an announcer named "A" gives summary "A".
            case 41:
            case 46:
            case 57:
                String shareTitle = data.title;
                String shareContent = data.content;
                String nickName = data.nickname;
                String shareImg = data.picUrl;
                if (shareInfo.track != null) {
                    if (!TextUtils.isEmpty(data.audioUrl)) {
                        imageBundle.putInt("req_type", 2);
                        imageBundle.putString("audio_url", data.audioUrl);
                    }
                    if (TextUtils.isEmpty(shareTitle)) {
                        shareTitle = shareInfo.track.getTrackTitle();
                    }

                    if (TextUtils.isEmpty(nickName)) {
                        nickName = shareInfo.track.getAnnouncer() != null ? shareInfo.track.getAnnouncer().getNickname() : null;
                    }

                    if (TextUtils.isEmpty(shareImg)) {
                        shareImg = shareInfo.track.getCoverUrlMiddle();
                    }

                    if (TextUtils.isEmpty(shareImg)) {
                        shareImg = shareInfo.track.getCoverUrlSmall();
                    }

                    if (TextUtils.isEmpty(shareImg)) {
                        shareImg = shareInfo.track.getCoverUrlLarge();
                    }
                }
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = nickName;
                }
                imageBundle.putString("title", shareTitle);
                imageBundle.putString("summary", shareContent);
                // Overwrites the imageUrl written before the switch. If shareImg is still null or
                // empty, the key keeps that value, and ensureValidImageUrl leaves it unchanged.
                imageBundle.putString("imageUrl", shareImg);
                break;

            case 42:
            case 43:
            case 52:
            case 54:
            case 71:
            case 74:
            case 79:
            case 80:
                // Only non-empty values are written, so an empty title leaves the key absent and
                // the default title after the switch applies.
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content + "");
                }
                break;

            case 55:
            case 56:
            case 106:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", "" + data.title);
                } else {
                    imageBundle.putString("title", "" + shareInfo.link);
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", "" + data.content);
                }
                break;

            case 63:
            case 64:
            case 65:
            case 72:
            case 103:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title + "");
                } else {
                    imageBundle.putString("title", "来自声屿的分享");
                }

                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                } else {
                    imageBundle.putString("summary", "");
                }
                break;

            case 70:
            case 77:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", "" + data.title);
                }
                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", "" + data.content);
                }
                if (!TextUtils.isEmpty(data.picUrl)) {
                    imageBundle.putString("imageUrl", data.picUrl);
                }
                break;

            case 81:
                if (!TextUtils.isEmpty(data.title)) {
                    imageBundle.putString("title", data.title);
                }
                if (!TextUtils.isEmpty(data.content)) {
                    imageBundle.putString("summary", data.content);
                }
                break;

            // Unknown scene types still share, with only the common keys and the defaults added
            // below.
            default:
                break;
        }

        imageBundle.putString("appName", "声屿");
        // Runs after the switch, so it fills the title only when no case wrote one. A key holding
        // null counts as present.
        if (!imageBundle.containsKey("title")) {
            imageBundle.putString("title", "来自声屿的分享");
        }
        // Must follow every imageUrl write, including the case overrides, so that a non-http value
        // is swapped for the fallback cover before sending.
        ensureValidImageUrl(imageBundle);
        qqShareModel.setQqExtras(imageBundle);
        qqShareModel.setLifeCycleListener(this);
        ShareService baseJsShareService = ServiceRouter.getInstance().getService(ShareService.class);
        if (baseJsShareService != null) {
            ShareService currentShare = baseJsShareService;
            currentShare.share(shareInfo.channelKey, activity, qqShareModel, callback);
        }
    }

    /**
     * Writes the bitmap under the storage root, using the name built from fileName, and then
     * shares that file. If a file already exists at that path, it is shared as is and the bitmap
     * is not written, so a reused name shares the older image. If the save fails, nothing is
     * shared and callback is not called. Exceptions are printed and swallowed.
     */
    public void saveAndShareBitmap(final ShareContentModel data, final Activity activity, String fileName, final Bitmap bitmap, final ShareLauncher.BaseShareCallback callback) {
        String imgFileName = FileUtil2.buildFileName(fileName);
        final String imgFilePath = StoragePathProvider.getStoragePathManager().getRootPath() + "/" + imgFileName;
        if (new File(imgFilePath).exists()) {
            shareLocalImage(data, activity, imgFilePath, callback);
            return;
        }

        final File imgFile = FileUtil2.getStorageFile(imgFilePath);
        try {
            // The static quality is raised to 100 only around this save. After a normal return it
            // reads 70 for every ImageCompressor user.
            ImageCompressor.jpegQuality = 100;
            boolean success = ImageCompressor.saveBitmap(bitmap, imgFilePath, imgFileName);
            ImageCompressor.jpegQuality = 70;
            if (success) {
                try {
                    // Gallery registration is best effort. A failure is logged, and the share
                    // still proceeds with the saved file.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), imgFile.getAbsolutePath(), "声屿", "");
                    //通知系统相册刷新
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriFileUtil.getUriDefault(imgFile)));
                } catch (Exception e) {
                    Logger.e(e);
                }
                shareLocalImage(data, activity, imgFile.getAbsolutePath(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareWebLink(ShareContentModel data, Activity activity, ShareLauncher.BaseShareCallback callback) {
        android.os.Bundle imageBundle = new android.os.Bundle();
        ShareModel.QQShareModel qqShareModel = new ShareModel.QQShareModel(getPlatformType(data.thirdPartyName));
        imageBundle.putInt("req_type", 1);

        if (!TextUtils.isEmpty(data.title)) {
            imageBundle.putString("title", data.title);
            imageBundle.putString("summary", data.content);
        } else {
            imageBundle.putString("title", data.content);
        }
        imageBundle.putString("targetUrl", data.url);

        ArrayList<String> imgUrl = new ArrayList<>();
        if (!TextUtils.isEmpty(data.picUrl) && isHttpUrl(data.picUrl)) {
            imgUrl.add(data.picUrl);
        } else {
            imgUrl.add("http://static.example/img/common/track_640.jpg");
        }
        imageBundle.putStringArrayList("imageUrl", imgUrl);
        qqShareModel.setQqExtras(imageBundle);
        qqShareModel.setLifeCycleListener(this);
        ShareService baseJsShareService = ServiceRouter.getInstance().getService(ShareService.class);
        if (baseJsShareService == null) {
            return;
        }
        ShareService currentShare = baseJsShareService;
        currentShare.share(data.thirdPartyName, activity, qqShareModel, callback);
    }
}
