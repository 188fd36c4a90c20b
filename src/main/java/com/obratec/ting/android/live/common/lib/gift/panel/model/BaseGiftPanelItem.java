/*
 * Gift panel item model on top of LiveGiftInfo: it adds display, unlock, activity and relation
 * fields, keeps its own selection flag and maps the BaseItem id onto the inherited id. Price text
 * formats xiDiamondWorth with IdUtils.formatCompact, and the unit suffix it picks depends on
 * whether XiBeanBalanceManager reports a voucher.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;

import com.obratec.ting.android.host.model.live.LiveGiftInfo;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;

@Keep
public abstract class BaseGiftPanelItem extends LiveGiftInfo implements BaseItem {
    /**
     * Unit suffixes used by getPriceString(true); the second one is used while a voucher is
     * available.
     */
    public static final String TEXT_XI_DIAMOND = "钻石";
    public static final String TEXT_XI_DIAMOND_AND_START_VOUCHER = "钻石/星券";

    public long charmValue;

    /**
     * 选中则不为0，表示索引
     */
    public int confirmType;


    /**
     * 当前默认选中的数量
     */
    public int count;
    public String description;
    protected int giftPrice;
    public boolean relationSelected = false;
    public boolean isHaveRelationGift = false;
    public String interactionLink;


    public String activeTitle;
    public String activeDesc;
    public String activeImg;

    public long animationId;//动图id
    public long mainGiftId;  // 主礼物id
    public boolean locked;
    public String requestId; // 礼物请求Id，每次请求具有唯一性，作用：1、用户发送礼物关联请求id在消息当中

    public boolean hasUnlockConfig;


    //礼物奖券关联信息
    public String activityTitle;
    public String activityDesc;
    public String activityImg;


    public NamingUser namingUser;
    public boolean hasTips;//是否有气泡
    public String bottomText;//气泡文案

    /**
     * 参与此项“玩法”
     * 0:用户的此项“玩法“后台未开启（false）
     * 1:用户的此项玩法”后台已开启（true）
     */
    public boolean btnDisable;
    /**
     * 参与此项”玩法“
     * "参与此项"xx““
     */
    public String btnName;

    public String remark;

    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 正常显示状态，false
     * 涂掉状态，true
     */
    public boolean isErase;


    public String getBtnName() {
        // Never returns null: a null or empty btnName gives an empty string.
        return !TextUtils.isEmpty(btnName) ? btnName : "";
    }

    @Override
    public long getId() {
        // Reads the inherited id field, which is the same field setId writes.
        return id;
    }

    public int getPrice() {
        // Casts xiDiamondWorth to int; getPriceString formats the same field instead.
        return (int) xiDiamondWorth;
    }

    public String getPriceString() {
        return getPriceString(false);
    }

    @ColorInt
    public int getTagColor(){
        // Returns 0, a fully transparent color, when tagColor is empty or cannot be parsed;
        // "#FF0000" gives 0xFFFF0000.
        if(!TextUtils.isEmpty(tagColor)){
            try{
                return Color.parseColor(tagColor);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getPriceString(boolean needUnit) {
        // Without the unit, both branches return the same number text; the voucher only changes
        // which suffix is added.
        if (XiBeanBalanceManager.hasVoucher()) {
            if (needUnit) {
                return IdUtils.formatCompact(xiDiamondWorth) + TEXT_XI_DIAMOND_AND_START_VOUCHER;
            }
            return IdUtils.formatCompact(xiDiamondWorth);
        }

        if (needUnit) {
            return IdUtils.formatCompact(xiDiamondWorth) + TEXT_XI_DIAMOND;
        }
        return IdUtils.formatCompact(xiDiamondWorth);
    }

    @Override
    public void setId(long i) {
        id = i;
    }

    public boolean isGiftPanelActivityItem(){
        return false;
    }

    /**
     * Backs isSelected and setSelected; GiftInfo.toString also prints it.
     */
    protected boolean mSelected;

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean b) {
        mSelected = b;
    }
}
