/*
 * Passes messages from a chat room channel on to every registered ChatListener. onStart creates a
 * MessageDispatchListener, registers it on the channel and starts the channel. The channel then
 * hands each message to onMessage, which picks a dispatch method by the message's runtime type.
 * Each dispatch method calls one ChatListener method on every listener in turn. onStop stops the
 * channel and unregisters the callback, and listeners can be added or removed at any time between
 * or during dispatches.
 */
package love;

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.room.RoomCoreLogger;
import app.livechat.ChatRoomView;
import app.chatroom3.CountData;
import app.chatroom3.MemberListData;
import app.chatroom3.MicSeat;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RankData;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.RoomUsersData;
import app.chatroom3.SeatInfo2;
import app.chatroom3.TimeSpan;
import app.chatroom3.UserListRsp;
import chatroom.ChatRoomConnectionManager;
import live.message.EntMessageListenerRegistry;

public class LoveMessageDispatcher implements ChatRoomView {
    /**
     * Built in the constructor over the connection and driven only through onStart and onStop.
     */
    private EntMessageListenerRegistry chatClient;
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot: a listener added or removed from
     * inside a callback takes effect from the next message, and the loop never throws
     * ConcurrentModificationException.
     */
    private List<ChatListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only by onStart. onStop unregisters whatever instance is stored here, so a second
     * onStart without an onStop in between replaces the reference to the first callback.
     */
    private MessageDispatchListener messageListener;

    public LoveMessageDispatcher(ChatRoomConnectionManager connect) {
        // The dispatcher creates and keeps its own love message channel over the given connection.
        this.chatClient = new app.dramero.pk.LoveMessageDispatcher(connect);
    }

