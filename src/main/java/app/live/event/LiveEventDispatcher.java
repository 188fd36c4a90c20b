/*
 * Routes entertainment-room messages from a chat-room connection to typed listener lists. The
 * constructor wraps the connection manager in an EntMessageDispatcher. onStart registers a
 * MessageReceiver with that dispatcher and starts it, and onStop stops it and unregisters that
 * receiver, so messages reach listeners only between those two calls. For each incoming object the
 * receiver picks one branch by runtime type and calls a notify method that walks a single listener
 * list. Callers add and remove listeners through the CyroLiaRegistry methods at any time, because
 * the lists are copy-on-write and tolerate changes made during a dispatch.
 */
package app.live.event;

import ENT.DrameRo.NamingUserMsg;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraComboOverMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;

import cyrolia.BattleListener;
import cyrolia.CyroLiaRegistry;
import cyrolia.GenericListener;
import cyrolia.HatUserListener;
import cyrolia.InviteListener;
import cyrolia.InviteResultListener;
import cyrolia.LoveAnimListener;
import cyrolia.LoveListener;
import cyrolia.NamingUserListener;
import cyrolia.QuaveTraListener;
import cyrolia.WaitUserListener;

import app.live.base.OnlineUserListener;
import app.live.base.StateListener;

import app.pk.CommonMessageChecker;

import chatroom.ChatRoomConnectionManager;

import ent.dispatch.EntMessageDispatcher;

