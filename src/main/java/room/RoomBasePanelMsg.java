/*
 * PK panel state: both sides' rooms and scores plus timing fields used to work out score share and
 * remaining time.
 */
package room;

public class RoomBasePanelMsg {
    public long roomId;

    public long currentRoomId;

    public int pkStatus;

    public long pkStatusText;

    /** The PK the panel shows (PkMessageConvertKt fills it from the panel notify/response). */
    public long pkId;

    public boolean isPkRunning;

    public CommonPkRoomInfo homeRoomInfo;

    public CommonPkRoomInfo guestRoomInfo;

    //开始时间戳，用于耗时计算
    public long startTimeStamp;

    //当前时间戳，用于耗时计算
    public long currentTimeStamp;

    public long pkTimeSeconds;

    /**
     * @return 0~1
     */
    public float getScoreRatio(long roomId) {
        if (homeRoomInfo != null && guestRoomInfo != null && ((homeRoomInfo.score > 0 || guestRoomInfo.score > 0))) {
            if (roomId == homeRoomInfo.roomInfo.roomId) {
                if (homeRoomInfo.score <= 0) {
                    return 0;
                } else if (guestRoomInfo.score <= 0) {
                    return 1;
                } else {
                    float score = homeRoomInfo.score;
                    float allScore = homeRoomInfo.score + guestRoomInfo.score;
                    return score * 1.0f / allScore;
                }
            } else {
                if (guestRoomInfo.score <= 0) {
                    return 0;
                } else if (homeRoomInfo.score <= 0) {
                    return 1;
                } else {
                    float score = guestRoomInfo.score;
                    float allScore = homeRoomInfo.score + guestRoomInfo.score;
                    return score * 1.0f / allScore;
                }
            }
        }
        return 0.5f;
    }

    /**
     * 获取PK剩余时间，单位秒
     */
    public long getRemainingSeconds() {
        // Remaining time is pkTimeSeconds minus the gap between the two timestamps, with no lower
        // bound: start 100, current 160 and length 300 give 240, and the value goes negative once
        // the gap passes the length.
        long seconds = currentTimeStamp - startTimeStamp;
        long remainingSeconds = pkTimeSeconds - seconds;
        return remainingSeconds;
    }

    @Override
    public String toString() {
        return "RoomBasePanelMsg{" +
                "mRoomId=" + roomId +
                ", mCurrentRoomId=" + currentRoomId +
                ", pkStatus=" + pkStatus +
                "" + pkStatusText +
                ", homeRoomInfo=" + homeRoomInfo +
                ", guestRoomInfo=" + guestRoomInfo +
                ", startTimeStamp=" + startTimeStamp +
                ", currentTimeStamp=" + currentTimeStamp +
                ", pkTimeSeconds=" + pkTimeSeconds +
                '}';
    }
}
