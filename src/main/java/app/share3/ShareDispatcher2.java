/*
 * Turns a share request into the payload its listener needs. dispatchShare picks a branch by the
 * share type's English name first and by sceneType second, builds a ShareData, ShareModel or WX
 * model and passes it to onShareStart, or calls onShareEnd when nothing matches. buildShareContent
 * fills a ShareData in two passes: common fields when ShareConditions reports the params ready,
 * then fields chosen by sceneType. The second pass overwrites any field that both passes set.
 */
package app.share3;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.share.ShareConditions;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareModel;

import app.config3.SchemeConfig;
import app.stats2.ImageCompressor;
import app.share4.ShareData;

public class ShareDispatcher2 {

    /**
     * Name checks win over scene checks, so a "qrcode" request with scene 105 gets a ShareData and
     * never the WX model.
     */
    public void dispatchShare(AbstractShareType shareType, ShareInfo params, @NonNull Activity activity, @NonNull ShareEventListener eventListener) {
        if ("qrcode".equals(shareType.getEnName())) {
            Track track = params.track;
            ShareData shareData = buildShareContent(params);
            eventListener.onShareStart(shareType, shareData);
        } else if ("add_to_desktop".equals(shareType.getEnName())) {
            ShareModel shareModel = new ShareModel();
            // Only scene 54 copies groupId, link and content; any other scene sends a model that
            // carries just the scene as its flags.
            if (54 == params.sceneType){
                shareModel.setTimestamp(params.groupId);
                shareModel.setUrl(params.link);
                shareModel.setText(params.content);
            }
            shareModel.setFlags(params.sceneType);
            eventListener.onShareStart(shareType, shareModel);
        } else if ("share_short_content".equals(shareType.getEnName())) {

        } else if (105 == params.sceneType) {
            // Reached only for scene 105 under a name that none of the checks above match; the
            // bitmap is sent as PNG bytes.
            ShareModel.WXShareModel wxShareModel = new ShareModel.WXShareModel(params.shareScene, 3);
            wxShareModel.setUrl(params.link);
            wxShareModel.setContent(params.subtitleText);
            byte[] compress = ImageCompressor.toPngBytes(params.bitmap);
            wxShareModel.setImageData(compress);
            wxShareModel.setWxUrl(params.shortLink);
            wxShareModel.setFlags(params.sceneType);
            eventListener.onShareStart(shareType, wxShareModel);
        } else {
            // Unmatched requests skip onShareStart and hand the original params straight to
            // onShareEnd.
            eventListener.onShareEnd(params);
        }
    }


    public static ShareData buildShareContent(ShareInfo params) {
        ShareData shareData = new ShareData();
        // Common fields are copied only when the params are ready; without a track, shareDesc and
        // shareUrl stay at their ShareData defaults unless a scene below sets them.
        if (ShareConditions.INSTANCE.isPodcastReady(params)) {
            shareData.shareSource = params.channelId;
            shareData.shareType2 = params.duration;
            shareData.posterData = params.posterData;
            shareData.goldenSentenceData = params.goldenSentenceData;
            shareData.vipGiftCardInfo = params.vipGiftCardInfo;

            if (params.track != null){
                shareData.shareDesc = params.track.getValidCover();
                shareData.shareUrl = params.track.getTrackTitle();
            }
        }

        // the scene type decides which share fields are filled in
        switch (params.sceneType) {
            // Needs a track; maxCount becomes 2 for a paid track and 3 otherwise, so a paid track
            // in scene 37 yields maxCount 2 and posterStyle equal to widthPx.
            case 36:
            case 37:
                if (params.track != null){
                    shareData.startTime = params.track.getDataId();
                    shareData.shareDesc = params.track.getValidCover();
                    shareData.maxCount = params.track.isPaid() ? 2 : 3;
                    shareData.posterStyle = params.widthPx;
                }
                break;

            case 13:
                shareData.startTime = ShareUidResolver.getShareUid(params);
                shareData.maxCount = 4;
                break;
            // Scenes 12 and 34 share this code, with 34 adding the watermark; posterStyle changes
            // only for a positive heightPx, so a height of 0 leaves posterStyle at its default.
            case 12:
            case 34:
                if (34 == params.sceneType) {
                    shareData.hasWatermark = true;
                }
                if (params.heightPx > 0) {
                    shareData.posterStyle = params.heightPx;
                }
                break;
            // Same as scenes 36 and 37, plus allowRepost false and the caller's shareStyle;
            // nothing is set without a track.
            case 11:
            case 68:
            case 58:
                if (params.track != null){
                    shareData.allowRepost = false;
                    shareData.startTime = params.track.getDataId();
                    shareData.shareDesc = params.track.getValidCover();
                    shareData.maxCount = params.track.isPaid() ? 2 : 3;
                    shareData.shareStyle = params.shareStyle;
                    shareData.posterStyle = params.widthPx;
                }
                break;
            // Uses the same paid test, but the counts are 5 and 6.
            case 38:
                if (params.track != null) {
                    shareData.startTime = params.track.getDataId();
                    shareData.maxCount = params.track.isPaid() ? 5 : 6;
                }
                break;
            case 42:
                shareData.startTime = params.dataId;
                shareData.maxCount = 7;
                break;
            // Like scene 42, but also copies updateTime into expireTime and uses count 8.
            case 43:
                shareData.startTime = params.dataId;
                shareData.expireTime = params.updateTime;
                shareData.maxCount = 8;
                break;
            case 41:
                shareData.startTime = params.lastPosition;
                shareData.shareDesc = params.content;
                shareData.tags = params.tags;
                shareData.allowComment = true;
                shareData.shareChannel = params.ubtTrace;
                shareData.isLiked = params.isLiked;
                shareData.extraText = params.extraText;
                shareData.maxCount = 9;
                break;
            // Like scene 41, plus coverUrl, extraInfo and isPublic, taken from the page title,
            // page URL and playing state.
            case 46:
            case 57:
                shareData.startTime = params.lastPosition;
                shareData.shareDesc = params.content;
                shareData.tags = params.tags;
                shareData.shareChannel = params.ubtTrace;
                shareData.coverUrl = params.pageTitle;
                shareData.extraInfo = params.pageUrl;
                shareData.allowComment = true;
                shareData.isLiked = params.isLiked;
                shareData.isPublic = params.isPlaying;
                shareData.extraText = params.extraText;
                shareData.maxCount = 9;
                break;
            case 27:
            case 63:
            case 69:
                shareData.maxCount = 10;

                // In debug mode a non-positive remainingTime throws for all three scenes,
                // including 27 and 69, which never read it; otherwise the values pass unchecked.
                if (SchemeConfig.debugMode) {
                    if (params.remainingTime <= 0L) {
                        throw new RuntimeException("直播间分享参数错误 roomId 为 0 ");
                    }
                }

                // The scenes differ in posterStyle (1, 5, 10000) and in the startTime source:
                // totalCount for 27 and 69, remainingTime for 63.
                if (params.sceneType == 27) {
                    shareData.posterStyle = 1;
                    shareData.startTime = params.totalCount;
                    shareData.endTime = params.albumId;
                } else if (params.sceneType == 63) {
                    shareData.posterStyle = 5;
                    shareData.startTime = params.remainingTime;
                    shareData.endTime = params.albumId;
                } else if (params.sceneType == 69) {
                    shareData.posterStyle = 10000;
                    shareData.startTime = params.totalCount;
                    shareData.endTime = params.albumId;
                }
                break;
        }

        // Scenes with no case return only what the first pass set, or an all-default ShareData
        // when the params were not ready.
        return shareData;
    }

}
