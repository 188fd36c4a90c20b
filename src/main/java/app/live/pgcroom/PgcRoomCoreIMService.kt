/*
 * Keeps a separate list of listeners for each PGC room event kind and relays every incoming
 * callback to the list for its kind. Callers subscribe and unsubscribe through the PgcRoomListener
 * methods. Events arrive through the PgcRoomCoreListener overrides, which the base class receives
 * after attaching itself to the IM registry. Each override first calls the base's empty handler,
 * then notifies the listeners of its list in registration order, passing the message unchanged
 * even when it is null. Several lists serve more than one callback; for example, the battle list
 * gets result, time and info messages.
 */
package app.live.pgcroom

import ENT.DrameRo.NamingUserMsg
import app.live.base.OnlineUserListener
import app.live.base.StateListener
import cyrolia.BattleListener
import cyrolia.GenericListener
import cyrolia.HatUserListener
import cyrolia.InviteListener
import cyrolia.InviteResultListener
import cyrolia.LoveAnimListener
import cyrolia.LoveListener
import cyrolia.NamingUserListener
import cyrolia.QuaveTraListener
import cyrolia.WaitUserListener
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraComboOverMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Because the base registers this very instance with the registry, the registry's calls dispatch
 * virtually to the overrides below.
 */
class PgcRoomCoreIMService(roomCore: RoomCore) : PgcRoomCoreBase(roomCore), PgcRoomCoreListener
{
    companion object

    // Each list is a CopyOnWriteArrayList. A dispatch loop walks a snapshot, so a listener may add
    // or remove listeners from inside its callback without a ConcurrentModificationException, and
    // the change takes effect from the next event.
    private val onlineUserListeners: MutableList<OnlineUserListener> = CopyOnWriteArrayList()
    private val namingListeners: MutableList<NamingUserListener> = CopyOnWriteArrayList()
    private val micStatusListeners: MutableList<StateListener> = CopyOnWriteArrayList()
    private val waitUserListeners: MutableList<WaitUserListener> = CopyOnWriteArrayList()
    private val giftListeners: MutableList<QuaveTraListener> = CopyOnWriteArrayList()
    private val battleListeners: MutableList<BattleListener> = CopyOnWriteArrayList()
    private val hatUserListeners: MutableList<HatUserListener> = CopyOnWriteArrayList()
    private val inviteMessageListeners: MutableList<InviteListener> = CopyOnWriteArrayList()
    private val inviteResultListeners: MutableList<InviteResultListener> = CopyOnWriteArrayList()
    private val loveAnimListeners: MutableList<LoveAnimListener> = CopyOnWriteArrayList()
    private val loveListeners: MutableList<LoveListener> = CopyOnWriteArrayList()
    private val messageListeners: MutableList<GenericListener> = CopyOnWriteArrayList()

    // No duplicate check here, unlike addOnlineUserListener. Adding the same love-animation
    // listener twice makes onLoveAnim call it twice, and one removeLoveAnimListener call takes out
    // only one entry.
    override fun addLoveAnimListener(l: LoveAnimListener?) {
        if (l == null) return
        loveAnimListeners.add(l)
    }

    // Skips null and listeners already in the list (contains uses equals), so repeated
    // registration still yields one notification per event.
    override fun addOnlineUserListener(l: OnlineUserListener?) {
        if (l != null && !onlineUserListeners.contains(l)) {
            onlineUserListeners.add(l)
        }
    }

    // The base handler is a no-op; the message then goes to each invite listener in the order they
    // were added.
    override fun onInvite(inviteMessage: CommonEntInviteMessage?) {
        super.onInvite(inviteMessage)
        for (listener in inviteMessageListeners) {
            listener.onInvite(inviteMessage)
        }
    }

    // Null is ignored; remove takes out the first equal entry, and a listener not in the list
    // leaves it unchanged.
    override fun removeMessageListener(l: GenericListener?) {
        if (l == null) return
        messageListeners.remove(l)
    }

    override fun removeGiftListener(l: QuaveTraListener?) {
        if (l == null) return
        giftListeners.remove(l)
    }

