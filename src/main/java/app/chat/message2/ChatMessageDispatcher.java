/*
 * Takes every message the chat-room transport delivers, tells each one apart by its runtime type,
 * and hands it to the listeners registered for that kind of event. The transport is built over the
 * connection manager in the constructor, but nothing flows until onStart attaches a new
 * ChatMessageRouter to it; onStop detaches the router and stops the system-message dispatcher's
 * refresh. System messages are not handled here but passed to a SystemMessageDispatcher, which at
 * construction is given the chat, room-state, user-info and red-packet listener lists. Plain chat
 * messages carry a numeric type: 4, 5 and 100 are turned into emoji, bullet and temporary DIY
 * events, and every other type goes to the chat listeners. Each listener kind has its own
 * CopyOnWriteArrayList, so listeners can be added or removed while a dispatch loop runs without
 * breaking the loop in progress.
 */
package app.chat.message2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obratec.ting.android.live.common.chatlist.bean.BulletInfo;
import com.obratec.ting.android.live.common.chatlist.bean.EmojiInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCacheMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatSystemMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateForPatternMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateTipsMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonTempDiyMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.base.ChatMessageDispatcherApi;
import app.live.base.ChatRoomConfig;
import app.live.base.BulletListener;
import app.live.base.CdnStatusListener;
import app.live.base.ChatListener;
import app.live.base.ChatRoomEventListener;
import app.live.base.ChatRoomStateListener;
import app.live.base.CustomMessageListener;
import app.live.base.DiyMessageListener;
import app.live.base.DoubleClickListener;
import app.live.base.EmojiListener;
import app.live.base.FloatScreenListener;
import app.live.base.GiftBoxListener;
import app.live.base.GiftListener;
import app.live.base.RedPacketListener;
import app.live.base.RoomModeListener;
import app.live.base.ShareListener;
import app.live.base.UserJoinListener;
import app.live.base.WelcomeListener;
import app.live.base.WithdrawListener;

import live.message.EntMessageListenerRegistry;

import app.chatroom2.SystemMessageDispatcher;

import app.gamemsg.ChatMessageTransport;

import chatroom.ChatRoomConnectionManager;

import app.live.util2.IdGenerator;

public class ChatMessageDispatcher implements ChatMessageDispatcherApi {

    // 整个进出的源头，所有message都有这里进来
    private ChatMessageRouter messageRouter;
    private final ChatRoomConfig config;
    /**
     * Declared as the registry interface but built as a ChatMessageTransport over the session;
     * onStart and onStop attach and detach messageRouter on it.
     */
    private final EntMessageListenerRegistry messageTransport;
    /**
     * Receives every CommonChatSystemMessage; release resets its last game room id and onStop
     * stops its refresh.
     */
    private final SystemMessageDispatcher chatController;
    // 各业务注册的监听器
    private final List<ChatListener> chatListeners = new CopyOnWriteArrayList<>();
    /**
     * Despite its name, this list holds ChatRoomStateListener and receives three kinds of event:
     * user info changes, pattern version updates and version tips.
     */
    private final List<ChatRoomStateListener> userInfoListeners = new CopyOnWriteArrayList<>();
    private final List<UserJoinListener> userJoinListeners = new CopyOnWriteArrayList<>();
    /**
     * No dispatch method in this class iterates this list; its listeners are reached only through
     * chatController, which receives it as its second list.
     */
    private final List<ChatRoomEventListener> roomStateListeners = new CopyOnWriteArrayList<>();
    private final List<EmojiListener> emojiListeners = new CopyOnWriteArrayList<>();
    private final List<FloatScreenListener> floatScreenListeners = new CopyOnWriteArrayList<>();
    private final List<GiftBoxListener> giftBoxListeners = new CopyOnWriteArrayList<>();
    private final List<GiftListener> giftListeners = new CopyOnWriteArrayList<>();
    /**
     * Iterated by the timed, get and plain red-packet dispatchers here, and also handed to
     * chatController as its fourth list.
     */
    private final List<RedPacketListener> redPacketListeners = new CopyOnWriteArrayList<>();
    private final List<ShareListener> shareListeners = new CopyOnWriteArrayList<>();
    private final List<RoomModeListener> roomModeListeners = new CopyOnWriteArrayList<>();
    private final List<BulletListener> bulletListeners = new CopyOnWriteArrayList<>();
    private final List<CustomMessageListener> customMessageListeners = new CopyOnWriteArrayList<>();
    private final List<DiyMessageListener> diyMessageListeners = new CopyOnWriteArrayList<>();
    private final List<WelcomeListener> welcomeListeners = new CopyOnWriteArrayList<>();
    private final List<WithdrawListener> withdrawListeners = new CopyOnWriteArrayList<>();
    private final List<CdnStatusListener> cdnStatusListeners = new CopyOnWriteArrayList<>();
    private final List<DoubleClickListener> doubleClickListeners = new CopyOnWriteArrayList<>();
    private final ChatRoomConnectionManager session;

