/*
 * Holds one row of a session list: identity, type, name, avatar, unread count, message-id range
 * and pin value, plus two optional holders, a last-message summary and a setting record. Getters
 * that read inside those holders return a sentinel, mostly -1, while the holder is null, and each
 * matching setter creates the holder first. So the first write to any holder field switches its
 * sibling getters to that holder's own defaults. copy() gives an instance whose holders can be
 * changed without touching the source. isFold and isInLiveProcess derive display decisions from
 * the stored fields and the current clock.
 */
package com.obratec.ting.android.host.dramero.model.session;

import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.im.dramero.model.msgcontent.IMSessionMsgExtension;

import java.util.HashMap;
import java.util.Map;

public class IMChatSession {
    /**
     * Values for itemBizType; isFold never folds an ITEM_TITLE row.
     */
    public static final int ITEM_CHAT = 1;
    public static final int ITEM_TITLE = 2;
    /**
     * Defaults to ITEM_CHAT.
     */
    private int itemBizType = 1;
    private long mSessionId;
    private int mSessionType;
    private String mSessionName;
    private String mSessionAvatar;
    private long ownId;
    private long mUpdateTime;
    private int mUnreadCount;
    private long mSessionMinMsgId;
    private long mSessionMaxMsgId;
    private boolean mHasMySendMsg;
    /**
     * Stays -1 until setTopType is called; isFold treats every value of zero or below the same
     * way.
     */
    private int mTopType = -1;

    private IMSessionLastMsgInfo mSessionLastMsgInfo;
    private IMSessionSetting mSessionSetting;
    private ChatUserLiveStatus mLiveStatus;
    /**
     * Stored and returned by reference; setSessionExtensions does not copy the map it is given.
     */
    private Map<String,IMSessionMsgExtension> mSessionExtensions;

    /**
     * Primitives and strings are copied as values, and the two holders through their own copy
     * methods, so editing the copy's last message or settings leaves this session unchanged.
     */
    public IMChatSession copy(){
        IMChatSession session = new IMChatSession();
        session.itemBizType = this.itemBizType;
        session.mSessionId = this.mSessionId;
        session.mSessionType = this.mSessionType;
        session.mSessionName = this.mSessionName;
        session.mSessionAvatar = this.mSessionAvatar;
        session.ownId = this.ownId;
        session.mUpdateTime = this.mUpdateTime;
        session.mUnreadCount = this.mUnreadCount;
        session.mSessionMinMsgId = this.mSessionMinMsgId;
        session.mSessionMaxMsgId = this.mSessionMaxMsgId;
        session.mHasMySendMsg = this.mHasMySendMsg;
        session.mTopType = this.mTopType;
        if (mSessionLastMsgInfo != null) {
            session.mSessionLastMsgInfo = this.mSessionLastMsgInfo.copy();
        }

        if (mSessionSetting != null) {
            session.mSessionSetting = this.mSessionSetting.copy();
        }
        // The live status object is shared by both sessions, so a change to its fields shows in
        // both.
        session.mLiveStatus = this.mLiveStatus;
        // A new HashMap separates the key sets, but each IMSessionMsgExtension value is the same
        // object in both maps; a null map stays null.
        if (mSessionExtensions != null) {
            session.mSessionExtensions = new HashMap<>(this.mSessionExtensions);
        }

        return session;
    }

    /**
     * Returns -1 when no setting holder exists, otherwise the holder's value, which is also -1 in
     * a holder created by a different setter.
     */
    public int getAnchorGrade() {
        if (mSessionSetting != null) {
            return mSessionSetting.anchorGrade;
        }

        return -1;
    }

    public int getItemBizType() {
        return itemBizType;
    }