    // Appends without a duplicate check, so the same listener registered twice gets each onEvent
    // twice.
    override fun addMessageListener(l: GenericListener?) {
        if (l == null) return
        messageListeners.add(l)
    }

    override fun addBattleListener(l: BattleListener?) {
        if (l != null && !battleListeners.contains(l)) {
            battleListeners.add(l)
        }
    }

    // battleListeners serve three callbacks (this one, onBattleTime and onBattleInfo), so one
    // registration receives all battle messages.
    override fun onBattleResult(battleResultMessage: CommonEntBattleResultMessage?) {
        super.onBattleResult(battleResultMessage)
        for (listener in battleListeners) {
            listener.onBattleResult(battleResultMessage)
        }
    }

    override fun removeMicStatusListener(l: StateListener?) {
        if (l == null) return
        micStatusListeners.remove(l)
    }

    // waitUserListeners receive both the full wait list here and the incremental updates in
    // onWaitUserUpdate.
    override fun onWaitUser(waitUserListMessage: CommonEntWaitUserRsp?) {
        super.onWaitUser(waitUserListMessage)
        for (listener in waitUserListeners) {
            listener.onWaitUser(waitUserListMessage)
        }
    }

    // Logs the listener list after dispatch, using the list's string form.
    override fun onOnlineUser(onlineUserRsp: CommonEntOnlineUserRsp?) {
        super.onOnlineUser(onlineUserRsp)
        for (listener in onlineUserListeners) {
            listener.onOnlineUser(onlineUserRsp)
        }
        RoomCoreLogger.logDebugNullable("PGCRoomCoreIMService onOnlineUserNotifyMessageReceived listeners  " + onlineUserListeners)
    }

    // loveListeners get both pair responses and, through onLoveInfo, love info messages.
    override fun onLovePair(lovePairRsp: CommonEntLovePairRsp?) {
        super.onLovePair(lovePairRsp)
        for (listener in loveListeners) {
            listener.onLovePair(lovePairRsp)
        }
    }

    override fun removeOnlineUserListener(l: OnlineUserListener?) {
        if (l == null) return
        onlineUserListeners.remove(l)
    }

    override fun onBattleTime(battleTimeMessage: CommonEntBattleTimeMessage?) {
        super.onBattleTime(battleTimeMessage)
        for (listener in battleListeners) {
            listener.onBattleTime(battleTimeMessage)
        }
    }

    override fun onHatUser(hatUserMessage: CommonEntHatUserMessage?) {
        super.onHatUser(hatUserMessage)
        for (listener in hatUserListeners) {
            listener.onHatUser(hatUserMessage)
        }
    }

    override fun addNamingListener(l: NamingUserListener?) {
        if (l != null && !namingListeners.contains(l)) {
            namingListeners.add(l)
        }
    }

    // Appends without a duplicate check, as the invite, love, love-animation and message lists
    // also do.
    override fun addInviteResultListener(l: InviteResultListener?) {
        if (l == null) return
        inviteResultListeners.add(l)
    }

    override fun removeHatUserListener(l: HatUserListener?) {
        if (l == null) return
        hatUserListeners.remove(l)
    }

    override fun onWaitUserUpdate(waitUserMessage: CommonEntWaitUserUpdateMessage?) {
        super.onWaitUserUpdate(waitUserMessage)
        for (listener in waitUserListeners) {
            listener.onWaitUserUpdate(waitUserMessage)
        }
    }

    // giftListeners also receive combo-over messages through onQuaveTraComboOver.
    override fun onQuaveTra(giftMessage: CommonQuaveTraMessage?) {
        super.onQuaveTra(giftMessage)
        for (listener in giftListeners) {
            listener.onQuaveTra(giftMessage)
        }
    }

    override fun removeWaitUserListener(l: WaitUserListener?) {
        if (l == null) return
        waitUserListeners.remove(l)
    }

    override fun addGiftListener(l: QuaveTraListener?) {
        if (l != null && !giftListeners.contains(l)) {
            giftListeners.add(l)
        }
    }

