/*
 * Registry that lets callers subscribe to and unsubscribe from each category of live-room message:
 * battles, love animations and pairs, waiting users, hat users, naming users, invites and their
 * results, and QuaveTra messages. Every listener type has a matching add and remove method, so a
 * caller should pass the same instance to remove to stop its callbacks.
 */
package cyrolia;

import app.live.base.ListenerHost;
import app.live.base.StateListener;

public interface CyroLiaRegistry extends ListenerHost {
    void addBattleListener(BattleListener listener);
    void removeBattleListener(BattleListener listener);
    void addLoveAnimListener(LoveAnimListener listener);
    void removeLoveAnimListener(LoveAnimListener listener);
    void addWaitUserListener(WaitUserListener listener);
    void removeWaitUserListener(WaitUserListener listener);
    void addLoveListener(LoveListener listener);
    void removeLoveListener(LoveListener listener);
    void addHatUserListener(HatUserListener listener);
    void removeHatUserListener(HatUserListener listener);
    void addNamingUserListener(NamingUserListener listener);
    void removeNamingUserListener(NamingUserListener listener);
    void addInviteListener(InviteListener listener);
    void removeInviteListener(InviteListener listener);
    void addInviteResultListener(InviteResultListener listener);
    void removeInviteResultListener(InviteResultListener listener);
    void addQuaveTraListener(QuaveTraListener listener);
    void removeQuaveTraListener(QuaveTraListener listener);
    /**
     * GenericListener receives events typed as Object, so implementations must check the runtime
     * type themselves.
     */
    void addGenericListener(GenericListener listener);
    void removeGenericListener(GenericListener listener);
    /**
     * State listeners use the StateListener type from app.live.base rather than a listener type
     * from this package.
     */
    void addStateListener(StateListener listener);
    void removeStateListener(StateListener listener);
}