    /**
     * Every dispatch method follows this shape: a null message is ignored, otherwise the same
     * message object goes to each listener in registration order. This one forwards MemberListData
     * to onBanned.
     */
    private void dispatchLoveTimeResult(MemberListData notify) {
        if (notify != null) {
            // Logged at warning level with the listener list's string form, before any listener
            // runs.
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedLoveTimeResultNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onBanned(notify);
            }
        }
    }

    /**
     * Forwards CountData to onRoomStatus on each listener.
     */
    private void dispatchLoveTimeStart(CountData notify) {
        if (notify != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedLoveTimeStartNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onRoomStatus(notify);
            }
        }
    }

    /**
     * Forwards a gift combo over message to onGiftComboOver.
     */
    private void dispatchReceivedGiftComboOver(CommonChatGiftComboOverMessage notify) {
        if (notify != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedGiftComboOverMessage " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onGiftComboOver(notify);
            }
        }
    }

    /**
     * Forwards a gift message to onGiftMessage.
     */
    private void dispatchReceivedGiftMessage(CommonChatGiftMessage giftMessage) {
        if (giftMessage != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedGiftMessage " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onGiftMessage(giftMessage);
            }
        }
    }

    /**
     * Forwards TimeSpan to onCardInfo.
     */
    private void dispatchReceivedLoveCalibrationPkTimeNotify(TimeSpan notify) {
        if (notify != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedLoveCalibrationPkTimeNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onCardInfo(notify);
            }
        }
    }

    /**
     * Forwards RankData to onNotice, and is the only dispatch method that writes no log line.
     */
    private void dispatchReceivedLoveInfo(final RankData notify) {
        if (notify != null) {
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onNotice(notify);
            }
        }
    }

    /**
     * Forwards SeatInfo2 to onGiftInfo.
     */
    private void dispatchReceivedLovePkPanel(SeatInfo2 notify) {
        if (notify != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedLovePkPanelNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onGiftInfo(notify);
            }
        }
    }

    /**
     * Forwards RoomUsersData to onUserEnter.
     */
    private void dispatchReceivedLovePkResult(RoomUsersData notify) {
        if (notify != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedLovePkResultNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onUserEnter(notify);
            }
        }
    }

    /**
     * Forwards UserListRsp to onRoomInfo.
     */
    private void dispatchReceivedOnlineUserSync(UserListRsp rsp) {
        if (rsp != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedOnlineUserSyncRsp " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onRoomInfo(rsp);
            }
        }
    }

    /**
     * Forwards CommonPiaStatusRsp to onPiaStatus.
     */
    private void dispatchReceivedPiaStatus(final CommonPiaStatusRsp rsp) {
        if (rsp != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedPiaStatusNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onPiaStatus(rsp);
            }
        }
    }

    /**
     * Forwards MicSeat to onSeat.
     */
    private void dispatchReceivedSingleWaitUser(MicSeat wait) {
        if (wait != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedSingleWaitUserNotify " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onSeat(wait);
            }
        }
    }

    /**
     * Forwards RoomStatusRsp2 to onMicChange.
     */
    private void dispatchReceivedUserStatusSync(RoomStatusRsp2 rsp) {
        if (rsp != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedUserStatusSyncRsp " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onMicChange(rsp);
            }
        }
    }

    /**
     * Forwards OnlineUsersRsp to onRank.
     */
    private void dispatchReceivedWaitUserSync(OnlineUsersRsp rsp) {
        if (rsp != null) {
            RoomCoreLogger.logWarning("LoveMessageDispatcher dispatchReceivedWaitUserSyncRsp " + this.listeners);
            Iterator<ChatListener> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onRank(rsp);
            }
        }
    }

    @Override
    public void onStart() {
        // A fresh callback on each start, registered before the channel starts, so it is in place
        // for the first message the channel delivers.
        this.messageListener = new MessageDispatchListener();
        this.chatClient.addListener(this.messageListener);
        this.chatClient.onStart();
    }

    @Override
    public void onStop() {
        // The channel is stopped before the callback is removed. If onStop runs before any
        // onStart, messageListener is still null when it is passed to removeListener.
        this.chatClient.onStop();
        this.chatClient.removeListener(this.messageListener);
    }

    @Override
    public void setChatListener(ChatListener l) {
        // Null and already-registered listeners are skipped, with contains using equals, so each
        // listener gets each message once.
        if (l != null && !this.listeners.contains(l)) {
            this.listeners.add(l);
        }
    }

    @Override
    public void removeChatListener(ChatListener l) {
        if (l != null) {
            // Removing a listener that is not registered leaves the list unchanged.
            this.listeners.remove(l);
        }
    }

    /**
     * Non-static inner class, so it can call the enclosing dispatcher's private dispatch methods.
     */
    class MessageDispatchListener implements EntMessageListenerRegistry.MessageCallback {
        MessageDispatchListener() {
        }

        @Override
        public void onMessage(Object data) {
            // The first matching instanceof branch wins. Null data and types that match no branch
            // fall through and are dropped without a log line.
            if (data instanceof UserListRsp) {
                dispatchReceivedOnlineUserSync((UserListRsp) data);
            } else if (data instanceof OnlineUsersRsp) {
                dispatchReceivedWaitUserSync((OnlineUsersRsp) data);
            } else if (data instanceof MicSeat) {
                dispatchReceivedSingleWaitUser((MicSeat) data);
            } else if (data instanceof RoomStatusRsp2) {
                dispatchReceivedUserStatusSync((RoomStatusRsp2) data);
            } else if (data instanceof CommonChatGiftComboOverMessage) {
                dispatchReceivedGiftComboOver((CommonChatGiftComboOverMessage) data);
            } else if (data instanceof CommonChatGiftMessage) {
                dispatchReceivedGiftMessage((CommonChatGiftMessage) data);
            } else if (data instanceof CountData) {
                dispatchLoveTimeStart((CountData) data);
            } else if (data instanceof MemberListData) {
                dispatchLoveTimeResult((MemberListData) data);
            } else if (data instanceof SeatInfo2) {
                dispatchReceivedLovePkPanel((SeatInfo2) data);
            } else if (data instanceof RoomUsersData) {
                dispatchReceivedLovePkResult((RoomUsersData) data);
            } else if (data instanceof TimeSpan) {
                dispatchReceivedLoveCalibrationPkTimeNotify((TimeSpan) data);
            } else if (data instanceof RankData) {
                dispatchReceivedLoveInfo((RankData) data);
            } else if (data instanceof CommonPiaStatusRsp) {
                dispatchReceivedPiaStatus((CommonPiaStatusRsp) data);
            }
        }
    }
}