    /**
     * Null when no last-message holder exists; every getLastMsg method reads this same holder.
     */
    public String getLastMsgContent() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mContent;
        }

        return null;
    }

    public int getLastMsgDIYType() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mMsgDiyType;
        }

        return -1;
    }

    public long getLastMsgMessageId() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mMessageId;
        }

        return -1;
    }

    public int getLastMsgMessageType() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mMessageType;
        }

        return -1;
    }

    /**
     * Returns -1 with no holder, but a holder created by any other setLastMsg call starts this
     * field at 0, so the two cases read differently.
     */
    public int getLastMsgProcessStatus() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mProcessStatus;
        }

        return -1;
    }

    /**
     * Same split as process status: -1 with no holder, 0 in a holder created by another setter.
     */
    public int getLastMsgSendStatus() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mSendStatus;
        }

        return -1;
    }

    public String getLastMsgSenderName() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mSenderName;
        }

        return null;
    }

    public long getLastMsgSenderUid() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mSenderId;
        }

        return -1;
    }

    public long getLastMsgUniqueId() {
        if (mSessionLastMsgInfo != null) {
            return mSessionLastMsgInfo.mUniqueId;
        }

        return -1;
    }

    public ChatUserLiveStatus getLiveStatus() {
        return mLiveStatus;
    }

    public long getOwnId() {
        return ownId;
    }

    public String getSessionAvatar() {
        return mSessionAvatar;
    }

    /**
     * Returns the live map, not a copy; a caller's edits change this session.
     */
    public Map<String,IMSessionMsgExtension> getSessionExtensions() {
        return mSessionExtensions;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public IMSessionLastMsgInfo getSessionLastMsgInfo() {
        return mSessionLastMsgInfo;
    }

    public long getSessionMaxMsgId() {
        return mSessionMaxMsgId;
    }

    public long getSessionMinMsgId() {
        return mSessionMinMsgId;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public IMSessionSetting getSessionSetting() {
        return mSessionSetting;
    }

    public int getSessionTopType() {
        return mTopType;
    }

    public int getSessionType() {
        return mSessionType;
    }

    public long getSessionUpdateTime() {
        return mUpdateTime;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Subtracts mUpdateTime from the wall clock. The limit is 2,592,000,000 ms, which exceeds
     * Integer.MAX_VALUE, so the long suffix on the last factor is what keeps the product from
     * overflowing int. The test is strict, so exactly 30 days gives false, and a future update
     * time gives a negative interval and false. With mUpdateTime left at 0 the interval is the
     * whole epoch time and the result is true.
     */
    public boolean hasBeyondOneMonth() {
        long now = System.currentTimeMillis();
        long interval = now - mUpdateTime;

        return interval > 30 * 24 * 60 * 60 * 1000L;
    }

    /**
     * Folds a row only when it is not a title row, its top type is 0 or less, and it is older than
     * 30 days. For example, a session with top type 1 never folds however old it is.
     */
    public boolean isFold() {
        return itemBizType != ITEM_TITLE && mTopType <= 0 && hasBeyondOneMonth();
    }

    /**
     * Returns the holder's raw int rather than a boolean, or -1 when there is no setting holder.
     */
    public int isFromMyFan() {
        if (mSessionSetting != null) {
            return mSessionSetting.isMyFan;
        }

        return -1;
    }

    public int isFromMyFollow() {
        if (mSessionSetting != null) {
            return mSessionSetting.isMyFollow;
        }

        return -1;
    }

    public boolean isHasMySendMsg() {
        return mHasMySendMsg;
    }

    public int isInBlackList() {
        if (mSessionSetting != null) {
            return mSessionSetting.isInBlacklist;
        }

        return -1;
    }

    /**
     * A type 1 session needs a positive session id and a type 2 session a positive ownId; after
     * that, only a live status whose status equals 9 gives true. Any other session type, a null
     * live status or another status value gives false. For example, type 2 with ownId 0 is false
     * even when status is 9.
     */
    public boolean isInLiveProcess() {
        if (mSessionType == 1) {
            if (mSessionId <= 0) {
                return false;
            }

            if (mLiveStatus != null && mLiveStatus.status == 9) {
                return true;
            }
        } else if (mSessionType == 2) {
            if (ownId <= 0) {
                return false;
            }

            if (mLiveStatus != null && mLiveStatus.status == 9) {
                return true;
            }
        }

        return false;
    }

    public int isNoReadNumStyle() {
        if (mSessionSetting != null) {
            return mSessionSetting.isNoReadNum;
        }

        return -1;
    }

    public int isOfficialSession() {
        if (mSessionSetting != null) {
            return mSessionSetting.isOfficial;
        }

        return -1;
    }

    /**
     * Unlike the other setting getters, this returns 0 with no holder, matching IMSessionSetting's
     * default for isReplied, so an absent holder and a fresh one read alike.
     */
    public int isSessionReplied() {
        if (mSessionSetting != null) {
            return mSessionSetting.isReplied;
        }
        return 0;
    }

    /**
     * Each setting setter creates the holder on first use, and the other setting getters then
     * return the holder's defaults instead of the null-holder results.
     */
    public void setAnchorGrade(int anchorGrade) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.anchorGrade = anchorGrade;
    }

    public void setFromMyFan(int isMyFan) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.isMyFan = isMyFan;
    }

    public void setFromMyFollow(int isMyFollow) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.isMyFollow = isMyFollow;
    }

    public void setHasMySendMsg(boolean hasMySendMsg) {
        mHasMySendMsg = hasMySendMsg;
    }

    public void setInBlackList(int isInBlacklist) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.isInBlacklist = isInBlacklist;
    }

    public void setIsOfficial(int isOfficial) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.isOfficial = isOfficial;
    }

    public void setItemBizType(int itemBizType) {
        this.itemBizType = itemBizType;
    }

    /**
     * Each last-message setter creates the holder lazily in the same way.
     */
    public void setLastMsgContent(String content) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mContent = content;
    }

    public void setLastMsgDIYType(int diyType) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mMsgDiyType = diyType;
    }

    public void setLastMsgMessageId(long messageId) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mMessageId = messageId;
    }

    public void setLastMsgMessageType(int messageType) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mMessageType = messageType;
    }

    public void setLastMsgProcessStatus(int processStatus) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mProcessStatus = processStatus;
    }

    public void setLastMsgSendStatus(int sendStatus) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mSendStatus = sendStatus;
    }

    public void setLastMsgSenderName(String senderName) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mSenderName = senderName;
    }

    public void setLastMsgSenderUid(long senderUid) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mSenderId = senderUid;
    }

    public void setLastMsgUniqueId(long uniqueId) {
        if (mSessionLastMsgInfo == null) {
            mSessionLastMsgInfo = new IMSessionLastMsgInfo();
        }
        mSessionLastMsgInfo.mUniqueId = uniqueId;
    }

    /**
     * Stores the reference; copy() later shares this same object.
     */
    public void setLiveStatus(ChatUserLiveStatus liveStatus) {
        mLiveStatus = liveStatus;
    }

    public void setNoReadNumStyle(int isNoReadNum) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.isNoReadNum = isNoReadNum;
    }

    public void setOwnId(long ownId) {
        this.ownId = ownId;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.mSessionAvatar = sessionAvatar;
    }

    /**
     * Keeps the caller's map itself, so later changes made through either reference are seen by
     * both.
     */
    public void setSessionExtensions(Map<String,IMSessionMsgExtension> extensions) {
        mSessionExtensions = extensions;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public void setSessionMaxMsgId(long sessionMaxMsgId) {
        mSessionMaxMsgId = sessionMaxMsgId;
    }

    public void setSessionMinMsgId(long sessionMinMsgId) {
        mSessionMinMsgId = sessionMinMsgId;
    }

    public void setSessionName(String sessionName) {
        this.mSessionName = sessionName;
    }

    public void setSessionReplied(int isReplied) {
        if (mSessionSetting == null) {
            mSessionSetting = new IMSessionSetting();
        }
        mSessionSetting.isReplied = isReplied;
    }

    public void setSessionType(int sessionType) {
        mSessionType = sessionType;
    }

    /**
     * A positive value keeps the session out of isFold.
     */
    public void setTopType(int topType) {
        mTopType = topType;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    /**
     * hasBeyondOneMonth subtracts this value from System.currentTimeMillis, so a value in another
     * unit or on another clock gives wrong folding.
     */
    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }
}
