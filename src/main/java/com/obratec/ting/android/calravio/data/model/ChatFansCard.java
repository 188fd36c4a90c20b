/*
 * Holds a fan-club card as a level and a name, built from either of two source beans; both parse
 * overloads return null for a null bean, so callers must check the result.
 */
package com.obratec.ting.android.calravio.data.model;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;

public class ChatFansCard {
    public int level;
    public String name;

    public ChatFansCard(int level, String title) {
        this.level = level;
        this.name = title;
    }

    /**
     * Maps fansGrade to level and clubName to name.
     */
    public static ChatFansCard parse(LiveUserInfo.FansClubVoBean  bean){
        if (bean != null){
            return  new ChatFansCard(bean.getFansGrade(),bean.getClubName());
        }
        return null;
    }

    public static ChatFansCard parse(CommonChatFansCard bean){
        if ( bean != null){
            return  new ChatFansCard(bean.mLevel, bean.mName);
        }
        return null;
    }

    public ChatFansCard() {}
}
