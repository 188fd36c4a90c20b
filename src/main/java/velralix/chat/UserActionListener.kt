/*
 * Gives RoomEventHandler a type that the chat panel looks up as a component.
 */
package velralix.chat

import chatroom.message.RoomEventHandler

interface UserActionListener : RoomEventHandler
