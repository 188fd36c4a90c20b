/*
 * Menu item for the live room more panel. It is built with a name, drawable and MenuActionType for
 * local actions, or filled from a server MenuList by convert. getTextColor picks one of two shared
 * color strings by stateOff, and isGame tests actionType alone. Nested IntDefs name click types
 * and click codes, and MenuActionType lists the action kinds.
 */
package com.obratec.ting.android.live.common.lib.entity;

import android.graphics.Color;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播 More Fragment Item
 */
public class RoomMenuItem {

    /**
     * 文字颜色：开启的颜色
     */
    public static String stateOnTextColor = "#8CFFFFFF";
    /**
     * 文字颜色：关闭的颜色
     */
    public static String stateOffTextColor = "#FF5254";

    public String name;
    public int drawableId;
    /**
     * Defaults to NONE, and convert does not change it, so a server-filled item reports NONE
     * unless a caller sets the type.
     */
    public MenuActionType actionType = MenuActionType.NONE;
    /**
     * false by default, so getTextColor returns the on color.
     */
    public boolean stateOff;
    public MoreMenuSceneType sceneType = MoreMenuSceneType.NORMAL;

    /**
     * 对应后台返回 id
     */
    public long id;

    /**
     * 如果不可跳转，显示的类型
     */
    public int code;

    //后台增加返回，用以区分次行以外的按钮逻辑
    public int category;

    public String iconUrl;

    public boolean redPoint;

    public String url;

    public int urlType;
    /**
     * 不能点击跳转，展示描述
     */
    public String desc;

    /**
     * 游戏的ID
     */
    public String gameId;

    //显示文案
    public String tipText;

    public RoomMenuItem() {
    }

    /**
     * For local items that carry an action type but no server fields.
     */
    public RoomMenuItem(String name, int drawableId, MenuActionType actionType) {
        this.name = name;
        this.drawableId = drawableId;
        this.actionType = actionType;
    }

    /**
     * 根据开关状态返回文字颜色
     *
     * @return 颜色值
     */
    public int getTextColor() {
        // Both color strings are static and not final, so changing one changes the color for every
        // item. Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
        // for any other form.
        if (stateOff) {
            return Color.parseColor(stateOffTextColor);
        }
        return Color.parseColor(stateOnTextColor);
    }

    /**
     * Ignores gameId: a converted entry with a gameId still returns false unless actionType has
     * been set to GAME.
     */
    public boolean isGame(){
        return actionType == MenuActionType.GAME;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out actionType, stateOff, sceneType, gameId and tipText.
        return "RoomMenuItem{" +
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
     * H5 / iTing 点击类型。
     */
    @IntDef({MenuClickType.TYPE_H5, MenuClickType.TYPE_ITING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuClickType {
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
     * 0 allows the jump to url; 1 means desc is shown instead.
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
     * Copies ten fields and keeps id as a long. It leaves drawableId, actionType, stateOff,
     * sceneType and tipText unchanged, so a prior setActionType survives a later convert.
     */
    public void convert(RoomMenuData.MenuList menuList) {
        id = menuList.id;
        name = menuList.name;
        redPoint = menuList.redPoint;
        url = menuList.url;
        urlType = menuList.urlType;
        iconUrl = menuList.iconUrl;
        code = menuList.code;
        category = menuList.category;
        desc = menuList.desc;
        gameId = menuList.gameId;
    }

    /**
     * Declaration order sets ordinal(), so inserting an entry shifts the ordinal of every entry
     * after it.
     */
    public enum MenuActionType {
        NONE,                       //无跳转
        TOPIC,                      //话题/话题管理
        MANAGE,                     //管理
        MIXER,                      //连麦器
        BAN_LIST,                   //禁言列表
        MIC,
        PHOTO,                      //拍照
        SHARE,                      //微信分享
        CHAT,                       //聊天

        PACKAGE,                    //背包
        THEME,                      //主题皮肤
        SOUND_EFFECT,               //音效
        MUSIC,                      //音乐
        BEAUTIFY,                   //美颜
        PROP,
        REVERSE_CAMERA,             //切换摄像头
        MIRROR,                     //镜像翻转
        VIDEO_CLEAR,                //清晰度

        REPORT,                     //举报

        PRIVATE_CHAT,               //私聊
        COST_REMIND,                //计费提醒
        COMMENT_SETTING,            //评论管理
        CLEAR_SCREEN,               //一键清屏
        PLAYBACK_SETTING,           //回放设置
        GAME,

        ROOM_EDIT,                  //房间编辑（语聊房-房主）
        ROOM_BG_SETTING,            //背景设置（语聊房-房主）
        PRESIDE_MANAGER,            //主持管理（语聊房-房主）
        CLEAR_CHARM, //清空房间魅力值（语聊房-房主 && 主持）

        SWITCH_FAST_MIC,            //QuickJoinLatch=0开启快速上麦；=1禁止快速上麦
        SWITCH_WAITING_MIC,         //HostApprovalLatch=0不用等待主持同意；=1等待开启
        NOTIFY_FANS                 //通知粉丝
    }

}
