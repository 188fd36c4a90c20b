/*
 * Holds the room's menu data and a list of interactive game entries. It answers whether any menu
 * item in a given interaction category has a red point. The game list starts as an empty list, but
 * the setter can replace it with any list or with null.
 */
package com.obratec.ting.android.live.hall.entity;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;

import java.util.ArrayList;
import java.util.List;

public class LiveEntMenuData {
    private List<RoomMenuData.MenuList> mInteractiveGameList;
    private RoomMenuData menuData;

    public LiveEntMenuData() {
        mInteractiveGameList = new ArrayList<>();
    }

    public List<RoomMenuData.MenuList> getInteractiveGameList() {
        return mInteractiveGameList;
    }

    public void setInteractiveGameList(List<RoomMenuData.MenuList> interactiveGameList) {
        this.mInteractiveGameList = interactiveGameList;
    }

    public RoomMenuData getMenuData() {
        return menuData;
    }

    public void setMenuData(RoomMenuData menuData) {
        this.menuData = menuData;
    }

    /**
     * Checks every interaction category whose id matches and returns true on the first menu item
     * with redPoint set. For example, category 4 with items whose flags are false and true returns
     * true. A null menuData returns false. roomMenuList, and the menuList of each matching
     * category, are used without a null check, so they must be set.
     */
    public boolean hadInteractiveRedPoint(long categoryId) {
        if (menuData == null) {
            return false;
        }
        List<RoomMenuData.InteractionMenus> interactionMenus = menuData.roomMenuList.interactionMenus;
        if (interactionMenus != null && !CommonUtils.isCollectionEmpty(interactionMenus)) {
            for (RoomMenuData.InteractionMenus menus : interactionMenus) {
                if (menus.categoryId == categoryId) {
                    for (RoomMenuData.MenuList menuList : menus.menuList) {
                        if (menuList.redPoint) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public @interface IInteractiveType {
        long TYPE_INTERACTION = 1;
        long TYPE_RANK_LIST = 2;
        long TYPE_INTERACTION_NEW = 3;
        long TYPE_GAME = 4;
    }

    public @interface IEntModeType {
        int TYPE_LOVE = 1;
        int TYPE_BATTLE = 2;
        int TYPE_GUEST = 3;
        int TYPE_ROOM_PK = 4;
    }
}