    /**
     * The listener lists are initialized in their field declarations, which run before this body,
     * so chatController receives the same non-null list objects that the add and remove methods
     * later change.
     */
    public ChatMessageDispatcher(ChatRoomConnectionManager session, ChatRoomConfig config) {
        this.session = session;
        this.config = config;
        // Only the transport is created here; it receives no callback target until onStart
        // registers the router.
        this.messageTransport = new ChatMessageTransport(session);
        this.chatController = new SystemMessageDispatcher();
        this.chatController.setRoomListeners(chatListeners);
        this.chatController.setSecondListeners(roomStateListeners);
        this.chatController.setThirdListeners(userInfoListeners);
        this.chatController.setFourthListeners(redPacketListeners);
    }


    /**
     * Reached only from the type-5 branch of dispatchIncomingMessage, for live and cached bullets
     * alike; a null bullet is ignored.
     */
    private void dispatchBullet(CommonChatBullet message) {
        if (message != null) {
            for (BulletListener listener : bulletListeners) {
                listener.handleBullet(message);
            }
        }
    }


    /**
     * Splits a cached batch by message type and keeps the original order. Types 4, 5 and 100 fire
     * their own listeners as soon as the loop reaches them, and all other messages are collected
     * and handed over together in one handleChatMessages call after the loop. For example, a cache
     * of [text, emoji, bullet, text] fires the emoji handler, then the bullet handler, then one
     * handleChatMessages call with the two text messages. A null CommonCacheMessage produces no
     * calls at all.
     */
    private void dispatchCachedMessages(CommonCacheMessage data) {
        if (data != null) {
            ArrayList<CommonChatMessage> messages = new ArrayList<>();
            List<CommonChatMessage> baseMsgs = data.mCacheMessage;
            if (baseMsgs != null && !baseMsgs.isEmpty()) {
                // Loops over data.mCacheMessage, the same list checked as baseMsgs above.
                for (CommonChatMessage baseMsg : data.mCacheMessage) {
                    // 4: 表情, 5: 弹幕, 100: 临时DIY消息
                    int type = baseMsg.mMsgType;
                    if (type == 4) {
                        EmojiInfo emojiInfo = EmojiInfo.parse(baseMsg.mMsgContent);
                        // An emoji payload that does not parse is dropped and does not fall back
                        // into the chat batch.
                        if (emojiInfo == null) {
                            continue;
                        }
                        CommonChatRoomEmojiMessage m = new CommonChatRoomEmojiMessage();
                        m.showType = emojiInfo.getShowType();
                        m.emojiType = emojiInfo.getType();
                        m.showTemplateId = emojiInfo.getShowTmpId();
                        m.emojiTemplateId = emojiInfo.getTmpId();
                        m.userInfo = baseMsg.mSender;
                        // A fresh id is generated only when the cached id is exactly 0, and it is
                        // stored on the new emoji object, not on baseMsg. Unlike
                        // dispatchIncomingMessage, this path does not copy emojiPayType.
                        long msgId = baseMsg.mMsgId;
                        if (msgId!=0){
                            m.msgId = msgId;
                        }else {
                            m.msgId = IdGenerator.nextId();
                        }
                        m.uniqueId = baseMsg.mUniqueId;
                        dispatchEmoji(m);
                    } else if (type == 5) {
                        // Cached type-5 entries go through dispatchIncomingMessage, which assigns
                        // an id when mMsgId <= 0, parses the bullet payload and reaches
                        // bulletListeners. They are never added to the batch handed to
                        // handleChatMessages.
                        dispatchIncomingMessage(baseMsg);
                    } else if (type == 100) {
                        // 临时DIY消息
                        dispatchTempDiy(baseMsg);
                    } else {
                        // Any type other than 4, 5 or 100, including codes this class does not
                        // recognize, is treated as ordinary chat and batched.
                        messages.add(baseMsg);
                    }
                }
            }
            // Runs whenever data is non-null, so chat listeners get an empty list when the cache
            // is null, empty, or contains only emoji, bullet and DIY entries.
            for (ChatListener l : chatListeners) {
                l.handleChatMessages(messages);
            }

        }
    }

