/*
 * Groups two seat durations, a seat time span and an update time.
 */
package app.chatroom3;

public class SeatInfo2 {
    public Duration leftSeat;
    public Duration rightSeat;
    public TimeSpan seatStatus;
    public long updateTime;
}
