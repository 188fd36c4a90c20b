/*
 * Declares an add and a remove method for each of twelve kinds of PGC room listener, through which
 * other code subscribes to room events. PgcRoomCoreIMService implements them with one list per
 * kind; there, null arguments are ignored and removing an unregistered listener does nothing. Some
 * names differ from the listener types: naming, gift, mic status and message here take
 * NamingUserListener, QuaveTraListener, StateListener and GenericListener.
 */
package app.live.pgcroom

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

interface PgcRoomListener
{
    // In the implementation, the add methods for online user, battle, naming, gift, hat user, wait
    // user and mic status skip duplicates, while the other five append on every call.
    fun addLoveAnimListener(l: LoveAnimListener?)
    fun addOnlineUserListener(l: OnlineUserListener?)
    fun removeMessageListener(l: GenericListener?)
    fun removeGiftListener(l: QuaveTraListener?)
    fun addMessageListener(l: GenericListener?)
    fun addBattleListener(l: BattleListener?)
    fun removeMicStatusListener(l: StateListener?)
    fun removeOnlineUserListener(l: OnlineUserListener?)
    fun addNamingListener(l: NamingUserListener?)
    fun addInviteResultListener(l: InviteResultListener?)
    fun removeHatUserListener(l: HatUserListener?)
    fun removeWaitUserListener(l: WaitUserListener?)
    fun addGiftListener(l: QuaveTraListener?)
    fun removeNamingListener(l: NamingUserListener?)
    fun addHatUserListener(l: HatUserListener?)
    fun removeBattleListener(l: BattleListener?)
    fun addInviteMessageListener(l: InviteListener?)
    fun addLoveListener(l: LoveListener?)
    fun removeLoveListener(l: LoveListener?)
    fun addWaitUserListener(l: WaitUserListener?)
    fun addMicStatusListener(l: StateListener?)
    fun removeLoveAnimListener(l: LoveAnimListener?)
    fun removeInviteResultListener(l: InviteResultListener?)
    fun removeInviteMessageListener(l: InviteListener?)
}
