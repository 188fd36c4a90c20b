/*
 * Holds the live room operation data: a carousel interval in seconds and three pendant lists
 * (large, little and ad promotion) whose entries are OperationItemInfo objects. parse reads a
 * response whose "data" carries "typedTabs", an object mapping numeric type keys from
 * OperationTypeConstants to arrays. It hands each array element to OperationItemInfo.parse with
 * one shared request id. Parse errors are swallowed, so parse always returns an object, possibly
 * with every list null. The roll second and request id getters replace out-of-range or null values
 * with defaults and store them back.
 */
package com.obratec.ting.android.live.ad.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.ad.data.goods.LiveSpeakingGoodsInfo;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 运营位
@Keep
public class OperationInfo {

    // 轮播时间
    private int rollSecond;

    // 大挂件
    private List<OperationItemInfo> largePendants;
    // 小挂件
    private List<OperationItemInfo> littlePendants;
    // 推广挂件
    private List<OperationItemInfo> adPromotionPendants;

    // xmRequestId
    private String xmRequestId;

    /**
     * Taken from the "specificTypes" flag in data when present; false otherwise.
     */
    private boolean specificTypes;

    /**
     * The request id is read and set before any parsing, so even a failed parse returns an object
     * carrying it.
     */
    public static OperationInfo parse(String resStr) {
        String reqId = TraceProps.getRequestId2();
        OperationInfo operationInfo = new OperationInfo();
        operationInfo.setXmRequestId(reqId);
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            int ret = jsonObject.optInt("ret");
            // optInt gives 0 when "ret" is absent, so such bodies are treated as successful.
            if (ret == 0) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // Only overwritten when present; values below 1 are later turned into 3 by
                    // getRollSecond.
                    if (data.has("rollSecond")) {
                        operationInfo.rollSecond = data.optInt("rollSecond");
                    }
                    if (data.has("specificTypes")) {
                        operationInfo.setSpecificTypes(data.optBoolean("specificTypes"));
                    }
                    if (data.has("typedTabs")) {
                        // If "typedTabs" is not an object this is null and keys() throws. The
                        // outer catch then ends parsing with whatever was already filled.
                        JSONObject typedTabs = data.optJSONObject("typedTabs");
                        // Keys are visited in whatever order this JSONObject yields them, which
                        // matters when two keys fill the same list.
                        Iterator<String> iterator = typedTabs.keys();
                        String next = null;
                        String type;
                        while (iterator.hasNext()) {
                            next = iterator.next();
                            type = next;
                            int tabType = 0;
                            try {
                                // A key that is not a number leaves tabType at 0, which matches no
                                // case and is skipped.
                                tabType = Integer.parseInt(type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Keys 3 and 7 both fill littlePendants with a new list, so when both
                            // are present the later key replaces the earlier one. An empty array
                            // under 3 still installs an empty list, while empty arrays under 7 or
                            // 30 leave the field as it was.
                            switch (tabType) {
                                case OperationTypeConstants.TYPE_LIVE_LARGE:
                                    JSONArray largePendants = typedTabs.optJSONArray(next);
                                    if (largePendants != null) {
                                        operationInfo.largePendants = new ArrayList<>();
                                        for (int i = 0; i < largePendants.length(); i++) {
                                            // Each element is turned back into text and parsed
                                            // again by OperationItemInfo.parse. That method never
                                            // returns null, so an unreadable element still adds an
                                            // item with default values.
                                            String opItem = largePendants.getString(i);
                                            OperationInfo.OperationItemInfo item = OperationInfo.OperationItemInfo.parse(opItem, reqId);
                                            operationInfo.largePendants.add(item);
                                        }
                                    }
                                    break;
                                case OperationTypeConstants.TYPE_LIVE_LITTLE:
                                    JSONArray littlePendants = typedTabs.optJSONArray(next);
                                    if (littlePendants != null) {
                                        operationInfo.littlePendants = new ArrayList<>();
                                        for (int i = 0; i < littlePendants.length(); i++) {
                                            String opItem = littlePendants.getString(i);
                                            OperationInfo.OperationItemInfo item = OperationInfo.OperationItemInfo.parse(opItem, reqId);
                                            operationInfo.littlePendants.add(item);
                                        }
                                    }
                                    break;
                                case OperationTypeConstants.TYPE_VIDEO_LITTLE:
                                    JSONArray videoLittPendants = typedTabs.optJSONArray(next);
                                    if (videoLittPendants != null && videoLittPendants.length() > 0) {
                                        operationInfo.littlePendants = new ArrayList<>();
                                        for (int i = 0; i < videoLittPendants.length(); i++) {
                                            String opItem = videoLittPendants.getString(i);
                                            OperationInfo.OperationItemInfo item = OperationInfo.OperationItemInfo.parse(opItem, reqId);
                                            operationInfo.littlePendants.add(item);
                                        }
                                    }
                                    break;
                                case OperationTypeConstants.TYPE_LIVE_AD_PROMOTION:
                                    JSONArray adPromotionTypes = typedTabs.optJSONArray(next);
                                    if (adPromotionTypes != null && adPromotionTypes.length() > 0) {
                                        operationInfo.adPromotionPendants = new ArrayList<>();
                                        for (int i = 0; i < adPromotionTypes.length(); i++) {
                                            String opItem = adPromotionTypes.getString(i);
                                            OperationInfo.OperationItemInfo item = OperationInfo.OperationItemInfo.parse(opItem, reqId);
                                            operationInfo.adPromotionPendants.add(item);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // Returned on every path, so callers test noData() rather than null.
        return operationInfo;
    }

    public List<OperationItemInfo> getAdPromotionPendants() {
        return adPromotionPendants;
    }

    public List<OperationItemInfo> getLargePendants() {
        return largePendants;
    }

    public List<OperationItemInfo> getLittlePendants() {
        return littlePendants;
    }

    public int getRollSecond() {
        // Values below 1, including an absent 0, become 3 and are stored; for example, -2 reads as
        // 3 from then on.
        if (rollSecond < 1) {
            rollSecond = 3;
        }
        return rollSecond;
    }

    public String getXmRequestId() {
        // Null becomes an empty string and is stored, so callers never get null.
        if (xmRequestId == null) {
            xmRequestId = "";
        }
        return xmRequestId;
    }

    public boolean isSpecificTypes() {
        return specificTypes;
    }

    /**
     * 挂件数据是否为空
     *
     * @return true为空，false不为空
     */
    public boolean noData() {
        // True only when CommonUtils.isCollectionEmpty reports all three lists empty; the result
        // is logged on every call.
        boolean result = CommonUtils.isCollectionEmpty(largePendants)
                && CommonUtils.isCollectionEmpty(littlePendants)
                && CommonUtils.isCollectionEmpty(adPromotionPendants);
        Logger.i("挂件数据是否为空", "" + result);
        return result;
    }

    /**
     * 大挂件数据是否为空
     *
     * @return true为空，false不为空
     */
    public boolean noLargePendantsData() {
        // Looks at the large list only; little and ad promotion lists do not count.
        boolean result = CommonUtils.isCollectionEmpty(largePendants);
        Logger.i("大挂件数据是否为空", "" + result);
        return result;
    }

    public void setAdPromotionPendants(List<OperationItemInfo> adPromotionPendants) {
        this.adPromotionPendants = adPromotionPendants;
    }

    public void setLargePendants(List<OperationItemInfo> largePendants) {
        this.largePendants = largePendants;
    }

    public void setLittlePendants(List<OperationItemInfo> littlePendants) {
        this.littlePendants = littlePendants;
    }

    /**
     * No check here; getRollSecond corrects values below 1 when read.
     */
    public void setRollSecond(int rollSecond) {
        this.rollSecond = rollSecond;
    }

    public void setSpecificTypes(boolean specificTypes) {
        this.specificTypes = specificTypes;
    }

    public void setXmRequestId(String xmRequestId) {
        this.xmRequestId = xmRequestId;
    }

    /**
     * One pendant entry. Its string fields start empty and holdDuration starts at -1, so keys
     * missing from the JSON leave those defaults instead of null. As an
     * AutoScrollViewPager.PagerItem it returns itself as data, its hold duration, and its url type
     * as view type.
     */
    public static class OperationItemInfo implements AutoScrollViewPager.PagerItem<OperationItemInfo> {
        // 活动ID
        private long id;
        private String imageUrl = "";
        //大挂件 轮播图 rollupImage
        private String rollupImage = "";
        // 跳转地址
        private String targetUrl = "";
        // 小挂件html页面
        private String webViewUrl = "";
        /**
         * RollupLink	轮播挂件链接地址
         */
        private String rollupLink = "";
        /**
         * 是否打开半屏的H5页面
         */
        public boolean isOpenHalfScreen = false;

        // item位置
        private int position;
        // 标题
        private String title = "";
        /*
          恢复小挂件原来入口样式的倒计时
         */
        private int holdDuration = -1;
        /**
         * 点击小挂件是否需要延长展开时间
         * 0-不延长，1-半屏H5时延长
         * @see ExtendType#EXTENT_TYPE_UNSPECIFIED
         */
        private int extendPendant = ExtendType.EXTENT_TYPE_UNSPECIFIED;
        // 点击type
        private int urlType;
        // 是否需要弹窗, 非0需要
        private int showPopup;

        /**
         * The same id for every item of one OperationInfo.parse call, or copied from the course
         * entry by LiveOperatorDataUtil.
         */
        private String xmRequestId;

        // 讲解课程信息
        private LiveSpeakingGoodsInfo mLiveSpeakingGoodsInfo;

        /**
         * Each field is overwritten only when its key is present. Bad JSON keeps all defaults but
         * still sets the request id. position, isOpenHalfScreen and the speaking goods info are
         * never read here and must be set by callers.
         */
        public static OperationItemInfo parse(String resStr, String reqId) {
            OperationItemInfo item = new OperationItemInfo();
            item.setXmRequestId(reqId);
            try {
                JSONObject jsonObject = new JSONObject(resStr);
                if (jsonObject.has("imageUrl")) {
                    item.imageUrl = jsonObject.optString("imageUrl");
                }
                if (jsonObject.has("targetUrl")) {
                    item.targetUrl = jsonObject.optString("targetUrl");
                }
                if (jsonObject.has("id")) {
                    // optLong keeps ids beyond the int range, unlike setId, which only accepts an
                    // int.
                    item.id = jsonObject.optLong("id");
                }
                if (jsonObject.has("showPopup")) {
                    item.showPopup = jsonObject.optInt("showPopup");
                }
                if (jsonObject.has("webViewUrl")) {
                    item.webViewUrl = jsonObject.optString("webViewUrl");
                }
                if (jsonObject.has("urlType")) {
                    item.urlType = jsonObject.optInt("urlType");
                }
                if (jsonObject.has("rollupImage")) {
                    item.rollupImage = jsonObject.optString("rollupImage");
                }
                if (jsonObject.has("rollupLink")) {
                    item.rollupLink = jsonObject.optString("rollupLink");
                }
                if (jsonObject.has("title")) {
                    item.title = jsonObject.optString("title");
                }
                if (jsonObject.has("holdDuration")) {
                    // The -1 fallback applies when the key exists but its value is not numeric.
                    item.holdDuration = jsonObject.optInt("holdDuration", -1);
                }
                if (jsonObject.has("extendPendant")) {
                    // Falls back to EXTENT_TYPE_UNSPECIFIED (0) when the value is not numeric.
                    item.extendPendant = jsonObject.optInt("extendPendant", ExtendType.EXTENT_TYPE_UNSPECIFIED);
                }
            } catch (Exception ignore) {
            }

            return item;
        }

        /**
         * Image items need a non-empty imageUrl, and every other url type needs a webViewUrl or
         * attached speaking goods info. Example: a type 3 item with no webViewUrl becomes
         * available once setLiveSpeakingGoodsInfo receives a non-null value.
         */
        public boolean available() {
            if (isImage()) {
                return !TextUtils.isEmpty(getImageUrl());
            }
            return !TextUtils.isEmpty(getWebViewUrl()) || getLiveSpeakingGoodsInfo() != null;
        }


        @Override
        public OperationItemInfo getData() {
            return this;
        }

        public int getExtendPendant() {
            return extendPendant;
        }

        @Override
        public int getHoldDuration() {
            return holdDuration;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public LiveSpeakingGoodsInfo getLiveSpeakingGoodsInfo() {
            return mLiveSpeakingGoodsInfo;
        }

        public int getPosition() {
            return position;
        }

        public String getRollupImage() {
            return rollupImage;
        }

        public String getRollupLink() {
            return rollupLink;
        }

        /**
         * Any non-zero value counts; for example, 2 gives true.
         */
        public boolean getShowPopup() {
            return showPopup != 0;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getUrlType() {
            return urlType;
        }

        /**
         * Items with different UrlType values therefore report different view types to the pager.
         */
        @Override
        public int getViewType() {
            return getUrlType();
        }

        public String getWebViewUrl() {
            return webViewUrl;
        }

        /**
         * Null is replaced by an empty string and stored.
         */
        public String getXmRequestId() {
            if (xmRequestId == null) {
                xmRequestId = "";
            }
            return xmRequestId;
        }

        /**
         * True for url type 3, the kind whose availability can come from attached speaking goods
         * info instead of a webViewUrl.
         */
        public boolean isExplain() {
            return getUrlType() == UrlType.TYPE_EXPLAIN;
        }

        public boolean isImage() {
            return getUrlType() == UrlType.URL_TYPE_IMAGE;
        }

        /**
         * The int widens into the long field; LiveOperatorDataUtil passes -1.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLiveSpeakingGoodsInfo(LiveSpeakingGoodsInfo liveSpeakingGoodsInfo) {
            mLiveSpeakingGoodsInfo = liveSpeakingGoodsInfo;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRollupLink(String rollupLink) {
            this.rollupLink = rollupLink;
        }

        public void setShowPopup(int showPopup) {
            this.showPopup = showPopup;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setWebViewUrl(String webViewUrl) {
            this.webViewUrl = webViewUrl;
        }

        public void setXmRequestId(String xmRequestId) {
            this.xmRequestId = xmRequestId;
        }

        @NonNull
        @Override
        public String toString() {
            return "OperationItemInfo{" +
                    "id=" + id +
                    ", urlType=" + urlType +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", rollupImage='" + rollupImage + '\'' +
                    ", targetUrl='" + targetUrl + '\'' +
                    ", webViewUrl='" + webViewUrl + '\'' +
                    ", rollupLink='" + rollupLink + '\'' +
                    ", isOpenHalfScreen=" + isOpenHalfScreen +
                    ", position=" + position +
                    ", title='" + title + '\'' +
                    ", holdDuration=" + holdDuration +
                    ", extendPendant=" + extendPendant +
                    ", xmRequestId='" + xmRequestId + '\'' +
                    ", mLiveSpeakingGoodsInfo=" + mLiveSpeakingGoodsInfo +
                    '}';
        }

        /**
         * SOURCE retention drops the annotation from compiled classes, and its int members are
         * compile-time constants copied into callers. It names the extendPendant values 0 and 1.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ExtendType {
            //不需要做特殊处理
            int EXTENT_TYPE_UNSPECIFIED = 0;
            //半屏H5
            int EXTENT_TYPE_HALF = 1;
        }

        /**
         * Values for urlType; isImage compares against 0 and isExplain against 3.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface UrlType {
            /**
             * 图片
             */
            int URL_TYPE_IMAGE = 0;
            /**
             * webView
             */
            int URL_TYPE_WEBVIEW = 1;
            /**
             * 讲解类型
             */
            int TYPE_EXPLAIN = 3;
        }

    }
}
