/*
 * Models one live-room emoji package (a tab) and its emojis, and builds a list of packages from a
 * server JSON reply. parseMyEmojisFromJson first stores a true red-dot flag in TingDataStore for
 * every id in "redpointSet". It then creates each package and reads that flag back through
 * getRedPointIdFromLocal, so a group listed in the same reply gets its dot. Each EmojiBean child
 * records the package groupId as its parent id. A child with a non-empty "subEmoticons" array
 * becomes a random emoji, and getRandomEmoji picks one of its sub beans. getItem and getSubItem do
 * linear searches over these lists.
 */
package com.obratec.ting.android.live.common.input.emoji;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import app.util3.TingDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.resources2.DrawableIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情包
 *   表情包一般显示一个头图展示
 * 内含多个表情
 */
public class EmotionPackage implements IEmojiTab {
    /**
     * Prefix of the per-tab red-dot keys; the full key is the prefix followed by the tab id in
     * decimal, so tab 12 uses "live_emoji_tab12".
     */
    public static final String SP_EMOJI_TAB = "live_emoji_tab";

    /**
     * Read from the JSON "groupId" key. getId widens it to long for IEmojiTab, and parsing copies
     * it into each child bean's parentId.
     */
    private int groupId;
    /**
     * 头封图片地址
     */
    private String headCoverPath;

    /**
     * Null until setEmojis is called. Parsing sets an empty list when "childList" is present but
     * is not an array.
     */
    private List<EmojiBean> emojis;

    private int startPosition; //这个表情包的第一个表情 在所有表情中的序号 用作找图标

    /**
     * Only set from outside through setPageCount; nothing in this class derives it.
     */
    private int pageCount;

    private int positionInTab;// 这个表情 在所属分类的pager里面是第几个

    /**
     * Not set during parsing; only getRank and setRank touch it.
     */
    private int rank;

    /**
     * Drawable used by newDefaultTab. Parsed packages leave it at 0 and supply headCoverPath
     * through getIconUrl instead.
     */
    private int iconResId;

    /**
     * Holds the flag read from TingDataStore at parse time. showRedDot(boolean) changes only this
     * field and does not write back to storage.
     */
    public boolean showRedDot = false;

