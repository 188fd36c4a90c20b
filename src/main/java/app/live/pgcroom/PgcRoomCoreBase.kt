/*
 * Connects a room core service to the IM registry. It registers one object, itself, as every kind
 * of PGC room listener with the CyroLiaRegistry it holds, and unregisters it when the room is
 * exited. All event callbacks here are empty, so events arriving from the registry do nothing
 * until a subclass overrides them. Registration needs imService to be non-null: initSelf registers
 * when the registry is already set, and onExitRoom removes the listeners after the parent's exit
 * handling. The add and remove methods of PgcRoomListener are left to subclasses.
 */
package app.live.pgcroom

import ENT.DrameRo.NamingUserMsg
import cyrolia.CyroLiaRegistry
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
import live.roomcore.RoomCoreService

/**
 * Implements PgcRoomListener without defining its methods, so a concrete subclass must supply the
 * listener bookkeeping, while the PgcRoomCoreListener callbacks get the empty defaults below.
 */
abstract class PgcRoomCoreBase(roomCore: RoomCore) : RoomCoreService(roomCore), PgcRoomListener, PgcRoomCoreListener
{
    // Registry the listener is attached to; while it is null, addListeners and removeListeners do
    // nothing beyond logging.
    private var imService: CyroLiaRegistry? = null
    // The listener registered with the IM service is this instance itself
    private val listenerProxy: Lazy<PgcRoomCoreListener> = lazy { asSelf() }

    private fun asSelf(): PgcRoomCoreListener {
        return this
    }

    // Default no-op; PgcRoomCoreIMService overrides each such callback, calls super first and then
    // forwards the message, null included, to its own listeners.
    override fun onInvite(inviteMessage: CommonEntInviteMessage?) {}

    override fun onBattleResult(battleResultMessage: CommonEntBattleResultMessage?) {}

    override fun onWaitUser(waitUserListMessage: CommonEntWaitUserRsp?) {}

    override fun onOnlineUser(onlineUserRsp: CommonEntOnlineUserRsp?) {}

    override fun onLovePair(lovePairRsp: CommonEntLovePairRsp?) {}

    override fun onBattleTime(battleTimeMessage: CommonEntBattleTimeMessage?) {}


    override fun onHatUser(hatUserMessage: CommonEntHatUserMessage?) {}

    override fun onWaitUserUpdate(waitUserMessage: CommonEntWaitUserUpdateMessage?) {}

    override fun onQuaveTra(giftMessage: CommonQuaveTraMessage?) {}

    // Runs after the parent's initialisation; registration is skipped while no registry is set.
    override fun initSelf() {
        super.initSelf()
        if (imService != null) {
            addListeners()
        }
    }

    override fun onQuaveTraComboOver(overMessage: CommonQuaveTraComboOverMessage?) {}

    override fun onNamingUser(msg: NamingUserMsg?) {}

    override fun onEvent(message: Any?) {}

    override fun onMicStatus(userStatusSynRsp: CommonEntUserStatusSynRsp?) {}

    // Hands the same listener instance to all twelve add methods of the registry, in the same
    // order removeListeners uses, so every kind of registry event comes back to this object's
    // callbacks.
    fun addListeners() {
        if (imService != null) {
            RoomCoreLogger.logDebugNullable("PGCRoomCoreBaseIMService addListeners")
            imService?.addOnlineUserListener(listener)
            imService?.addNamingUserListener(listener)
            imService?.addStateListener(listener)
            imService?.addWaitUserListener(listener)
            imService?.addQuaveTraListener(listener)
            imService?.addBattleListener(listener)
            imService?.addHatUserListener(this.listener)
            imService?.addInviteListener(this.listener)
            imService?.addInviteResultListener(this.listener)
            imService?.addLoveAnimListener(this.listener)
            imService?.addLoveListener(this.listener)
            imService?.addGenericListener(this.listener)
        }
    }

    // Resolved through the lazy delegate, so every read yields the one instance; removals
    // therefore receive the same reference that was registered.
    val listener: PgcRoomCoreListener
        get() = listenerProxy.value


    // Logs even when no registry is set, then detaches the listener from all twelve kinds of
    // events.
    fun removeListeners() {
        RoomCoreLogger.logDebugNullable("PGCRoomCoreBaseIMService removeListeners")
        if (imService != null) {
            imService?.removeOnlineUserListener(listener)
            imService?.removeNamingUserListener(listener)
            imService?.removeStateListener(listener)
            imService?.removeWaitUserListener(listener)
            imService?.removeQuaveTraListener(listener)
            imService?.removeBattleListener(listener)
            imService?.removeHatUserListener(this.listener)
            imService?.removeInviteListener(this.listener)
            imService?.removeInviteResultListener(this.listener)
            imService?.removeLoveAnimListener(this.listener)
            imService?.removeLoveListener(this.listener)
            imService?.removeGenericListener(this.listener)
        }
    }

    // Parent exit handling runs before the listeners are detached; imService itself is not cleared
    // here.
    override fun onExitRoom() {
        super.onExitRoom()
        removeListeners()
    }

    fun setImService(value: CyroLiaRegistry?) {
        if (imService == null && value != null) {
            addListeners()
        }
        imService = value
    }

    override fun onLoveAnim(loveAnim: CommonEntLoveAnim?) {}

    override fun onInviteResult(inviteResultMessage: CommonEntInviteResultMessage?) {}


    override fun onBattleInfo(battleInfoMessage: CommonEntBattleInfoMessage?) {}


    override fun onLoveInfo(loveInfoMessage: CommonEntLoveInfoMessage?) {}
}
