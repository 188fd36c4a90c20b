/*
 * Combines the twelve per-event listener interfaces into one type, so a single object, such as
 * PgcRoomCoreBase, can be registered for every PGC room event kind and receive all of its
 * callbacks.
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

interface PgcRoomCoreListener : OnlineUserListener, StateListener, NamingUserListener,
    WaitUserListener, QuaveTraListener, BattleListener, HatUserListener,
    InviteListener, InviteResultListener, LoveAnimListener, LoveListener,
    GenericListener
