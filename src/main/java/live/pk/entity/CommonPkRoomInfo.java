package live.pk.entity;

/**
 * Basic room fields for PK matching.
 */
public class CommonPkRoomInfo {
    public long anchorId;
    public int level;
    public int mode;
    public long roomId;
    public int status;
    public String title;
}
