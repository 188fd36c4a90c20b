/*
 * Holds one gift receiver's display data and user id, plus a selection flag the panel toggles. The
 * BaseItem id accessors read and write that same uid, so the id and uid are one value.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.multireceiver;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;

/**
 * Keep stops code shrinkers from renaming or dropping these fields. This matters because the
 * adapter copies items by Gson serialization, which matches JSON keys to field names.
 */
@Keep
public class GiftReceiverItem implements BaseItem {

    public static final String TYPE_GUEST = "type_guest";
    public static final String TYPE_MIC = "type_mic";
    public static final String TYPE_PRESIDE = "type_preside";


    public String avatar;// 头像
    public String nickname;// 名字
    public String identityType; // 身份类型
    public String identity;// 身份

    public long uid;

    // 选中状态，UI交互使用
    private boolean isSelected = false;

    @Override
    public long getId() {
        return uid;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setId(long id) {
        uid = id;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @NonNull
    @Override
    public String toString() {
        return "GiftReceiverItem{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", identityType='" + identityType + '\'' +
                ", identity='" + identity + '\'' +
                ", uid=" + uid +
                ", isSelected=" + isSelected +
                '}';
    }
}
