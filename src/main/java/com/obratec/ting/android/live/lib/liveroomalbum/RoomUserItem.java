/*
 * Represents one room user with display data (avatar, nickname, identity label and identity type)
 * as a BaseItem. BaseItem's id accessors map onto uid, and its selection accessors map onto a
 * private flag that starts false.
 */
package com.obratec.ting.android.live.lib.liveroomalbum;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;

@Keep
public class RoomUserItem implements BaseItem {
    public static final String TYPE_PRESIDE = "type_preside";
    public static final String TYPE_GUEST = "type_guest";
    public static final String TYPE_MIC = "type_mic";

    public String avatar;
    public String nickname;
    public String identityType;
    public String identity;
    public long uid;
    /**
     * Starts false; SelectUserListAdapter sets it when it settles a selection and reads it to draw
     * each row.
     */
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
        // setId writes uid directly, so getId and uid always agree.
        uid = id;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomUserItem{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", identityType='" + identityType + '\'' +
                ", identity='" + identity + '\'' +
                ", uid=" + uid +
                ", isSelected=" + isSelected +
                '}';
    }
}
