/*
 * Holds one more-menu entry for display: name, local drawable or icon URL, red point, click URL
 * with its type and code, category and an on/off state. convert fills it from a
 * LiveMenuData.MenuList, and getTextColor picks the label colour from stateOff.
 */
package com.obratec.ting.android.live.common.lib.entity;

import android.graphics.Color;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MoreMenuItem {



    public String name;
    public int drawableId;
    /**
     * 直播间更多菜单ID
     */
    public long id;
    /**
     * 菜单分类
     */
    public int category;

    public String iconUrl;
    public boolean redPoint;
    public String url;
    @MoreMenuClickType
    public int urlType;

    // 关闭状态，决定文字颜色
    public boolean stateOff;

    /**
     * Neither convert nor toString touches tipText.
     */
    public String tipText;
    public String desc;
    @MoreMenuClickCode
    public int code;//0 可跳转，1 提示desc

    /**
     * Defaults to NORMAL, and convert leaves it unchanged.
     */
    public MoreMenuSceneType sceneType = MoreMenuSceneType.NORMAL;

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
     * These two strings are shared by every instance and parsed on each getTextColor call; they
     * are public and not final, so changing one changes the colour of every item.
     */
    public static String stateOffTextColor = "#FF5254";
    /**
     * Color.parseColor reads eight digits as #AARRGGBB, so this value is white with alpha 0x8C.
     */
    public static String stateOnTextColor = "#8CFFFFFF";

    public MoreMenuItem() {
    }

    public MoreMenuItem(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    /**
     * toString leaves out stateOff, tipText and sceneType.
     */
    @Override
    public String toString() {
        return "MoreMenuItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code=" + code +
                ", drawableId=" + drawableId +
                ", category=" + category +
                ", iconUrl='" + iconUrl + '\'' +
                ", redPoint=" + redPoint +
                ", url='" + url + '\'' +
                ", urlType=" + urlType +
                ", desc='" + desc + '\'' +
                '}';
    }

    /**
     * Example: stateOff true gives #FF5254, which parseColor treats as opaque; false gives the
     * semi-transparent white above. An unparsable string here makes parseColor throw
     * IllegalArgumentException.
     */
    public int getTextColor() {
        String color = stateOff ? stateOffTextColor : stateOnTextColor;
        return Color.parseColor(color);
    }

    /**
     * Copies each MenuList field one for one, including category and the long id without
     * narrowing, and leaves drawableId, stateOff, tipText and sceneType untouched.
     */
    public void convert(LiveMenuData.MenuList menu){
        this.id = menu.id;
        this.name = menu.name;
        this.redPoint = menu.redPoint;
        this.url = menu.url;
        this.urlType = menu.urlType;
        this.iconUrl = menu.iconUrl;
        this.code = menu.code;
        this.category = menu.category;
        this.desc = menu.desc;
    }

}