    /**
     * Single live chat message for every type other than 4, 5 and 100; there is no null check
     * here, but the only caller has already rejected null.
     */
    private void dispatchChatMessage(CommonChatMessage data) {
        for (ChatListener l : chatListeners)
            l.handleChatMessage(data);

    }

    /**
     * Passes the message through with no null check or conversion.
     */
    private void dispatchCustomMessage(CustomMessage message) {
        for (CustomMessageListener listener : customMessageListeners) {
            listener.handleCustomMessage(message);
        }
    }

    private void dispatchDiyMessage(CommonDiyMessage data) {
        for (DiyMessageListener l : diyMessageListeners) {
            l.handleDiyMessage(data);
        }
    }


    /**
     * Converts a type-100 chat message into a DIY event. The content is parsed as JSON into
     * CommonTempDiyMessage with a new Gson instance, the sender is taken from the chat message,
     * and type and content are taken from the parsed payload. Empty content or a null parse result
     * means no listener is called. Gson throws JsonSyntaxException on malformed JSON, and that
     * exception is not caught here.
     */
    private void dispatchTempDiy(CommonChatMessage baseMsg) {
        if (baseMsg != null && !TextUtils.isEmpty(baseMsg.mMsgContent)) {
            CommonDiyMessage diyMessage = new CommonDiyMessage();
            CommonTempDiyMessage tempDiyMessage = new Gson().fromJson(baseMsg.mMsgContent, CommonTempDiyMessage.class);
            if (tempDiyMessage != null) {
                diyMessage.mSender = baseMsg.mSender;
                diyMessage.type = tempDiyMessage.type;
                diyMessage.content = tempDiyMessage.content;
                dispatchDiyMessage(diyMessage);
            }
        }
    }


    /**
     * A null message is ignored; otherwise every double-click listener is called in registration
     * order.
     */
    private void dispatchDoubleClick(@Nullable CommonDoubleClickMsg message) {
        if (message != null) {
            for (DoubleClickListener listener : doubleClickListeners) {
                listener.onDoubleClick(message);
            }
        }
    }

    /**
     * Unlike several dispatchers here, this one forwards the message without a null check.
     */
    private void dispatchGiftBoxList(CommonGiftBoxListMessage message) {
        for (GiftBoxListener l : giftBoxListeners) {
            l.handleGiftBoxList(message);
        }
    }

    /**
     * Combo-over events share the gift listeners but use a separate callback, handleGiftComboOver.
     */
    private void dispatchGiftComboOver(CommonChatGiftComboOverMessage data) {
        for (GiftListener l : giftListeners)
            l.handleGiftComboOver(data);

    }

