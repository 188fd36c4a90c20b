/*
 * Declares the check a join service uses to decide whether a room join can be skipped.
 */
package room.join

interface RoomJoinChecker {

    //检测房间是否需要重新Join
    fun isNotNeedToJoin(roomId: Long):Boolean
}
