package room;

/**
 * Invitation sync between two rooms. The PK length is given in minutes here, while the panel
 * counts seconds. The cancel flag marks a withdrawn invite.
 */
public class RoomPkInviteSyncMsg {

    public RoomInfo2 inviterInfo;

    public RoomInfo2 inviteeInfo;

    public long pkTimeMinutes;

    public long waitTimeSeconds;

    public boolean isCancel;

    @Override
    public String toString() {
        return "RoomPkInviteSyncMsg{" +
                "inviterInfo=" + inviterInfo +
                ", inviteeInfo=" + inviteeInfo +
                ", pkTimeMinutes=" + pkTimeMinutes +
                ", waitTimeSeconds=" + waitTimeSeconds +
                ", isCancel=" + isCancel +
                '}';
    }
}