    /**
     * Audience messages go to the chat listeners through their own callback, not through
     * handleChatMessage.
     */
    private void dispatchAudience(CommonChatAudienceMessage data) {
        if (data != null) {
            for (ChatListener chatListener : chatListeners) {
                chatListener.handleAudienceMessage(data);
            }
        }
    }

    private void dispatchCdnStatus(CommonCdnStatusMessage data) {
        if (data != null) {
            for (CdnStatusListener l : cdnStatusListeners) {
                l.handleCdnStatus(data);
            }
        }
    }

    /**
     * An anchor message without mUserInfo is dropped, so listeners can rely on that field being
     * set.
     */
    private void dispatchAnchor(CommonChatAnchorMessage data) {
        if (data != null && data.mUserInfo != null) {
            for (ChatListener l : chatListeners)
                l.handleAnchorMessage(data);
        }
    }

    /**
     * Calls onUserInfoChanged on each ChatRoomStateListener with no null check.
     */
    private void dispatchUserInfoUpdate(CommonChatUserInfoUpdateMessage data) {
        for (ChatRoomStateListener l : userInfoListeners) {
            l.onUserInfoChanged(data);
        }
    }

    /**
     * Handles one live chat message. First it makes sure the message has a positive id by writing
     * a generated one back into data when mMsgId is 0 or negative; the derived emoji or bullet
     * copies that same id. For example, a type-5 message with mMsgId = 0 gets an id from
     * IdGenerator stored on data, and that id is copied into the bullet's mMsgId. Then it branches
     * on the type code.
     */
    private void dispatchIncomingMessage(CommonChatMessage data) {
        if (data != null) {
            if (data.mMsgId <= 0) {
                data.mMsgId = IdGenerator.nextId();
            }
            // 4: 表情, 5: 弹幕, 100: 临时DIY消息
            int type = data.mMsgType;
            if (type == 4) {
                EmojiInfo emojiInfo = EmojiInfo.parse(data.mMsgContent);
                // If the emoji payload does not parse, nothing is dispatched and the message does
                // not fall through to chat listeners.
                if (emojiInfo != null) {
                    CommonChatRoomEmojiMessage m = new CommonChatRoomEmojiMessage();
                    m.showType = emojiInfo.getShowType();
                    m.emojiType = emojiInfo.getType();
                    m.showTemplateId = emojiInfo.getShowTmpId();
                    m.emojiTemplateId = emojiInfo.getTmpId();
                    m.emojiPayType = emojiInfo.getEmojiPayType();
                    m.userInfo = data.mSender;
                    m.uniqueId = data.mUniqueId;
                    m.msgId = data.mMsgId;
                    dispatchEmoji(m);
                }
            } else if (type == 5) {
                // The bullet's style, template, text and active flag come from the parsed content;
                // sender, unique id and message id come from the chat message itself. If parsing
                // returns null, the message is dropped.
                BulletInfo bulletInfo = BulletInfo.parse(data.mMsgContent);
                if (bulletInfo != null) {
                    CommonChatBullet m = new CommonChatBullet();
                    m.mBulletType = bulletInfo.getType();
                    m.mTemplateId = bulletInfo.getTmpId();
                    m.mMsgContent = bulletInfo.getTxt();
                    m.isActive = bulletInfo.isActive();
                    m.mSender = data.mSender;
                    m.mUniqueId = data.mUniqueId;
                    m.mMsgId = data.mMsgId;
                    dispatchBullet(m);
                }
            } else if (type == 100) {
                // 临时DIY消息
                dispatchTempDiy(data);
            } else {
                // Types other than 4, 5 and 100 go to the single-message chat callback, whereas
                // cached ones go through the batch callback.
                dispatchChatMessage(data);
            }
        }
    }

    /**
     * Used both for emoji messages that arrive already typed from the router and for type-4 chat
     * messages converted above; the first kind gets no id assignment.
     */
    private void dispatchEmoji(CommonChatRoomEmojiMessage data) {
        for (EmojiListener l : emojiListeners)
            l.handleEmojiMessage(data);

    }

