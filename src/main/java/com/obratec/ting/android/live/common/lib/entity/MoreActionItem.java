/*
 * Holds one more-menu action: a label, a local drawable or an icon URL, a red-point flag, and what
 * a click does, given as a URL with its type, or a code that chooses between jumping and showing a
 * description. Two covertModel overloads fill it from either server shape,
 * MoreMenuModel.LiveMoreMenus or LiveMenuData.MenuList.
 */
package com.obratec.ting.android.live.common.lib.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MoreActionItem {

    public String name;
    public int drawableId;
    public String drawableUrl;
    public int mTextColor;
    public boolean showRedPoint;
    public String clickUrl;
    /**
     * 直播间更多菜单ID
     */
    public int id;
    @MoreMenuClickType
    public int clickType;
    public String clickDesc;
    @MoreMenuClickCode
    public int code;//0 可跳转，1 提示desc

    /**
     * Defaults to NORMAL, and neither covertModel overload changes it.
     */
    public MoreMenuSceneType sceneType = MoreMenuSceneType.NORMAL;

    public MoreActionItem(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    public MoreActionItem() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MoreMenuClickType {
        int TYPE_H5 = 1;
        int TYPE_ITING = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MoreMenuClickCode {
        int TYPE_CAN_JUMP = 0;
        int TYPE_DESC = 1;
    }


    /**
     * Copies the name, icon, red point and click fields, and leaves drawableId, mTextColor and
     * sceneType as they were.
     */
    public void covertModel(MoreMenuModel.LiveMoreMenus menu) {
        this.name = menu.name;
        this.drawableUrl = menu.iconUrl;
        this.showRedPoint = menu.redPoint;
        this.clickUrl = menu.url;
        this.id = menu.id;
        this.clickType = menu.urlType;
        this.code = menu.code;
        this.clickDesc = menu.desc;
    }

    public void covertModel(LiveMenuData.MenuList menu) {
        this.name = menu.name;
        this.drawableUrl = menu.iconUrl;
        this.showRedPoint = menu.redPoint;
        this.clickUrl = menu.url;
        // The long id is narrowed to int, so an id beyond the int range keeps only its low 32
        // bits.
        this.id = (int) menu.id;
        this.clickType = menu.urlType;
        this.code = menu.code;
        this.clickDesc = menu.desc;
    }


}