import live.message.EntMessageListenerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveEventDispatcher implements CyroLiaRegistry {

    /**
     * Held as the registry interface. The concrete EntMessageDispatcher is built in the
     * constructor, and this class only calls addListener, removeListener, onStart and onStop on
     * it.
     */
    private final EntMessageListenerRegistry messageChannel;

    /**
     * Every listener list is a CopyOnWriteArrayList, so a notify loop iterates over a snapshot. A
     * listener that adds or removes listeners inside its callback causes no
     * ConcurrentModificationException. A listener removed in the middle of a dispatch still
     * receives the message being delivered.
     */
    private final List<OnlineUserListener> onlineUserListeners = new CopyOnWriteArrayList<>();
    private final List<NamingUserListener> namingListeners = new CopyOnWriteArrayList<>();
    private final List<StateListener> userStatusListeners = new CopyOnWriteArrayList<>();
    private final List<WaitUserListener> waitUserListeners = new CopyOnWriteArrayList<>();
    /**
     * One list serves both gift callbacks: combo-over goes to onQuaveTraComboOver and each single
     * gift message goes to onQuaveTra.
     */
    private final List<QuaveTraListener> giftListeners = new CopyOnWriteArrayList<>();
    private final List<BattleListener> battleListeners = new CopyOnWriteArrayList<>();
    private final List<HatUserListener> hatListeners = new CopyOnWriteArrayList<>();
    private final List<InviteListener> inviteListeners = new CopyOnWriteArrayList<>();
    private final List<InviteResultListener> inviteResultListeners = new CopyOnWriteArrayList<>();
    private final List<LoveAnimListener> loveAnimListeners = new CopyOnWriteArrayList<>();
    private final List<LoveListener> loveListeners = new CopyOnWriteArrayList<>();
    /**
     * These listeners receive any message that no typed branch above the generic test claimed and
     * that CommonMessageChecker.isCommonMessage accepts.
     */
    private final List<GenericListener> objectListeners = new CopyOnWriteArrayList<>();

    /**
     * Assigned by onStart and read by onStop. It is null until the first onStart.
     */
    private MessageReceiver receiver;

    public LiveEventDispatcher(ChatRoomConnectionManager connectionManager) {
        messageChannel = new EntMessageDispatcher(connectionManager);
    }

    //--------------- MessageChannel callback

    class MessageReceiver implements EntMessageListenerRegistry.MessageCallback {
        /**
         * Exactly one branch runs per message, and the tests are checked top to bottom. When an
         * object satisfies more than one instanceof test, the earlier branch takes it. An object
         * that matches no test is dropped without any callback.
         */
        @Override
        public void onMessage(Object message) {
            if (message instanceof CommonEntOnlineUserRsp) {
                notifyOnlineUsers((CommonEntOnlineUserRsp) message);
            } else if (message instanceof CommonEntUserStatusSynRsp) {
                notifyUserStatus((CommonEntUserStatusSynRsp) message);
            } else if (message instanceof CommonQuaveTraComboOverMessage) {
                // The combo-over type is tested before the plain gift type. If one of these
                // classes extends the other, a combo-over message is never also delivered as a
                // gift.
                notifyGiftComboOver((CommonQuaveTraComboOverMessage) message);
            } else if (message instanceof CommonQuaveTraMessage) {
                CommonQuaveTraMessage giftMsg = (CommonQuaveTraMessage) message;
                handleQuaveTra(giftMsg);
                notifyGift(giftMsg);
            } else if (message instanceof CommonEntBattleTimeMessage) {
                notifyBattleTime((CommonEntBattleTimeMessage) message);
            } else if (message instanceof CommonEntBattleInfoMessage) {
                notifyBattleInfo((CommonEntBattleInfoMessage)message);
            } else if (message instanceof CommonEntBattleResultMessage) {
                notifyBattleResult((CommonEntBattleResultMessage)message);
            } else if (message instanceof CommonEntWaitUserUpdateMessage) {
                notifyWaitUserUpdate((CommonEntWaitUserUpdateMessage)message);
            } else if (message instanceof CommonEntWaitUserRsp) {
                notifyWaitUser((CommonEntWaitUserRsp)message);
            } else if (message instanceof CommonEntHatUserMessage) {
                notifyHatUser((CommonEntHatUserMessage)message);
            } else if (message instanceof CommonEntInviteMessage) {
                notifyInvite((CommonEntInviteMessage)message);
            } else if (message instanceof CommonEntInviteResultMessage) {
                notifyInviteResult((CommonEntInviteResultMessage)message);
            }else if(message instanceof CommonEntLoveInfoMessage){
                notifyLoveInfo((CommonEntLoveInfoMessage)message);
            }else if(message instanceof CommonEntLovePairRsp){
                notifyLovePair((CommonEntLovePairRsp)message);
            }else if(message instanceof CommonChatRoomBigSvgMessage){
                //爱情大片转换单个svgMsg到animMsg
                CommonChatRoomBigSvgMessage svgMessage = (CommonChatRoomBigSvgMessage)message;
                // Builds a fresh CommonEntLoveAnim whose list holds only the received SVG message.
                // Love-animation listeners therefore get the same type whether a full
                // CommonEntLoveAnim arrived or a lone big-SVG message did.
                CommonEntLoveAnim loveAnim = new CommonEntLoveAnim();
                List<CommonChatRoomBigSvgMessage> roomBigSvgList = new ArrayList<CommonChatRoomBigSvgMessage>();
                roomBigSvgList.add(svgMessage);
                loveAnim.mRoomBigSvgMessageList = roomBigSvgList;
                notifyLoveAnim(loveAnim);
            }else if(message instanceof CommonEntLoveAnim){
                notifyLoveAnim((CommonEntLoveAnim) message);
            }else if(CommonMessageChecker.isCommonMessage(message)){
                // The generic check runs before the NamingUserMsg test. A NamingUserMsg that
                // CommonMessageChecker accepts therefore goes to the generic listeners and never
                // to the naming listeners.
                notifyObject(message);
            }else if(message instanceof NamingUserMsg){
                notifyNaming((NamingUserMsg)message);
            }
        }
    }

    private void handleQuaveTra(CommonQuaveTraMessage giftMsg) {

    }

    //--------------- Listener callback

    private void notifyOnlineUsers(CommonEntOnlineUserRsp rsp) {
        // Listeners are called in registration order on the thread that delivered the message.
        // There is no try/catch, so an exception from one listener propagates out of onMessage and
        // the later listeners in that list miss this message.
        for (OnlineUserListener listener : onlineUserListeners) {
            listener.onOnlineUser(rsp);
        }
    }


    private void notifyUserStatus(CommonEntUserStatusSynRsp rsp) {
        for (StateListener listener : userStatusListeners) {
            listener.onMicStatus(rsp);
        }
    }

    /**
     * This is the only protected notify method; the others are private, so a subclass can call or
     * override just this one.
     */
    protected void notifyGiftComboOver(CommonQuaveTraComboOverMessage msg) {
        for(QuaveTraListener listener: giftListeners) {
            listener.onQuaveTraComboOver(msg);
        }
    }

    private void notifyGift(CommonQuaveTraMessage giftMsg) {
        for(QuaveTraListener listener: giftListeners) {
            listener.onQuaveTra(giftMsg);
        }
    }

    private void notifyObject(Object message) {
        for (GenericListener listener : objectListeners) {
            listener.onEvent(message);
        }
    }

    private void notifyNaming(NamingUserMsg msg) {
        for(NamingUserListener l : namingListeners) {
            l.onNamingUser(msg);
        }
    }


    private void notifyWaitUser(CommonEntWaitUserRsp msg) {
        for (WaitUserListener l : waitUserListeners) {
            l.onWaitUser(msg);
        }
    }

    /**
     * Wait-user listeners get the full response through onWaitUser and incremental updates through
     * onWaitUserUpdate.
     */
    private void notifyWaitUserUpdate(CommonEntWaitUserUpdateMessage msg) {
        for (WaitUserListener l : waitUserListeners) {
            l.onWaitUserUpdate(msg);
        }
    }

    /**
     * The three battle message types all go to the same battle listener list, through
     * onBattleInfo, onBattleTime and onBattleResult.
     */
    private void notifyBattleInfo(CommonEntBattleInfoMessage message) {
        for (BattleListener l : battleListeners) {
            l.onBattleInfo(message);
        }
    }

    private void notifyBattleTime(CommonEntBattleTimeMessage message) {
        for (BattleListener l : battleListeners) {
            l.onBattleTime(message);
        }
    }

    private void notifyBattleResult(CommonEntBattleResultMessage message) {
        for (BattleListener l : battleListeners) {
            l.onBattleResult(message);
        }
    }

    private void notifyHatUser(CommonEntHatUserMessage message) {
        for (HatUserListener l : hatListeners) {
            l.onHatUser(message);
        }
    }

    private void notifyInvite(CommonEntInviteMessage message) {
        for (InviteListener l : inviteListeners) {
            l.onInvite(message);
        }
    }

    private void notifyInviteResult(CommonEntInviteResultMessage message) {
        for (InviteResultListener l : inviteResultListeners) {
            l.onInviteResult(message);
        }
    }
    private void notifyLoveAnim(CommonEntLoveAnim loveAnim) {
        for (LoveAnimListener l : loveAnimListeners) {
            l.onLoveAnim(loveAnim);
        }
    }
    /**
     * Love listeners receive both love info and love pair messages, through onLoveInfo and
     * onLovePair.
     */
    private void notifyLoveInfo(CommonEntLoveInfoMessage message) {
        for (LoveListener l : loveListeners) {
            l.onLoveInfo(message);
        }
    }
    private void notifyLovePair(CommonEntLovePairRsp message) {
        for (LoveListener l : loveListeners) {
            l.onLovePair(message);
        }
    }


    //--------------- Registry

    @Override
    public void addOnlineUserListener(OnlineUserListener listener) {
        // Null is ignored, and so is a listener already present by equals. Registering the same
        // listener twice therefore still yields one callback per message.
        if (listener != null && !onlineUserListeners.contains(listener)) {
            onlineUserListeners.add(listener);
        }
    }

    /**
     * This method has no duplicate check. Adding the same listener twice makes it receive each
     * animation twice, and one remove call takes out only the first copy.
     */
    @Override
    public void addLoveAnimListener(LoveAnimListener listener) {
        if(listener==null){
            return;
        }
        loveAnimListeners.add(listener);
    }

    /**
     * Null is ignored. Removing a listener that was never added leaves the list unchanged.
     */
    @Override
    public void removeOnlineUserListener(OnlineUserListener listener) {
        if(listener==null){
            return;
        }
        onlineUserListeners.remove(listener);
    }

    @Override
    public void addStateListener(StateListener listener) {
        if (listener != null && !userStatusListeners.contains(listener)) {
            userStatusListeners.add(listener);
        }
    }

    @Override
    public void removeStateListener(StateListener listener) {
        if(listener==null){
            return;
        }
        userStatusListeners.remove(listener);
    }

    @Override
    public void addQuaveTraListener(QuaveTraListener listener){
        if (listener != null && !giftListeners.contains(listener)) {
            giftListeners.add(listener);
        }
    }
    @Override
    public void removeQuaveTraListener(QuaveTraListener listener) {
        if(listener==null){
            return;
        }
        giftListeners.remove(listener);
    }

    /**
     * Like addLoveAnimListener, this accepts duplicates, so a listener added twice gets each
     * generic message twice.
     */
    @Override
    public void addGenericListener(GenericListener listener) {
        if(listener==null){
            return;
        }
        objectListeners.add(listener);
    }

    @Override
    public void removeGenericListener(GenericListener listener) {
        if(listener==null){
            return;
        }
        objectListeners.remove(listener);
    }

    @Override
    public void addNamingUserListener(NamingUserListener listener) {
        if(listener != null && !namingListeners.contains(listener)) {
            namingListeners.add(listener);
        }
    }

    @Override
    public void removeNamingUserListener(NamingUserListener listener) {
        if(listener==null){
            return;
        }
        namingListeners.remove(listener);
    }

    @Override
    public void addWaitUserListener(WaitUserListener listener) {
        if (listener != null && !waitUserListeners.contains(listener)) {
            waitUserListeners.add(listener);
        }
    }

    @Override
    public void removeWaitUserListener(WaitUserListener listener) {
        if(listener==null){
            return;
        }
        waitUserListeners.remove(listener);
    }

    @Override
    public void addBattleListener(BattleListener listener) {
        if(listener != null && !battleListeners.contains(listener)) {
            battleListeners.add(listener);
        }
    }

    @Override
    public void removeBattleListener(BattleListener listener) {
        if(listener==null){
            return;
        }
        battleListeners.remove(listener);
    }

    @Override
    public void addHatUserListener(HatUserListener listener) {
        if (listener != null && !hatListeners.contains(listener)) {
            hatListeners.add(listener);
        }
    }

    @Override
    public void removeHatUserListener(HatUserListener listener) {
        if(listener==null){
            return;
        }
        hatListeners.remove(listener);
    }

    /**
     * Invite listeners are added without a duplicate check, like the love-animation listeners.
     */
    @Override
    public void addInviteListener(InviteListener listener) {
        if(listener==null){
            return;
        }
        inviteListeners.add(listener);
    }

    /**
     * Love listeners are added without a duplicate check, so a repeated add doubles both the
     * onLoveInfo and onLovePair calls.
     */
    @Override
    public void addLoveListener(LoveListener listener){
        if(listener==null){
            return;
        }
        loveListeners.add(listener);
    }
    @Override
    public void removeLoveListener(LoveListener listener){
        if(listener==null){
            return;
        }
        loveListeners.remove(listener);
    }
    @Override
    public void removeInviteListener(InviteListener listener) {
        if(listener==null){
            return;
        }
        inviteListeners.remove(listener);
    }

    /**
     * Invite-result listeners are added without a duplicate check.
     */
    @Override
    public void addInviteResultListener(InviteResultListener listener) {
        if(listener==null){
            return;
        }
        inviteResultListeners.add(listener);
    }

    @Override
    public void removeInviteResultListener(InviteResultListener listener) {
        if(listener==null){
            return;
        }
        inviteResultListeners.remove(listener);
    }


    @Override
    public void removeLoveAnimListener(LoveAnimListener listener) {
        if(listener==null){
            return;
        }
        loveAnimListeners.remove(listener);
    }


    /**
     * Each call creates a new receiver, registers it, and then starts the channel. The field is
     * overwritten each time, so onStop unregisters only the receiver from the most recent onStart.
     */
    @Override
    public void onStart() {
        receiver = new MessageReceiver();
        messageChannel.addListener(receiver);
        messageChannel.onStart();
    }

    /**
     * Stops the channel first and then unregisters the receiver. The field keeps its reference
     * until the next onStart replaces it.
     */
    @Override
    public void onStop() {
        messageChannel.onStop();
        messageChannel.removeListener(receiver);
    }
}