    /**
     * A join event without mUserInfo is dropped before any listener sees it.
     */
    private void dispatchUserJoin(CommonChatUserJoinMessage data) {
        if (data != null && data.mUserInfo != null) {
            for (UserJoinListener l : userJoinListeners) {
                l.handleUserJoin(data);
            }
        }
    }

    /**
     * Forwards with no null check.
     */
    private void dispatchFloatScreen(CommonFloatScreenMessage data) {
        for (FloatScreenListener l : floatScreenListeners)
            l.handleFloatScreen(data);

    }

    /**
     * One of three red-packet callbacks that share redPacketListeners; the router picks one by
     * message class.
     */
    private void dispatchGetRedPacket(CommonChatGetRedPacketMessage data) {
        for (RedPacketListener l : redPacketListeners)
            l.handleGetRedPacket(data);

    }

    private void dispatchGift(CommonChatGiftMessage data) {
        for (GiftListener l : giftListeners)
            l.handleGiftMessage(data);

    }

    /**
     * A null response is ignored.
     */
    private void dispatchRoomMode(CommonChatQueryRoomModeRsp data) {
        if (data != null) {
            for (RoomModeListener l : roomModeListeners)
                l.handleRoomMode(data);
        }
    }

    /**
     * Plain red-packet message; the router tests the timed and get variants before this one.
     */
    private void dispatchRedPacket(CommonChatRedPacketMessage data) {
        for (RedPacketListener l : redPacketListeners)
            l.handleRedPacket(data);

    }

    private void dispatchShareLiveRoom(CommonChatShareLiveRoomMessage data) {
        for (ShareListener l : shareListeners)
            l.handleShareLiveRoom(data);

    }

    private void dispatchTimedRedPacket(CommonChatTimedRedPacketMessage data) {
        for (RedPacketListener l : redPacketListeners)
            l.handleTimedRedPacket(data);

    }

    /**
     * Null messages are ignored.
     */
    private void dispatchWelcomeUser(CommonWelcomeUserMessage message) {
        if (message != null) {
            for (WelcomeListener l : welcomeListeners) {
                l.onWelcomeUser(message);
            }
        }
    }

    /**
     * Null messages are ignored.
     */
    private void dispatchWithdrawChat(CommonWithdrawChatMsg message) {
        if (message != null) {
            for (WithdrawListener l : withdrawListeners) {
                l.onWithdrawChat(message);
            }
        }
    }

    /**
     * Sent to the same userInfoListeners list as user info changes, through
     * onPatternVersionUpdate.
     */
    private void dispatchPatternVersionUpdate(CommonChatVersionUpdateForPatternMessage message) {
        for (ChatRoomStateListener l : userInfoListeners) {
            l.onPatternVersionUpdate(message);
        }
    }

    /**
     * Also sent to userInfoListeners, through onVersionTips.
     */
    private void dispatchVersionUpdateTips(CommonChatVersionUpdateTipsMessage message) {
        for (ChatRoomStateListener l : userInfoListeners) {
            l.onVersionTips(message);
        }
    }


    // ---------------上面是分发逻辑-----------------

    // ---------------下面是registry---------
    @Override
    public void addFloatScreenListener(FloatScreenListener listener) {
        // Every add method here follows this rule: null is ignored and a listener already in the
        // list, as judged by equals through contains, is not added again, so double registration
        // does not cause double delivery.
        if (listener != null && !floatScreenListeners.contains(listener))
            floatScreenListeners.add(listener);

    }

    @Override
    public void addUserInfoListener(ChatRoomStateListener listener) {
        // A listener registered here receives user info updates, pattern version updates and
        // version tips, and is also visible to chatController through the list given to it in the
        // constructor.
        if (listener != null && !userInfoListeners.contains(listener))
            userInfoListeners.add(listener);

    }