    override fun removeNamingListener(l: NamingUserListener?) {
        if (l == null) return
        namingListeners.remove(l)
    }

    override fun addHatUserListener(l: HatUserListener?) {
        if (l != null && !hatUserListeners.contains(l)) {
            hatUserListeners.add(l)
        }
    }

    override fun removeBattleListener(l: BattleListener?) {
        if (l == null) return
        battleListeners.remove(l)
    }

    override fun addInviteMessageListener(l: InviteListener?) {
        if (l == null) return
        inviteMessageListeners.add(l)
    }

    override fun getLogTag(): String {
        return "PGCRoomCoreBaseIMService"
    }

    override fun onQuaveTraComboOver(overMessage: CommonQuaveTraComboOverMessage?) {
        super.onQuaveTraComboOver(overMessage)
        for (listener in giftListeners) {
            listener.onQuaveTraComboOver(overMessage)
        }
    }

    override fun addLoveListener(l: LoveListener?) {
        if (l == null) return
        loveListeners.add(l)
    }

    override fun onNamingUser(msg: NamingUserMsg?) {
        super.onNamingUser(msg)
        for (listener in namingListeners) {
            listener.onNamingUser(msg)
        }
    }

    // messageListeners carry untyped events; each listener receives the message as it came, so any
    // type check is up to the listener.
    override fun onEvent(message: Any?) {
        super.onEvent(message)
        for (listener in messageListeners) {
            listener.onEvent(message)
        }
    }

    // Mic status sync messages go to the state listeners, and the list is logged after dispatch.
    override fun onMicStatus(userStatusSynRsp: CommonEntUserStatusSynRsp?) {
        super.onMicStatus(userStatusSynRsp)
        for (listener in micStatusListeners) {
            listener.onMicStatus(userStatusSynRsp)
        }
        RoomCoreLogger.logDebugNullable("PGCRoomCoreIMService onCurrentUserMicStatusSyncMessageReceived listeners  " + micStatusListeners)
    }

    override fun removeLoveListener(l: LoveListener?) {
        if (l == null) return
        loveListeners.remove(l)
    }

    override fun addWaitUserListener(l: WaitUserListener?) {
        if (l != null && !waitUserListeners.contains(l)) {
            waitUserListeners.add(l)
        }
    }

    override fun addMicStatusListener(l: StateListener?) {
        if (l != null && !micStatusListeners.contains(l)) {
            micStatusListeners.add(l)
        }
    }

    override fun onLoveAnim(loveAnim: CommonEntLoveAnim?) {
        super.onLoveAnim(loveAnim)
        for (listener in loveAnimListeners) {
            listener.onLoveAnim(loveAnim);
        }
    }

    override fun removeLoveAnimListener(l: LoveAnimListener?) {
        if (l == null) return
        loveAnimListeners.remove(l)
    }

    override fun onInviteResult(inviteResultMessage: CommonEntInviteResultMessage?) {
        super.onInviteResult(inviteResultMessage)
        for (listener in inviteResultListeners) {
            listener.onInviteResult(inviteResultMessage)
        }
    }

    override fun removeInviteResultListener(l: InviteResultListener?) {
        if (l == null) return
        inviteResultListeners.remove(l)
    }

    override fun onBattleInfo(battleInfoMessage: CommonEntBattleInfoMessage?) {
        super.onBattleInfo(battleInfoMessage)
        for (listener in battleListeners) {
            listener.onBattleInfo(battleInfoMessage)
        }
    }

    override fun onLoveInfo(loveInfoMessage: CommonEntLoveInfoMessage?) {
        super.onLoveInfo(loveInfoMessage)
        for (listener in loveListeners) {
            listener.onLoveInfo(loveInfoMessage)
        }
    }

    // Removes one entry per call; since addInviteMessageListener allows duplicates, a listener
    // added twice needs two calls to be removed fully.
    override fun removeInviteMessageListener(l: InviteListener?) {
        if (l == null) return
        inviteMessageListeners.remove(l)
    }
}
