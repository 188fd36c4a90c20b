/*
 * One side of a PK: its room, score, result type and mic status.
 */
package room;

public class CommonPkRoomInfo {

    public RoomInfo2 roomInfo;

    /**
     * Read by getScoreRatio in RoomBasePanelMsg; a value of zero or less counts as no score.
     */
    public long score;

    public int pkResultType;

    public RoomPkMicStatusInfo micStatusInfo;

    @Override
    public String toString() {
        return "CommonPkRoomInfo{" +
                "roomInfo=" + roomInfo +
                ", score=" + score +
                ", pkResultType=" + pkResultType +
                ", micStatusInfo=" + micStatusInfo +
                '}';
    }
}