    @Override
    public void removeRoomStateListener(ChatRoomEventListener listener) {
        // Every remove method here returns early on null; removing a listener that was never added
        // leaves the list unchanged.
        if (listener == null)
            return;
        // Because chatController was handed this same list object, removing here also affects what
        // chatController can reach through it.
        roomStateListeners.remove(listener);

    }

    @Override
    public void removeCdnStatusListener(CdnStatusListener listener) {
        if (listener == null)
            return;
        cdnStatusListeners.remove(listener);
    }

    @Override
    public void removeDiyMessageListener(DiyMessageListener listener) {
        if (listener == null)
            return;
        diyMessageListeners.remove(listener);
    }

    @Override
    public void addEmojiListener(EmojiListener listener) {
        if (listener != null && !emojiListeners.contains(listener))
            emojiListeners.add(listener);

    }

    @Override
    public void removeShareListener(ShareListener listener) {
        if (listener == null)
            return;
        shareListeners.remove(listener);

    }

    @Override
    public void addGiftBoxListener(GiftBoxListener listener) {
        if (listener != null && !giftBoxListeners.contains(listener))
            giftBoxListeners.add(listener);

    }

    @Override
    public void addWithdrawListener(WithdrawListener listener) {
        if (listener != null && !withdrawListeners.contains(listener)) {
            withdrawListeners.add(listener);
        }
    }

    @Override
    public void removeRoomModeListener(RoomModeListener listener) {
        if (listener == null)
            return;
        roomModeListeners.remove(listener);

    }

    @Override
    public void removeFloatScreenListener(FloatScreenListener listener) {
        if (listener == null)
            return;
        floatScreenListeners.remove(listener);

    }

    @Override
    public void addUserJoinListener(UserJoinListener listener) {
        if (listener != null && !userJoinListeners.contains(listener)) {
            userJoinListeners.add(listener);
        }

    }

    @Override
    public void addDiyMessageListener(DiyMessageListener listener) {
        if (listener != null && !diyMessageListeners.contains(listener)) {
            diyMessageListeners.add(listener);
        }

    }

    @Override
    public void addCustomMessageListener(CustomMessageListener listener) {
        if (listener != null && !customMessageListeners.contains(listener)) {
            customMessageListeners.add(listener);
        }

    }

    @Override
    public void addWelcomeListener(WelcomeListener listener) {

        if (listener != null && !welcomeListeners.contains(listener))
            welcomeListeners.add(listener);

    }

    @Override
    public void addBulletListener(BulletListener listener) {
        if (listener != null && !bulletListeners.contains(listener)) {
            bulletListeners.add(listener);
        }

    }

    @Override
    public void addDoubleClickListener(DoubleClickListener listener) {

        if (listener != null && !doubleClickListeners.contains(listener)) {
            doubleClickListeners.add(listener);
        }
    }

    @Override
    public void addShareListener(ShareListener listener) {

        if (listener != null && !shareListeners.contains(listener))
            shareListeners.add(listener);

    }

    @Override
    public void removeGiftListener(GiftListener listener) {
        if (listener == null)
            return;
        giftListeners.remove(listener);

    }

    @Override
    public void removeWithdrawListener(WithdrawListener listener) {
        if (listener == null) {
            return;
        }
        withdrawListeners.remove(listener);
    }

    @Override
    public void removeChatListener(ChatListener listener) {
        if (listener == null)
            return;
        chatListeners.remove(listener);

    }

    @Override
    public void removeCustomMessageListener(CustomMessageListener listener) {
        if (listener == null)
            return;
        customMessageListeners.remove(listener);
    }

    @Override
    public void removeUserJoinListener(UserJoinListener listener) {
        if (listener == null)
            return;
        userJoinListeners.remove(listener);

    }

    @Override
    public void addRoomStateListener(ChatRoomEventListener listener) {

        // Listeners added here are reached only through chatController, since no local dispatcher
        // iterates roomStateListeners.
        if (listener != null && !roomStateListeners.contains(listener))
            roomStateListeners.add(listener);

    }