    public List<EmojiBean> getEmojis() {
        return emojis;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getHeadCoverPath() {
        return headCoverPath;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String getIconUrl() {
        return headCoverPath;
    }

    @Override
    public long getId() {
        return groupId;
    }



    /**
     * Matches beanId against the template id of the top-level beans only, in list order, so the
     * first duplicate wins. Sub emojis are not searched here (see getSubItem). Returns null when
     * the list is null, is empty, or has no match. The cast is sound because emojis is declared as
     * List<EmojiBean>.
     */
    public IEmojiItem getItem(int beanId) {
        if (CommonUtils.isCollectionEmpty(getEmojis())) {
            return null;
        }

        for (IEmojiItem emojiItem : getEmojis()) {
            if (EmojiBean.getBeanId((EmotionPackage.EmojiBean) emojiItem) == beanId) {
                return emojiItem;
            }
        }

        return null;
    }


    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public int getPositionInTab() {
        return positionInTab;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public int getStartPosition() {
        return startPosition;
    }

    /**
     * Looks only inside each top-level bean's sub list and returns the first sub item whose
     * emotion id equals subId. A top-level bean with that id is not itself returned. Returns null
     * when nothing matches.
     */
    public IEmojiItem getSubItem(int subId) {
        if (CommonUtils.isCollectionEmpty(getEmojis())) {
            return null;
        }

        for (IEmojiItem emojiItem : getEmojis()) {
            EmojiBean bean = (EmojiBean) emojiItem;
            if (!CommonUtils.isCollectionEmpty(bean.getSubEmojis())) {
                for (IEmojiItem subEmojiItem: bean.getSubEmojis()) {
                    if (subEmojiItem.getEmotionId() == subId) {
                        return subEmojiItem;
                    }
                }
            }
        }


        return null;
    }

    public void setEmojis(List<EmojiBean> emojis) {
        this.emojis = emojis;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHeadCoverPath(String headCoverPath) {
        this.headCoverPath = headCoverPath;
    }

    /**
     * Returns this so calls can be chained, as newDefaultTab does; setPositionInTab and
     * setStartPosition work the same way.
     */
    public EmotionPackage setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public EmotionPackage setPositionInTab(int positionInTab) {
        this.positionInTab = positionInTab;
        return this;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public EmotionPackage setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    @Override
    public boolean showRedDot() {
        return showRedDot;
    }

    @Override
    public void showRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    /**
     * Returns the stored boolean flag for the tab, not an id, read under SP_EMOJI_TAB + tabId, and
     * logs it. This is the same key that saveRedPointIdToLocal writes.
     */
    public static boolean getRedPointIdFromLocal(long tabId) {
        boolean isShow = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBoolean2(SP_EMOJI_TAB + tabId);
        LiveCommonUtils2.LiveLog.logInfo("getRedPointIdFromLocal: " + tabId + ", " + isShow);
        return isShow;
    }

    /**
     * Start position and position in tab are both 0, and a bundled drawable is the icon. groupId
     * stays 0 and emojis stay null, so getItem on this tab returns null.
     */
    public static IEmojiTab newDefaultTab() {
        EmotionPackage defaultTab = new EmotionPackage();
        defaultTab.setStartPosition(0);
        defaultTab.setPositionInTab(0);
        defaultTab.setIconResId(DrawableIds.live_icon_emoj_default);
        return defaultTab;
    }

    @Nullable
    public static List<EmotionPackage> parseMyEmojisFromJson(String responseText) {
        // Returns null for empty input, for a reply that fails the ret/data checks, when
        // "emoticonList" is missing, not an array or empty, and when the text is not valid JSON
        // (the JSONException is printed). Otherwise it returns one package per entry that has
        // "childList".
        if (TextUtils.isEmpty(responseText)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(responseText);
            // org.json optInt yields 0 for a missing key, so a reply without "ret" is treated as
            // success. A "data" key whose value is not an object is caught by the null check
            // below.
            if (object.optInt("ret") == 0 && object.has("data")) {
                JSONObject dataObject = object.optJSONObject("data");
                if (dataObject == null) {
                    return null;
                }

                // Runs before any package is built, so the lookup during package parsing sees
                // these ids. This parse only ever writes true; it never clears a flag.
                if(dataObject.has("redpointSet")){
                    JSONArray idsArray = dataObject.optJSONArray("redpointSet");
                    if (idsArray != null) {
                        int size = idsArray.length();
                        List<Long> pointIds = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            // org.json optLong yields 0 for an element that cannot be read as a
                            // number, so such an entry sets the flag for id 0.
                            long pointId = idsArray.optLong(i);
                            saveRedPointIdToLocal(pointId, true);
                            pointIds.add(pointId);
                        }
                    }

                }


                // Without this key the method falls through and returns null, even though the
                // red-dot flags above were already saved.
                if (dataObject.has("emoticonList")) {
                    JSONArray array = dataObject.optJSONArray("emoticonList");
                    if (array == null) {
                        return null;
                    }

                    int arrayLength = array.length();
                    if (arrayLength == 0) {
                        return null;
                    }

                    List<EmotionPackage> emotionPackages = new ArrayList<>(arrayLength);

                    for (int i = 0; i < arrayLength; i ++ ) {
                        JSONObject obj = array.optJSONObject(i);
                        final EmotionPackage emotionPackage = new EmotionPackage();

                        // The red-dot lookup happens only when "groupId" exists. Otherwise groupId
                        // stays 0 and showRedDot stays false.
                        if (obj.has("groupId")) {
                            emotionPackage.setGroupId(obj.optInt("groupId"));


                            // Because storage persists, a group saved as true by an earlier parse
                            // still shows its dot, even if this reply does not list it.
                            emotionPackage.showRedDot(  getRedPointIdFromLocal(emotionPackage.getGroupId()));
                        }

                        if (obj.has("headCoverPath")) {
                            emotionPackage.setHeadCoverPath(obj.optString("headCoverPath"));
                        }

                        // An entry without "childList" is left out of the result. A non-array
                        // value is kept with an empty emoji list. So the returned list can be
                        // shorter than emoticonList, and it is empty rather than null when no
                        // entry has "childList".
                        if (obj.has("childList")) {
                            JSONArray detailArray = obj.optJSONArray("childList");
                            if (detailArray == null) {
                                emotionPackage.setEmojis(new ArrayList<EmojiBean>());
                                emotionPackages.add(emotionPackage);
                            } else {
                                List<EmojiBean> detailBeens = new ArrayList<>(detailArray.length());

                                // parentId is set before anything else. Each field is copied only
                                // if its key is present; absent keys keep the defaults (width and
                                // height 30, flags false, id 0).
                                for (int j = 0; j < detailArray.length(); j++) {
                                    EmojiBean detailBean = new EmojiBean();
                                    detailBean.setParentId(emotionPackage.getGroupId());
                                    JSONObject detailObj = detailArray.optJSONObject(j);
                                    if (detailObj.has("bgImagePath")) {
                                        detailBean.setBgImagePath(detailObj.optString("bgImagePath"));
                                    }

                                    if(detailObj.has("bgImageWidth")){
                                        detailBean.setBgImageWidth(detailObj.optInt("bgImageWidth"));
                                    }

                                    if(detailObj.has("bgImageHeight")){
                                        detailBean.setBgImageHeight(detailObj.optInt("bgImageHeight"));
                                    }

                                    if(detailObj.has("iconPath")){
                                        detailBean.setIconPath(detailObj.optString("iconPath"));
                                    }
                                    if(detailObj.has("templateId")){
                                        // templateId becomes the bean id that getItem compares and
                                        // getEmotionId returns.
                                        detailBean.setId(detailObj.optInt("templateId"));
                                    }
                                    if(detailObj.has("name")){
                                        detailBean.setName(detailObj.optString("name"));
                                    }
                                    if(detailObj.has("remainTimeDesc")){
                                        detailBean.setRemainTimeDesc(detailObj.optString("remainTimeDesc"));
                                    }
                                    if(detailObj.has("chargeFlag")){
                                        detailBean.setChargeFlag(detailObj.optBoolean("chargeFlag"));
                                    }
                                    if(detailObj.has("limitTimeFlag")){
                                        detailBean.setLimitTimeFlag(detailObj.optBoolean("limitTimeFlag"));
                                    }
                                    if(detailObj.has("allowedUserType")){
                                        detailBean.setAllowedUserType(detailObj.optInt("allowedUserType"));
                                    }

                                    // A non-array value gives an empty sub list and a non-random
                                    // bean. An array of ids gives one sub bean per id, each marked
                                    // random. Sub beans get no parentId, so their getGroupId
                                    // returns 0.
                                    if (detailObj.has("subEmoticons")) {
                                        JSONArray subEmojis = detailObj.optJSONArray("subEmoticons");
                                        if (subEmojis == null) {
                                            detailBean.setSubEmojis(new ArrayList<EmojiBean>());
                                            detailBean.isRandomGift(false);
                                        } else {
                                            List<EmojiBean> subEmojiBeens = new ArrayList<>(subEmojis.length());
                                            for (int k = 0; k < subEmojis.length(); k++) {
                                                // org.json optInt yields 0 for an entry that is not
                                                // a number, so that sub bean gets id 0.
                                                int subEmotionId = subEmojis.optInt(k);
                                                EmojiBean subBean = new EmojiBean();
                                                subBean.setId(subEmotionId);
                                                subBean.isRandomGift(true);
                                                // Copies the parent's value, which is only correct
                                                // because allowedUserType is parsed above. Moving
                                                // that block below this loop would leave every sub
                                                // bean at 0.
                                                subBean.setAllowedUserType(detailBean.getAllowedUserType());
                                                subEmojiBeens.add(subBean);
                                            }

                                            detailBean.setSubEmojis(subEmojiBeens);

                                            // An empty array, such as [], leaves the parent
                                            // non-random, so getRandomEmoji returns the bean
                                            // itself.
                                            detailBean.isRandomGift(!CommonUtils.isCollectionEmpty(subEmojiBeens));
                                        }

                                    }

                                    detailBeens.add(detailBean);
                                }

                                emotionPackage.setEmojis(detailBeens);
                                emotionPackages.add(emotionPackage);
                            }
                        }
                    }
                    return emotionPackages;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes under the same key that getRedPointIdFromLocal reads, and logs the id and flag.
     */
    public static void saveRedPointIdToLocal(long id, boolean isShow) {
        LiveCommonUtils2.LiveLog.logInfo("saveRedPointIdToLocal: " + id + ", " + isShow);
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean(SP_EMOJI_TAB + id, isShow);
    }

    /**
     * 单个表情
     *  一般表情 会展示为一个gif的动态效果，这个bean展示gif
     *  随机表情 没有gif效果 只有一张图展示
     */
    public static class EmojiBean implements IEmojiItem {
        private String bgImagePath;
        private int bgImageWidth;
        private int bgImageHeight;
        /**
         * Display size, 30 by 30 until setSize, setWidth or setHeight is called. Parsing never
         * changes it, and it is separate from bgImageWidth and bgImageHeight.
         */
        private int width =30;
        private int height = 30;
        private String iconPath;
        private int id; //templateId
        private String name;

        /**
         * 表示里面还有子集，子集不一个的表情 就是一堆等级分布的小图标
         */
        private List<EmojiBean> subEmojis;
        private int type;
        private int parentId;
        private String remainTimeDesc; // 倒计时描述
        private boolean chargeFlag; // 是否需要解锁
        private boolean limitTimeFlag; // 是否限时表情
        /**
         * showType returns this value; IEmojiItem declares show types 0 (on message) and 1 (on
         * mic).
         */
        public int allowedUserType;

        private String referUrl;
        private String emotionDescription;

        public int getAllowedUserType() {
            return allowedUserType;
        }

        public void setAllowedUserType(int allowedUserType) {
            this.allowedUserType = allowedUserType;
        }

        @Override
        public int showType() {
            return allowedUserType;
        }
        /**
         * Static accessor used by EmotionPackage.getItem; returns the same value as getId().
         */
        static int getBeanId(EmojiBean emojiBean) {
            return emojiBean.id;
        }

        @Override
        public float getBgImageAspectRatio() {
            // Height divided by width: 200 wide and 100 high gives 0.5. A width of 0 returns 1
            // instead of an infinite or NaN float ratio.
            if (getBgImageWidth() == 0) {
                return 1;
            }

            return getBgImageHeight()/(getBgImageWidth()*1.0f);
        }

        public int getBgImageHeight() {
            return bgImageHeight;
        }

        public String getBgImagePath() {
            return bgImagePath;
        }

        public int getBgImageWidth() {
            return bgImageWidth;
        }

        /**
         * 随机表情 的 子集表情 有个排位
         */
        private int childRank;

        public int getChildRank() {
            return childRank;
        }

        public void setChildRank(int childRank) {
            this.childRank = childRank;
        }

        @Override
        public int getEmojiType() {
            return type;
        }

        @Override
        public String getEmotionDescription() {
            return emotionDescription;
        }

        @Override
        public String getEmotionGifUrl() {
            return bgImagePath;
        }

        @Override
        public int getEmotionId() {
            return id;
        }

        @Override
        public String getEmotionStaticPicUrl() {
            return iconPath;
        }

        @Override
        public int getGroupId() {
            return parentId;
        }

        @Override
        public int getHeight() {
            return height;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        @Override
        public IEmojiItem getRandomEmoji() {
            // Returns this for a non-random bean or for a null or empty sub list. Otherwise it
            // picks a sub bean uniformly with a new Random each call; with 3 subs, nextInt(3)
            // gives index 0, 1 or 2.
            boolean isValid =  isRandomGif() && !CommonUtils.isCollectionEmpty(getSubEmojis());
            if (!isValid) {
                return this;
            }

            int len = getSubEmojis().size();
            int index = new Random().nextInt(len);
            LiveCommonUtils2.LiveLog.logInfo("getRandomEmoji: " + index);
            if (index < 0 || index >= len) {
                return null;
            }

            return getSubEmojis().get(index);
        }

        @Override
        public String getReferUrl() {
            return referUrl;
        }

        public String getRemainTimeDesc() {
            return remainTimeDesc;
        }

        public List<EmojiBean> getSubEmojis() {
            return subEmojis;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getWidth() {
            return width;
        }

        public boolean isChargeFlag() {
            return chargeFlag;
        }

        public boolean isLimitTimeFlag() {
            return limitTimeFlag;
        }

        /**
         * isRandom and isRandomGif read the same flag that isRandomGift and setRandom write.
         */
        public boolean isRandom() {
            return isRandom;
        }

        @Override
        public boolean isRandomGif() {
            return isRandom;
        }

        @Override
        public void isRandomGift(boolean random) {
            isRandom = random;
        }

        public void setBgImageHeight(int bgImageHeight) {
            this.bgImageHeight = bgImageHeight;
        }

        public void setBgImagePath(String bgImagePath) {
            this.bgImagePath = bgImagePath;
        }

        public void setBgImageWidth(int bgImageWidth) {
            this.bgImageWidth = bgImageWidth;
        }

        public void setChargeFlag(boolean chargeFlag) {
            this.chargeFlag = chargeFlag;
        }

        public void setEmotionDescription(String emotionDescription) {
            this.emotionDescription = emotionDescription;
        }

        public EmojiBean setHeight(int height) {
            this.height = height;
            return this;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitTimeFlag(boolean limitTimeFlag) {
            this.limitTimeFlag = limitTimeFlag;
        }

        public EmojiBean setName(String name) {
            this.name = name;
            return this;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        /**
         * 是否是随机表情（子表情都只有一张图）
         */
        private boolean isRandom;

        public void setRandom(boolean random) {
            isRandom = random;
        }

        public void setReferUrl(String referUrl) {
            this.referUrl = referUrl;
        }

        public void setRemainTimeDesc(String remainTimeDesc) {
            this.remainTimeDesc = remainTimeDesc;
        }

        /**
         * Sets width and height together: setSize(40) gives a 40 by 40 item.
         */
        public EmojiBean setSize(int size) {
            this.width = size;
            this.height = size;
            return this;
        }

        public void setSubEmojis(List<EmojiBean> subEmojis) {
            this.subEmojis = subEmojis;
        }

        public void setType(int type) {
            this.type = type;
        }

        public EmojiBean setWidth(int width) {
            this.width = width;
            return this;
        }

    }
}
