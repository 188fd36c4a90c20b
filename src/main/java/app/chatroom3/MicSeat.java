/*
 * Holds one mic seat's occupant, seat timestamp, lock flag and last change time.
 */
package app.chatroom3;

public class MicSeat {
    public ChatUserInfo occupant;
    public long seatTime;       // 上麦时间（时间戳）
    public boolean locked;      // 是否锁定
    public long lastChange;
}
