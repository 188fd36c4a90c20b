/*
 * Builds the request parameters for sharing one item to one platform, sends them to the
 * share-content endpoint chosen by the scene type, and reports the outcome through the supplied
 * ShareCallback. The constructor reads a list of category ids from remote config, and
 * remapShareType uses it to turn a free WeChat track share (scene 11) into scene 48. share
 * dispatches on shareParams.sceneType. Most cases fill a parameter map and send it through their
 * own request, but some cases only pick a URL and then fall through to one common link request
 * with its own callback. getSubTypeCode repeats the subType choice for the track and album groups
 * as an int. It calls remapShareType too, which can rewrite shareParams.sceneType to 48, so
 * calling it before share on the same ShareInfo changes which case share takes.
 */
package app.share3;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.data.model.share.ShareVipGiftCardInfoModel;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.ShareParamsHelper;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import callback.ResultCallback;
import app.abtest.ConfigCenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单个分享平台的分享内容请求构建封装
 */
public class ShareContentBuilder {

    /**
     * Category ids from config; a free track in one of them is shared as type 48. Stays null when
     * the config value is empty, has no "list" key, or fails to parse.
     */
    private List<Integer> shareCategoryIds;//命中的分类，分享类型改为 48

    /**
     * Parses the category list once per builder, so a config change takes effect only for builders
     * created after it.
     */
    public ShareContentBuilder() {
        // The empty default makes the isEmpty check below skip parsing when the
        // "toc"/"shareCategory" key is not configured.
        String shareCategory = ConfigCenterImpl.getInstance().getJsonOrDefault("toc", "shareCategory", "");
        if (!TextUtils.isEmpty(shareCategory)) {
            try {
                JSONObject jsonObject = new JSONObject(shareCategory);
                if (jsonObject.has("list")) {
                    // optString returns the value's text form, so a JSON array such as [5,9]
                    // becomes the string "[5,9]", which Gson then reads as a list of Integers.
                    String list = jsonObject.optString("list");
                    if (!TextUtils.isEmpty(list)) {
                        shareCategoryIds = new Gson().fromJson(list,
                                new TypeToken<ArrayList<Integer>>() {
                                }.getType());
                    }
                }
            } catch (Exception e) {
                // Any parse error is only printed; shareCategoryIds keeps whatever value it had,
                // so no remapping happens.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultSubType unchanged unless it is 11, the category list is non-empty, and the
     * share is a free track on the "weixin" channel with a non-zero category found in the list. In
     * that case it returns 48 and also writes 48 into shareParams.sceneType. Example: list [5,9],
     * channel "weixin", track free with category 5 gives 48; the same track on any other channel
     * stays 11.
     */
    private int remapShareType(ShareInfo shareParams, int defaultSubType) {
        if (!CommonUtils.isCollectionEmpty(shareCategoryIds) && defaultSubType == 11) {
            // getPlatformCode returns 0 only for "weixin", so the remap is limited to that
            // channel; category 0 is excluded before the list lookup.
            if (shareParams.track != null && !shareParams.track.isPaid() && getPlatformCode(shareParams.channelKey) == 0 && shareParams.track.getCategoryId() != 0) {
                try {
                    if (shareCategoryIds.contains(shareParams.track.getCategoryId())) {
                        defaultSubType = 48;
                        // This mutates the caller's ShareInfo. share already read sceneType into a
                        // local at entry, so the current call is unaffected, but anything that
                        // reads sceneType later sees 48.
                        shareParams.sceneType = 48;
                    }
                } catch (Exception e) {
                }
            }
        }
        return defaultSubType;
    }

    /**
     * Copies the ids recorded locally while building the request onto the model returned by the
     * server, so the result carries both server content and the ids of what was shared.
     */
    private void copyShareFields(ShareContentModel modelWithKey, ShareContentModel model, int shareType) {
        modelWithKey.activityId = model.activityId;
        modelWithKey.albumId = model.albumId;
        modelWithKey.shareUid = model.shareUid;
        modelWithKey.specialId = model.specialId;
        modelWithKey.thirdPartyName = model.thirdPartyName;
        modelWithKey.trackId = model.trackId;
        // shareFrom is set from the type passed in, which the link callback has already mapped
        // from 101 to 19.
        modelWithKey.shareFrom = shareType;
    }

    /**
     * Maps the channel key to 0 for "weixin" and 1 for every other key, including null, because
     * the comparison is made on the literal.
     */
    private int getPlatformCode(String channelKey) {
        if ("weixin".equals(channelKey)) {
            return 0;
        }
        return 1;
    }

    /**
     * Entry point. Reads the channel and scene type, puts common parameters such as tpName and the
     * gift-card fields, then sets case-specific parameters. Most cases send their own request and
     * return. The rest set shareUrl and break to the shared link request at the end.
     * crashShareParams may be null and supplies only the gift-card fields and the fallback link
     * ids. Completion and failure reach the caller only through shareCallback.
     */
    public void share(ShareInfo shareParams, final ShareInfo crashShareParams, @NonNull final Activity activity, @NonNull final ShareCallback shareCallback) {
        final String type = shareParams.channelKey;
        // The download channel makes no request and invokes no callback at all.
        if ("download".equals(type)) {
            return;
        }
        // Read once here, so a remap of shareParams.sceneType later in this call does not change
        // which case runs.
        final int shareType = shareParams.sceneType;
        // Local model that gathers the ids of the shared item. It is used directly for local
        // shares and passed to the link requests, but per-case callbacks receive the server's
        // model instead.
        final ShareContentModel shareContentModel = new ShareContentModel();
        final Map<String, String> params = new HashMap();
        String tpName = shareParams.channelKey;
        shareContentModel.thirdPartyName = tpName;
        // tpName is the channel key, except that "more" is sent as "url". thirdPartyName keeps the
        // raw key in either case. Case 77 later puts the raw key back.
        params.put("tpName", tpName);
        if (shareParams.channelKey.equals("more")) {
            params.put("tpName", "url");
        }
        // Gift-card fields are added for any scene type whenever crashShareParams carries
        // gift-card info. Each one is added only when present: non-empty strings and a positive
        // purchaser id.
        if (crashShareParams != null && crashShareParams.vipGiftCardInfo != null) {
            ShareVipGiftCardInfoModel shareVipGiftCardInfoModel = crashShareParams.vipGiftCardInfo;
            if (!TextUtils.isEmpty(shareVipGiftCardInfoModel.getSign())) {
                params.put("sign", shareVipGiftCardInfoModel.getSign());
            }
            if (!TextUtils.isEmpty(shareVipGiftCardInfoModel.getTradeOrderNo())) {
                params.put("tradeOrderNo", shareVipGiftCardInfoModel.getTradeOrderNo());
            }
            if (shareVipGiftCardInfoModel.getPurchaseUserId() != null && shareVipGiftCardInfoModel.getPurchaseUserId() > 0) {
                params.put("purchaseUserId", shareVipGiftCardInfoModel.getPurchaseUserId() + "");
            }
        }
        String shareUrl;
        // The case labels are scene types. Each case chooses srcType, subType and srcId, and
        // reuses ShareInfo fields as ids depending on the scene. For example, maxPosition holds an
        // album id and lastPosition a track id.
        switch (shareType) {
            // Track-like scenes. When login is needed, the caller's raw srcId, viewType and
            // widthPx are sent as-is. Otherwise the track id is sent as srcId with srcType 7, and
            // the subType is chosen from the remapped scene.
            case 11:
            case 37:
            case 38:
            case 53:
            case 58:
            case 68:
                if (shareParams.isNeedLogin) {
                    params.put("srcId", shareParams.srcId + "");
                    params.put("srcType", shareParams.viewType + "");  //类型
                    params.put("subType", shareParams.widthPx + "");  //子类型
                } else {
                    // With no track object, lastPosition serves as the track id for both the
                    // request and the local model.
                    if (shareParams.track != null) {
                        shareContentModel.trackId = shareParams.track.getDataId() + "";
                        params.put("srcId", shareParams.track.getDataId() + "");  //类型Id
                    } else {
                        shareContentModel.trackId = shareParams.lastPosition + "";
                        params.put("srcId", shareParams.lastPosition + "");  //类型Id
                    }
                    params.put("srcType", "7");  //类型
                    // remapShareType can only turn 11 into 48; the other scenes in this group
                    // return unchanged.
                    int subtype = remapShareType(shareParams, shareType);
                    // Example: scene 68 sends subType 1063, a remapped 11 sends 1066, and 38 sends
                    // 1016 plus isVideo. A plain 11, 37, 53 or 58 sends widthPx when it is
                    // positive, else 1015.
                    if (subtype == 68) {
                        params.put("subType", "1063");
                    } else if (subtype == 48) {
                        params.put("subType", "1066");
                    } else if (subtype == 38) {
                        params.put("subType", "1016");
                        // For scene 38, the track id is also sent under the trackId key, in
                        // addition to srcId.
                        if (shareParams.track != null) {
                            params.put("trackId", shareParams.track.getDataId() + "");
                            shareContentModel.trackId = shareParams.track.getDataId() + "";
                        }
                        params.put("isVideo", "true");
                    } else {
                        if (shareParams.widthPx > 0) {
                            params.put("subType", "" + shareParams.widthPx);
                        } else {
                            params.put("subType", "1015");  //子类型
                        }
                    }
                }
                // The callback parameter shadows the local model, so onShareStart receives the
                // server result, which may be null. Success calls onShareStart and then onShareEnd
                // with true; an error calls only onFailure.
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                // Returning here keeps this request from also running the shared link request
                // after the switch.
                return;
            // Album share by the logged-in user: adds ownerId and then falls through into the
            // album cases, so 34 gets the same album parameters.
            case 34:
                if (UserInfoManager.isLoggedIn()) {
                    params.put("ownerId", UserInfoManager.getUid2() + "");
                }
                // 继续走专辑分享
            case 12:
            case 36:
            case 59:
                // maxPosition carries the album id for album scenes; it is recorded on the local
                // model as well.
                params.put("srcId", shareParams.maxPosition + "");  //类型Id
                shareContentModel.albumId = shareParams.maxPosition + "";
                params.put("srcType", "6");  //类型
                // Album scenes are passed straight through, so the result equals the scene itself.
                // Scene 59 sends 1040; the others send heightPx when it is positive, else 1010.
                int subtype1 = remapShareType(shareParams, shareType);
                if (subtype1 == 59) {
                    params.put("subType", "1040");
                } else if (subtype1 == 48) {
                    params.put("subType", "1065");
                } else {
                    int heightPx = shareParams.heightPx;
                    if (heightPx > 0) {
                        params.put("subType", String.valueOf(heightPx));  //子类型
                    } else {
                        params.put("subType", "1010");  //子类型
                    }
                }
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // User or home-page share with srcType 1. srcId is put only when ShareUidResolver
            // returns a non-zero uid. A zero uid leaves srcId out of the request entirely.
            case 13:
                String trackUrl = ServerUrlConfig.SHARE_TRACK;
                long uidLong = ShareUidResolver.getShareUid(shareParams);
                if (uidLong != 0) {
                    params.put("srcId", uidLong + "");
                    shareContentModel.shareUid = uidLong + "";
                }
                int subtype3 = 1129;
                // 1129 is used only when a home page is given and the logged-in uid equals its
                // uid; a null homePage or a different uid gives 1017.
                if (shareParams.homePage == null || UserInfoManager.getUid2() != shareParams.homePage.getUid()) {
                    subtype3 = 1017;
                }
                params.put("srcType", "1");  //类型
                params.put("subType", subtype3 + "");  //子类型
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Scenes 14, 15, 16, 18, 20, 26, 40, 49, 101, and 19 to 23 without a direct request,
            // only pick an endpoint and parameters, then break to the shared request after the
            // switch. lastPlayPosition carries the activity id here, and lastPosition the track id
            // in 15 and 16.
            case 14:
                shareUrl = ServerUrlConfig.SHARE_ACTIVITY;
                params.put("activityId", shareParams.lastPlayPosition + "");
                shareContentModel.activityId = shareParams.lastPlayPosition + "";
                break;
            case 15:
                shareUrl = ServerUrlConfig.SHARE_ACTIVITY_VOTE;
                params.put("activityId", shareParams.lastPlayPosition + "");
                params.put("trackId", shareParams.lastPosition + "");
                shareContentModel.activityId = shareParams.lastPlayPosition + "";
                break;
            case 16:
                shareUrl = ServerUrlConfig.SHARE_ACTIVITY_TRACK;
                params.put("activityId", shareParams.lastPlayPosition + "");
                params.put("trackId", shareParams.lastPosition + "");
                shareContentModel.activityId = shareParams.lastPlayPosition + "";
                break;
            // The topic id comes from position and is recorded on the local model for
            // copyShareFields.
            case 18:
                shareUrl = ServerUrlConfig.SHARE_SPECIAL;
                params.put("specialId", String.valueOf(shareParams.position));  //专题Id
                shareContentModel.specialId = shareParams.position + "";
                break;
            // Link scenes. Explicit simpleData params send a content request directly. simpleData
            // without params posts link fields and then continues to the link request. With no
            // simpleData, complete crash-share fields also send directly. Anything else falls
            // through to the link request with only the common parameters.
            case 19:
            case 21:
            case 22:
            case 23:
                shareUrl = ServerUrlConfig.SHARE_LINK;
                // srcCode and the other values are put even when the getters return null; HashMap
                // accepts null values.
                if (shareParams.simpleData != null) {
                    if (shareParams.simpleData.getParams() != null) {
                        SimpleShareData.Params mparams = shareParams.simpleData.getParams();
                        params.put("srcId", mparams.getSrcId());  //类型Id
                        params.put("srcType", mparams.getSrcType());
                        params.put("subType", mparams.getSubType());
                        params.put("srcCode", mparams.getSrcCode());

                        CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                            @Override
                            public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                                shareCallback.onShareStart(params, shareContentModel, shareParams);
                                shareCallback.onShareEnd(params, shareContentModel, true);
                            }

                            @Override
                            public void onError(int i, String s) {
                                shareCallback.onFailure(s);
                            }
                        });
                        return;
                    } else {
                        // isPost marks this as a posted link. linkContent and subType are added
                        // only when non-empty, so an empty subType leaves the key absent.
                        params.put("isPost", "true");
                        params.put("linkUrl", shareParams.simpleData.getUrl());
                        params.put("linkTitle", shareParams.simpleData.getTitle());
                        if (!TextUtils.isEmpty(shareParams.simpleData.getContent())) {
                            params.put("linkContent", shareParams.simpleData.getContent());
                        }
                        params.put("linkCoverPath", shareParams.simpleData.getPicUrl());
                        if (!TextUtils.isEmpty(shareParams.simpleData.getSubType())) {
                            params.put("subType", shareParams.simpleData.getSubType());
                        }
                    }
                } else {
                    // Header, footer and button text are reused here as srcId, srcType and
                    // subType. All three must be non-empty for the direct request, and the button
                    // style is optional as srcCode.
                    if (crashShareParams != null) {
                        if (!TextUtils.isEmpty(crashShareParams.shareHeader) && !TextUtils.isEmpty(crashShareParams.shareFooter) && !TextUtils.isEmpty(crashShareParams.shareButtonText)) {
                            params.put("srcId", crashShareParams.shareHeader);
                            params.put("srcType", crashShareParams.shareFooter);
                            params.put("subType", crashShareParams.shareButtonText);
                            if (!TextUtils.isEmpty(crashShareParams.shareButtonStyle)) {
                                params.put("srcCode", crashShareParams.shareButtonStyle);
                            }
                            CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                                @Override
                                public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                                    shareCallback.onShareStart(params, shareContentModel, shareParams);
                                    shareCallback.onShareEnd(params, shareContentModel, true);
                                }

                                @Override
                                public void onError(int i, String s) {
                                    shareCallback.onFailure(s);
                                }
                            });
                            return;
                        }
                    }
                }
                // Reached when no direct request was sent; shareUrl is the link endpoint, so the
                // code after the switch signs the parameters and requests link content.
                break;
            // Ranking-list share: sends the platform, app version, list id (mode) and sub-category
            // id (pendingId), with sourceName as target, to the rank endpoint.
            case 20:
                shareUrl = ServerUrlConfig.SHARE_RANK;
                params.put("device", "android");
                params.put("version", DeviceUtil.getVersion(activity.getApplicationContext())); //版本号
                params.put("rankingListId", shareParams.mode + "");
                params.put("subCategoryId", shareParams.pendingId + "");
                params.put("target", shareParams.sourceName);
                break;
            // App share. Only onShareStart is called on success, with no onShareEnd, unlike the
            // getShareContent cases.
            case 25:
                CommonRequestM.shareApp(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // The member uid is taken from the imageSize field.
            case 26:
                shareUrl = ServerUrlConfig.SHARE_MEMBER;
                params.put("uid", shareParams.imageSize + "");
                break;
            // srcId prefers a positive totalCount, then a positive remainingTime. If both are zero
            // or less, srcId is not sent.
            case 27:
                params.put("srcType", "59");  //类型
                params.put("subType", "1030");  //子类型
                if (shareParams.totalCount > 0) {
                    params.put("srcId", shareParams.totalCount + "");
                } else if (shareParams.remainingTime > 0) {
                    params.put("srcId", shareParams.remainingTime + "");
                }
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Coupon share. For "album", seekTime is the album id and a non-zero startPosition is
            // added as couponId. Any other recordPath sends seekTime as couponActivityId.
            // recordPath is also passed to the request.
            case 28:
                if (TextUtils.equals("album", shareParams.recordPath)) {
                    params.put("albumId", shareParams.seekTime + "");
                    if (shareParams.startPosition != 0) {
                        params.put("couponId", shareParams.startPosition + "");
                    }
                } else {
                    params.put("couponActivityId", shareParams.seekTime + "");
                }
                CommonRequestM.shareCoupon(params, shareParams.recordPath, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Red-envelope share sends the envelope id from playCount. On success the returned
            // model is given the activity id from lastPlayPosition before onShareStart; there is
            // no onShareEnd.
            case 29:
                params.put("srcType", "3");  //类型
                params.put("subType", "6");  //子类型
                params.put("redEnvelopeId", shareParams.playCount + ""); //红包id
                CommonRequestM.shareRedEnvelop(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(final ShareContentModel shareContentModel) {
                        shareContentModel.activityId = shareParams.lastPlayPosition + "";
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Free-listen share: 31 sends the track id from lastPosition, and 30 the album id from
            // maxPosition. Both add type and subtype, with a lowercase key, from viewType and
            // widthPx.
            case 30:
            case 31:
                if (shareType == 31) {
                    params.put("trackId", shareParams.lastPosition + "");
                    shareContentModel.trackId = shareParams.lastPosition + "";
                } else {
                    shareContentModel.albumId = shareParams.maxPosition + "";
                    params.put("albumId", shareParams.maxPosition + "");
                }
                params.put("type", shareParams.viewType + "");
                params.put("subtype", shareParams.widthPx + "");
                CommonRequestM.shareContentFreeListen(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Local share with no request. The fresh model is filled from shareParams only where a
            // field is still null, and onShareStart is called synchronously.
            case 33:
            case 62:
                // 不请求服务端，直接用本地数据分享
                if (shareContentModel.bitmap == null) {
                    shareContentModel.bitmap = shareParams.bitmap;
                }
                if (shareContentModel.picUrl == null) {
                    shareContentModel.picUrl = shareParams.content;
                }
                if (shareContentModel.url == null) {
                    // URL fallback order: content, then wxMiniPath, then webUrl. content also
                    // fills picUrl, and link fills title.
                    shareContentModel.url = shareParams.content == null ? (shareParams.wxMiniPath == null ? shareParams.webUrl : shareParams.wxMiniPath) : shareParams.content;
                }
                if (shareContentModel.title == null) {
                    shareContentModel.title = shareParams.link;
                }
                shareCallback.onShareStart(params, shareContentModel, shareParams);
                return;
            // Course share sends the caller's viewType and widthPx as srcType and subType with the
            // lesson id and type; success reports only onShareStart.
            case 39:
                params.put("srcType", shareParams.viewType + "");
                params.put("subType", shareParams.widthPx + "");
                params.put("lessonId", shareParams.lessonId + "");
                params.put("lessonType", shareParams.lessonType + "");
                CommonRequestM.shareContentWeikeCourse(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Track share through the track endpoint. trackId and subType 1 are put only when a
            // track is present; otherwise the request goes out with just the common parameters.
            case 40:
                shareUrl = ServerUrlConfig.SHARE_TRACK;
                if (shareParams.track != null) {
                    params.put("trackId", shareParams.track.getDataId() + "");  //音频Id
                    params.put("subType", String.valueOf(1));  //子类型
                    shareContentModel.trackId = shareParams.track.getDataId() + "";
                }
                break;
            // Video track share with srcType 7. subType is 6 for "VideoDubAudition", widthPx or
            // else 1016 for "ProgramVideo", and 4 for anything else. srcId and subType are set
            // only when a track is present.
            case 41:
            case 46:
                String videoUrl = ServerUrlConfig.SHARE_TRACK;
                if (shareParams.track != null) {
                    params.put("srcId", shareParams.track.getDataId() + "");  //音频Id
                    if ("VideoDubAudition".equals(shareParams.videoBizType)) {
                        params.put("subType", String.valueOf(6));
                    } else if ("ProgramVideo".equals(shareParams.videoBizType)) {
                        if (shareParams.widthPx > 0) {
                            params.put("subType", String.valueOf(shareParams.widthPx));
                        } else {
                            params.put("subType", String.valueOf(1016));
                        }
                    } else {
                        params.put("subType", String.valueOf(4));  //子类型
                    }
                    shareContentModel.trackId = shareParams.track.getDataId() + "";
                }
                params.put("srcType", "7");  //类型
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // dataId is sent as srcId with srcType 13 and subType 1026.
            case 42:
                params.put("subType", "1026");  //子类型
                params.put("srcType", "13");  //类型
                params.put("srcId", shareParams.dataId + "");  //类型id
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Community article share through getShareContentNew: dataId is the community id and
            // updateTime the article id. Only onShareStart is called on success.
            case 43:
                params.put("subType", "2");  //子类型
                params.put("srcType", "13");  //类型
                params.put("communityId", shareParams.dataId + "");  //圈子id
                params.put("articleId", shareParams.updateTime + "");
                CommonRequestM.getShareContentNew(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Takes lesson id and type as arguments and ignores the parameter map, which is still
            // handed to onShareStart.
            case 44:
                CommonRequestM.shareContentRewardWeikeCourse(shareParams.lessonId, shareParams.lessonType, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Local share: only rowKey is copied onto the fresh model before onShareStart, with no
            // request.
            case 45:
                shareContentModel.rowKey = shareParams.rowKey;
                shareCallback.onShareStart(params, shareContentModel, shareParams);
                return;
            // Sends fixed srcType 14 and subType 1 and no srcId; success reports only
            // onShareStart.
            case 47:
                params.put("subType", "1");
                params.put("srcType", "14");
                CommonRequestM.getShareContentNew(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Video share through the track endpoint, marked isVideo; the track id is added when a
            // track is present.
            case 49:
                shareUrl = ServerUrlConfig.SHARE_TRACK;
                if (shareParams.track != null) {
                    params.put("trackId", shareParams.track.getDataId() + "");  //视频音频Id
                    shareContentModel.trackId = shareParams.track.getDataId() + "";
                }
                params.put("isVideo", "true");
                break;
            // Without a track, none of srcId, subType or srcType is set, so the request carries
            // only the common parameters.
            case 50:
                if (shareParams.track != null) {
                    params.put("srcId", shareParams.track.getDataId() + "");  //视频音频Id
                    params.put("subType", String.valueOf(5));  //子类型
                    params.put("srcType", "7");  //类型
                    shareContentModel.trackId = shareParams.track.getDataId() + "";
                }
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // channelName is sent as srcCode with srcType 12 and subType 1027, and no srcId.
            case 51:
                params.put("subType", "1027");
                params.put("srcType", "12");
                params.put("srcCode", shareParams.channelName);
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // createTime is reused as the id here; subType is widthPx when positive, else 1024.
            case 52:
            case 75:
                params.put("srcType", "15");
                if (shareParams.widthPx > 0) {
                    params.put("subType", "" + shareParams.widthPx);
                } else {
                    params.put("subType", "1024");
                }
                params.put("srcId", shareParams.createTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // groupId is the id for srcType 61, and recordTime for srcType 16 and 62 in the next
            // two cases.
            case 54:
                params.put("srcType", "61");
                params.put("subType", "1023");
                params.put("srcId", shareParams.groupId + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            case 55:
                params.put("srcType", "16");
                params.put("subType", "1025");
                params.put("srcId", shareParams.recordTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            case 56:
                params.put("srcType", "62");
                params.put("subType", "1033");
                params.put("srcId", shareParams.recordTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // lastPosition is the track id here, sent with srcType 7 and subType 4.
            case 57:
                params.put("subType", String.valueOf(4));
                params.put("srcType", "7");
                params.put("srcId", shareParams.lastPosition + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Starts srcId from the track, but when recording, srcId is replaced by seekTime
            // because HashMap.put overwrites the key. subType is 1062 when recording, else 1054.
            case 60:
                String playbackUrl = ServerUrlConfig.SHARE_TRACK;
                if (shareParams.track != null) {
                    shareContentModel.trackId = shareParams.track.getDataId() + "";
                    params.put("srcId", shareParams.track.getDataId() + "");
                }
                params.put("srcType", "63");
                if (shareParams.isRecording) {
                    params.put("subType", "1062");
                    params.put("srcId", shareParams.seekTime + "");
                } else {
                    params.put("subType", "1054");
                }
                // Sends the "tob"/"coinSwitch" config flag as the text "true" or "false",
                // defaulting to false.
                params.put("coinSwitch", ConfigCenterImpl.getInstance()
                        .getBoolOrDefault("tob", "coinSwitch", false) + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Same as scene 60 but with no track id; when not recording, srcId is not sent.
            case 61:
                params.put("srcType", "63");
                if (shareParams.isRecording) {
                    params.put("subType", "1062");
                    params.put("srcId", shareParams.seekTime + "");
                } else {
                    params.put("subType", "1054");
                }
                params.put("coinSwitch", ConfigCenterImpl.getInstance()
                        .getBoolOrDefault("tob", "coinSwitch", false) + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Scenes 63 to 65 and 72 share srcType 64 and send remainingTime as the id; they
            // differ only in subType.
            case 63:
            case 72:
                params.put("srcType", "64");
                params.put("subType", "1055");
                params.put("srcId", shareParams.remainingTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            case 64:
                params.put("srcType", "64");
                params.put("subType", "1056");
                params.put("srcId", shareParams.remainingTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            case 65:
                params.put("srcType", "64");
                params.put("subType", "1057");
                params.put("srcId", shareParams.remainingTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // widthPx is sent as subType even when zero or negative, and extraStyle as srcCode,
            // with no srcId.
            case 67:
                params.put("srcType", "65");
                params.put("subType", String.valueOf(shareParams.widthPx));
                params.put("srcCode", shareParams.extraStyle);
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // A null server model is reported through onFailure with an empty message instead of
            // reaching onShareStart.
            case 69:
                params.put("srcType", "66");
                params.put("subType", "1064");
                params.put("srcId", shareParams.totalCount + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        if (shareContentModel == null) {
                            shareCallback.onFailure("");
                            return;
                        }
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // srcType 70 with subType 1078; remainingTime is the id, and a null result again
            // becomes onFailure("").
            case 70:
                params.put("srcType", "70");
                params.put("subType", "1078");
                params.put("srcId", shareParams.remainingTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        if (shareContentModel == null) {
                            shareCallback.onFailure("");
                            return;
                        }
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // createTime is the id for srcType 69 with subType 1.
            case 71:
                params.put("srcType", "69");
                params.put("subType", "1");
                params.put("srcId", shareParams.createTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Album share with subType 1080 and maxPosition as the album id. titleOverride is sent
            // as srcCode only when TextFormatUtil reports it non-empty.
            case 73:
                params.put("srcId", shareParams.maxPosition + "");  //类型Id
                shareContentModel.albumId = shareParams.maxPosition + "";
                params.put("srcType", "6");  //类型
                params.put("subType", "1080");
                if (!TextFormatUtil.isEmptyOrNull(shareParams.titleOverride)) {
                    params.put("srcCode", shareParams.titleOverride);
                }
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // endTime is the id for srcType 69 with subType 1074; a null result is reported as a
            // failure.
            case 74:
                params.put("srcType", "69");
                params.put("subType", "1074");
                params.put("srcId", String.valueOf(shareParams.endTime));
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        if (shareContentModel == null) {
                            shareCallback.onFailure("");
                            return;
                        }
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // extraStyle is sent as srcId here, while widthPx is the subType.
            case 76:
                params.put("srcType", "71");
                params.put("subType", String.valueOf(shareParams.widthPx));
                params.put("srcId", shareParams.extraStyle);
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Puts tpName back to the raw channel key, so "more" is sent as "more" rather than the
            // "url" set above.
            case 77:
                params.put("srcType", "75");  //类型
                params.put("subType", "1");
                params.put("srcId", shareParams.totalCount + "");
                params.put("tpName", type);  //三方分享名称
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        if (shareContentModel == null) {
                            shareCallback.onFailure("");
                        } else {
                            shareCallback.onShareStart(params, shareContentModel, shareParams);
                            shareCallback.onShareEnd(params, shareContentModel, true);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // An album id other than -1 wins (srcType 6, subType 1091). Otherwise a track id other
            // than -1 is used (srcType 7, subType 1090). When both are -1, only srcCode is added.
            case 78:
                long albumId = shareParams.maxPosition;
                if (albumId != -1) {
                    params.put("srcId", String.valueOf(albumId));
                    params.put("srcType", "6");
                    params.put("subType", "1091");
                } else {
                    long trackId = shareParams.lastPosition;
                    if (trackId != -1) {
                        params.put("srcId", String.valueOf(trackId));
                        params.put("srcType", "7");
                        params.put("subType", "1090");
                    }
                }
                params.put("srcCode", shareParams.titleOverride);
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // When the server marks titleType 2 and an author is set, the author name replaces the
            // returned title before the callbacks.
            case 79:
                params.put("srcType", "69");
                params.put("subType", "1106");
                params.put("srcId", shareParams.createTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        if (shareContentModel != null && shareContentModel.mExtDataModel != null && shareContentModel.mExtDataModel.getTitleType() == 2 && !TextUtils.isEmpty(shareParams.author)) {
                            shareContentModel.title = shareParams.author;
                        }
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // lastPosition is the track id for srcType 7 with subType 1118.
            case 80:
                params.put("srcType", "7");
                params.put("subType", "1118");
                params.put("srcId", shareParams.lastPosition + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // The caller's srcId is sent as-is with srcType 80 and subType 1.
            case 81:
                params.put("srcType", "80");
                params.put("subType", "1");
                params.put("srcId", String.valueOf(shareParams.srcId));
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Link scene. Sends the caller's raw srcId, viewType, widthPx and extraStyle plus the
            // link fields, but only when simpleData exists. It then breaks to the shared link
            // request, whose callback treats 101 as 19.
            case 101:
                shareUrl = ServerUrlConfig.SHARE_LINK;
                if (shareParams.simpleData != null) {
                    params.put("srcId", shareParams.srcId + "");
                    params.put("srcType", shareParams.viewType + "");
                    params.put("subType", shareParams.widthPx + "");
                    params.put("srcCode", shareParams.extraStyle + "");
                    params.put("linkUrl", shareParams.simpleData.getUrl());
                    params.put("title", shareParams.simpleData.getTitle());
                    params.put("linkTitle", shareParams.simpleData.getTitle());
                    if (!TextUtils.isEmpty(shareParams.simpleData.getContent())) {
                        params.put("linkContent", shareParams.simpleData.getContent());
                    }
                    params.put("linkCoverPath", shareParams.simpleData.getPicUrl());
                    // subType priority: simpleData's own subType, then its params' subType, then
                    // widthPx, which was put first and is overwritten by either.
                    if (!TextUtils.isEmpty(shareParams.simpleData.getSubType())) {
                        params.put("subType", shareParams.simpleData.getSubType());
                    } else {
                        SimpleShareData.Params linkParams = shareParams.simpleData.getParams();
                        if (linkParams != null && !TextUtils.isEmpty(linkParams.getSubType())) {
                            params.put("subType", linkParams.getSubType());
                        }
                    }
                }
                break;
            // srcType 78 with subType 1 sends the caller's srcId and extraStyle as srcCode.
            case 103:
                params.put("srcId", shareParams.srcId + "");
                params.put("srcType", "78");
                params.put("subType", "1");
                params.put("srcCode", shareParams.extraStyle);
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // srcType 79 uses widthPx as subType and extraStyle as srcCode.
            case 104:
                params.put("srcType", "79");
                params.put("subType", shareParams.widthPx + "");
                params.put("srcId", shareParams.srcId + "");
                params.put("srcCode", shareParams.extraStyle);
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // srcType 16 like scene 55, but with subType 1137.
            case 106:
                params.put("srcType", "16");
                params.put("subType", "1137");
                params.put("srcId", shareParams.recordTime + "");
                CommonRequestM.getShareContent(params, new ResultCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(@Nullable ShareContentModel shareContentModel) {
                        shareCallback.onShareStart(params, shareContentModel, shareParams);
                        shareCallback.onShareEnd(params, shareContentModel, true);
                    }

                    @Override
                    public void onError(int i, String s) {
                        shareCallback.onFailure(s);
                    }
                });
                return;
            // Any scene type not listed, including 48, sends nothing and calls no callback.
            default:
                shareUrl = null;
                break;
        }


        // Guards the default case: with no endpoint chosen, share returns without any callback.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        final int effectiveShareType = shareType;
        // Shared callback for the URL-based cases. On success it copies the local ids onto the
        // server model, then calls onShareStart and performs the link share through ShareHelper.
        // On error it passes a model with ret -1 to onShareStart rather than calling onFailure.
        final ResultCallback<ShareContentModel> resultCallback = new ResultCallback<ShareContentModel>() {
            @Override
            public void onSuccess(final ShareContentModel model) {
                // Drops the result when the activity is finishing, so neither the callback nor
                // ShareHelper runs for a closing screen.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                int realShareType = effectiveShareType;
                // 101 is reported and handled as 19, so the content override and shareFrom below
                // treat both the same way.
                if (realShareType == 101) {
                    realShareType = 19;
                }
                // For link shares, non-empty local simpleData content replaces the content
                // returned by the server.
                if (realShareType == 19 && shareParams.simpleData != null && !TextUtils.isEmpty(shareParams.simpleData.getContent())) {
                    model.content = shareParams.simpleData.getContent();
                }
                copyShareFields(model, shareContentModel, realShareType);
                shareCallback.onShareStart(params, model, shareParams);
                // Called after onShareStart, so the listener sees the final model before the
                // platform share begins.
                ShareHelper.shareLink(activity, model, shareParams);
            }

            // An error still goes to onShareStart; the receiver must check ret, which is -1 here,
            // with the server message in msg.
            @Override
            public void onError(int i, String xmlData) {
                ShareContentModel model = new ShareContentModel();
                model.ret = -1;
                model.msg = xmlData;
                shareCallback.onShareStart(params, model, shareParams);
            }
        };

        // Link requests get a default title and a signature; the other endpoints go through
        // getShareContent with the URL chosen in the switch.
        if (ServerUrlConfig.SHARE_LINK.equals(shareUrl)) {
            ShareParamsHelper.INSTANCE.fillDefaultLinkTitle(params);
            // The signature is computed from the map as it stands, so it must come after
            // fillDefaultLinkTitle and after every other put, or the added keys would not be
            // covered.
            params.put("signature", CommonRequestM.genSignature(activity, params));
            CommonRequestM.getShareLinkContent(shareContentModel, params, resultCallback);
        } else {
            CommonRequestM.getShareContent(shareUrl, shareContentModel, params, resultCallback);
        }
    }

    /**
     * Computes, as an int, the subType that share would send for the track and album scene groups.
     * For every other scene it returns widthPx unchanged. It runs remapShareType, so it can also
     * rewrite shareParams.sceneType to 48.
     */
    public int getSubTypeCode(ShareInfo shareParams) {
        int sceneType = shareParams.sceneType;
        int subType = shareParams.widthPx;
        switch (sceneType) {
            case 11:
            case 37:
            case 38:
            case 53:
            case 58:
            case 68:
                // For login-required track scenes the result is viewType, which share sends as
                // srcType, not as subType.
                if (shareParams.isNeedLogin) {
                    subType = shareParams.viewType;
                } else {
                    // Example: scene 11 for a free WeChat track in a configured category returns
                    // 1066 and leaves sceneType set to 48.
                    int shareType = remapShareType(shareParams, sceneType);
                    if (shareType == 68)
                        subType = 1063;
                    else if (shareType == 48)
                        subType = 1066;
                    else if (shareType == 38)
                        subType = 1016;
                    else if (shareParams.widthPx > 0) {
                        subType = shareParams.widthPx;
                    } else {
                        subType = 1015;
                    }
                }
                break;
            // Includes 34, which share handles by falling through into the album cases.
            // remapShareType returns these scenes unchanged, so 59 gives 1040 and the rest give
            // heightPx or 1010.
            case 12:
            case 34:
            case 36:
            case 59:
                int shareType = remapShareType(shareParams, sceneType);
                if (shareType == 59) {
                    subType = 1040;
                } else if (shareType == 48) {
                    subType = 1065;
                } else {
                    // This reads heightPx from shareParams, as share does.
                    int heightPx = shareParams.heightPx;
                    if (heightPx > 0) {
                        subType = heightPx;  //子类型
                    } else {
                        subType = 1010;  //子类型
                    }
                }
                break;
        }
        // Scene types outside both groups reach here with the widthPx value set at the start.
        return subType;
    }
}
