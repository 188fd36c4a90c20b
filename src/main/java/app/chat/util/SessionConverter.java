/*
 * Maps IM-layer messages and sessions into the chat UI's SingleChatMessage and IMChatSession
 * models, merges a refreshed session into an existing one, copies user profile flags onto private
 * sessions, and turns connection states into integer codes. The list converters call their
 * single-item versions, and toChatSessions drops sessions whose type is neither 1 nor 2.
 * updateSessionFields changes the older object in place and reports whether a compared field
 * differed, while applyUserInfo only touches a private session whose id equals the user's uid.
 * Unknown message and session types become -1, and unknown connection states -2.
 */
package app.chat.util;

import android.text.TextUtils;

import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.IMSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import im.state.ConnectionState;

/**
 * 数据层会话实体与展现层IM消息和会话模型的相互转换
 */
public class SessionConverter {
    /**
     * Message types 1, 2, 3, 5 and 7 pass through unchanged; anything else, such as 4 or 6,
     * becomes -1.
     */
    public static int toMessageType(int compatMessageType) {
        switch (compatMessageType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 5:
                return 5;
            case 7:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Maps 0 to 2 and 2 to 1; every other value, including 1 and negatives, becomes 0.
     */
    public static int mapShieldStatus(int newStatus) {
        switch (newStatus) {
            case 0:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Keeps session types 1 and 2 and turns any other value into -1, the same rule toChatSession
     * applies inline.
     */
    public static int normalizeSessionType(int sessionType) {
        switch (sessionType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * 将 IMMessage 转换为单聊消息
     *
     * @param message 原始消息
     * @return SingleChatMessage 实例
     */
    public static SingleChatMessage fromIMMessage(IMMessage message) {
        SingleChatMessage model = new SingleChatMessage();
        // The message must be non-null. Send status goes through mapShieldStatus, so a source
        // status of 0 is stored as 2, 2 as 1 and any other value as 0, and the message type goes
        // through toMessageType.
        model.mSenderUid = message.getSenderId();
        model.mMsgType = toMessageType(message.getMessageType());
        model.mDiyType = message.getMsgSubType();
        model.mMsgId = message.getMessageId();
        model.mUniqueId = message.getUniqueId();
        model.mSendStatus = mapShieldStatus(message.getSendStatus());
        model.mTime = message.getTime();
        model.mMsgContent = message.getContent();
        model.mSessionId = message.getSessionId();
        model.mIsReaded = message.isRead();
        model.isRetreat = message.isRetreat();
        model.mProcessStatus = message.getAttachmentProcessStatus();
        return model;
    }

    /**
     * 批量转换：List<IMMessage> → List<SingleChatMessage>
     *
     * @param messages 原始消息列表
     * @return SingleChatMessage 列表
     */
    public static List<SingleChatMessage> fromIMMessages(List<IMMessage> messages) {
        // The list must be non-null; converted messages keep the input order.
        List<SingleChatMessage> list = new ArrayList<>(messages.size());
        for (IMMessage msg : messages) {
            SingleChatMessage model = fromIMMessage(msg);
            if (model != null) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 兼容旧版 SingleTalkModel → 新版 SingleChatMessage
     *
     * @param temp 原始消息
     * @return SingleChatMessage 实例
     */
    public static SingleChatMessage fromSingleTalkModel(SingleTalkModel temp) {
        SingleChatMessage model = new SingleChatMessage();
        // Only sender, type, ids, content, session and read state are copied; send status, time,
        // retreat flag and process status keep SingleChatMessage's defaults.
        model.mSenderUid = temp.mSenderUid;
        model.mMsgType = temp.mMsgType;
        model.mDiyType = temp.mDIYType;
        model.mMsgId = temp.mMsgId;
        model.mUniqueId = temp.mUniqueId;
        model.mMsgContent = temp.mMsgContent;
        model.mSessionId = temp.mSessionId;
        model.mIsReaded = temp.mIsReaded;
        return model;
    }

    /**
     * 将 IMSession 转换为 UI 展示用的 IMChatSession
     */
    public static IMChatSession toChatSession(IMSession session) {
        IMChatSession sessionEntity = new IMChatSession();

        // 设置基本信息
        sessionEntity.setSessionId(session.getSessionId());

        // Any type other than 1 or 2 returns null, which toChatSessions uses to drop the session.
        if (session.getSessionType() == 1) {
            sessionEntity.setSessionType(1);
        } else if (session.getSessionType() == 2) {
            sessionEntity.setSessionType(2);
        } else {
            sessionEntity.setSessionType(-1);
            return null; // 不支持的会话类型，直接忽略
        }

        // Only multi-person sessions take name and cover from the IM session; private sessions get
        // theirs from user data through applyUserInfo.
        if (sessionEntity.getSessionType() == 2) { // 多人会话
            sessionEntity.setSessionName(session.getSessionName());
            sessionEntity.setSessionAvatar(session.getSessionCover());
        }

        sessionEntity.setUpdateTime(session.getUpdateTime());
        sessionEntity.setUnreadCount(session.getUnreadCount());
        sessionEntity.setSessionMinMsgId(session.getSessionMinMsgId());
        sessionEntity.setSessionMaxMsgId(session.getSessionMaxMsgId());
        sessionEntity.setHasMySendMsg(session.isHasMySendMsg()); // 设置是否包含自己发的消息的状态
        // A null extensions value leaves the new entity's default in place.
        if (session.getSessionExtensions() != null) {
            sessionEntity.setSessionExtensions(session.getSessionExtensions());
        }

        // 设置最后一条消息
        sessionEntity.setLastMsgSenderUid(session.getSenderId());
        sessionEntity.setLastMsgSenderName(session.getLastSenderName());
        sessionEntity.setLastMsgContent(session.getContent());
        sessionEntity.setLastMsgMessageId(session.getMessageId());
        sessionEntity.setLastMsgUniqueId(session.getUniqueId());
        sessionEntity.setLastMsgSendStatus(session.getSendStatus());
        sessionEntity.setLastMsgProcessStatus(session.getProcessStatus());
        sessionEntity.setLastMsgMessageType(session.getMessageType());
        sessionEntity.setLastMsgDIYType(session.getMsgSubType());

        return sessionEntity;
    }

    /**
     * 批量转换
     */
    public static List<IMChatSession> toChatSessions(List<IMSession> sessions) {
        // The input must be non-null; unsupported sessions are dropped and the rest keep their
        // order.
        List<IMChatSession> result = new ArrayList<>(sessions.size());
        for (IMSession s : sessions) {
            IMChatSession entity = toChatSession(s);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * 更新会话字段，如果字段有变化返回 true
     */
    public static boolean updateSessionFields(IMChatSession oldSession, IMChatSession newSession) {
        if (oldSession == null || newSession == null) {
            return false;
        }
        // Each compared field is copied into oldSession when it differs, and any such difference
        // makes the result true; strings use the null-safe TextUtils.equals. Session id, type,
        // name, avatar and max message id are never changed here.
        boolean hasUpdate = false;

        // 更新时间
        if (oldSession.getSessionUpdateTime() != newSession.getSessionUpdateTime()) {
            oldSession.setUpdateTime(newSession.getSessionUpdateTime());
            hasUpdate = true;
        }

        // 未读数
        if (oldSession.getUnreadCount() != newSession.getUnreadCount()) {
            oldSession.setUnreadCount(newSession.getUnreadCount());
            hasUpdate = true;
        }

        // 最后消息相关字段（按需选择性更新）
        if (oldSession.getLastMsgMessageId() != newSession.getLastMsgMessageId()) {
            oldSession.setLastMsgMessageId(newSession.getLastMsgMessageId());
            hasUpdate = true;
        }
        if (oldSession.getLastMsgMessageType() != newSession.getLastMsgMessageType()) {
            oldSession.setLastMsgMessageType(newSession.getLastMsgMessageType());
            hasUpdate = true;
        }
        if (oldSession.getLastMsgDIYType() != newSession.getLastMsgDIYType()) {
            oldSession.setLastMsgDIYType(newSession.getLastMsgDIYType());
            hasUpdate = true;
        }
        if (!TextUtils.equals(oldSession.getLastMsgContent(), newSession.getLastMsgContent())) {
            oldSession.setLastMsgContent(newSession.getLastMsgContent());
            hasUpdate = true;
        }
        if (oldSession.getLastMsgSendStatus() != newSession.getLastMsgSendStatus()) {
            oldSession.setLastMsgSendStatus(newSession.getLastMsgSendStatus());
            hasUpdate = true;
        }
        if (oldSession.getLastMsgProcessStatus() != newSession.getLastMsgProcessStatus()) {
            oldSession.setLastMsgProcessStatus(newSession.getLastMsgProcessStatus());
            hasUpdate = true;
        }
        if (!TextUtils.equals(oldSession.getLastMsgSenderName(), newSession.getLastMsgSenderName())) {
            oldSession.setLastMsgSenderName(newSession.getLastMsgSenderName());
            hasUpdate = true;
        }
        if (oldSession.getLastMsgSenderUid() != newSession.getLastMsgSenderUid()) {
            oldSession.setLastMsgSenderUid(newSession.getLastMsgSenderUid());
            hasUpdate = true;
        }

        // 这两个字段直接覆盖，不参与变化判断
        oldSession.setLastMsgUniqueId(newSession.getLastMsgUniqueId());     // 唯一键更新
        oldSession.setSessionMinMsgId(newSession.getSessionMinMsgId());     // 最小 msgId
        // Objects.equals treats two nulls as equal, so only a real change, including null to
        // non-null, counts as an update.
        if (!Objects.equals(oldSession.getSessionExtensions(), newSession.getSessionExtensions())) {
            oldSession.setSessionExtensions(newSession.getSessionExtensions());     // 扩展信息
            hasUpdate = true;
        }
        if (oldSession.isHasMySendMsg() != newSession.isHasMySendMsg()) {
            oldSession.setHasMySendMsg(newSession.isHasMySendMsg());     // 是否包含自己发的消息
            hasUpdate = true;
        }

        return hasUpdate;
    }

    public static void applyUserInfo(ChatIMUserInfo info, IMChatSession session) {
        if (info == null || session == null) return;

        // Only a private session whose id equals the uid is updated; any other pairing returns
        // without changes.
        if (session.getSessionType() == 1
                && session.getSessionId() == info.uid) {

            // An empty nickname or avatar never clears the existing session name or avatar, but
            // the flag fields below are always overwritten, including with 0.
            if (!TextUtils.isEmpty(info.nickName)) {
                session.setSessionName(info.nickName);
            }
            if (!TextUtils.isEmpty(info.avatar)) {
                session.setSessionAvatar(info.avatar);
            }

            session.setTopType(info.topType);
            session.setIsOfficial(info.isOfficial);
            session.setNoReadNumStyle(info.isNoReadNum);
            session.setInBlackList(info.isInBlacklist);
            session.setAnchorGrade(info.anchorGrade);
            session.setSessionReplied(info.isReplied);
        }
    }

    /**
     * 将传输层连接状态转换为 UI 层状态码
     */
    public static int toConnectionCode(ConnectionState state) {
        // A null state maps to -2, the same code returned for IM_IDLE and any unlisted state.
        if(state == null) {
            return -2; // IM断开/未知状态
        }
        switch (state) {
            case NO_NETWORK:
                return -1; // 无网络
            case CONNECTED:
                return 0;
            case CONNECTING:
                return 1;
            case DISCONNECTED:
                return 2;
            case KICK_OUT:
                return 3;
            case TOKEN_INCORRECT:
                return 4;
            case CONN_USER_BLOCKED:
                return 5;
            case IM_IDLE:
            default:
                return -2; // IM断开/未知状态
        }
    }
}