    @Override
    public void addCdnStatusListener(CdnStatusListener listener) {
        if (listener != null && !cdnStatusListeners.contains(listener)) {
            cdnStatusListeners.add(listener);
        }
    }

    @Override
    public void removeGiftBoxListener(GiftBoxListener listener) {
        if (listener == null) {
            return;
        }
        giftBoxListeners.remove(listener);
    }

    @Override
    public void release() {
        // Only resets chatController's last game room id; it does not clear any listener list and
        // does not stop the transport, which onStop does.
        if (chatController != null)
            chatController.resetLastGameRoomId();
    }

    @Override
    public void removeDoubleClickListener(DoubleClickListener listener) {
        if (listener == null) {
            return;
        }
        doubleClickListeners.remove(listener);
    }

    @Override
    public void addRoomModeListener(RoomModeListener listener) {

        if (listener != null && !roomModeListeners.contains(listener))
            roomModeListeners.add(listener);

    }

    @Override
    public void removeEmojiListener(EmojiListener listener) {
        if (listener == null)
            return;
        emojiListeners.remove(listener);
    }

    @Override
    public void removeUserInfoListener(ChatRoomStateListener listener) {
        if (listener == null)
            return;
        userInfoListeners.remove(listener);

    }

    @Override
    public void removeWelcomeListener(WelcomeListener listener) {
        if (listener == null)
            return;
        welcomeListeners.remove(listener);

    }

    /**
     * Creates a new router on each call and keeps only the latest in messageRouter. Calling
     * onStart twice without onStop in between leaves the first router attached, and onStop can
     * then detach only the second.
     */
    @Override
    public void onStart() {
        // 注册消息回调并启动
        messageRouter = new ChatMessageRouter();
        // The router is attached before the transport starts, so it is in place when delivery
        // begins.
        messageTransport.addListener(messageRouter);
        messageTransport.onStart();

    }

    @Override
    public void onStop() {
        // Stops the transport before removing the router; messageRouter is set only by onStart, so
        // this expects onStart to have run first.
        messageTransport.onStop();
        messageTransport.removeListener(messageRouter);
        // chatController is final and assigned in the constructor, so this check passes on every
        // instance built through it.
        if (chatController != null)
            chatController.stopRefresh();
    }


    @Override
    public void removeBulletListener(BulletListener listener) {
        if (listener == null)
            return;
        bulletListeners.remove(listener);
    }

    @Override
    public void addGiftListener(GiftListener listener) {
        if (listener != null && !giftListeners.contains(listener))
            giftListeners.add(listener);

    }

    @Override
    public void addChatListener(ChatListener listener) {
        // A chat listener receives single messages, cached batches, audience and anchor messages
        // from this class, and is also reachable from chatController through the list it was
        // given.
        if (listener != null && !chatListeners.contains(listener))
            chatListeners.add(listener);

    }

    @Override
    public void addRedPacketListener(RedPacketListener listener) {
        // A red-packet listener receives three kinds of red-packet callback from this class and is
        // also handed to chatController as part of its fourth list.
        if (listener != null && !redPacketListeners.contains(listener))
            redPacketListeners.add(listener);

    }

    @Override
    public void removeRedPacketListener(RedPacketListener listener) {
        if (listener == null)
            return;
        redPacketListeners.remove(listener);

    }


    // 按消息类型分发到对应的处理方法
    class ChatMessageRouter implements EntMessageListenerRegistry.MessageCallback {

