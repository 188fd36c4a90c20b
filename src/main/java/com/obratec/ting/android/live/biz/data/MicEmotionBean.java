/*
 * Describes one emoji group: its rank, cover image, group id and entries. EmojiBean exposes its
 * fields through IEmojiItem getters. Two entries are equal when their id, parentId, type, name and
 * bgImagePath all match. An entry with the random flag and a non-empty subEmojis list resolves to
 * a randomly picked child when it is sent.
 */
package com.obratec.ting.android.live.biz.data;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public class MicEmotionBean {
    public int rank;
    public String headCoverPath;
    public int groupId;
    public List<EmojiBean> emojis;

    public static class EmojiBean implements IEmojiItem {
        public int id;
        private String emotionDescription;
        public String name;
        public String iconPath;
        public int type;
        public int parentId;
        public String bgImagePath;
        private int bgImageWidth;
        private int bgImageHeight;

        /**
         * Display size defaults to 30 by 30 until the chainable setWidth or setHeight changes it.
         */
        private int width = 30;
        private int height = 30;

        public int childRank;

        /**
         * Child emojis are read by getRandomEmoji and by the grid adapter's marker check.
         */
        public List<MicEmotionBean.EmojiBean> subEmojis;
        public int expressionUseType;
        public int allowedUserType;
        private String referUrl;

        private boolean isRandom;

        // 标记可选择的方式
        public static final int CHOOSE_TYPE_BY_USER = 0; // 用户选择
        public static final int CHOOSE_TYPE_BY_SYS_RANDOM = 1; // 系统随机
        public static final int ALLOW_USER_TYPE_ALL = 1;

        public int getAllowedUserType() {
            return allowedUserType;
        }

        public void setAllowedUserType(int allowedUserType) {
            this.allowedUserType = allowedUserType;
        }

        @Override
        public int showType() {
            // Every EmojiBean reports show type 1.
            return 1;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof EmojiBean) {
                EmojiBean other = (EmojiBean) obj;
                if (other.id == this.id) {
                    if (other.parentId == this.parentId) {
                        if (other.type == this.type) {
                            if (Objects.equals(other.name, this.name)) {
                                if (Objects.equals(other.bgImagePath, this.bgImagePath)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash leaves out bgImagePath, which equals still allows: equal beans agree on
            // name, id, type and parentId, so they hash alike. A null name is skipped rather than
            // dereferenced.
            int result = 17;
            if (null != this.name) {
                result = 31 * result + name.hashCode();
            }
            result = 31 * result + id;
            result = 31 * result + type;
            result = 31 * result + parentId;
            return result;
        }

        @Override
        public int getEmotionId() {
            return id;
        }

        @Override
        public String getEmotionGifUrl() {
            return bgImagePath;
        }

        @Override
        public String getEmotionStaticPicUrl() {
            return iconPath;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public float getBgImageAspectRatio() {
            // The ratio is height over width, for example 100 / 200 = 0.5. A zero width yields 1.0
            // instead of dividing by zero.
            return getBgImageWidth() == 0 ? 1.0f : getBgImageHeight() * 1.0f / getBgImageWidth();
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getEmojiType() {
            return type;
        }

        @Override
        public int getGroupId() {
            // The group id comes from parentId, not from the outer bean's groupId.
            return parentId;
        }

        public void setBgImageWidth(int bgImageWidth) {
            this.bgImageWidth = bgImageWidth;
        }

        public int getBgImageWidth() {
            return bgImageWidth;
        }

        public int getBgImageHeight() {
            return bgImageHeight;
        }

        public void setBgImageHeight(int bgImageHeight) {
            this.bgImageHeight = bgImageHeight;
        }

        @Override
        public void isRandomGift(boolean isRandom) {
            this.isRandom = isRandom;
        }

        @Override
        public boolean isRandomGif() {
            return isRandom;
        }

        @Override
        public IEmojiItem getRandomEmoji() {
            // With the random flag set and children present, the method picks one child uniformly.
            // For size 3, nextInt gives 0, 1 or 2, so the bounds check holds. Otherwise it returns
            // this bean itself.
            if (isRandomGif() && !CommonUtils.isCollectionEmpty(subEmojis)) {
                int index;
                int size = subEmojis.size();
                Random random = new Random();
                index = random.nextInt(size);
                LiveCommonUtils2.LiveLog.logInfo("getRandomEmoji: " + index);
                if (index >= 0 && index < size) {
                    return subEmojis.get(index);
                }
            } else {
                return this;
            }
            return null;
        }

        @Override
        public String getEmotionDescription() {
            return emotionDescription;
        }

        public void setEmotionDescription(String emotionDescription) {
            this.emotionDescription = emotionDescription;
        }

        @Override
        public String getReferUrl() {
            return referUrl;
        }

        public void setReferUrl(String referUrl) {
            this.referUrl = referUrl;
        }

        /**
         * These setters return this so calls can be chained.
         */
        public EmojiBean setWidth(int width) {
            this.width = width;
            return this;
        }

        public EmojiBean setHeight(int height) {
            this.height = height;
            return this;
        }

        public EmojiBean setName(String name) {
            this.name = name;
            return this;
        }
    }
}
