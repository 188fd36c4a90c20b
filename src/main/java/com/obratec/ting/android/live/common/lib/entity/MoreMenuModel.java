/*
 * Data holder for a more-menu response: tip text and its display flag, red-point flags for the
 * anchor and the user, and a RoomMenuWithTypeMap that keeps separate menu sets for live anchor,
 * live user, hall user and hall anchor. Each set holds interaction and function lists of
 * LiveMoreMenus entries. MoreActionItem.covertModel copies a single LiveMoreMenus into a display
 * item. Apart from toString, none of these classes has logic, and all fields are public.
 */
package com.obratec.ting.android.live.common.lib.entity;

import java.util.List;

public class MoreMenuModel {

    public boolean displayTips;
    public String tips;
    public boolean anchorRedPoint;
    public boolean userRedPoint;

    /**
     * One menu entry from this response; its id is an int here, whereas LiveMenuData.MenuList uses
     * a long.
     */
    public static class LiveMoreMenus {
        public String iconUrl;
        public String name;
        public String url;
        public int urlType;
        public int id;
        public boolean redPoint;
        /**
         * afterVersion has no counterpart in MoreActionItem, and covertModel does not copy it.
         */
        public String afterVersion;
        public int code;//0:可跳转  1:提示Desc
        public String desc;

        @Override
        public String toString() {
            return "LiveMoreMenus{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", urlType=" + urlType +
                    ", id=" + id +
                    ", redPoint=" + redPoint +
                    ", afterVersion='" + afterVersion + '\'' +
                    ", code=" + code +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    /**
     * The four role classes share the same two lists and differ only in their type and toString
     * label, so each role's lists get their own type in RoomMenuWithTypeMap.
     */
    public static class LiveAnchorMenus {
        public List<LiveMoreMenus> interactionMenus;
        public List<LiveMoreMenus> functionMenus;

        /**
         * Like the other role classes, toString prints functionMenus before interactionMenus, the
         * reverse of the field order.
         */
        @Override
        public String toString() {
            return "LiveAnchorMenus{" +
                    "functionMenus=" + functionMenus +
                    ", interactionMenus=" + interactionMenus +
                    '}';
        }
    }

    public static class LiveUserMenus {
        public List<LiveMoreMenus> interactionMenus;
        public List<LiveMoreMenus> functionMenus;

        @Override
        public String toString() {
            return "LiveUserMenus{" +
                    "functionMenus=" + functionMenus +
                    ", interactionMenus=" + interactionMenus +
                    '}';
        }
    }


    public static class HallUserMenus {
        public List<LiveMoreMenus> interactionMenus;
        public List<LiveMoreMenus> functionMenus;

        @Override
        public String toString() {
            return "HallUserMenus{" +
                    "functionMenus=" + functionMenus +
                    ", interactionMenus=" + interactionMenus +
                    '}';
        }
    }


    public static class HallAnchorMenus {
        public List<LiveMoreMenus> interactionMenus;
        public List<LiveMoreMenus> functionMenus;

        @Override
        public String toString() {
            return "HallAnchorMenus{" +
                    "functionMenus=" + functionMenus +
                    ", interactionMenus=" + interactionMenus +
                    '}';
        }
    }


    /**
     * Holds one menu set per role and room kind; any role that is never assigned stays null, and
     * its toString prints null.
     */
    public static class RoomMenuWithTypeMap {
        public LiveAnchorMenus liveAnchorMenus;
        public LiveUserMenus liveUserMenus;
        public HallUserMenus hallUserMenus;
        public HallAnchorMenus hallAnchorMenus;

        @Override
        public String toString() {
            return "RoomMenuWithTypeMap{" +
                    "liveAnchorMenus=" + liveAnchorMenus +
                    ", liveUserMenus=" + liveUserMenus +
                    ", hallUserMenus=" + hallUserMenus +
                    ", hallAnchorMenus=" + hallAnchorMenus +
                    '}';
        }
    }

    public RoomMenuWithTypeMap roomMenuWithTypeMap;

    /**
     * toString prints every top-level field and nests the toString of each role set and entry.
     */
    @Override
    public String toString() {
        return "MoreMenuModel{" +
                "displayTips=" + displayTips +
                ", tips='" + tips + '\'' +
                ", anchorRedPoint=" + anchorRedPoint +
                ", userRedPoint=" + userRedPoint +
                ", roomMenuWithTypeMap=" + roomMenuWithTypeMap +
                '}';
    }
}
