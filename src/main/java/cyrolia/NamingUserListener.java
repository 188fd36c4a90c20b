/*
 * Listener called with a NamingUserMsg, a message type from another package.
 */
package cyrolia;

import ENT.DrameRo.NamingUserMsg;

public interface NamingUserListener {
    void onNamingUser(NamingUserMsg msg);
}
