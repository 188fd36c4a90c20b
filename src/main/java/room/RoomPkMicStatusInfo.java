package room;

/**
 * Mic status code and the opponent's RTC mix id.
 */
public class RoomPkMicStatusInfo {
    public int micStatus;

    public String opponentRtcMixId;

    /**
     * Puts the mix id in single quotes, so an empty id shows as ''.
     */
    @Override
    public String toString() {
        return "RoomPkMicStatusInfo{" +
                "micStatus=" + micStatus +
                ", opponentRtcMixId='" + opponentRtcMixId + '\'' +
                '}';
    }
}
