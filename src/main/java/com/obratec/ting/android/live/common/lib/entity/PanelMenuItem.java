/*
 * Menu item for a panel. It is built by hand from a name and a local drawable id, or filled from a
 * server RoomMenuData.MenuList entry by covertModel. All fields are public and mutable, and
 * sceneType starts as NORMAL.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PanelMenuItem {

    public String name;
    public int drawableId;
    public String drawableUrl;
    public MoreMenuSceneType sceneType = MoreMenuSceneType.NORMAL;
    public boolean showRedPoint;
    /**
     * Set by neither constructor nor covertModel, so it stays 0 unless a caller assigns it.
     */
    public int mTextColor;


    /**
     * Item点击跳转URL
     */
    public String clickUrl;

    /**
     * 对应后台返回 id
     */
    public int id;

    /**
     * 跳转的类型 H5 / iTing
     */
    public int clickType;

    /**
     * 如果不可跳转，显示的类型
     */
    public int code;

    /**
     * 如果不可跳转，对应的描述
     */
    public String clickDesc;

    /**
     * 游戏的ID
     */
    public String gameId;


    public PanelMenuItem() {
    }

    public PanelMenuItem(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    /**
     * H5 / iTing 点击类型。
     */
    @IntDef({MoreMenuClickType.TYPE_H5, MoreMenuClickType.TYPE_ITING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MoreMenuClickType {
        /**
         * H5 类型
         */
        int TYPE_H5 = 1;
        /**
         * ITing 类型
         */
        int TYPE_ITING = 2;
    }

    /**
     * 0 allows the jump to clickUrl; 1 means clickDesc is shown instead.
     */
    @IntDef({MenuClickCode.TYPE_CAN_JUMP, MenuClickCode.TYPE_DESC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuClickCode {

        /**
         * 能够点击跳转
         */
        int TYPE_CAN_JUMP = 0;
        /**
         * 不能点击跳转，展示描述
         */
        int TYPE_DESC = 1;

    }

    /**
     * Copies the MenuList entry into fields with different names: iconUrl goes to drawableUrl,
     * redPoint to showRedPoint, url to clickUrl, urlType to clickType and desc to clickDesc. It
     * leaves drawableId, sceneType and mTextColor as they were and does not copy category.
     */
    public void covertModel(RoomMenuData.MenuList menuList) {
        name = menuList.name;
        drawableUrl = menuList.iconUrl;
        showRedPoint = menuList.redPoint;
        clickUrl = menuList.url;
        // The long id is narrowed to its low 32 bits, so 4294967297 becomes 1.
        id = (int) menuList.id;
        clickType = menuList.urlType;
        code = menuList.code;
        clickDesc = menuList.desc;
        gameId = menuList.gameId;

    }
}
