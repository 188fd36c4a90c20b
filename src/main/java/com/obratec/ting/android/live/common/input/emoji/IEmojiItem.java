/*
 * Contract for one emoji in the live panel: ids, gif and static image URLs, size, aspect ratio,
 * and random support. Here getRandomEmoji may return a sub item, and isRandomGift sets the flag
 * rather than reading it.
 */
package com.obratec.ting.android.live.common.input.emoji;

import java.io.Serializable;

public interface IEmojiItem extends Serializable {
    int SHOW_TYPE_ON_MESSAGE = 0; // 在消息上
    int SHOW_TYPE_ON_MIC = 1;     // 在麦位上

    int getEmotionId();

    String getEmotionGifUrl();

    String getEmotionStaticPicUrl();
    int getGroupId();

    String getEmotionDescription();

    float getBgImageAspectRatio();

    int getWidth();

    int getHeight();

    boolean isRandomGif();

    void isRandomGift(boolean isRandom);

    String getName();

    IEmojiItem getRandomEmoji();

    int getEmojiType();

    int showType();

    String getReferUrl();
}
