/*
 * Data holder for a room's operational menu response: tip text with its display flag, type and
 * newest menu id, and a RoomMenuList with interaction, decoration and function categories. Each
 * category holds a list of MenuList entries and has its own red-point count. The fields are public
 * and filled from outside, and the only logic is toString. MoreActionItem.covertModel and
 * MoreMenuItem.convert copy MenuList entries into display items.
 */
package com.obratec.ting.android.live.common.lib.entity;

import java.util.List;

public class LiveMenuData {

    /**
     * The three category classes have the same fields: a category id, its name and the menu
     * entries in it.
     */
    public static class InteractionMenus {
        public long categoryId;
        public String categoryName;
        public List<MenuList> menuList;
    }

    public static class DecorationMenus {
        public long categoryId;
        public String categoryName;
        public List<MenuList> menuList;
    }

    public static class FunctionMenus {
        public long categoryId;
        public String categoryName;
        public List<MenuList> menuList;
    }

    /**
     * urlType and code are copied into fields typed by the click-type and click-code annotations
     * of MoreActionItem and MoreMenuItem; only MoreMenuItem copies category.
     */
    public static class MenuList {
        public String iconUrl;
        public long id;
        public String name;
        public boolean redPoint;
        public String url;
        public int urlType;
        public int code;
        public String desc;
        public int category;

    }

    /**
     * Each of the three category lists has its own red-point count; toString prints all six
     * fields.
     */
    public static class RoomMenuList {
        public List<InteractionMenus> interactionMenus;
        public List<DecorationMenus> decorationMenus;
        public List<FunctionMenus> functionMenus;
        public int interactionMenusRedPointCount;
        public int decorationMenusRedPointCount;
        public int functionMenusRedPointCount;

        @Override
        public String toString() {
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

    public String tips;
    public boolean displayTips;
    /**
     * 该字段来标识下面更多菜单显示哪个标识
     */
    public int tipsType;
    /**
     * 记录最新菜单id
     */
    public long tipsMenuId;

    /**
     * Tip type codes 1 to 3 have the same values as IMoreMenuType, and 4 is added for other tips.
     */
    public @interface ITipsType {
        int TYPE_INTERACTION = 1;
        int TYPE_DECORATE = 2;
        int TYPE_MORE = 3;
        int TYPE_OTHER = 4;
    }

    public RoomMenuList roomMenuList;

    /**
     * toString leaves out tipsMenuId.
     */
    @Override
    public String toString() {
        return "LiveMenuData{" +
                "tips='" + tips + '\'' +
                ", displayTips=" + displayTips +
                ", tipsType=" + tipsType +
                ", roomMenuList=" + roomMenuList +
                '}';
    }

}
