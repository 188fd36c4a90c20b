/*
 * Builds string maps describing a share and sends them, signed, as a share report request.
 * shareLink and reportShareEvent collect source fields and pass them to
 * shareWithPassThroughParams, which picks a poster type and adds marketing pass-through values.
 * Both paths and share end in shareWithParams, which adds the status, share way and signature and
 * starts the request. reportShareEvent picks its source fields by the model's shareFrom scene,
 * reading differently named ShareInfo fields per scene. The map passed in is changed in place
 * along the way.
 */
package app.share3;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.share.PosterType;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.util.common.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareHelper {
    /**
     * srcType, subType and srcId are always put, even when null, so the map is never empty and
     * gets past the empty check in shareWithParams. tpName needs a model; the poster id and type
     * need non-null values.
     */
    public static void share(Activity activity, String srcType, String subType, String srcId, String sharePosterType, String sharePosterId, ShareContentModel shareContentModel, PosterType posterType, boolean isSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("srcType", srcType);
        params.put("subType", subType);
        params.put("srcId", srcId);
        if (shareContentModel != null) {
            params.put("tpName", shareContentModel.thirdPartyName);
        }
        if (sharePosterId != null) {
            params.put("sharePosterId", sharePosterId);
        }
        if (sharePosterType != null) {
            params.put("sharePosterType", sharePosterType);
        }
        shareWithParams(activity, params, shareContentModel, posterType, isSuccess);
    }


    /**
     * Adds the common fields to the caller's map in place and sends it. An empty map or a null
     * model sends nothing. Existing keys are overwritten, except shareWay, which a caller can
     * preset to replace the poster type's value.
     */
    public static void shareWithParams(Activity activity, Map<String, String> params, ShareContentModel shareContentModel, PosterType posterType, boolean isSuccess) {
        if (params.isEmpty()) {
            return;
        }
        if (shareContentModel == null) {
            return;
        }
        params.put("rowKey", shareContentModel.rowKey);
        // The concatenation turns a null content into the text "null" instead of a null value.
        params.put("content", shareContentModel.content + "");
        // A successful share is sent as "0" and an unsuccessful one as "1".
        if (isSuccess) {
            params.put("shareStatus", "0");
        } else {
            params.put("shareStatus", "1");
        }

        params.put("commandShareId", shareContentModel.commandShareId);

        // A shareWay set earlier wins over the poster type's value. Examples are shareButtonTip in
        // shareWithPassThroughParams and reportShareEvent scenes 19 to 23.
        if (!params.containsKey("shareWay")) {
            params.put("shareWay", posterType.getValue());
        }
        // The map is handed to genSignature only after every other key is set, and the result is
        // then stored under signature. Any key added after this line would be absent from the map
        // given to genSignature.
        params.put("signature", CommonRequestM.genSignature(activity, params));
        // Both callbacks discard the outcome, so callers get no word of the request's success or
        // failure.
        CommonRequestM.startShareNew(params, new callback.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Poster type is picked in this order: the share info's own posterType; else a non-empty
     * shareButtonTip, written straight to shareWay (LINK stays but is unused); else SYS_POSTER for
     * model scenes 45 and 35; else LINK. Example: null share info with shareFrom 35 gives
     * SYS_POSTER.
     */
    public static void shareWithPassThroughParams(Activity activity, Map<String, String> params, ShareContentModel shareContentModel, ShareInfo shareInfo, boolean isSuccess) {
        PosterType posterType = PosterType.LINK;
        if (shareInfo != null && shareInfo.posterType != null) {
            posterType = shareInfo.posterType;
        } else if (shareInfo != null && !TextUtils.isEmpty(shareInfo.shareButtonTip)) {
            params.put("shareWay", shareInfo.shareButtonTip);
        } else if (shareContentModel.shareFrom == 45 || shareContentModel.shareFrom == 35) {
            posterType = PosterType.SYS_POSTER;
        }
        // Pass-through values are copied only when the share info, its simpleData and the
        // pass-through object all exist. Each getter's result is stored as returned, null
        // included.
        if (shareInfo != null && shareInfo.simpleData != null && shareInfo.simpleData.getPassThroughParams() != null) {
            params.put("activityType", shareInfo.simpleData.getPassThroughParams().getActivityType());
            params.put("marketingActivityKey", shareInfo.simpleData.getPassThroughParams().getMarketingActivityKey());
            params.put("marketingActivityTitle", shareInfo.simpleData.getPassThroughParams().getMarketingActivityTitle());
            params.put("marketingActivityComponentId", shareInfo.simpleData.getPassThroughParams().getMarketingActivityComponentId());
            params.put("marketingActivityComponentTitle", shareInfo.simpleData.getPassThroughParams().getMarketingActivityComponentTitle());
        }
        shareWithParams(activity, params, shareContentModel, posterType, isSuccess);
    }

    /**
     * Reports a completed link share with success set to true. Returns silently if any argument is
     * null.
     */
    public static void shareLink(Activity activity, ShareContentModel shareContentModel, ShareInfo shareInfo) {
        if (activity == null) {
            return;
        }
        if (shareContentModel == null) {
            return;
        }
        if (shareInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tpName", shareContentModel.thirdPartyName);
        params.put("rowKey", shareContentModel.rowKey);
        // shareWithParams later overwrites this with content + "", so a null content is sent as
        // "null".
        params.put("content", shareContentModel.content);

        // Empty values leave their key out. A non-empty subType in simpleData's params replaces
        // the top-level subType because it is put later.
        if (shareInfo.simpleData != null) {
            if (!TextUtils.isEmpty(shareInfo.simpleData.getSubType())) {
                params.put("subType", shareInfo.simpleData.getSubType());
            }

            if (shareInfo.simpleData.getParams() != null) {
                if (!TextUtils.isEmpty(shareInfo.simpleData.getParams().getSrcId())) {
                    params.put("srcId", shareInfo.simpleData.getParams().getSrcId());
                }
                if (!TextUtils.isEmpty(shareInfo.simpleData.getParams().getSubType())) {
                    params.put("subType", shareInfo.simpleData.getParams().getSubType());
                }
                if (!TextUtils.isEmpty(shareInfo.simpleData.getParams().getSrcType())) {
                    params.put("srcType", shareInfo.simpleData.getParams().getSrcType());
                }
            }
        }
        // Link fields are copied straight from the model, null values included.
        params.put("linkUrl", shareContentModel.url);
        params.put("linkTitle", shareContentModel.title);
        params.put("linkContent", shareContentModel.content);
        params.put("linkCoverPath", shareContentModel.picUrl);
        shareWithPassThroughParams(activity, params, shareContentModel, shareInfo, true);
    }

    /**
     * Reports a share that did not succeed, so shareStatus is "1". Source fields are chosen by the
     * model's shareFrom scene. Scenes without a case send only tpName, rowKey and content. Some
     * cases check for a null share info and skip their fields when it is null.
     */
    public void reportShareEvent(ShareContentModel mShareContentModel, ShareInfo mShareInfo, @NonNull Activity activity) {
        if (mShareContentModel == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("tpName", mShareContentModel.thirdPartyName);
        params.put("rowKey", mShareContentModel.rowKey);
        params.put("content", mShareContentModel.content + "");
        String tpName = mShareContentModel.thirdPartyName;
        switch (mShareContentModel.shareFrom) {
            case 28:
                // Scene 28 sends playDuration as albumId when recordPath is "album", plus
                // startPosition as couponId when non-zero. Otherwise playDuration goes as
                // couponActivityId.
                if (mShareInfo != null && TextUtils.equals("album", mShareInfo.recordPath)) {
                    params.put("albumId", mShareInfo.playDuration + "");
                    if (mShareInfo.startPosition != 0) {
                        params.put("couponId", mShareInfo.startPosition + "");
                    }
                } else if (mShareInfo != null) {
                    params.put("couponActivityId", mShareInfo.playDuration + "");
                }
                break;
            case 29:
                if (mShareInfo != null) {
                    // Scene 29 sends lastPosition as couponActivityId and sourceId as orderNum.
                    params.put("couponActivityId", mShareInfo.lastPlayPosition + "");
                    params.put("orderNum", mShareInfo.sourceId);
                }
                break;
            case 35:
                if (null != mShareInfo) {
                    params.put("srcType", mShareInfo.viewType + "");
                    params.put("posterTemplate", mShareInfo.pageCount + "");
                    params.put("subType", mShareInfo.widthPx + "");
                    // Only one id is added, in this order: positive lastPosition as trackId, else
                    // positive maxPosition as albumId, else positive imageSize as shareUid.
                    // Example: lastPosition 0 and maxPosition 9 sends albumId "9". A viewType of 7
                    // also marks a track as video.
                    if (mShareInfo.lastPosition > 0) {
                        params.put("trackId", mShareInfo.lastPosition + "");
                        if (mShareInfo.viewType == 7) {
                            params.put("isVideo", "true");
                        }
                    } else if (mShareInfo.maxPosition > 0) {
                        params.put("albumId", mShareInfo.maxPosition + "");
                    } else if (mShareInfo.imageSize > 0) {
                        params.put("shareUid", mShareInfo.imageSize + "");
                    }
                }
                break;
            case 30:
            case 31:
                if (null != mShareInfo) {
                    // Scene 31 sends lastPosition as trackId; scene 30 sends maxPosition as
                    // albumId.
                    if (mShareContentModel.shareFrom == 31) {
                        params.put("trackId", mShareInfo.lastPosition + "");
                    } else {
                        params.put("albumId", mShareInfo.maxPosition + "");
                    }
                    params.put("type", mShareInfo.viewType + "");
                    params.put("subtype", mShareInfo.widthPx + "");
                }
                break;
            case 11:
            case 37:
            case 38:
            case 58:
            case 68:
                // Like the surrounding cases, a null mShareInfo adds no source fields here.
                if (mShareInfo == null) {
                    break;
                }
                // With isNeedLogin the ids come from lastModified, viewType and widthPx. Otherwise
                // srcType is fixed at "7" and srcId prefers the track's data id over lastPosition.
                if (mShareInfo.isNeedLogin) {
                    params.put("srcId", mShareInfo.lastModified + "");
                    params.put("srcType", mShareInfo.viewType + "");
                    params.put("subType", mShareInfo.widthPx + "");
                } else {
                    if (mShareInfo.track != null) {
                        params.put("srcId", mShareInfo.track.getDataId() + "");
                    } else {
                        params.put("srcId", mShareInfo.lastPosition + "");
                    }
                    params.put("srcType", "7");
                    // A positive widthPx becomes subType; otherwise the scene picks it. 68 gives
                    // "1063", 38 gives "1016" plus the model's trackId and isVideo, and 11, 37 and
                    // 58 get "1015".
                    if (mShareInfo.widthPx > 0) {
                        params.put("subType", mShareInfo.widthPx + "");
                    } else {
                        if (mShareInfo.widthPx > 0) {
                            params.put("subType", mShareInfo.widthPx + "");
                        }
                        if (mShareContentModel.shareFrom == 68) {
                            params.put("subType", "1063");
                        } else if (mShareContentModel.shareFrom == 48) {
                            params.put("subType", "1066");
                        } else if (mShareContentModel.shareFrom == 38) {
                            params.put("subType", "1016");
                            params.put("trackId", mShareContentModel.trackId);
                            params.put("isVideo", "true");
                        } else {
                            params.put("subType", "1015");
                        }
                    }

                }
                break;
            case 13:
                // Scene 13 takes its srcId from the model's shareUid, so it needs no share info.
                params.put("srcId", mShareContentModel.shareUid);
                params.put("srcType", "1");
                params.put("subType", "1017");
                break;
            case 27:
                params.put("srcType", "59");
                params.put("subType", "1030");

                // A positive totalCount is used before remainingTime; if neither is positive, no
                // srcId is sent.
                if (mShareInfo != null && mShareInfo.totalCount > 0) {
                    params.put("srcId", mShareInfo.totalCount + "");
                } else if (mShareInfo != null && mShareInfo.remainingTime > 0) {
                    params.put("srcId", mShareInfo.remainingTime + "");
                }
                break;
            case 26:
                params.put("uid", mShareContentModel.shareUid + "");
                break;
            case 20:
                if (null != mShareInfo) {
                    params.put("rankingListId", mShareInfo.mode + "");
                    params.put("subCategoryId", mShareInfo.pendingId + "");
                    params.put("target", mShareInfo.sourceName);
                }
                // device and version are added for scene 20 even with a null share info. version
                // is read via the application context.
                params.put("device", "android");
                params.put("version", DeviceUtil.getVersion(activity.getApplicationContext()));
                break;
            case 16:
            case 15:
            case 14:
                params.put("activityId", mShareContentModel.activityId);
                break;
            case 18:
                params.put("specialId", mShareContentModel.specialId);
                break;
            case 12:
            case 36:
                // Scenes 12 and 36, like 34 below, send maxPosition with srcType "6". subType is
                // heightPx when positive, else "1010".
                params.put("srcId", mShareInfo.maxPosition + "");
                params.put("srcType", "6");
                if (mShareInfo.heightPx > 0)
                    params.put("subType", mShareInfo.heightPx + "");
                else
                    params.put("subType", "1010");
                break;
            case 34:
                // ownerId is added only for a logged-in user.
                if (UserInfoManager.isLoggedIn()) {
                    params.put("ownerId", UserInfoManager.getUid2() + "");
                }
                params.put("srcId", mShareInfo.maxPosition + "");
                params.put("srcType", "6");
                if (mShareInfo.heightPx > 0)
                    params.put("subType", mShareInfo.heightPx + "");
                else
                    params.put("subType", "1010");
                break;
            case 42:
                params.put("subType", "1026");
                params.put("srcType", "13");
                params.put("srcId", mShareInfo.dataId + "");
                break;
            case 41:
            case 46:
            case 57:
                // Fields are added only when the share info has a track. extraText "ProgramVideo"
                // uses widthPx as subType, or "1016" when it is not positive; anything else gets
                // "4".
                if (null != mShareInfo && null != mShareInfo.track) {
                    if ("ProgramVideo".equals(mShareInfo.extraText)) {
                        if (mShareInfo.widthPx > 0)
                            params.put("subType", mShareInfo.widthPx + "");
                        else
                            params.put("subType", 1016 + "");
                    } else {
                        params.put("subType", 4 + "");
                    }
                    params.put("srcId", mShareInfo.track.getDataId() + "");
                    params.put("srcType", "7");
                }
                break;
            case 51:
                if (null != mShareInfo) {
                    params.put("subType", "1027");
                    params.put("srcType", "12");
                    params.put("srcCode", mShareInfo.channelName);
                }
                // the result of this comparison is not used
                "qzone".equals("tSina".equals(tpName) ? "weibo" : tpName);
                break;
            case 45:
                if (null != mShareInfo) {
                    // A zero lastModified leaves out srcId, while srcType and subType are still
                    // sent.
                    if (mShareInfo.lastModified != 0) {
                        params.put("srcId", mShareInfo.lastModified + "");
                    }
                    params.put("srcType", mShareInfo.viewType + "");
                    params.put("subType", mShareInfo.widthPx + "");
                }
                break;
            case 21:
            case 22:
            case 23:
            case 19:
                // Scenes 19, 21, 22 and 23 prefer simpleData params. Without them, header, footer
                // and button text go out as srcId, srcType and subType, plus shareWay, only when
                // all three are non-empty. Otherwise the model's link fields are sent.
                if (mShareInfo.simpleData == null || mShareInfo.simpleData.getParams() == null) {
                    if (TextUtils.isEmpty(mShareInfo.shareHeader) || TextUtils.isEmpty(mShareInfo.shareFooter) || TextUtils.isEmpty(mShareInfo.shareButtonText)) {
                        params.put("linkUrl", mShareContentModel.url);
                        params.put("linkTitle", mShareContentModel.title);
                        params.put("linkContent", mShareContentModel.content);
                        params.put("linkCoverPath", mShareContentModel.picUrl);
                    } else {
                        params.put("srcId", mShareInfo.shareHeader);
                        params.put("srcType", mShareInfo.shareFooter);
                        params.put("subType", mShareInfo.shareButtonText);
                        params.put("shareWay", mShareInfo.shareButtonTip);
                    }
                } else {
                    params.put("srcId", mShareInfo.simpleData.getParams().getSrcId());
                    params.put("srcType", mShareInfo.simpleData.getParams().getSrcType());
                    params.put("subType", mShareInfo.simpleData.getParams().getSubType());
                }
                break;
            case 49:
                params.put("trackId", mShareContentModel.trackId);
                params.put("isVideo", "true");
                break;
            case 52:
            case 75:
                // srcType is fixed at "15". A positive widthPx replaces the default subType
                // "1024", and createTime is sent as albumId when a share info exists.
                params.put("srcType", "15");

                if (null != mShareInfo && mShareInfo.widthPx > 0) {
                    params.put("subType", mShareInfo.widthPx + "");
                } else {
                    params.put("subType", "1024");
                }

                if (null != mShareInfo) {
                    params.put("albumId", mShareInfo.createTime + "");
                }

                break;
            case 50:
                if (null != mShareInfo && null != mShareInfo.track) {
                    params.put("subType", 5 + "");
                    params.put("srcId", mShareInfo.track.getDataId() + "");
                    params.put("srcType", "7");
                }
                break;
            case 54:
                params.put("srcType", "61");
                params.put("subType", "1023");
                params.put("srcId", mShareInfo.groupId + "");
                break;
            case 55:
                params.put("srcType", "16");
                params.put("subType", "1025");
                params.put("srcId", mShareInfo.recordTime + "");
                break;
            case 56:
                params.put("srcType", "62");
                params.put("subType", "1033");
                params.put("srcId", mShareInfo.recordTime + "");
                break;
            case 59:
                params.put("srcId", mShareInfo.maxPosition + "");
                params.put("srcType", "6");
                params.put("subType", "1040");
                break;
            case 106:
                params.put("srcType", "16");
                params.put("subType", "1137");
                params.put("srcId", mShareInfo.recordTime + "");
                break;
            case 60:
                if (mShareInfo.track != null) {
                    params.put("srcId", mShareInfo.track.getDataId() + "");
                }
                params.put("srcType", "63");
                params.put("subType", 1054 + "");
                break;
            case 61:
                params.put("srcType", "63");
                params.put("subType", 1054 + "");
                break;
            case 101:
                // Scene 101 builds source fields the same way as shareLink, with the params'
                // subType overriding the top-level one. The model's link fields are added in every
                // case.
                if (mShareInfo.simpleData != null) {
                    if (!TextUtils.isEmpty(mShareInfo.simpleData.getSubType())) {
                        params.put("subType", mShareInfo.simpleData.getSubType());
                    }
                    if (mShareInfo.simpleData.getParams() != null) {
                        if (!TextUtils.isEmpty(mShareInfo.simpleData.getParams().getSrcId())) {
                            params.put("srcId", mShareInfo.simpleData.getParams().getSrcId());
                        }

                        if (!TextUtils.isEmpty(mShareInfo.simpleData.getParams().getSubType())) {
                            params.put("subType", mShareInfo.simpleData.getParams().getSubType());
                        }
                        if (!TextUtils.isEmpty(mShareInfo.simpleData.getParams().getSrcType())) {
                            params.put("srcType", mShareInfo.simpleData.getParams().getSrcType());
                        }
                    }
                }
                params.put("linkUrl", mShareContentModel.url);
                params.put("linkTitle", mShareContentModel.title);
                params.put("linkContent", mShareContentModel.content);
                params.put("linkCoverPath", mShareContentModel.picUrl);
                break;
            case 39:
                if (null != mShareInfo) {
                    params.put("srcType", mShareInfo.viewType + "");
                    params.put("subType", mShareInfo.widthPx + "");
                    params.put("lessonId", mShareInfo.lessonId + "");
                    params.put("lessonType", mShareInfo.lessonType + "");
                }
                break;
            case 40:
                if (null != mShareInfo && null != mShareInfo.track) {
                    // Scene 40 sends only trackId and subType "1", and only when a track is
                    // present.
                    params.put("trackId", "" + mShareInfo.track.getDataId());
                    params.put("subType", String.valueOf(1));
                }
                break;
            case 72:
            case 63:
                // Scenes 63, 72, 64 and 65 all send srcType "64" with dataId as srcId and differ
                // only in subType.
                params.put("subType", "1055");
                params.put("srcType", "64");
                params.put("srcId", "" + mShareInfo.dataId);
                break;
            case 64:
                params.put("subType", "1056");
                params.put("srcType", "64");
                params.put("srcId", "" + mShareInfo.dataId);
                break;
            case 65:
                params.put("subType", "1057");
                params.put("srcType", "64");
                params.put("srcId", "" + mShareInfo.dataId);
                break;
            case 67:
                params.put("srcType", "65");
                params.put("subType", String.valueOf(mShareInfo.widthPx));
                params.put("srcCode", mShareInfo.shortText);
                break;
            case 69:
                params.put("srcType", "66");
                params.put("subType", "1064");
                params.put("srcId", "" + mShareInfo.totalCount);
                break;
            case 71:
                params.put("srcType", "69");
                params.put("subType", "1");
                if (null != mShareInfo) {
                    params.put("srcId", mShareInfo.createTime + "");
                }
                break;
            case 74:
                // Scenes 71, 74 and 79 share srcType "69". 71 and 79 send createTime and 74 sends
                // endTime, each only when a share info exists.
                params.put("srcType", "69");
                params.put("subType", "1074");
                if (null != mShareInfo) {
                    params.put("srcId", mShareInfo.endTime + "");
                }
                break;
            case 79:
                params.put("srcType", "69");
                params.put("subType", "1106");
                if (null != mShareInfo) {
                    params.put("srcId", mShareInfo.createTime + "");
                }
                break;
            case 76:
                params.put("srcType", "71");
                params.put("subType", String.valueOf(mShareInfo.widthPx));
                params.put("srcCode", mShareInfo.shortText);
                break;
            case 78:
                // A value of -1 is skipped: maxPosition is tried first with srcType "6", then
                // lastPosition with "7". Example: maxPosition -1 and lastPosition 5 give srcId "5"
                // and subType "1090"; both -1 add nothing.
                if (mShareInfo.maxPosition != -1) {
                    params.put("srcId", String.valueOf(mShareInfo.maxPosition));
                    params.put("srcType", "6");
                    params.put("subType", "1091");
                } else if (mShareInfo.lastPosition != -1) {
                    params.put("srcId", String.valueOf(mShareInfo.lastPosition));
                    params.put("srcType", "7");
                    params.put("subType", "1090");
                }
                break;
            case 104:
                // Scenes 104 and 103 both send lastModified as srcId and shortText as srcCode;
                // only 104 takes subType from widthPx.
                params.put("srcType", "79");
                params.put("subType", mShareInfo.widthPx + "");
                params.put("srcId", mShareInfo.lastModified + "");
                params.put("srcCode", mShareInfo.shortText);
                break;
            case 103:
                params.put("srcId", mShareInfo.lastModified + "");
                params.put("srcType", "78");
                params.put("subType", "1");
                params.put("srcCode", mShareInfo.shortText);
                break;
            case 80:
                params.put("srcType", "7");
                params.put("subType", "1118");
                if (null != mShareInfo) {
                    params.put("srcId", mShareInfo.lastPosition + "");
                }
                break;
            case 81:
                params.put("srcType", "80");
                params.put("subType", "1");
                params.put("srcId", mShareInfo.lastModified + "");
                break;

        }
        // Success is always false here. shareWithPassThroughParams then picks the poster type and
        // shareWithParams signs and sends the map.
        ShareHelper.shareWithPassThroughParams(activity, params, mShareContentModel, mShareInfo, false);
    }
}
