/*
 * Describes the grid layout of one emoji page: columns, rows and item height. A new page uses the
 * dynamic layout, 4 columns by 2 rows with item height 105. newDefaultEmoji switches to 7 by 4
 * with item height 35. Callers fill mEmojiBeanList directly.
 */
package com.obratec.ting.android.live.common.input.emoji;

import java.util.List;

public class EmotionPage implements IEmojiPage {
    public static  int LIVE_DEFAULT_EMOJI_COLUMN = 7;
    public static  int LIVE_DEFAULT_EMOJI_ROW = 4;
    public static  int LIVE_DYNAMIC_EMOJI_COLUMN = 4;
    public static  int LIVE_DYNAMIC_EMOJI_ROW = 2;
    public static  int LIVE_DYNAMIC_EMOJI_SIZE_DP = 58;
    public static  int LIVE_DYNAMIC_EMOJI_ITEM_HEIGHT_DP = 105;
    /**
     * Evaluated once at class initialization: 7*4 = 28 and 4*2 = 8. Because the statics are not
     * final, later changes to a column or row value do not update these products.
     */
    public static  int LIVE_DEFAULT_COUNT_PER_PAGE = LIVE_DEFAULT_EMOJI_COLUMN*LIVE_DEFAULT_EMOJI_ROW;
    public static  int LIVE_DYNAMIC_COUNT_PER_PAGE = LIVE_DYNAMIC_EMOJI_COLUMN*LIVE_DYNAMIC_EMOJI_ROW;

    public int columnsNum = LIVE_DYNAMIC_EMOJI_COLUMN;
    public int rowNum = LIVE_DYNAMIC_EMOJI_ROW;
    /**
     * Read only when isDefault is true; a dynamic page ignores this 58.
     */
    public int height = LIVE_DYNAMIC_EMOJI_SIZE_DP;

    public List<IEmojiItem> mEmojiBeanList;
    public boolean isDefault;

    public static IEmojiPage newDefaultEmoji() {
        EmotionPage defaultEmojiPage = new EmotionPage();
        defaultEmojiPage.isDefault = true;
        defaultEmojiPage.columnsNum = LIVE_DEFAULT_EMOJI_COLUMN;
        defaultEmojiPage.rowNum = LIVE_DEFAULT_EMOJI_ROW;
        defaultEmojiPage.height = 35;
        return defaultEmojiPage;
    }

    @Override
    public int getColumnsNum() {
        return columnsNum;
    }
    /**
     * A default page returns its height field (35 from newDefaultEmoji). Every other page returns
     * the fixed 105, whatever height holds.
     */
    @Override
    public int getEmojiItemHeight() {
        if (isDefault) {
            return height;
        }
        return LIVE_DYNAMIC_EMOJI_ITEM_HEIGHT_DP;
    }

    @Override
    public List<IEmojiItem> getEmojiList() {
        return mEmojiBeanList;
    }

    @Override
    public int getRowNum() {
        return rowNum;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

}