        /**
         * Routes by the first instanceof test that matches, so the order of these tests decides
         * where a message goes if one entity class extends another. Null and any object that
         * matches none of these types are ignored without error.
         */
        @Override
        public void onMessage(Object message) {
            if (message instanceof CommonChatMessage) {
                // Live chat messages have their id assigned and are converted by type code in
                // dispatchIncomingMessage.
                dispatchIncomingMessage((CommonChatMessage) message);
            } else if (message instanceof CommonCacheMessage) {
                // A cached batch is split into per-type events plus one chat batch.
                dispatchCachedMessages((CommonCacheMessage) message);
            } else if (message instanceof CommonChatUserInfoUpdateMessage) {
                dispatchUserInfoUpdate((CommonChatUserInfoUpdateMessage) message);
            } else if (message instanceof CommonChatSystemMessage) {
                // 系统消息统一交给controller来分发
                chatController.onSystemMessage((CommonChatSystemMessage) message);
            } else if (message instanceof CommonChatAudienceMessage) {
                // Routed to the chat listeners' audience callback, not their chat callback.
                dispatchAudience((CommonChatAudienceMessage) message);
            } else if (message instanceof CommonChatUserJoinMessage) {
                dispatchUserJoin((CommonChatUserJoinMessage) message);
            } else if (message instanceof CommonChatAnchorMessage) {
                dispatchAnchor((CommonChatAnchorMessage) message);
            } else if (message instanceof CommonFloatScreenMessage) {
                dispatchFloatScreen((CommonFloatScreenMessage) message);
            } else if (message instanceof CommonGiftBoxListMessage) {
                dispatchGiftBoxList((CommonGiftBoxListMessage) message);
            } else if (message instanceof CommonChatTimedRedPacketMessage) {
                // 红包分三种dispatch，都遍历redPacketListeners
                dispatchTimedRedPacket((CommonChatTimedRedPacketMessage) message);
            } else if (message instanceof CommonChatGetRedPacketMessage) {
                // Tested after the timed variant and before the plain red-packet message.
                dispatchGetRedPacket((CommonChatGetRedPacketMessage) message);
            } else if (message instanceof CommonChatRedPacketMessage) {
                dispatchRedPacket((CommonChatRedPacketMessage) message);
            } else if (message instanceof CommonChatShareLiveRoomMessage) {
                dispatchShareLiveRoom((CommonChatShareLiveRoomMessage) message);
            } else if (message instanceof CommonChatGiftComboOverMessage) {
                // Combo-over is checked before the plain gift message. If it is a subclass of the
                // gift message, moving it below would send combo ends to handleGiftMessage.
                dispatchGiftComboOver((CommonChatGiftComboOverMessage) message);
            } else if (message instanceof CommonChatGiftMessage) {
                // Plain gifts are reached only when the combo-over test above did not match.
                dispatchGift((CommonChatGiftMessage) message);
            } else if (message instanceof CommonChatQueryRoomModeRsp) {
                dispatchRoomMode((CommonChatQueryRoomModeRsp) message);
            } else if (message instanceof CommonChatRoomEmojiMessage) {
                // Emoji messages that arrive already typed skip the parsing and id assignment done
                // for type-4 chat messages.
                dispatchEmoji((CommonChatRoomEmojiMessage) message);
            } else if (message instanceof CommonChatVersionUpdateForPatternMessage) {
                dispatchPatternVersionUpdate((CommonChatVersionUpdateForPatternMessage) message);
            } else if (message instanceof CommonChatVersionUpdateTipsMessage) {
                dispatchVersionUpdateTips((CommonChatVersionUpdateTipsMessage) message);
            } else if (message instanceof CustomMessage) {
                // CustomMessage comes from the liveim entity package rather than the chatroom
                // entity package used by the other types.
                dispatchCustomMessage((CustomMessage) message);
            } else if (message instanceof CommonWelcomeUserMessage) {
                dispatchWelcomeUser((CommonWelcomeUserMessage) message);
            } else if (message instanceof CommonWithdrawChatMsg) {
                dispatchWithdrawChat((CommonWithdrawChatMsg) message);
            } else if (message instanceof CommonCdnStatusMessage) {
                dispatchCdnStatus((CommonCdnStatusMessage) message);
            } else if (message instanceof CommonDoubleClickMsg) {
                // Last branch; any message type not listed above reaches no listener.
                dispatchDoubleClick((CommonDoubleClickMsg) message);
            }
        }

    }

}
