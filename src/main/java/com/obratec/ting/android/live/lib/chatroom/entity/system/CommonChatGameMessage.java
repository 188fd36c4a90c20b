/*
 * Carries the state of a chat-room game: room and game ids, a name, four int flags, and a list of
 * per-user entries, each pairing a uid with a status code. GameStatus and UserGameStatus hold int
 * codes, but the class itself checks no field against them. Both toString methods only format
 * fields into text.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public class CommonChatGameMessage {

    /**
     * 游戏状态
     */
    public interface GameStatus {
        int NOT_STARTED = 0;
        int PLAYING = 1;
    }

    /**
     * 游戏中用户的状态
     */
    public interface UserGameStatus {
        int INIT = 0;
        int READY = 1;
        int PLAYING = 2;
    }

    /** 游戏房间 id */
    public String gameRoomId;
    /** 游戏 id */
    public String gameId;
    /** 游戏名字 */
    public String gameName;

    /** 游戏是否开始 */
    public int isOpen;
    /** 游戏是否开始语音 */
    public int isVoice;
    /** 游戏是否开始游戏 */
    public int isGaming;
    /** 是否公屏 */
    public int isPublicScreen;

    /** 用户列表 */
    public List<GameUserInfo> userList;

    /**
     * Per-player entry; status is an int code, and although UserGameStatus lists 0, 1 and 2,
     * nothing here rejects other values.
     */
    @Keep
    public static class GameUserInfo {

        /** 用户状态 */
        public int status;
        /** 用户 id */
        public long uid;

        @Override
        public String toString() {
            return "GameUserInfo{" +
                    "uid=" + uid +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * userList is printed through the List's own toString, which calls each GameUserInfo override;
     * a null list prints as "null".
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonChatGameMessage{" +
                "gameRoomId='" + gameRoomId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", isOpen=" + isOpen +
                ", isVoice=" + isVoice +
                ", isGaming=" + isGaming +
                ", isPublicScreen=" + isPublicScreen +
                ", userList=" + userList +
                '}';
    }
}
