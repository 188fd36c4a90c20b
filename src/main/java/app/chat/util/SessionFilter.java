/*
 * Decides whether a session id is in SpecialSessionConfig.specialAlbumIds, optionally only for
 * private (type 1) sessions, and separates the four fixed system ids from the other special ids.
 */
package app.chat.util;

import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import app.constants2.SpecialSessionConfig;

public class SessionFilter {
    /**
     * 判断是否是特殊系统会话
     */
    public static boolean isSpecialSession(long sessionId) {
        // Checks membership whatever the session type.
        return SpecialSessionConfig.specialAlbumIds.contains(sessionId);
    }

    /**
     * 判断是否是指定类型的特殊系统会话
     */
    public static boolean isSpecialSessionOfType(long sessionId, int sessionType) {
        // 只有私聊类型才可能是特殊会话
        if (sessionType != 1) {
            return false;
        }
        return SpecialSessionConfig.specialAlbumIds.contains(sessionId);
    }

    /**
     * 判断是否是特殊私聊会话
     */
    public static boolean isSpecialPrivateSession(IMChatSession session) {
        // The session must be non-null.
        if (session.getSessionType() != 1) {
            return false;
        }
        if (SpecialSessionConfig.specialAlbumIds.contains(session.getSessionId())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是特殊私聊会话，且不是系统固定会话
     * <p>
     * 条件：
     * - 会话类型为私聊
     * - 必须属于 SpecialSessionConfig.specialAlbumIds
     * - 排除 isSystemSessionId 中的系统固定会话
     */
    public static boolean isCustomizableSession(IMChatSession session) {
        // For example, a type 1 session whose id is in specialAlbumIds but is not 1, 4, 7 or 10011
        // is customizable.
        return isSpecialPrivateSession(session) && !isSystemSessionId(session.getSessionId());
    }

    /**
     * 判断是否是系统固定会话 id
     */
    public static boolean isSystemSessionId(long uid) {
        return uid == 1L
                || uid == 7L
                || uid == 4L
                || uid == 10011L;
    }

}
