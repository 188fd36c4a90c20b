/*
 * System message carrying two lists of GalvoVioUser entries, an online list and a top-fans list.
 * GalvoVioUser reuses CommonRoomOnlineUserModel unchanged, except that isGuardUser answers
 * straight from the inherited guardFlag.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 粉丝榜单消息
 */
@Keep
public class CommonChatRoomFansRankMessage extends BaseSystemMessage implements Serializable {

    /**
     * 贡献榜列表
     */
    public ArrayList<GalvoVioUser> onlineList;

    /**
     * 守护贡献榜列表
     */
    public ArrayList<GalvoVioUser> topFansList;

    public static class GalvoVioUser extends CommonRoomOnlineUserModel {

        // 使用父类中的变量 guardFlag
        @Override
        public boolean isGuardUser() {
            // Returns the raw flag, so whatever guardFlag holds after the object is filled decides
            // guard status.
            return guardFlag;
        }
    }
}
