/*
 * Models the live room menu response: a RoomMenuList grouped into interaction, decoration,
 * function and game categories, each holding MenuList entries, plus a tip with its menu id,
 * display flag and type. MenuList is the shape that RoomMenuItem.convert and
 * PanelMenuItem.covertModel copy from.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 直播间左侧菜单
 */
public class RoomMenuData {

    /**
     * May be null; hasGameMenus checks it before reading gameMenus.
     */
    public RoomMenuList roomMenuList;
    public String tips;
    public long tipsMenuId;
    public boolean displayTips;
    @ITipsType
    public int tipsType;

    /**
     * Returns false for a null roomMenuList, a null gameMenus or an empty gameMenus, and true once
     * at least one GameMenus category exists.
     */
    public boolean hasGameMenus() {
        return roomMenuList != null && roomMenuList.gameMenus != null && !roomMenuList.gameMenus.isEmpty();
    }

    @NonNull
    @Override
    public String toString() {
        // Labels itself LiveMenuData and leaves out tipsMenuId.
        return "LiveMenuData{" +
                "tips='" + tips + '\'' +
                ", displayTips=" + displayTips +
                ", tipsType=" + tipsType +
                ", roomMenuList=" + roomMenuList +
                '}';
    }

    public static class RoomMenuList {

        public List<InteractionMenus> interactionMenus;
        public List<DecorationMenus> decorationMenus;
        public List<FunctionMenus> functionMenus;

        public List<GameMenus> gameMenus;

        /**
         * 各分类菜单的红点数量
         */
        public int interactionMenusRedPointCount;
        /**
         * Red point counts exist for three categories; there is no such count for gameMenus.
         */
        public int decorationMenusRedPointCount;
        public int functionMenusRedPointCount;

        @NonNull
        @Override
        public String toString() {
            // Leaves out gameMenus.
            return "RoomMenuList{" +
                    "interactionMenus=" + interactionMenus +
                    ", decorationMenus=" + decorationMenus +
                    ", functionMenus=" + functionMenus +
                    ", interactionMenusRedPointCount=" + interactionMenusRedPointCount +
                    ", decorationMenusRedPointCount=" + decorationMenusRedPointCount +
                    ", functionMenusRedPointCount=" + functionMenusRedPointCount +
                    '}';
        }
    }

    public @interface ITipsType {
        /**
         * 互动
         */
        int TYPE_INTERACTION = 1;

        /**
         * 装扮
         */
        int TYPE_DECORATE = 2;

        int TYPE_MORE = 3;
    }

    public static class InteractionMenus {
        public long categoryId;
        public String categoryName;
        public String displayCategoryName = "互动";
        public List<MenuList> menuList;
    }

    public static class DecorationMenus {
        public long categoryId;
        public String categoryName;
        public String displayCategoryName = "装扮";
        public List<MenuList> menuList;
    }

    public static class FunctionMenus {
        public long categoryId;
        public String categoryName;
        /**
         * Defaults to the same label as InteractionMenus unless the value is overwritten.
         */
        public String displayCategoryName = "互动";
        public List<MenuList> menuList;
    }

    public static class GameMenus {
        public long categoryId;
        public String categoryName;
        /**
         * Each category class keeps its own default displayCategoryName, used until the value is
         * overwritten.
         */
        public String displayCategoryName = "互动约玩";
        public List<MenuList> menuList;
    }

    public static class MenuList {
        /**
         * A long here; PanelMenuItem narrows it to int, while RoomMenuItem keeps it whole.
         */
        public long id;
        public String name;
        public String desc;
        public String url;
        public String iconUrl;
        public boolean redPoint;
        public int category;
        public String gameId;
        /**
         * 跳转的类型 H5 / iTing
         */
        public int urlType;
        /**
         * 如果不可跳转，显示的类型
         */
        public int code;
    }
}
