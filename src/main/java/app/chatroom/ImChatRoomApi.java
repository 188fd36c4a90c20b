/*
 * Joins the connection manager contract with the three retry-target roles.
 */
package app.chatroom;

import reconnect.ConnectRetryTarget;
import reconnect.PushRetryTarget;
import reconnect.RetryTarget;

public abstract interface ImChatRoomApi
  extends ImConnectionManager, RetryTarget, PushRetryTarget, ConnectRetryTarget
{}
